/*
 * Each test sets the base URL property before opening the forgot-password screen, steering the
 * same request into one of three outcomes: a refusal from the server, an unexpected reply or no
 * connection.
 */
package com.dorrilor.dealercarrentals;

import com.dorrilor.dealercarrentals.Activities.ForgetPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import static com.dorrilor.dealercarrentals.AccountTest.dialogMessage;
import static com.dorrilor.dealercarrentals.AccountTest.forgetPassword;
import static org.junit.Assert.assertFalse;

/** The callbacks' three error paths, each through a real screen. */
public class CallBackErrorsTest extends AppTestCase {

    @Test
    public void refusedRequestShowsTheServersDescription() {
        ForgetPasswordActivity forget = forgetPassword("nobody@example.com");
        // The dialog must show the server's own Description text for the unknown address.
        waitFor(() -> "No account uses the e-mail nobody@example.com".equals(dialogMessage()));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void non2xxReplyShowsInvalidResponseNamingTheApi() {
        // The extra path segment sends the request to an operation the server does not serve.
        System.setProperty("dealercarrentals.baseUrl", server.baseUrl() + "nope/");
        ForgetPasswordActivity forget = forgetPassword(MAIL);
        waitFor(() -> "Invalid response (CustomerForgetPassword API)".equals(dialogMessage()));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheConnectionError() throws IOException {
        int port;
        // Binding port 0 lets the system pick a free loopback port, and closing the socket at once
        // leaves nothing listening there, so the app's connection is refused.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        System.setProperty("dealercarrentals.baseUrl", "http://127.0.0.1:" + port + "/");
        ForgetPasswordActivity forget = forgetPassword(MAIL);
        // Unlike the other two paths, this error shows as a toast, not a dialog.
        waitFor(() -> "Could not connect to the server".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
    }
}
