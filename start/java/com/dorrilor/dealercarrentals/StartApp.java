/*
 * start opens the login screen and passes it to show. If both properties are given, start types
 * them in, signs in and passes the next screen to show. show prints the visible view tree through
 * print, then draws the decor view into a bitmap of its own size and writes that bitmap to a file.
 */
package com.dorrilor.dealercarrentals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.Activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, not a test: launches the app's launcher under Robolectric against the service
 * stand-in, prints what the screen holds and saves a PNG of it under target/screens. With
 * -Dmail= and -Dpassword= it then signs in and shows the screen that opens. See README.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws IOException {
        System.out.println("Service stand-in at " + server.baseUrl());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        show(login, "login");

        String mail = System.getProperty("mail"), password = System.getProperty("password");
        // Sign-in runs only when both properties are set; otherwise only the login screen is
        // shown.
        if (mail != null && password != null) {
            type(login, R.id.Login_ET_Mail, mail);
            type(login, R.id.Login_ET_Password, password);
            click(login.getWindow().getDecorView(), R.id.Login_BTN_SignIn);
            try {
                waitFor(login::isFinishing);
                show(next(login, com.dorrilor.dealercarrentals.Activities.MainActivity.class), "main");
            } catch (AssertionError e) {
                show(login, "login-after-sign-in");
            }
        }
    }

    private static void show(Activity activity, String name) throws IOException {
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(root);
        // The bitmap takes the decor view's laid-out size, and createBitmap rejects a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing real pixels relies on the class's native graphics mode.
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens, relative to the working directory, when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file + ")");
    }

    private static void print(View view) {
        // Hidden views and everything under them are skipped.
        if (!view.isShown()) return;
        // EditText and Button are checked before TextView because both extend it. Empty TextViews
        // print nothing, and only ViewGroups are walked further.
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            System.out.println("  [" + editText.getHint() + ": " + editText.getText() + "]"
                    + (editText.getError() != null ? " ! " + editText.getError() : ""));
        } else if (view instanceof Button) {
            System.out.println("  <" + ((Button) view).getText() + ">");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
