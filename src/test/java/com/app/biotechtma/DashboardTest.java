/*
 * Drives the dashboard, its drawer, the notification list, the user log and log out through real
 * screens under Robolectric, with a test server answering over HTTP while its store is seeded and
 * read directly. Each test signs in through signIn, which hands back the dashboard, then clicks
 * views and checks the Intent each click queues. The started helper polls until a start is queued
 * and then pops it, so intents must be consumed in the same order as the clicks. State that needs
 * another employee's action is made first through post, which opens a session for that employee in
 * the store.
 */
package com.app.biotechtma;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.biotechtma.UI.AddExpenseActivity;
import com.app.biotechtma.UI.AddTripActivity;
import com.app.biotechtma.UI.ApprovalExpenseActivity;
import com.app.biotechtma.UI.ApproveTripActivity;
import com.app.biotechtma.UI.DashBoardActivity;
import com.app.biotechtma.UI.LoginActivity;
import com.app.biotechtma.UI.NotificationActivity;
import com.app.biotechtma.UI.OpenAddExpenseActivity;
import com.app.biotechtma.UI.TripDetailActivity;
import com.app.biotechtma.Utils.Prefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: dashboard, drawer, notifications, location and log out against the replacement server. */
public class DashboardTest extends ServerTest {

    /**
     * The Robolectric application, used to grant permissions, read preferences and reach the
     * shadowed location and connectivity services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantLocation() {
        // Runs before each test, so screens that check ACCESS_FINE_LOCATION find it granted; the
        // location test relies on this to get its fix into the user log.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Posts a form to the replacement server as the employee's own app would. */
    private JsonObject post(int employeeId, String path, String form) throws IOException {
        // Setting doOutput and then writing a body makes HttpURLConnection send a POST, so no
        // request method is set here.
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.example/" + path).openConnection();
        // Opens the session while holding the store's lock, so the token is made without racing
        // other code that locks the same store.
        synchronized (store) {
            connection.setRequestProperty("AppToken", store.openSession(employeeId));
        }
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole reply as one JSON object; a reply that is not an object makes
        // getAsJsonObject throw, which fails the test.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Priya (E001) claims a trip, which then waits for her manager Ravi (E002). */
    private int priyasTrip() throws IOException {
        // The form is sent as written, so its spaces are already "+". The returned TripId lets a
        // test act on this same trip later.
        return post(1, "api/getTrips", "TripType=1&TripOrigin=11&TripDestination=21&TripReason=Visit&TripCurrency=1"
                + "&StartDate=01/12/2025&StartTime=09:00+AM&EndDate=02/12/2025&EndTime=06:00+PM")
                .getAsJsonObject("data").get("TripId").getAsInt();
    }

    private static String text(View view) {
        // String.valueOf turns a null text into "null" instead of throwing; a view that is not a
        // TextView fails with ClassCastException.
        return String.valueOf(((TextView) view).getText());
    }

    private static Intent started(Activity activity) {
        // Polls because a click may start its screen only after a server answer. Peek leaves the
        // intent queued and get removes it, so the next call sees the following start.
        waitUntil("a screen starts", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStarts(Activity activity, View view, Class<?> screen) {
        // The click and the check are paired, so each assertStarts consumes exactly the intent its
        // own click queued.
        view.performClick();
        assertEquals(screen.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void dashboardShowsTheUserWhatWaitsForApprovalAndOpensItsCards() throws IOException {
        // The trip is claimed before sign-in, so the dashboard's first load counts it: one trip
        // waiting, one notification, no expenses.
        priyasTrip();
        DashBoardActivity dash = signIn("E002", "ravi@123");
        // The counts arrive asynchronously, so they are polled instead of read at once.
        waitUntil("the counts", () -> "1".equals(text(dash.findViewById(R.id.approve_trip_tv))));
        waitUntil("the badge", () -> "1".equals(text(dash.findViewById(R.id.dash_notification_icon))));
        assertEquals("0", text(dash.findViewById(R.id.approve_expense_tv)));
        assertEquals("Ravi Kumar", text(dash.findViewById(R.id.dash_tv_profile_name)));
        assertEquals("Area Manager", text(dash.findViewById(R.id.dash_tv_profile_name1)));
        assertEquals("E002", text(dash.findViewById(R.id.dash_tv_profile_name2)));
        ImageView picture = dash.findViewById(R.id.drawer_profile_img);
        waitUntil("the picture", () -> {
            // Each poll advances the main looper by 200 ms of virtual time; the check passes only
            // once a bitmap 64 pixels wide is in the view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso delivers in timed batches
            return ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64;
        });

        assertStarts(dash, dash.findViewById(R.id.cardview_add_expense), AddExpenseActivity.class);
        assertStarts(dash, dash.findViewById(R.id.cardview_add_trip), AddTripActivity.class);
        // This card's intent is checked for its extra as well, so it is popped with started
        // directly rather than through assertStarts.
        dash.findViewById(R.id.cardview_approve_expense).performClick();
        Intent team = started(dash);
        assertEquals(ApprovalExpenseActivity.class.getName(), team.getComponent().getClassName());
        // The filter extra is JSON text, so a substring check is enough to show that the team
        // filter was chosen.
        assertTrue(team.getStringExtra("ExpenseFilters").contains("Team Expenses"));
        dash.findViewById(R.id.cardview_approve_trip).performClick();
        Intent trips = started(dash);
        assertEquals(ApproveTripActivity.class.getName(), trips.getComponent().getClassName());
        assertTrue(trips.getStringExtra("Trips").contains("\"P\""));
    }

    @Test
    public void drawerOpensTheTripFiltersExpenseStatusesAndScreens() {
        DashBoardActivity dash = signIn("E001", "priya@123");
        // Tapping the Expenses header opens its child list. The first status row's label is then
        // read, so the expected filter is built from what the screen shows.
        dash.findViewById(R.id.ll_expense).performClick();
        View status = row(dash.findViewById(R.id.recyclerview_expense), 0);
        status.performClick();
        Intent filter = started(dash);
        assertEquals(ApprovalExpenseActivity.class.getName(), filter.getComponent().getClassName());
        // The label is quoted so that it matches a JSON string value inside the filter.
        assertTrue(filter.getStringExtra("ExpenseFilters").contains("\"" + text(status.findViewById(R.id.tv_expense)) + "\""));
        dash.findViewById(R.id.ll_trips).performClick(); // one tap opens Trips while Expenses is open
        assertEquals(View.VISIBLE, dash.findViewById(R.id.ll_trips_child).getVisibility());
        assertEquals(View.GONE, dash.findViewById(R.id.ll_expense_child).getVisibility());
        assertStarts(dash, row(dash.findViewById(R.id.recyclerview_trips), 0), ApproveTripActivity.class);

        // The drawer's own entries are checked last; each assertStarts pops the intent that its
        // click queued.
        assertStarts(dash, dash.findViewById(R.id.drawer_tv_team_expense), ApprovalExpenseActivity.class);
        assertStarts(dash, dash.findViewById(R.id.drawer_tv_add_expense), AddExpenseActivity.class);
        assertStarts(dash, dash.findViewById(R.id.drawer_tv_ad_trip), AddTripActivity.class);
    }

    @Test
    public void notificationsListWhatConcernsTheUserAndOpenIt() throws IOException {
        // The trip id is kept so that employee 2 can reject this same trip further down.
        int trip = priyasTrip();
        synchronized (store) {
            // Seeded under the store lock, as sessions are opened.
            store.addAction("Expenses", 7, 2, 1, 2, 1, "Pending Approval"); // Priya's expense 7 waits for Ravi
        }
        signIn("E002", "ravi@123");
        // Built after sign-in, so the list loads with employee 2's token.
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Row 0 is the seeded expense action and row 1 is the trip; the test depends on this
        // order.
        row(list.findViewById(R.id.recylerview_notification), 0).performClick();
        Intent expense = started(list);
        assertEquals(OpenAddExpenseActivity.class.getName(), expense.getComponent().getClassName());
        assertEquals("7", expense.getStringExtra("expid"));
        assertTrue(expense.getStringExtra("SelectedExpenseFilter").contains("Team Expenses"));
        View pending = row(list.findViewById(R.id.recylerview_notification), 1);
        assertEquals("Priya Sharma | E001", text(pending.findViewById(R.id.tv_name_notification)));
        assertEquals("Pending Approval", text(pending.findViewById(R.id.tv_status_notification)));
        pending.performClick();
        Intent detail = started(list);
        assertEquals(TripDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of -1 makes a missing WfStepLevel fail the check.
        assertEquals(1, detail.getIntExtra("WfStepLevel", -1));

        // Sent as employee 2, status 3 with a note turns the pending trip into the "Rejected" row
        // checked below.
        post(2, "api/tripApproveRejectCancel", "status=3&TripId=" + trip + "&note=Too+far");
        signIn("E001", "priya@123");
        // A fresh list is built after the new sign-in, so it loads employee 1's notifications
        // rather than keeping employee 2's.
        list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        View rejected = row(list.findViewById(R.id.recylerview_notification), 0);
        assertEquals("Rejected", text(rejected.findViewById(R.id.tv_status_notification)));
        rejected.performClick();
        Intent edit = started(list);
        assertEquals(AddTripActivity.class.getName(), edit.getComponent().getClassName());
        // A rejected trip opens for editing and carries the trip as JSON with the same TripId.
        assertTrue(edit.getStringExtra("Trip").contains("\"TripId\":" + trip));

        // E003 has no notifications, so the list must show its empty view and hide the recycler.
        signIn("E003", "meera@123");
        NotificationActivity none = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The empty view appears only once the load is done, hence the poll.
        waitUntil("the empty view", () -> none.findViewById(R.id.empty_notification).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.recylerview_notification).getVisibility());
    }

    @Test
    public void theDevicesPositionGoesOutWithTheUserLog() throws InterruptedException {
        // The shadow serves a last known GPS fix, and the provider must also be enabled. Both are
        // set before sign-in, so the first user log carries the fix.
        ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        fix.setTime(System.currentTimeMillis());
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        signIn("E001", "priya@123");
        waitUntil("the user log", () -> !store.userLogs.isEmpty());
        JsonObject log = store.userLogs.get(0);
        // The pin is the latitude and longitude joined by a comma, in the fix's own digits.
        assertEquals("12.9716,77.5946", log.get("Pin").getAsString());
        // UserId comes back as a string and EmployeeId as a number; both must name employee 1.
        assertEquals("1", log.get("UserId").getAsString());
        assertEquals(1, log.get("EmployeeId").getAsInt());

        // offline, the notification count asks nothing, so no user log goes out
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // A second dashboard is opened with no active network.
        Robolectric.buildActivity(DashBoardActivity.class).setup();
        CountDownLatch counted = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time, in order. This countdown therefore runs only
        // after every task queued before it has finished, including the new dashboard's.
        AsyncTask.SERIAL_EXECUTOR.execute(counted::countDown);
        assertTrue(counted.await(20, TimeUnit.SECONDS));
        // Any reply still in flight must also be in before the logs are counted, or a late log
        // could be missed.
        waitForAnswers("the count's answers are in");
        // Still exactly one log, so the offline dashboard sent none.
        assertEquals(1, store.userLogs.size());
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToLogin() {
        DashBoardActivity dash = signIn("E001", "priya@123");
        // The token is read before log out, so its session can still be looked up in the store
        // afterwards.
        String token = Prefs.getValue(app, "AppToken", null);
        dash.findViewById(R.id.drawer_tv_logout).performClick();
        // Log out asks for confirmation first; only the dialog's yes button ends the session.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        assertEquals(LoginActivity.class.getName(), started(dash).getComponent().getClassName());
        // The store no longer maps the old token to any employee.
        assertNull(store.sessionEmployee(token));
    }
}
