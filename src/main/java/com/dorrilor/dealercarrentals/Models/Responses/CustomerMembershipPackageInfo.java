package com.dorrilor.dealercarrentals.Models.Responses;

/**
 * Only typed in GetCustomerResponse. No caller reads a member, so Gson skips every key of this
 * object.
 */
public class CustomerMembershipPackageInfo {
}
