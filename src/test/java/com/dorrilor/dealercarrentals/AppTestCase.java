package com.dorrilor.dealercarrentals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.Activities.LoginActivity;
import com.dorrilor.dealercarrentals.Activities.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import selfservice.SelfServiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric, its host here, against the service stand-in of stubs/ on a
 * loopback port, started fresh from its seed for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String MAIL = "driver@example.com";
    public static final String PASSWORD = "secret123";

    protected SelfServiceServer server;

    @Before
    public void startService() throws IOException {
        server = SelfServiceServer.start();
        System.setProperty("dealercarrentals.baseUrl", server.baseUrl());
        // The host creates the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dorrilor.dealercarrentals.com.squareup.picasso");
    }

    @After
    public void stopService() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.yield();
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting");
    }

    /** As waitFor, with the clock moving on: Picasso hands a loaded picture to its view after a short delay. */
    public static void waitForPicture(BooleanSupplier shown) {
        waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return shown.getAsBoolean();
        });
    }

    /** Starts the activity that the given one started last, as the host would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(View parent, int id) {
        assertTrue(parent.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in with the seeded account from the launcher and returns the main screen. */
    public static MainActivity signIn() {
        return signIn(MAIL, PASSWORD);
    }

    public static MainActivity signIn(String mail, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.Login_ET_Mail, mail);
        type(login, R.id.Login_ET_Password, password);
        click(login.getWindow().getDecorView(), R.id.Login_BTN_SignIn);
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** Sends one operation to the service stand-in directly, as set-up or check; it must succeed. */
    public JsonObject post(String operation, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + operation).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new JsonParser().parse(in).getAsJsonObject();
            assertEquals(answer.toString(), "0", answer.getAsJsonObject("StatusInfo").get("StatusCode").getAsString());
            return answer;
        }
    }
}
