/*
 * Acts as the entry screen. onCreate first asks LoginPreference whether the customer is signed in;
 * if so, it opens MainActivity and finishes before any layout is set. Otherwise it shows the
 * e-mail and password form. onClick checks the fields in order and passes a LoginRequest to
 * LoginCallBack, or opens ForgetPasswordActivity from the text link.
 */
package com.dorrilor.dealercarrentals.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.CallBacks.LoginCallBack;
import com.dorrilor.dealercarrentals.Models.Requests.LoginRequest;
import com.dorrilor.dealercarrentals.Preferences.LoginPreference;
import com.dorrilor.dealercarrentals.R;

/**
 * The launcher: signs in with e-mail and password, or goes straight to the main screen when the
 * customer is already signed in.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etMail, etPassword;
    Button btnSignIn;
    TextView tvForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (new LoginPreference(this).getIsSignedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // The return skips setContentView and the findViewById calls. Without it, onCreate
            // would go on building views for an activity that is already finishing.
            return;
        }

        setContentView(R.layout.activity_login);

        etMail = findViewById(R.id.Login_ET_Mail);
        etPassword = findViewById(R.id.Login_ET_Password);
        btnSignIn = findViewById(R.id.Login_BTN_SignIn);
        btnSignIn.setOnClickListener(this);
        tvForgetPassword = findViewById(R.id.Login_TV_ForgetPassword);
        tvForgetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Login_BTN_SignIn:
                // The e-mail field is checked first. With both fields empty, only the e-mail field
                // shows an error and takes focus; the password error appears on the next tap.
                if (TextUtils.isEmpty(etMail.getText())) {
                    etMail.setError("Set E-Mail");
                    etMail.requestFocus();
                } else if (TextUtils.isEmpty(etPassword.getText())) {
                    etPassword.setError("Set Password");
                    etPassword.requestFocus();
                } else {
                    new LoginCallBack(this, new LoginRequest(etMail.getText().toString(), etPassword.getText().toString()));
                }
                break;
            case R.id.Login_TV_ForgetPassword:
                // Starts the reset screen without finishing this one, so finishing that screen
                // returns here.
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }
}
