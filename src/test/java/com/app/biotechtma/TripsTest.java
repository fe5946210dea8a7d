/*
 * Runs the trip workflow through its real screens with a signed-in user. It covers creating,
 * editing, resubmitting and deleting one's own trips, and an approver's approve, reject and cancel
 * on team trips, checking each result both on screen and in the server's Store. Most tests seed
 * trips straight into store.trips with seed() and open a screen on one with open(), which passes
 * the trip as JSON and a workflow step level. Screens reached by clicks are taken with next() or
 * from the started intent. The status strings checked follow the workflow: new or resubmitted is
 * "1", approved "2", rejected "3" and cancelled "4".
 */
package com.app.biotechtma;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.biotechtma.UI.AddTripActivity;
import com.app.biotechtma.UI.ApprovalRequestedActivity;
import com.app.biotechtma.UI.ApproveTripActivity;
import com.app.biotechtma.UI.CancelledActivity;
import com.app.biotechtma.UI.CreatedActivity;
import com.app.biotechtma.UI.DashBoardActivity;
import com.app.biotechtma.UI.MyApprovedActivity;
import com.app.biotechtma.UI.PendingApproval;
import com.app.biotechtma.UI.SubmitedActivity;
import com.app.biotechtma.UI.TripDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trip jobs through their real screens against the replacement server, and the workflow rules. */
public class TripsTest extends ServerTest {

    /**
     * One day in milliseconds. A trip seeded 400 days ahead always falls in a different month-year
     * from today, so it adds a second month to a month list.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void grantLocation() {
        // Granted on the shadow application, so permission checks in the app report location as
        // given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // a spinner reports a selection once, on layout, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fakeSpinnerSelection() {
        // Cleared so the real-selection mode does not carry into other test classes run in the
        // same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void createTrip() {
        DashBoardActivity dashboard = signIn("E001", "priya@123");
        dashboard.findViewById(R.id.cardview_add_trip).performClick();
        AddTripActivity form = next(dashboard, AddTripActivity.class);
        Spinner type = form.findViewById(R.id.type_spinner);
        Spinner currency = form.findViewById(R.id.currency_spinner);
        // The trip types come from the server; selecting index 1 then picks the second of the two.
        waitUntil("the trip modes load", () -> type.getCount() == 2 && currency.getCount() == 1);
        type.setSelection(1);
        // The current adapter is kept so the wait below can see when the currency list has been
        // replaced, not just changed.
        Object orgCurrency = currency.getAdapter();
        // The first suggestion is picked; the last one listed (Surendranagar, Navi Mumbai) is another city.
        pick(form, R.id.origin_edt_tv, "Sur", 0);
        // The first suggestion for each typed prefix is picked; the stored trip later shows which
        // city ids they carried.
        pick(form, R.id.destination_spinner, "Mum", 0);
        // Once both cities are picked, the currency spinner gets a new adapter, and Indian Rupee
        // is expected to be selected in it.
        waitUntil("the currencies refresh", () -> currency.getAdapter() != orgCurrency);
        assertEquals("Indian Rupee", currency.getSelectedItem());
        ((EditText) form.findViewById(R.id.reason_edt_tv)).setText("Distributor meeting");
        form.findViewById(R.id.tv_start_date).performClick();
        // DatePicker months count from zero, so 4 is the fifth month. After the start is set, the
        // end field is filled 10 minutes later: 09:30 gives 09:40.
        pickDate(2024, 4, 10);
        pickTime(9, 30);
        assertEquals("10/05/2024 09:40 AM", text(form, R.id.tv_end_date));
        form.findViewById(R.id.tv_end_date).performClick();
        pickDate(2024, 4, 10);
        pickTime(9, 35);
        // An end only five minutes after the start is refused with a toast. pickTime then sets
        // 11:00 on the latest time dialog, which is accepted.
        assertEquals("Please select grater than 10 minutes of Start Date ", ShadowToast.getTextOfLatestToast());
        pickTime(11, 0);

        form.findViewById(R.id.tv_button1_trip).performClick();
        // The submit button opens a confirmation dialog, and its yes view sends the trip.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        // message() idles the looper on each poll, so the server's answer dialog is read as soon
        // as it is shown.
        waitUntil("the server's message shows", () -> message().startsWith("Trip 1 created"));
        JsonObject trip = store.trips.get(0);
        // The server stores city ids, not names: the first suggestion for "Sur" carries 12, the
        // same id seed() uses for Surat, and "Mum" carries 21. The times come back in the server's
        // format with their zone offset.
        assertEquals("12", trip.get("TripOrigin").getAsString());
        assertEquals("21", trip.get("TripDestination").getAsString());
        assertEquals(2, trip.get("TripType").getAsInt());
        assertEquals("2024-05-10T09:30:00+0530", trip.get("TripStartDate").getAsString());
        assertEquals("2024-05-10T11:00:00+0530", trip.get("TripEndDate").getAsString());
        assertEquals("1", trip.get("TripStatus").getAsString());
        // Declining the follow-up alert finishes the form and starts a blank one, without a Trip
        // extra.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(form.isFinishing());
        assertFalse(next(form, AddTripActivity.class).getIntent().hasExtra("Trip"));
    }

    @Test
    public void createTripEmptyFieldsShowTheirAlerts() {
        signIn("E001", "priya@123");
        AddTripActivity form = Robolectric.buildActivity(AddTripActivity.class).setup().get();
        waitUntil("the trip modes load", () -> ((Spinner) form.findViewById(R.id.type_spinner)).getCount() == 2);
        // Each click stops at the first empty field, in the order origin, destination, reason, so
        // filling one field moves the alert on to the next.
        View submit = form.findViewById(R.id.tv_button1_trip);
        submit.performClick();
        assertEquals("Please enter Origin*", message());
        pick(form, R.id.origin_edt_tv, "Pun", 0);
        submit.performClick();
        assertEquals("Please enter Destination*", message());
        pick(form, R.id.destination_spinner, "Ben", 0);
        submit.performClick();
        assertEquals("Please enter Reason*", message());
        // None of these alerts let a trip through, so the store still has no trips.
        assertTrue(store.trips.isEmpty());
    }

    @Test
    public void datePickerOutlivesARotation() {
        signIn("E001", "priya@123");
        // The controller is kept because recreate() needs it; recreate() destroys and rebuilds the
        // activity as a configuration change does.
        ActivityController<AddTripActivity> controller = Robolectric.buildActivity(AddTripActivity.class).setup();
        waitForAnswers("the trip modes load");
        controller.get().findViewById(R.id.tv_start_date).performClick();
        // Idling lets the picker show before the activity is rebuilt.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        waitForAnswers("the trip modes load again");
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    @Test
    public void editOwnTrip() {
        signIn("E001", "priya@123");
        // An own trip with status "1" opens the form in edit mode, whose three buttons read
        // Cancel, Delete and Update.
        JsonObject trip = seed(1, "1", new Date());
        AddTripActivity form = open(AddTripActivity.class, trip, 0);
        waitUntil("the trip modes load", () -> ((Spinner) form.findViewById(R.id.type_spinner)).getCount() == 2);
        assertEquals("Cancel", text(form, R.id.tv_button1_trip));
        assertEquals("Delete", text(form, R.id.tv_button2_trip));
        assertEquals("Update", text(form, R.id.tv_button3_trip));
        EditText reason = form.findViewById(R.id.reason_edt_tv);
        // Focus moves into the origin field and out again, and the field must still show the
        // seeded origin's name.
        form.findViewById(R.id.origin_edt_tv).requestFocus();
        reason.requestFocus();
        assertEquals("Ahmedabad | Gujarat", text(form, R.id.origin_edt_tv));
        reason.setText("Plant audit");
        form.findViewById(R.id.tv_button3_trip).performClick();
        // Update sends the change and finishes the form with RESULT_OK, the result on which the
        // list screens reload.
        waitUntil("the update is saved", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("Plant audit", trip.get("TripReason").getAsString());
        // Origin and destination keep their ids 11 and 12 even though only the reason changed.
        assertEquals("11", trip.get("TripOrigin").getAsString());
        assertEquals("12", trip.get("TripDestination").getAsString());
    }

    @Test
    public void ownerResubmitsOrDeletesRejectedTrip() {
        signIn("E001", "priya@123");
        // Two rejected trips: one to resubmit and one to delete, so the delete can be counted in
        // the store.
        JsonObject rejected = seed(1, "3", new Date()), other = seed(1, "3", new Date());
        AddTripActivity form = open(AddTripActivity.class, rejected, 0);
        waitUntil("the trip modes load", () -> ((Spinner) form.findViewById(R.id.type_spinner)).getCount() == 2);
        assertEquals("Re Submit", text(form, R.id.tv_button1_trip));
        form.findViewById(R.id.tv_button1_trip).performClick();
        waitUntil("the trip is resubmitted", form::isFinishing);
        assertEquals("1", rejected.get("TripStatus").getAsString());
        // Resubmitting records a workflow action at step level 1, addressed to employee 2.
        JsonObject action = store.actions.get(store.actions.size() - 1);
        assertEquals(2, action.get("WfReqEmployee").getAsInt());
        assertEquals(1, action.get("WfStepLevel").getAsInt());

        AddTripActivity second = open(AddTripActivity.class, other, 0);
        second.findViewById(R.id.tv_button2_trip).performClick();
        // Delete asks first, and the positive button confirms it.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the trip is deleted", second::isFinishing);
        // Of the two trips seeded above, only the resubmitted one remains.
        assertEquals(1, store.trips.size());

        JsonObject third = seed(1, "3", new Date());
        // On the detail screen the approve button reads Re Submit for a rejected trip, and
        // resubmitting there keeps the trip's reason and destination.
        TripDetailActivity detail = open(TripDetailActivity.class, third, 0);
        assertEquals("Re Submit", text(detail, R.id.btn_approve));
        detail.findViewById(R.id.btn_approve).performClick();
        waitUntil("the trip is resubmitted from its detail", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("1", third.get("TripStatus").getAsString());
        assertEquals("Client visit", third.get("TripReason").getAsString());
        assertEquals("12", third.get("TripDestination").getAsString());
    }

    @Test
    public void ownTripButtonsActOnThatTrip() {
        // Delete listed before Re Submit for a rejected trip, as the status configuration may order them
        JsonArray buttons = store.data.getAsJsonObject("status").getAsJsonArray("statusTrips").get(2)
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("Button");
        // Moves the first button of statusTrips entry 2 to the end, so Delete becomes the first
        // button the form shows and must still act on the opened trip.
        buttons.add(buttons.remove(0));
        signIn("E001", "priya@123");
        JsonObject rejected = seed(1, "3", new Date()), cancelled = seed(1, "4", new Date());
        AddTripActivity form = open(AddTripActivity.class, rejected, 0);
        waitForAnswers("the trip modes load");
        assertEquals("Delete", text(form, R.id.tv_button1_trip));
        form.findViewById(R.id.tv_button1_trip).performClick();
        waitUntil("the trip is deleted", form::isFinishing);
        // Only the cancelled trip is left, because the first button deleted the rejected trip the
        // form was opened on.
        assertEquals(Collections.singletonList(cancelled), store.trips);

        AddTripActivity closed = open(AddTripActivity.class, cancelled, 0);
        // A cancelled trip, status "4", shows no first button at all.
        assertEquals(View.GONE, closed.findViewById(R.id.tv_button1_trip).getVisibility());
    }

    @Test
    public void tripDetailApproverRejectsWithRemark() {
        signIn("E002", "ravi@123");
        Date start = new Date();
        JsonObject trip = seed(1, "1", start);
        // Step level 1 opens the approver's view, whose buttons read Approve and Cancel.
        TripDetailActivity detail = open(TripDetailActivity.class, trip, 1);
        assertEquals("Out-Station", text(detail, R.id.type));
        assertEquals("Ahmedabad | Gujarat", text(detail, R.id.from));
        assertEquals("Surat | Gujarat", text(detail, R.id.To));
        // Dates are shown in the default time zone and locale, so the expected text is formatted
        // the same way from the seeded start.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(start), text(detail, R.id.from_date));
        assertEquals("Client visit", text(detail, R.id.tv_reason));
        assertEquals("Indian Rupee", text(detail, R.id.tv_currency));
        assertEquals("Pending Approval", text(detail, R.id.tv_status));
        assertEquals("Approve", text(detail, R.id.btn_approve));
        assertEquals("Cancel", text(detail, R.id.btn_cancel));
        detail.findViewById(R.id.btn_reject).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        // Submitting an empty remark is refused with an alert before the text is entered.
        remark.findViewById(R.id.tv_submit_custom_remark_dialog).performClick();
        assertEquals("Enter Remark*", message());
        ((EditText) remark.findViewById(R.id.edt_custom_remark_dialog)).setText("Combine with next week's visit");
        remark.findViewById(R.id.tv_submit_custom_remark_dialog).performClick();
        waitUntil("the trip is rejected", detail::isFinishing);
        // Rejection sets status "3" and saves the remark as the trip's note.
        assertEquals("3", trip.get("TripStatus").getAsString());
        assertEquals("Combine with next week's visit", trip.get("TripNote").getAsString());
    }

    @Test
    public void approverMustBeTheOwnersManager() {
        // E003 acts on employee 1's trip; the approval is refused, so the screen stays open and
        // the status is unchanged.
        signIn("E003", "meera@123");
        JsonObject trip = seed(1, "1", new Date());
        TripDetailActivity detail = open(TripDetailActivity.class, trip, 1);
        detail.findViewById(R.id.btn_approve).performClick();
        // waitForAnswers is used rather than a condition because nothing visible should change; it
        // returns once the approval's answer has been handled.
        waitForAnswers("the refusal arrives");
        assertFalse(detail.isFinishing());
        assertEquals("1", trip.get("TripStatus").getAsString());
    }

    @Test
    public void ownTripsByMonth() {
        DashBoardActivity dashboard = signIn("E001", "priya@123");
        Date now = new Date();
        // Employee 1 gets a pending and an approved trip this month and one 400 days ahead;
        // employee 4's trip is not theirs.
        seed(1, "1", now);
        JsonObject approved = seed(1, "2", now);
        seed(1, "1", new Date(now.getTime() + 400 * DAY));
        seed(4, "1", now);
        ApproveTripActivity list = approveTrips(dashboard);
        waitForAnswers("the team's months load"); // the screen opens on Team Trips
        ((Spinner) list.findViewById(R.id.tapprove_spinner1)).setSelection(0);
        // After index 0 of the first spinner switches the list to the user's own trips, it shows
        // two rows. The far trip only adds a month to the second spinner, and employee 4's trip is
        // not listed.
        RecyclerView rows = list.findViewById(R.id.myapproved_recycle);
        waitUntil("this month's trips load", () -> count(rows) == 2);
        Spinner months = list.findViewById(R.id.tapprove_spinner2);
        assertEquals(2, months.getCount());
        // The current month, formatted in English as MMMM-yyyy, is selected first.
        assertEquals(new SimpleDateFormat("MMMM-yyyy", Locale.ENGLISH).format(now), months.getSelectedItem());
        assertEquals(Color.parseColor("#FFF59D"), ((ColorDrawable) row(rows, 0).findViewById(R.id.itemView_ll).getBackground()).getColor());
        // One row opens AddTripActivity and the other TripDetailActivity; row 0 is expected to be
        // the one that opens for editing.
        row(rows, 0).findViewById(R.id.view_Myapprove).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AddTripActivity.class.getName(), edit.getComponent().getClassName());
        row(rows, 1).findViewById(R.id.view_Myapprove).performClick();
        assertEquals(TripDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The approved trip is removed on the server before RESULT_OK is delivered, so the reload
        // shows as the count falling from 2 to 1.
        store.trips.remove(approved);
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        waitUntil("the list reloads", () -> count(rows) == 1);
    }

    @Test
    public void teamTripsApproveRejectCancel() {
        DashBoardActivity dashboard = signIn("E002", "ravi@123");
        // Employee 1 has one waiting trip and employee 4 has two; the team list shows one row per
        // employee, hence two rows.
        JsonObject priya = seed(1, "1", new Date()), arjun = seed(4, "1", new Date()), arjun2 = seed(4, "1", new Date());
        ApproveTripActivity list = approveTrips(dashboard);
        RecyclerView team = list.findViewById(R.id.approvalRequested_recycle);
        waitUntil("the team loads", () -> count(team) == 2);
        assertEquals("Priya Sharma | E001", ((TextView) row(team, 0).findViewById(R.id.approveRequest_empname)).getText().toString());
        View approve = list.findViewById(R.id.btn_approve), reject = list.findViewById(R.id.btn_reject);
        approve.performClick();
        // Approve with nothing checked only shows a toast.
        assertEquals("Please Select atleast one employee", ShadowToast.getTextOfLatestToast());
        ((CheckBox) row(team, 0).findViewById(R.id.approveRequest_checkbox)).setChecked(true);
        approve.performClick();
        // Approving the first employee's only trip removes that row, so the list falls to one row.
        waitUntil("Priya's trip is approved and the team reloads", () -> count(team) == 1);
        assertEquals("2", priya.get("TripStatus").getAsString());
        // The toast record is cleared so the next check sees a new toast, not the earlier one with
        // the same text.
        ShadowToast.reset();
        reject.performClick();
        assertEquals("Please Select atleast one employee", ShadowToast.getTextOfLatestToast());
        // check_select is expected to select every row before Cancel is pressed.
        list.findViewById(R.id.check_select).performClick();
        // Called only for the layout it forces on the remaining row.
        row(team, 0);
        list.findViewById(R.id.btn_cancel).performClick();
        // Cancel applies to both of employee 4's trips, so each of them reaches "4".
        waitUntil("Arjun's trips are cancelled", () -> "4".equals(arjun2.get("TripStatus").getAsString()));
        assertEquals("4", arjun.get("TripStatus").getAsString());
    }

    @Test
    public void employeeWaitingTripsInPendingApproval() {
        DashBoardActivity dashboard = signIn("E002", "ravi@123");
        JsonObject first = seed(1, "1", new Date()), second = seed(1, "1", new Date());
        // waitingTrips returns the intent a team row would start, and the screen is built from it
        // so it carries that employee's extras.
        PendingApproval pending = Robolectric.buildActivity(PendingApproval.class, waitingTrips(dashboard)).setup().get();
        RecyclerView trips = pending.findViewById(R.id.pending_recycler);
        waitUntil("Priya's trips load", () -> count(trips) == 2);
        pending.findViewById(R.id.btn_approve).performClick();
        assertEquals("Please Select atleast one trip", ShadowToast.getTextOfLatestToast());
        // The row's view opens the trip detail at step level 1, with the trip as JSON that is
        // matched by its TripId.
        row(trips, 0).findViewById(R.id.view_closCancle).performClick();
        Intent detail = shadowOf(pending).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("WfStepLevel", 0));
        assertTrue(detail.getStringExtra("Trip").contains("\"TripId\":" + first.get("TripId")));
        ((CheckBox) row(trips, 1).findViewById(R.id.checkbox_closCancle)).setChecked(true);
        // With only the second row checked, rejecting changes that trip alone; the screen then
        // finishes and starts the dashboard.
        pending.findViewById(R.id.btn_reject).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.edt_custom_remark_dialog)).setText("Dates clash");
        remark.findViewById(R.id.tv_submit_custom_remark_dialog).performClick();
        waitUntil("the trip is rejected", pending::isFinishing);
        assertEquals("3", second.get("TripStatus").getAsString());
        assertEquals("1", first.get("TripStatus").getAsString());
        assertEquals(DashBoardActivity.class.getName(), shadowOf(pending).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pendingApprovalOfflineAndAfterAReload() {
        DashBoardActivity dashboard = signIn("E002", "ravi@123");
        JsonObject first = seed(1, "1", new Date()), second = seed(1, "1", new Date());
        Intent waiting = waitingTrips(dashboard);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The current network info is kept so it can be put back after the offline part.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the select-all checkbox still shows and can be clicked, and the
        // list never gets an adapter, which count() reports as -1.
        network.setActiveNetworkInfo(null);
        PendingApproval offline = Robolectric.buildActivity(PendingApproval.class, waiting).setup().get();
        CheckBox all = offline.findViewById(R.id.created_checkbox);
        assertTrue(all.isShown());
        all.performClick();
        assertEquals(-1, count(offline.findViewById(R.id.pending_recycler)));
        network.setActiveNetworkInfo(online);

        // A second screen from the same intent, now online, loads both trips.
        PendingApproval pending = Robolectric.buildActivity(PendingApproval.class, waiting).setup().get();
        RecyclerView trips = pending.findViewById(R.id.pending_recycler);
        waitUntil("Priya's trips load", () -> count(trips) == 2);
        ((CheckBox) row(trips, 1).findViewById(R.id.checkbox_closCancle)).setChecked(true);
        // Row 1 is checked, then row 0's detail is opened. RESULT_OK is delivered after the
        // checked trip was removed on the server, so the reload drops to one row.
        row(trips, 0).findViewById(R.id.view_closCancle).performClick();
        Intent detail = shadowOf(pending).getNextStartedActivity();
        store.trips.remove(second); // the checked trip was dealt with elsewhere meanwhile
        shadowOf(pending).receiveResult(detail, Activity.RESULT_OK, null);
        waitUntil("the list reloads", () -> count(trips) == 1);
        ShadowToast.reset();
        // The check made before the reload does not survive it, so approving now finds nothing
        // selected.
        pending.findViewById(R.id.btn_approve).performClick();
        assertEquals("Please Select atleast one trip", ShadowToast.getTextOfLatestToast());
        assertEquals("1", first.get("TripStatus").getAsString());
        // Back finishes the screen with RESULT_OK.
        pending.onBackPressed();
        assertTrue(pending.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pending).getResultCode());
    }

    @Test
    public void keysOtherThanBackReachTheSystemOnTripScreens() {
        DashBoardActivity dashboard = signIn("E002", "ravi@123");
        List<Activity> screens = new ArrayList<>();
        screens.add(approveTrips(dashboard));
        for (Class<? extends Activity> screen : Arrays.asList(CreatedActivity.class, CancelledActivity.class,
                SubmitedActivity.class, MyApprovedActivity.class, ApprovalRequestedActivity.class)) {
            // These list screens are built with no extras.
            screens.add(Robolectric.buildActivity(screen).setup().get());
        }
        // Volume up is sent to each screen; false means the screen did not consume it, and no
        // screen may finish on it.
        for (Activity screen : screens) {
            assertFalse(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            assertFalse(screen.isFinishing());
        }
    }

    // ---- helpers ----

    /** A stored trip in the shape the server keeps, Ahmedabad to Surat for an hour. */
    private JsonObject seed(int employeeId, String status, Date start) {
        JsonObject trip = new JsonObject();
        // The id comes from the store's "trip" counter, and the trip is added to store.trips
        // directly, with no request.
        trip.addProperty("TripId", store.nextId("trip"));
        trip.addProperty("EmployeeId", employeeId);
        trip.addProperty("TripType", 2);
        trip.addProperty("TripOrigin", "11");
        trip.addProperty("TripOriginName", "Ahmedabad | Gujarat");
        trip.addProperty("TripDestination", "12");
        trip.addProperty("TripDestinationName", "Surat | Gujarat");
        trip.addProperty("TripReason", "Client visit");
        // Dates go through Store.format, the server's own format, and the end is 3,600,000 ms, one
        // hour, after the start.
        trip.addProperty("TripStartDate", Store.format(start));
        trip.addProperty("TripEndDate", Store.format(new Date(start.getTime() + 3600_000)));
        // Currency "1" is the one the detail screen shows as Indian Rupee.
        trip.addProperty("TripCurrency", "1");
        trip.addProperty("TripStatus", status);
        store.trips.add(trip);
        return trip;
    }

    /** Opens a trip screen with the extras the trip list and PendingApproval give it. */
    private static <T extends Activity> T open(Class<T> screen, JsonObject trip, int stepLevel) {
        // The trip goes as its JSON text under "Trip". In these tests "WfStepLevel" is 0 for the
        // owner's view and 1 for the approver's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Trip", trip.toString()).putExtra("WfStepLevel", stepLevel);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ApproveTripActivity approveTrips(DashBoardActivity dashboard) {
        // Opens the approval lists from the dashboard card and builds the screen from the intent
        // it started.
        dashboard.findViewById(R.id.cardview_approve_trip).performClick();
        return next(dashboard, ApproveTripActivity.class);
    }

    /** Ravi's team list and the intent with which its first row's view opens that employee's waiting trips. */
    private static Intent waitingTrips(DashBoardActivity dashboard) {
        ApproveTripActivity list = approveTrips(dashboard);
        RecyclerView team = list.findViewById(R.id.approvalRequested_recycle);
        // Exactly one row is expected, so callers seed waiting trips for a single employee only.
        waitUntil("the team loads", () -> count(team) == 1);
        row(team, 0).findViewById(R.id.img_approveRequest).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PendingApproval.class.getName(), intent.getComponent().getClassName());
        return intent;
    }


    /** Types into a city field and picks a suggestion once the lookup's answer is in. */
    private static void pick(Activity form, int field, String typed, int index) {
        AutoCompleteTextView view = form.findViewById(field);
        // Focus is requested before typing, as a user's tap would give it.
        view.requestFocus();
        view.setText(typed);
        // Suggestions come from a server lookup on the typed text, so the wait ends once the popup
        // is showing at least index + 1 entries.
        waitUntil("suggestions for " + typed, () -> view.isPopupShowing() && view.getAdapter().getCount() > index);
        // Selecting the row and then calling performCompletion fills the field from that entry and
        // fires its item-click listener, as a tap on the suggestion does.
        view.setListSelection(index);
        view.performCompletion();
    }

    private static void pickDate(int year, int month, int day) {
        // Idling shows the picker that the preceding click posted, before the latest dialog is
        // cast.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void pickTime(int hour, int minute) {
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after OK lets the screen's handler, and any dialog or toast it posts, run before
        // the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the latest alert and lets its handler run. */
    private static void answer(int which) {
        // Framework and support AlertDialog are unrelated classes, so the button is read through
        // whichever type the dialog is.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }



}
