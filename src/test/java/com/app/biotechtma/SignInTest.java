/*
 * Drives the splash, login and reset-password screens against the in-JVM server. Each test checks
 * what the screens leave behind: the session token and user id in Prefs, master data in
 * LocalDataBase, and records in the server's Store. startWithSavedUser saves credentials under the
 * keys the splash is given and returns the class of the screen the splash moves to. The start
 * tests compare a good saved user with a changed password, an early back press and a missing
 * network.
 */
package com.app.biotechtma;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.UI.DashBoardActivity;
import com.app.biotechtma.UI.LoginActivity;
import com.app.biotechtma.UI.ResetPasswordActivity;
import com.app.biotechtma.UI.Splashscreen;
import com.app.biotechtma.Utils.Prefs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: start, log in and reset password against the replacement server. */
public class SignInTest extends ServerTest {

    /**
     * The Robolectric application context, the same one the screens run in, so the Prefs and
     * database read here are the ones they wrote.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The screen a splash started with these saved credentials reaches. */
    private String startWithSavedUser(String username, String password) {
        Prefs.setValue(app, "BIOTECH_USERNAME", username);
        Prefs.setValue(app, "BIOTECH_PASSWORD", password);
        Activity splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Simulated time is advanced first for anything the splash posted for later; the wait then
        // polls in real time for the login answer sent over the network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitUntil("the splash moves on", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // Returns the class name rather than the intent, so callers compare it with a screen's
        // getName().
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startSignsTheSavedUserInAgainOrSendsToLogin() {
        assertEquals(DashBoardActivity.class.getName(), startWithSavedUser("E001", "priya@123"));
        // The token the app saved must map, on the server, to employee 1, the account E001 signs
        // in as.
        assertEquals(1, store.sessionEmployee(Prefs.getValue(app, "AppToken", null)).get("EmployeeId").getAsInt());
        LocalDataBase db = new LocalDataBase(app);
        // Takes the currency at index 1 of the server's list and expects the local database to
        // give it the same name, showing the list was copied on start.
        JsonObject currency = store.list("currencies").get(1).getAsJsonObject();
        assertEquals(currency.get("Name").getAsString(), db.getCurrencyName(currency.get("CurrencyId").getAsString()));
        // The counts match only when every TripFiltersNew entry in the server's status data was
        // saved locally.
        assertEquals(store.data.getAsJsonObject("status").getAsJsonArray("TripFiltersNew").size(),
                db.getAllExpensesORTrips("TripFiltersNew").size());

        // The same user with a changed password is refused, and the splash then goes to login
        // instead of the dashboard.
        assertEquals(LoginActivity.class.getName(), startWithSavedUser("E001", "old password"));
    }

    @Test
    public void startLeftEarlyAsksNothingAndWithoutANetworkGoesToLogin() {
        Prefs.setValue(app, "BIOTECH_USERNAME", "E001");
        Prefs.setValue(app, "BIOTECH_PASSWORD", "priya@123");
        Activity left = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Back is pressed while the splash still waits; after the full delay it has started
        // nothing.
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(left).getNextStartedActivity());
        // Once Volley is idle, no token has been saved, so no login went through.
        waitForAnswers("nothing was asked");
        assertNull(Prefs.getValue(app, "AppToken", null));

        // the network drops once the login is asked: the answer leads to the login screen
        Activity splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // The network is removed only after the delay, so the splash has already sent its login
        // when the answer comes back with no active network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        waitUntil("the splash moves on", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // The shadow keeps no active network after this, so the last start below finds none from
        // the beginning.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // and with none at the start, so does the splash
        assertEquals(LoginActivity.class.getName(), startWithSavedUser("E001", "priya@123"));
    }

    @Test
    public void logInStoresTheSessionAndMasterDataAndOpensTheDashboard() {
        // signIn goes through the real login screen and waits for the dashboard's answers, so
        // everything checked below has already been written.
        signIn("E002", "ravi@123");
        assertEquals(2, store.sessionEmployee(Prefs.getValue(app, "AppToken", null)).get("EmployeeId").getAsInt());
        assertEquals("2", Prefs.getValue(app, "UserId", null));
        LocalDataBase db = new LocalDataBase(app);
        // Designation, currency id and notification colour are read back from the local database
        // after the login.
        assertEquals("Area Manager", db.getLoginForProfile().getDesignations().getDesignation());
        assertEquals(1, db.getAllRecords("LoginData").get(0).getCurrencyId());
        assertEquals("#E3F2FD", db.getNotificationColor().getTrips());
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The employee id is checked before the password, so with both fields empty the first
        // alert names the id.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please enter employee id to login", message(ShadowDialog.getLatestDialog()));
        ((EditText) login.findViewById(R.id.edt_employee)).setText("E001");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please enter password to login", message(ShadowDialog.getLatestDialog()));

        ((EditText) login.findViewById(R.id.edt_pswd)).setText("ravi@123");
        // E001 with E002's password is refused by the server, and the refusal comes as a toast
        // after the request rather than as a dialog.
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("the refusal", () -> "Invalid Login".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login leaves no saved password.
        assertNull(Prefs.getValue(app, "BIOTECH_PASSWORD", null));
    }

    @Test
    public void resetPasswordShowsTheServersAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pswd).performClick();
        // The forgot-password link starts the reset screen, and the intent is passed on so the
        // screen sees any extras it carries.
        Intent next = shadowOf(login).getNextStartedActivity();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        EditText id = reset.findViewById(R.id.edt_reset_emply_id);
        // An empty id is caught on the screen itself with a toast.
        reset.findViewById(R.id.btn_reset_pswd).performClick();
        assertEquals("Enter valid Employee Id", ShadowToast.getTextOfLatestToast());

        id.setText("E999");
        reset.findViewById(R.id.btn_reset_pswd).performClick();
        // An unknown id reaches the server, and the server's error text is shown in a dialog.
        waitUntil("the error", () -> "No employee with id E999".equals(message(ShadowDialog.getLatestDialog())));

        id.setText("E001");
        reset.findViewById(R.id.btn_reset_pswd).performClick();
        waitUntil("the answer", () -> message(ShadowDialog.getLatestDialog()).startsWith("A password reset link has been sent"));
        // The server marks the reset request on the user's record in Store.
        assertTrue(store.find("users", "Username", "E001").has("ResetRequestedAt"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idling runs the neutral button's handler, which is expected to finish the reset screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reset.isFinishing());
    }

    /**
     * Unlike ServerTest.message(), this does not idle the looper, so it reads the dialog exactly
     * as it stands inside a waitUntil condition or right after a click; it expects the dialog to
     * have a message view.
     */
    private static String message(Dialog dialog) {
        return dialog == null ? "" : String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }
}
