package com.app.biotechtma;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.biotechtma.UI.DashBoardActivity;
import com.app.biotechtma.UI.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import api.ApiServer;
import api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: a fresh replacement server in this JVM for each test, reached through
 * the proxy setting as the app's hosts are, and a way to wait for Volley's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected HttpServer server;
    protected Store store;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start(0);
        store = ApiServer.storeOf(server);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // a device creates the manifest's providers at launch; Robolectric only on demand
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting until " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Signs in through the login screen and returns the dashboard it opens. */
    protected DashBoardActivity signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_employee)).setText(username);
        ((EditText) login.findViewById(R.id.edt_pswd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("the dashboard opens", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
    }
}
