/*
 * Shows and edits the logged-in customer's profile. It loads the customer by the ID kept in
 * LoginPreference, fills the form, and lets the user change e-mail, mobile, license number and
 * license expiry one field at a time, change the password, and add a credit card. Each server call
 * starts by constructing a callback object with this fragment and a request, and results come back
 * through the public on...CallBack methods at the bottom, which update the views. The loaded
 * GetCustomerResponse is cached in response and is what each edit is compared against, so edits
 * rely on the customer load having completed. The add-card dialog shares its spinner, progress bar
 * and pay-method list with onGetPayMethodsCallBack through fields.
 */
package com.dorrilor.dealercarrentals.Fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.CallBacks.AddCCNumberCallBack;
import com.dorrilor.dealercarrentals.CallBacks.ChangeCustomerPasswordCallBack;
import com.dorrilor.dealercarrentals.CallBacks.GetCustomerCallBack;
import com.dorrilor.dealercarrentals.CallBacks.GetPayMethodsCallBack;
import com.dorrilor.dealercarrentals.CallBacks.UpdateCustomerCallBack;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.AddCCNumberRequest;
import com.dorrilor.dealercarrentals.Models.Requests.ChangeCustomerPasswordRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetCustomerRequest;
import com.dorrilor.dealercarrentals.Models.Requests.UpdateCustomerRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetCustomerResponse;
import com.dorrilor.dealercarrentals.Models.Responses.GetPayMethodsResponse;
import com.dorrilor.dealercarrentals.Preferences.LoginPreference;
import com.dorrilor.dealercarrentals.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click listener, so every view registered in onCreateView is routed through the
 * single switch in onClick by view ID.
 */
public class NavigationProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Last customer data loaded from the server. It is null until
     * onGetCustomerCallBack(GetCustomerResponse) runs, and onUpdateCustomerCallBack keeps it in
     * step with successful edits.
     */
    GetCustomerResponse response;

    TextView tvError, tvRetry;
    RelativeLayout rlTimeoutContainer, rlMainContainer;
    ImageView ivMyInformationExpandImage, ivMyPaymentInformationExpandImage;
    ImageView ivEditMail, ivEditMobile, ivEditLicense, ivEditLicenseExpiry;
    ImageView ivCreditCardImage, ivAddCreditCard;
    LinearLayout llMyInformationContainer, llMyPaymentInformationContainer;
    RelativeLayout rlMyInformationHeader, rlMyPaymentInformationHeader;
    /**
     * One progress bar per pending request, shown in place of the icon or link that started it and
     * hidden again by the matching callback.
     */
    ProgressBar pbMain, pbEditMail, pbEditMobile, pbEditLicense, pbEditLicenseExpiry, pbPayMethods, pbAddCreditCard, pbChangePassword;
    TextView tvCreditCardNumber, tvChangePassword;
    EditText etFullName, etMail, etMobile, etLicense, etLicenseExpiry, etPassword;
    TextView tvVersion;

    /**
     * Points at the spinner of the most recently opened add-card dialog and is reassigned each
     * time that dialog is built.
     */
    Spinner sPayMethods;

    /**
     * Pay methods behind the spinner, in the same order as its entries, so a spinner position
     * indexes straight into getPayMethodsInfo().
     */
    GetPayMethodsResponse getPayMethodsResponse;

    LoginPreference loginPreference;

    /**
     * Both sections start expanded; each header click flips its flag together with the section's
     * visibility and icon.
     */
    boolean isMyInformationExpanded = true;
    boolean isMyPaymentInformationExpanded = true;
    /**
     * Each flag says whether that field's icon is in its confirm state. False means the next click
     * opens the field for editing; true means the next click saves the change or cancels it.
     */
    boolean isMailEdited = false;
    boolean isMobileEdited = false;
    boolean isLicenseEdited = false;
    boolean isLicenseExpiryEdited = false;
    boolean isPasswordHide = false;

    /**
     * Kept as a field so the Cancel and Add listeners built in onClick can dismiss it.
     */
    AlertDialog adCreditCard;

    /**
     * Binds every view and registers this fragment as click listener for the headers, edit icons,
     * retry link, change-password link and add-card icon. It then starts loading the customer at
     * once, so the form fills when the response arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_navigation_profile, container, false);

        // pbMain, rlTimeoutContainer and rlMainContainer are the three views that
        // Constants.ReplaceContainers switches between throughout this class.
        pbMain = view.findViewById(R.id.Profile_PB);

        rlTimeoutContainer = view.findViewById(R.id.TimeoutContainer);
        tvError = view.findViewById(R.id.TimeoutError);
        tvRetry = view.findViewById(R.id.TimeoutRetry);
        tvRetry.setOnClickListener(this);

        rlMainContainer = view.findViewById(R.id.MainContainer);

        rlMyInformationHeader = view.findViewById(R.id.ProfileMyInformationHeader);
        rlMyInformationHeader.setOnClickListener(this);
        ivMyInformationExpandImage = view.findViewById(R.id.Profile_MyInformation_IV_ExpandImage);
        llMyInformationContainer = view.findViewById(R.id.ProfileMyInformationContainer);
        etFullName = view.findViewById(R.id.Profile_ET_FullName);
        etMail = view.findViewById(R.id.Profile_ET_Email);
        ivEditMail = view.findViewById(R.id.Profile_IV_EditEmail);
        ivEditMail.setOnClickListener(this);
        pbEditMail = view.findViewById(R.id.Profile_PB_EditEmail);
        etMobile = view.findViewById(R.id.Profile_ET_Mobile);
        ivEditMobile = view.findViewById(R.id.Profile_IV_EditMobile);
        ivEditMobile.setOnClickListener(this);
        pbEditMobile = view.findViewById(R.id.Profile_PB_EditMobile);
        etLicense = view.findViewById(R.id.Profile_ET_License);
        ivEditLicense = view.findViewById(R.id.Profile_IV_EditLicense);
        ivEditLicense.setOnClickListener(this);
        pbEditLicense = view.findViewById(R.id.Profile_PB_EditLicense);
        etLicenseExpiry = view.findViewById(R.id.Profile_ET_LicenseExpiry);
        ivEditLicenseExpiry = view.findViewById(R.id.Profile_IV_EditLicenseExpiry);
        ivEditLicenseExpiry.setOnClickListener(this);
        pbEditLicenseExpiry = view.findViewById(R.id.Profile_PB_EditLicenseExpiry);
        etPassword = view.findViewById(R.id.Profile_ET_Password);
        tvChangePassword = view.findViewById(R.id.Profile_TV_ChangePassword);
        tvChangePassword.setOnClickListener(this);
        pbChangePassword = view.findViewById(R.id.Profile_PB_ChangePassword);

        rlMyPaymentInformationHeader = view.findViewById(R.id.ProfileMyPaymentInformationHeader);
        rlMyPaymentInformationHeader.setOnClickListener(this);
        ivMyPaymentInformationExpandImage = view.findViewById(R.id.Profile_MyPaymentInformation_IV_ExpandImage);
        llMyPaymentInformationContainer = view.findViewById(R.id.ProfileMyPaymentInformationContainer);
        ivCreditCardImage = view.findViewById(R.id.Profile_IV_CreditCardImage);
        tvCreditCardNumber = view.findViewById(R.id.Profile_TV_CreditCardNumber);
        ivAddCreditCard = view.findViewById(R.id.Profile_IV_AddCreditCard);
        ivAddCreditCard.setOnClickListener(this);
        pbAddCreditCard = view.findViewById(R.id.Profile_PB_AddCreditCard);

        tvVersion = view.findViewById(R.id.Version);
        tvVersion.setText("Version 1.15");

        //Initialize
        loginPreference = new LoginPreference(getContext());

        //Requests
        GetCustomerRequest getCustomerRequest = new GetCustomerRequest(loginPreference.getCustomerID());
        // The request carries the stored customer ID, and the fragment is passed so the result can
        // be delivered to onGetCustomerCallBack.
        new GetCustomerCallBack(this, getCustomerRequest);

        return view;
    }

    /**
     * Clicks are dispatched by view ID. The dialog cases attach their own inner listeners instead
     * of routing back through this method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.TimeoutRetry:
                // Switches the containers through the shared helper before repeating the same load
                // that onCreateView starts.
                Constants.ReplaceContainers(4, rlTimeoutContainer, null, rlMainContainer, pbMain);
                GetCustomerRequest getCustomerRequest = new GetCustomerRequest(loginPreference.getCustomerID());
                new GetCustomerCallBack(this, getCustomerRequest);
                break;
            // A header click toggles its section; the else-if branch is simply the opposite state
            // of the same flag.
            case R.id.ProfileMyInformationHeader:
                if (!isMyInformationExpanded){
                    ivMyInformationExpandImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_black_24dp));
                    llMyInformationContainer.setVisibility(View.VISIBLE);
                    isMyInformationExpanded = true;
                } else if (isMyInformationExpanded){
                    ivMyInformationExpandImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_right_black_24dp));
                    llMyInformationContainer.setVisibility(View.GONE);
                    isMyInformationExpanded = false;
                }
                break;
            // Validation runs on every click. The loaded address on the first click and the typed
            // address on the second must both be non-empty and match the platform e-mail pattern.
            case R.id.Profile_IV_EditEmail:
                if (TextUtils.isEmpty(etMail.getText())){
                    etMail.setError("Set E-Mail Address");
                    etMail.requestFocus();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(etMail.getText().toString()).matches()){
                    etMail.setError("Invalid E-Mail Address");
                    etMail.requestFocus();
                } else {
                    // First click: swap to the check icon and enable the field so the user can
                    // type.
                    if (!isMailEdited){
                        ivEditMail.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_black_24dp));
                        etMail.setEnabled(true);
                        etMail.requestFocus();
                        isMailEdited = true;
                    } else if (isMailEdited){
                        // Second click: an unchanged address closes the editor without sending a
                        // request. This comparison needs response to be loaded.
                        if (etMail.getText().toString().equals(response.getCustomerInfo().getEmail())){
                            ivEditMail.setImageDrawable(getResources().getDrawable(R.drawable.ic_mode_edit_black_24dp));
                            etMail.setEnabled(false);
                            isMailEdited = false;
                        } else {
                            // INVISIBLE keeps the icon's space while the progress bar shows;
                            // onUpdateCustomerCallBack restores the icon.
                            ivEditMail.setVisibility(View.INVISIBLE);
                            pbEditMail.setVisibility(View.VISIBLE);
                            // Only the e-mail slot is filled and the other values are empty
                            // strings. The tag Mail selects the matching branch in
                            // onUpdateCustomerCallBack, so the two spellings must stay equal.
                            UpdateCustomerRequest updateCustomerRequest = new UpdateCustomerRequest(loginPreference.getCustomerID(), etMail.getText().toString(), "", "", "");
                            new UpdateCustomerCallBack(this, updateCustomerRequest, "Mail");
                        }
                    }
                }
                break;
            // Same two-click flow as e-mail, but the only check is that the number is non-empty.
            case R.id.Profile_IV_EditMobile:
                if (TextUtils.isEmpty(etMobile.getText())){
                    etMobile.setError("Set Mobile Number");
                    etMobile.requestFocus();
                } else {
                    if (!isMobileEdited){
                        ivEditMobile.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_black_24dp));
                        etMobile.setEnabled(true);
                        etMobile.requestFocus();
                        isMobileEdited = true;
                    } else if (isMobileEdited){
                        if (etMobile.getText().toString().equals(response.getCustomerInfo().getPhone())){
                            ivEditMobile.setImageDrawable(getResources().getDrawable(R.drawable.ic_mode_edit_black_24dp));
                            etMobile.setEnabled(false);
                            isMobileEdited = false;
                        } else {
                            ivEditMobile.setVisibility(View.INVISIBLE);
                            pbEditMobile.setVisibility(View.VISIBLE);
                            // The phone goes in the last slot of the request, with the other three
                            // slots empty, and is tagged Mobile.
                            UpdateCustomerRequest updateCustomerRequest = new UpdateCustomerRequest(loginPreference.getCustomerID(), "", "", "", etMobile.getText().toString());
                            new UpdateCustomerCallBack(this, updateCustomerRequest, "Mobile");
                        }
                    }
                }
                break;
            // Same flow again for the license number, checked only for emptiness.
            case R.id.Profile_IV_EditLicense:
                if (TextUtils.isEmpty(etLicense.getText())){
                    etLicense.setError("Set License Number");
                    etLicense.requestFocus();
                } else {
                    if (!isLicenseEdited){
                        ivEditLicense.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_black_24dp));
                        etLicense.setEnabled(true);
                        etLicense.requestFocus();
                        isLicenseEdited = true;
                    } else if (isLicenseEdited){
                        if (etLicense.getText().toString().equals(response.getCustomerInfo().getLicenseNumber())){
                            ivEditLicense.setImageDrawable(getResources().getDrawable(R.drawable.ic_mode_edit_black_24dp));
                            etLicense.setEnabled(false);
                            isLicenseEdited = false;
                        } else {
                            ivEditLicense.setVisibility(View.INVISIBLE);
                            pbEditLicense.setVisibility(View.VISIBLE);
                            // The license number goes in the fourth slot and is tagged
                            // LicenseNumber.
                            UpdateCustomerRequest updateCustomerRequest = new UpdateCustomerRequest(loginPreference.getCustomerID(), "", "", etLicense.getText().toString(), "");
                            new UpdateCustomerCallBack(this, updateCustomerRequest, "LicenseNumber");
                        }
                    }
                }
                break;
            // The expiry is not typed. The first click opens a date picker, and only a chosen date
            // moves the icon into its confirm state, so cancelling the picker leaves
            // isLicenseExpiryEdited false.
            case R.id.Profile_IV_EditLicenseExpiry:
                if (!isLicenseExpiryEdited){
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            ivEditLicenseExpiry.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_black_24dp));
                            isLicenseExpiryEdited = true;
                            // DatePicker months start at 0, hence month+1. For example, month 2
                            // and dayOfMonth 9 produce 3/9/ followed by the year. The stored
                            // expiry must be written the same way for the unchanged check below to
                            // match it.
                            etLicenseExpiry.setText((month+1)+"/"+dayOfMonth+"/"+year);
                        }
                    }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH)
                            ,Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    // The picker opens on today's year, month and day, and dates before the
                    // current moment cannot be picked.
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                    datePickerDialog.show();
                } else if (isLicenseExpiryEdited){
                    // Picking the stored value again closes the editor without a request.
                    if (etLicenseExpiry.getText().toString().equals(response.getCustomerInfo().getLicenseExpiry())){
                        ivEditLicenseExpiry.setImageDrawable(getResources().getDrawable(R.drawable.ic_mode_edit_black_24dp));
                        etLicenseExpiry.setEnabled(false);
                        isLicenseExpiryEdited = false;
                    } else {
                        ivEditLicenseExpiry.setVisibility(View.INVISIBLE);
                        pbEditLicenseExpiry.setVisibility(View.VISIBLE);
                        // The expiry is the third argument of the request and is tagged
                        // LicenseExpiry.
                        UpdateCustomerRequest updateCustomerRequest = new UpdateCustomerRequest(loginPreference.getCustomerID(), "", etLicenseExpiry.getText().toString(), "", "");
                        new UpdateCustomerCallBack(this, updateCustomerRequest, "LicenseExpiry");
                    }
                }
                break;
            // Builds a fresh change-password dialog on each click. The old and new password fields
            // belong to the dialog, not to the fragment.
            case R.id.Profile_TV_ChangePassword:
                AlertDialog.Builder builderChangePassword = new AlertDialog.Builder(getContext());
                View dialogViewChangePassword = getLayoutInflater().inflate(R.layout.popup_change_password, null);
                final EditText etOldPassword = dialogViewChangePassword.findViewById(R.id.Popup_Profile_ChangePassword_ET_OldPassword);
                final EditText etNewPassword = dialogViewChangePassword.findViewById(R.id.Popup_Profile_ChangePassword_ET_NewPassword);
                Button btnCancelChangePassword = dialogViewChangePassword.findViewById(R.id.Popup_Profile_ChangePassword_BTN_Cancel);
                final Button btnUpdateChangePassword = dialogViewChangePassword.findViewById(R.id.Popup_Profile_ChangePassword_BTN_Update);
                builderChangePassword.setView(dialogViewChangePassword);
                final AlertDialog adChangePassword = builderChangePassword.create();
                adChangePassword.show();
                btnCancelChangePassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adChangePassword.dismiss();
                    }
                });
                btnUpdateChangePassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both fields must be non-empty; the first empty one gets the error and
                        // the focus.
                        if (TextUtils.isEmpty(etOldPassword.getText())){
                            etOldPassword.setError("Set Old Password");
                            etOldPassword.requestFocus();
                        } else if (TextUtils.isEmpty(etNewPassword.getText())){
                            etNewPassword.setError("Set New Password");
                            etNewPassword.requestFocus();
                        } else {
                            // The link stays replaced by the progress bar until
                            // onChangeCustomerPasswordCallBack runs, even though the dialog closes
                            // right after the request starts.
                            tvChangePassword.setVisibility(View.INVISIBLE);
                            pbChangePassword.setVisibility(View.VISIBLE);
                            // The stored customer ID is parsed to int for this request, and the
                            // new password is passed before the old one.
                            ChangeCustomerPasswordRequest changeCustomerPasswordRequest = new ChangeCustomerPasswordRequest(Integer.parseInt(loginPreference.getCustomerID()), etNewPassword.getText().toString(), etOldPassword.getText().toString());
                            new ChangeCustomerPasswordCallBack(NavigationProfileFragment.this, changeCustomerPasswordRequest);
                            adChangePassword.dismiss();
                        }
                    }
                });
                break;
            case R.id.ProfileMyPaymentInformationHeader:
                if (!isMyPaymentInformationExpanded){
                    ivMyPaymentInformationExpandImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_black_24dp));
                    llMyPaymentInformationContainer.setVisibility(View.VISIBLE);
                    isMyPaymentInformationExpanded = true;
                } else if (isMyPaymentInformationExpanded){
                    ivMyPaymentInformationExpandImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_right_black_24dp));
                    llMyPaymentInformationContainer.setVisibility(View.GONE);
                    isMyPaymentInformationExpanded = false;
                }
                break;
            // Each click inflates a new add-card dialog and points sPayMethods and pbPayMethods at
            // its views, so the pay-method list that arrives later lands in this dialog.
            case R.id.Profile_IV_AddCreditCard:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View dialogView = getLayoutInflater().inflate(R.layout.popup_add_credit_card, null);
                final EditText etNameOn = dialogView.findViewById(R.id.Popup_Profile_AddCreditCard_ET_NameOnCreditCard);
                final EditText etNumber = dialogView.findViewById(R.id.Popup_Profile_AddCreditCard_ET_CreditCardNumber);
                pbPayMethods = dialogView.findViewById(R.id.Popup_Profile_AddCreditCard_PB_PayMethod);
                sPayMethods = dialogView.findViewById(R.id.Popup_Profile_AddCreditCard_S_PayMethod);
                final EditText etSecurityCode = dialogView.findViewById(R.id.Popup_Profile_AddCreditCard_ET_SecurityCode);
                final EditText etExpiryMonth = dialogView.findViewById(R.id.Popup_Profile_AddCreditCard_ET_ExpiryMonth);
                final EditText etExpiryYear = dialogView.findViewById(R.id.Popup_Profile_AddCreditCard_ET_ExpiryYear);
                Button btnCancel = dialogView.findViewById(R.id.Popup_Profile_AddCreditCard_BTN_Cancel);
                Button btnAdd = dialogView.findViewById(R.id.Popup_Profile_AddCreditCard_BTN_Add);
                builder.setView(dialogView);
                adCreditCard = builder.create();
                adCreditCard.show();

                // Pay methods are requested only after the dialog is shown. Until
                // onGetPayMethodsCallBack fills the spinner, it has no selection.
                new GetPayMethodsCallBack(this);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adCreditCard.dismiss();
                    }
                });
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order and stop at the first failure: name, number,
                        // security code, month present, month in range, month not already past,
                        // year present, year not past, then a pay method selected.
                        if (TextUtils.isEmpty(etNameOn.getText())){
                            etNameOn.setError("Set Name on Credit Card");
                            etNameOn.requestFocus();
                        } else if (TextUtils.isEmpty(etNumber.getText())){
                            etNumber.setError("Set Credit Card Number");
                            etNumber.requestFocus();
                        } else if (TextUtils.isEmpty(etSecurityCode.getText())){
                            etSecurityCode.setError("Set Security Code");
                            etSecurityCode.requestFocus();
                        } else if (TextUtils.isEmpty(etExpiryMonth.getText())){
                            etExpiryMonth.setError("Set Month");
                            etExpiryMonth.requestFocus();
                        } else if (Integer.parseInt(etExpiryMonth.getText().toString()) > 12 || Integer.parseInt(etExpiryMonth.getText().toString()) == 0){
                            etExpiryMonth.setError("Invalid Month");
                            etExpiryMonth.requestFocus();
                        } else if (Integer.parseInt(etExpiryMonth.getText().toString()) < Calendar.getInstance().get(Calendar.MONTH) + 1 &&
                                Constants.isNotNullOrEmpty(etExpiryYear.getText().toString()) && Integer.parseInt(etExpiryYear.getText().toString()) <= Calendar.getInstance().get(Calendar.YEAR) - 2000){
                            // Reached when the month is before the current month and the two-digit
                            // year is this year or earlier. For example, in the sixth month of a
                            // year whose last two digits are Y, month 5 with year Y is refused,
                            // while month 5 with year Y+1 passes. The year text is checked for
                            // emptiness here because the year-present check comes later in the
                            // chain.
                            etExpiryMonth.setError("Invalid Month");
                            etExpiryMonth.requestFocus();
                        } else if (TextUtils.isEmpty(etExpiryYear.getText())){
                            etExpiryYear.setError("Set Year");
                            etExpiryYear.requestFocus();
                        } else if (Integer.parseInt(etExpiryYear.getText().toString()) < Calendar.getInstance().get(Calendar.YEAR) - 2000){
                            // The year is compared in two-digit form, the current year minus 2000,
                            // so any year below this one is refused.
                            etExpiryYear.setError("Invalid Year");
                            etExpiryYear.requestFocus();
                        } else if (sPayMethods.getSelectedItemPosition() == Spinner.INVALID_POSITION){
                            // The pay methods have not loaded, or there are none to pick from.
                            Toast.makeText(getContext(), "Select Pay Method", Toast.LENGTH_LONG).show();
                        } else {
                            // pbAddCreditCard stays visible after the dialog closes, until
                            // onAddCCNumberCallBack hides it.
                            pbAddCreditCard.setVisibility(View.VISIBLE);
                            // The pay method is sent as the description at the spinner position.
                            // That position lines up with getPayMethodsInfo because the adapter
                            // was built from that list in order. The remaining values come from
                            // the dialog fields, the stored customer ID and the literal true.
                            AddCCNumberRequest addCCNumberRequest = new AddCCNumberRequest(etExpiryMonth.getText().toString(), etExpiryYear.getText().toString(), etNumber.getText().toString(), etNameOn.getText().toString(), loginPreference.getCustomerID(), true, getPayMethodsResponse.getPayMethodsInfo().get(sPayMethods.getSelectedItemPosition()).getDescription());
                            // The dialog closes as soon as the request starts.
                            new AddCCNumberCallBack(NavigationProfileFragment.this, addCCNumberRequest);
                            adCreditCard.dismiss();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Success path of the customer load. It caches the response for later edit comparisons,
     * switches the containers through the shared helper, and copies the fields into the form, with
     * the full name built as first name, space, last name.
     */
    public void onGetCustomerCallBack(GetCustomerResponse response) {
        this.response = response;
        Constants.ReplaceContainers(3, rlTimeoutContainer, null, rlMainContainer, pbMain);
        etFullName.setText(response.getCustomerInfo().getFirstName() + " " + response.getCustomerInfo().getLastName());
        etMail.setText(response.getCustomerInfo().getEmail());
        etMobile.setText(response.getCustomerInfo().getPhone());
        etLicense.setText(response.getCustomerInfo().getLicenseNumber());
        etLicenseExpiry.setText(response.getCustomerInfo().getLicenseExpiry());

        // Walks the cards from last to first and overwrites the logo and number for every card
        // that is both active and primary, so when several qualify the lowest index wins. For
        // example, with qualifying cards at 0 and 2, card 2 is written first and card 0 last. A
        // type containing V sets visa_logo, one containing M sets master_card_logo, any other type
        // leaves the previous image, and no qualifying card leaves both views as they were.
        if (response.getCustomerInfo().getCustomerCreditCards().size()>0){
            for (int i = response.getCustomerInfo().getCustomerCreditCards().size()-1; i >= 0; i--){
                if (response.getCustomerInfo().getCustomerCreditCards().get(i).getIsActive() && response.getCustomerInfo().getCustomerCreditCards().get(i).getIsPrimary()){
                    if (response.getCustomerInfo().getCustomerCreditCards().get(i).getCCType().contains("V")) {
                        ivCreditCardImage.setImageResource(R.drawable.visa_logo);
                    } else if (response.getCustomerInfo().getCustomerCreditCards().get(i).getCCType().contains("M")){
                        ivCreditCardImage.setImageResource(R.drawable.master_card_logo);
                    }
                    tvCreditCardNumber.setText(response.getCustomerInfo().getCustomerCreditCards().get(i).getCreditCardnumber());
                }
            }
        }
    }

    /**
     * Failure path: puts the error text into the timeout container and switches to it, where the
     * retry link repeats the load.
     */
    public void onGetCustomerCallBack(String error){
        tvError.setText(error);
        Constants.ReplaceContainers(1, rlTimeoutContainer, null, rlMainContainer, pbMain);
    }

    /**
     * Receives the tag given to UpdateCustomerCallBack. Each branch writes the new value into the
     * cached response so the next unchanged check compares against it, then restores the edit
     * icon, disables the field and clears the flag. A tag that matches no case changes nothing.
     */
    public void onUpdateCustomerCallBack(String tag){
        switch (tag){
            case "Mail":
                response.getCustomerInfo().setEmail(etMail.getText().toString());
                ivEditMail.setVisibility(View.VISIBLE);
                pbEditMail.setVisibility(View.INVISIBLE);
                ivEditMail.setImageDrawable(getResources().getDrawable(R.drawable.ic_mode_edit_black_24dp));
                etMail.setEnabled(false);
                isMailEdited = false;
                Toast.makeText(getContext(), "E-Mail Updated Successfully", Toast.LENGTH_LONG).show();
                break;
            case "Mobile":
                response.getCustomerInfo().setPhone(etMobile.getText().toString());
                ivEditMobile.setVisibility(View.VISIBLE);
                pbEditMobile.setVisibility(View.INVISIBLE);
                ivEditMobile.setImageDrawable(getResources().getDrawable(R.drawable.ic_mode_edit_black_24dp));
                etMobile.setEnabled(false);
                isMobileEdited = false;
                Toast.makeText(getContext(), "Mobile Updated Successfully", Toast.LENGTH_LONG).show();
                break;
            case "LicenseNumber":
                response.getCustomerInfo().setLicenseNumber(etLicense.getText().toString());
                ivEditLicense.setVisibility(View.VISIBLE);
                pbEditLicense.setVisibility(View.INVISIBLE);
                ivEditLicense.setImageDrawable(getResources().getDrawable(R.drawable.ic_mode_edit_black_24dp));
                etLicense.setEnabled(false);
                isLicenseEdited = false;
                Toast.makeText(getContext(), "License Updated Successfully", Toast.LENGTH_LONG).show();
                break;
            case "LicenseExpiry":
                response.getCustomerInfo().setLicenseExpiry(etLicenseExpiry.getText().toString());
                ivEditLicenseExpiry.setVisibility(View.VISIBLE);
                pbEditLicenseExpiry.setVisibility(View.INVISIBLE);
                ivEditLicenseExpiry.setImageDrawable(getResources().getDrawable(R.drawable.ic_mode_edit_black_24dp));
                etLicenseExpiry.setEnabled(false);
                isLicenseExpiryEdited = false;
                Toast.makeText(getContext(), "License Expiry Updated Successfully", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Restores the change-password link in place of its progress bar.
     */
    public void onChangeCustomerPasswordCallBack(){
        tvChangePassword.setVisibility(View.VISIBLE);
        pbChangePassword.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the response for the index lookup in the Add listener and lists the descriptions in
     * the same order. It binds them to the current dialog's spinner with the platform's simple
     * spinner layouts, then hides the dialog's progress bar. An empty list leaves the spinner
     * without a selection, so Add shows the Select Pay Method toast.
     */
    public void onGetPayMethodsCallBack(GetPayMethodsResponse getPayMethodsResponse){
        this.getPayMethodsResponse = getPayMethodsResponse;
        List<String> payMethods = new ArrayList<String>();
        for (int i = 0; i < getPayMethodsResponse.getPayMethodsInfo().size();i++){
            payMethods.add(getPayMethodsResponse.getPayMethodsInfo().get(i).getDescription());
        }
        ArrayAdapter<String> payMethodsAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, payMethods);

        payMethodsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sPayMethods.setAdapter(payMethodsAdapter);
        pbPayMethods.setVisibility(View.GONE);
    }

    /**
     * After a card is added, reloads the whole customer so onGetCustomerCallBack redraws the
     * primary card display.
     */
    public void onAddCCNumberCallBack(){
        pbAddCreditCard.setVisibility(View.INVISIBLE);
        GetCustomerRequest getCustomerRequest = new GetCustomerRequest(loginPreference.getCustomerID());
        new GetCustomerCallBack(this, getCustomerRequest);
    }

}
