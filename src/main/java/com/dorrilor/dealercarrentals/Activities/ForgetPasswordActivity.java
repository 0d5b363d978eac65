/*
 * Collects an e-mail address and, when the field is not empty, hands a forget-password request
 * carrying it to CustomerForgetPasswordCallBack. The back image finishes the screen. onCreate
 * looks up the views and routes both clickable ones to the single onClick, which branches on the
 * view id.
 */
package com.dorrilor.dealercarrentals.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorrilor.dealercarrentals.CallBacks.CustomerForgetPasswordCallBack;
import com.dorrilor.dealercarrentals.Models.Requests.CustomerForgetPasswordRequest;
import com.dorrilor.dealercarrentals.R;

/**
 * Asks for a password reset e-mail; the callback closes this screen once it is sent.
 */
public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivBack;
    EditText etMail;
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        ivBack = findViewById(R.id.Back);
        ivBack.setOnClickListener(this);
        etMail = findViewById(R.id.ForgetPassword_ET_Mail);
        btnSend = findViewById(R.id.ForgetPassword_BTN_Send);
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ForgetPassword_BTN_Send:
                // TextUtils.isEmpty treats both null and zero-length text as empty, so only a
                // blank field is rejected. Whitespace-only input such as " " passes and is sent
                // unchanged.
                if (TextUtils.isEmpty(etMail.getText())) {
                    etMail.setError("Set E-Mail");
                    etMail.requestFocus();
                } else {
                    // Each tap that passes the check constructs a new callback object and keeps no
                    // reference to it.
                    new CustomerForgetPasswordCallBack(this, new CustomerForgetPasswordRequest(etMail.getText().toString()));
                }
                break;
            case R.id.Back:
                finish();
                break;
        }
    }
}
