/*
 * Declares the server's remote calls as a Retrofit interface, so Retrofit can build an
 * implementation in which each method sends one HTTP POST. Each request object is written as JSON
 * by the Gson converter set in Constants.RetrofitService, and the JSON reply is read back into the
 * matching response type. BookingActivity builds request objects and passes them to call-back
 * classes named after these endpoints. A returned Call sends nothing until it is executed or
 * enqueued, and each Call runs only once, so a retry needs clone() or a new call to the method.
 */
package com.dorrilor.dealercarrentals;

import com.dorrilor.dealercarrentals.Models.Requests.AddCCNumberRequest;
import com.dorrilor.dealercarrentals.Models.Requests.AddReservationRequest;
import com.dorrilor.dealercarrentals.Models.Requests.CancelReservationRequest;
import com.dorrilor.dealercarrentals.Models.Requests.ChangeCustomerPasswordRequest;
import com.dorrilor.dealercarrentals.Models.Requests.CheckPromoCodeRequest;
import com.dorrilor.dealercarrentals.Models.Requests.CustomerForgetPasswordRequest;
import com.dorrilor.dealercarrentals.Models.Requests.EndRentalRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetActiveReservationsRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetAgreementsRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetCriteriaDetailsRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetCustomerRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetLocationDetailsRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetLocationParkingsRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetLocationsByAvailableVehiclesRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetReservationsRequest;
import com.dorrilor.dealercarrentals.Models.Requests.LockVehicleRequest;
import com.dorrilor.dealercarrentals.Models.Requests.LoginRequest;
import com.dorrilor.dealercarrentals.Models.Requests.SaveReportedDamagesRequest;
import com.dorrilor.dealercarrentals.Models.Requests.StartRentalRequest;
import com.dorrilor.dealercarrentals.Models.Requests.UnLockVehicleRequest;
import com.dorrilor.dealercarrentals.Models.Requests.UpdateCustomerRequest;
import com.dorrilor.dealercarrentals.Models.Requests.UpdateReservationRequest;
import com.dorrilor.dealercarrentals.Models.Responses.AddCCNumberResponse;
import com.dorrilor.dealercarrentals.Models.Responses.AddReservationResponse;
import com.dorrilor.dealercarrentals.Models.Responses.CancelReservationResponse;
import com.dorrilor.dealercarrentals.Models.Responses.ChangeCustomerPasswordResponse;
import com.dorrilor.dealercarrentals.Models.Responses.CheckPromoCodeResponse;
import com.dorrilor.dealercarrentals.Models.Responses.CustomerForgetPasswordResponse;
import com.dorrilor.dealercarrentals.Models.Responses.EndRentalResponse;
import com.dorrilor.dealercarrentals.Models.Responses.GetActiveReservationsResponse;
import com.dorrilor.dealercarrentals.Models.Responses.GetAgreementsResponse;
import com.dorrilor.dealercarrentals.Models.Responses.GetCriteriaDetailsResponse;
import com.dorrilor.dealercarrentals.Models.Responses.GetCustomerResponse;
import com.dorrilor.dealercarrentals.Models.Responses.GetLocationDetailsResponse;
import com.dorrilor.dealercarrentals.Models.Responses.GetLocationParkingsResponse;
import com.dorrilor.dealercarrentals.Models.Responses.GetLocationsByAvailableVehiclesResponse;
import com.dorrilor.dealercarrentals.Models.Responses.GetPayMethodsResponse;
import com.dorrilor.dealercarrentals.Models.Responses.GetReservationsResponse;
import com.dorrilor.dealercarrentals.Models.Responses.LockVehicleResponse;
import com.dorrilor.dealercarrentals.Models.Responses.LoginResponse;
import com.dorrilor.dealercarrentals.Models.Responses.SaveReportedDamagesResponse;
import com.dorrilor.dealercarrentals.Models.Responses.StartRentalResponse;
import com.dorrilor.dealercarrentals.Models.Responses.UnLockVehicleResponse;
import com.dorrilor.dealercarrentals.Models.Responses.UpdateCustomerResponse;
import com.dorrilor.dealercarrentals.Models.Responses.UpdateReservationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * An implementation can come from Retrofit.create(APIs.class) on the instance
 * Constants.RetrofitService builds. Every method here must keep exactly one HTTP annotation for
 * Retrofit to accept it.
 */
public interface APIs {
    /**
     * Paths have no leading slash, so each one resolves after the last '/' of the base URL and
     * keeps the client segment of that path. A leading '/' would replace the whole path instead.
     */
    @POST("AddCCNumber")
    Call<AddCCNumberResponse> AddCCNumber(@Body AddCCNumberRequest request);

    /**
     * BookingActivity sends two forms of this request. One carries the promo code text and its ID
     * once a check has succeeded; the other leaves both out.
     */
    @POST("AddReservation")
    Call<AddReservationResponse> AddReservation(@Body AddReservationRequest request);

    @POST("CancelReservation")
    Call<CancelReservationResponse> CancelReservation(@Body CancelReservationRequest request);

    @POST("ChangeCustomerPassword")
    Call<ChangeCustomerPasswordResponse> ChangeCustomerPassword(@Body ChangeCustomerPasswordRequest request);

    /**
     * BookingActivity.onCheckPromoCodeCallBack takes a response of this type and keeps its
     * PromoCodeID. That ID later switches the booking to the promo form of AddReservation.
     */
    @POST("CheckPromoCode")
    Call<CheckPromoCodeResponse> CheckPromoCode(@Body CheckPromoCodeRequest request);

    @POST("CustomerForgetPassword")
    Call<CustomerForgetPasswordResponse> CustomerForgetPassword(@Body CustomerForgetPasswordRequest request);

    @POST("EndRental")
    Call<EndRentalResponse> EndRental(@Body EndRentalRequest request);

    @POST("GetActiveReservations")
    Call<GetActiveReservationsResponse> GetActiveReservations(@Body GetActiveReservationsRequest request);

    @POST("GetAgreements")
    Call<GetAgreementsResponse> GetAgreements(@Body GetAgreementsRequest request);

    @POST("GetCriteriaDetails")
    Call<GetCriteriaDetailsResponse> GetCriteriaDetails(@Body GetCriteriaDetailsRequest request);

    @POST("GetCustomer")
    Call<GetCustomerResponse> GetCustomer(@Body GetCustomerRequest request);

    @POST("GetLocationDetails")
    Call<GetLocationDetailsResponse> GetLocationDetails(@Body GetLocationDetailsRequest request);

    @POST("GetLocationParkings")
    Call<GetLocationParkingsResponse> GetLocationParkings(@Body GetLocationParkingsRequest request);

    @POST("GetLocationsByAvailableVehicles")
    Call<GetLocationsByAvailableVehiclesResponse> GetLocationsByAvailableVehicles(@Body GetLocationsByAvailableVehiclesRequest request);

    /**
     * This is the only method without a parameter, so no request object is serialized for it.
     */
    @POST("GetPayMethods")
    Call<GetPayMethodsResponse> GetPayMethods();

    @POST("GetReservations")
    Call<GetReservationsResponse> GetReservations(@Body GetReservationsRequest request);

    @POST("LockVehicle")
    Call<LockVehicleResponse> LockVehicle(@Body LockVehicleRequest request);

    @POST("Login")
    Call<LoginResponse> Login(@Body LoginRequest request);

    @POST("SaveReportedDamages")
    Call<SaveReportedDamagesResponse> SaveReportedDamages(@Body SaveReportedDamagesRequest request);

    @POST("StartRental")
    Call<StartRentalResponse> StartRental(@Body StartRentalRequest request);

    @POST("UnLockVehicle")
    Call<UnLockVehicleResponse> UnLockVehicle(@Body UnLockVehicleRequest request);

    @POST("UpdateCustomer")
    Call<UpdateCustomerResponse> UpdateCustomer(@Body UpdateCustomerRequest request);

    /**
     * LockVehicle, UnLockVehicle, StartRental and EndRental are separate endpoints with their own
     * request types, and nothing in this interface ties them to an order.
     */
    @POST("UpdateReservation")
    Call<UpdateReservationResponse> UpdateReservation(@Body UpdateReservationRequest request);

}
