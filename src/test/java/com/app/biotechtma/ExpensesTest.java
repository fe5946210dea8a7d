/*
 * Runs the expense work through its screens under Robolectric and checks both the screens and the
 * server's store. It covers starting an expense, filling and approving its lines, submitting,
 * approving and rejecting by month, and the server's refusals. Expenses and submissions are made
 * through the same HTTP endpoints the app calls, while trips are written straight into the store.
 * Screens are then opened with the extras their callers pass and polled with waitUntil or
 * waitForAnswers, because answers arrive asynchronously. Each test runs in the store's time zone;
 * the default zone and the monthly submissions flag are restored afterwards, and dates built here
 * match the server's.
 */
package com.app.biotechtma;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.biotechtma.UI.AddExpenseActivity;
import com.app.biotechtma.UI.ApprovalExpenseActivity;
import com.app.biotechtma.UI.DashBoardActivity;
import com.app.biotechtma.UI.ExpenseDetailActivity;
import com.app.biotechtma.UI.OpenAddExpenseActivity;
import com.app.biotechtma.UI.PendingApproval;
import com.app.biotechtma.UI.Splashscreen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The expense jobs through their real screens against the replacement server, and the policy rules. */
public class ExpensesTest extends ServerTest {

    /**
     * The default time zone from before the test, kept so that restore can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** A phone in India, where the server's dates are. */
    @Before
    public void setUpPhone() {
        // SimpleDateFormat and Calendar use the default zone here, so setting it to Store.ZONE
        // keeps "today" and "last month" on the same day for both the test and the server.
        TimeZone.setDefault(Store.ZONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // The flag is static, so a test that turns it on would leak into later tests without this
        // reset.
        Splashscreen.monthlySubmissions = false;
    }

    @Test
    public void startExpense() {
        DashBoardActivity dashboard = signIn("E001", "priya@123");
        // A one-hour trip starting now is written straight into the store, so today has a trip to
        // offer.
        JsonObject trip = approvedTrip(1, new Date());
        dashboard.findViewById(R.id.cardview_add_expense).performClick();
        AddExpenseActivity add = next(dashboard, AddExpenseActivity.class);
        Spinner working = add.findViewById(R.id.working_spinner), io = add.findViewById(R.id.io_spinner);
        // With today's trip there are two working choices and two budgets. Both spinners load from
        // the server, so they are polled.
        waitUntil("trips and budgets load", () -> working.getCount() == 2 && io.getCount() == 2);
        EditText place = add.findViewById(R.id.edt_place_to_work);
        // On a trip day the place is filled in for the user; picking the working choice at index 1
        // clears it.
        assertEquals("Mumbai Branch | Andheri East", place.getText().toString());
        working.setSelection(1);
        // Idling the main looper lets the spinner's selection listener run before the place is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", place.getText().toString());
        View next = add.findViewById(R.id.tv_next_add_expense);
        next.performClick();
        // Next with an empty place is refused on the screen with a field error, and nothing is
        // started.
        assertEquals("Enter Place to Work", String.valueOf(place.getError()));
        place.setText("Surat plant");
        io.setSelection(1);
        next.performClick();
        waitUntil("the expense's lines open", () -> shadowOf(add).peekNextStartedActivity() != null);
        Intent lines = shadowOf(add).getNextStartedActivity();
        assertEquals(OpenAddExpenseActivity.class.getName(), lines.getComponent().getClassName());
        // The new expense is the store's first, with id "1", and it opens under the Created
        // filter.
        assertEquals("1", lines.getStringExtra("expid"));
        assertTrue(lines.getStringExtra("SelectedExpenseFilter").contains("\"StatusName\":\"Created\""));
        JsonObject expense = store.expenses.get(0);
        assertEquals(trip.get("TripId").getAsInt(), expense.get("ExpenseTrip").getAsInt());
        // The expense carries the trip's id and the budget picked at io index 1, which is 14 here.
        assertEquals(14, expense.get("BudgetId").getAsInt());
        // A trip-day expense is created with five lines.
        assertEquals(5, store.expenseLines.size());

        // a day without a trip: "HQ Working" sends no trip, though a trip was sent before
        add.findViewById(R.id.tv_date).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // pickDate confirms yesterday in the date dialog that the click opened.
        pickDate(yesterday);
        // Yesterday has no trip, which leaves one working choice.
        waitUntil("the day's trips load", () -> working.getCount() == 1 && io.getCount() == 2);
        next.performClick();
        waitUntil("the second expense opens", () -> shadowOf(add).getNextStartedActivity() != null);
        // ExpenseTrip 0 means no trip: the trip chosen for the first expense is not carried into
        // the new one.
        assertEquals(0, store.expenses.get(1).get("ExpenseTrip").getAsInt());
        // 5 + 3 = 8, so a day without a trip adds three lines.
        assertEquals(8, store.expenseLines.size());
        next.performClick();
        // A second Next on the same day is refused by the server, which names expense 2, already
        // made for that day.
        waitUntil("a second expense of the day is refused", () -> message().startsWith("You already have expense 2 for "));
    }

    @Test
    public void startExpenseWithoutBudgetsShowsTheServersMessage() {
        signIn("E001", "priya@123");
        AddExpenseActivity add = Robolectric.buildActivity(AddExpenseActivity.class).setup().get();
        Spinner io = add.findViewById(R.id.io_spinner);
        waitUntil("budgets load", () -> io.getCount() == 2);
        // Two removals empty the budget list only after the screen has loaded both budgets, so
        // only the reload after a date is picked sees none.
        store.list("budgets").remove(0);
        store.list("budgets").remove(0);
        add.findViewById(R.id.tv_date).performClick();
        pickDate(Calendar.getInstance());
        waitUntil("no budgets are left", () -> io.getCount() == 0);
        add.findViewById(R.id.tv_next_add_expense).performClick();
        // With no budget to send, the server refuses and its message is shown as it is; no expense
        // is stored.
        waitUntil("the server refuses", () -> message().equals("Please select a budget of your branch"));
        assertTrue(store.expenses.isEmpty());
    }

    @Test
    public void screensStopAskingForLocationOnceDenied() throws IOException {
        // Employee 1's expense is submitted, so it waits for employee 2 and the approval screen
        // has something to open.
        JsonObject expense = submitted(expense(1, lastMonth(10), "300"));
        signIn("E002", "ravi@123");
        // The permission is denied after sign-in, so both screens start without it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent team = pendingApprovalIntent(PendingApproval.class, expense);
        // Both screens are checked the same way: each asks once, is denied, and must not ask again
        // when it resumes.
        for (ActivityController<?> screen : new ActivityController<?>[]{
                Robolectric.buildActivity(AddExpenseActivity.class).setup(), Robolectric.buildActivity(PendingApproval.class, team).setup()}) {
            waitForAnswers("the screen's answers are in");
            ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
            // the permission dialog pauses the screen, and it resumes with the user's answer
            screen.pause();
            screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            screen.resume();
            // The same request object means no new request was made after the denial.
            assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
        }
    }

    @Test
    public void expenseLines() throws IOException {
        signIn("E001", "priya@123");
        JsonObject expense = expense(1, lastMonth(10), "350");
        // These are the extras the own-expense list would pass for a Created expense.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OpenAddExpenseActivity.class)
                .putExtra("isUpdated", false).putExtra("expid", expense.get("ExpId").getAsString())
                .putExtra("SelectedExpenseFilter", "{\"SID\":\"1\",\"StatusName\":\"Created\"}");
        OpenAddExpenseActivity open = Robolectric.buildActivity(OpenAddExpenseActivity.class, start).setup().get();
        RecyclerView list = open.findViewById(R.id.recycler_open_add_expense);
        // An HQ day has three lines, and Food is row 1.
        waitUntil("the lines load", () -> count(list) == 3);
        View food = row(list, 1);
        assertEquals("Food", text(food, R.id.tv_title));
        // The claimed value is shown as the raw number and the final value with two decimals.
        assertEquals("350.0", text(food, R.id.tv_request));
        assertEquals("350.00", text(food, R.id.tv_final));
        food.performClick();
        Intent detail = shadowOf(open).getNextStartedActivity();
        assertEquals(ExpenseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getBooleanExtra("isUpdated", true));
        // The defaults of -1 and 0 make a missing extra fail its check.
        assertEquals(0, detail.getIntExtra("Level", -1));
        assertEquals(1, detail.getIntExtra("CurrencyId", 0));
        JsonObject line = JsonParser.parseString(detail.getStringExtra("ExpenseDetailMaster")).getAsJsonObject();
        assertEquals("Food", line.getAsJsonObject("ExpenseMaster").get("ExpenseName").getAsString());
        // Food is changed to 200 on the server behind the screen's back, so only a reload can show
        // the change.
        call(1, "api/expensesSubmit/" + expense.get("ExpId").getAsString(), "ExpId", "2", "ILQty", "200");
        // Handing back RESULT_OK from the detail screen makes the list reload.
        shadowOf(open).receiveResult(detail, Activity.RESULT_OK, detail);
        waitUntil("the lines reload", () -> text(row(list, 1), R.id.tv_final).equals("200.00"));
        open.onBackPressed();
        // After a change, going back returns RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(open).getResultCode());
    }

    @Test
    public void fillValidateAndSubmitLine() throws IOException {
        signIn("E001", "priya@123");
        // No food amount is given, so type 1, Local Conveyance, is an empty line here.
        JsonObject expense = expense(1, lastMonth(10), null);
        ExpenseDetailActivity detail = detail(1, expense, 1, false, 0);
        EditText km = detail.findViewById(R.id.edt_km_expense_detail), amount = detail.findViewById(R.id.edt_request_expense_detail);
        assertEquals("Local Conveyance", text(detail.getWindow().getDecorView(), R.id.tv_title_expens_detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_km_expense_detail).getVisibility());
        // The amount is not typed but computed from the km.
        assertFalse(amount.isEnabled());
        // The answers that arrive as the screen opens must be in before km is typed, or no amount
        // would be computed.
        waitForAnswers("the rate loads");
        // Focus is given and then taken away because the km is checked when the field loses focus.
        km.requestFocus();
        km.setText("100");
        km.clearFocus();
        // 100 km goes over the grade limit, so the amount is capped at 500.0 and a toast names the
        // limit.
        waitUntil("the amount is capped at the limit", () -> amount.getText().toString().equals("500.0"));
        assertEquals("Local Conveyance is limited to 500.00 for your grade", ShadowToast.getTextOfLatestToast());
        // The km is cut back to what the capped amount allows, kept to two decimals.
        assertEquals("58.82", km.getText().toString());
        detail.findViewById(R.id.btn_submit_expense_detail).performClick();
        waitUntil("the line is saved", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        JsonObject line = line(expense, 1);
        assertEquals("58.82", line.get("ExpRateQty").getAsString());
        // The stored amount, 499.97, is below the 500.0 shown on screen, and the test pins both
        // values. The expense total equals its only filled line.
        assertEquals("499.97", line.get("ExpIlAmount").getAsString());
        assertEquals("499.97", expense.get("ExpenseFinalAmt").getAsString());
    }

    @Test
    public void approverSetsApprovedAmount() throws IOException {
        signIn("E002", "ravi@123");
        JsonObject expense = submitted(expense(1, lastMonth(10), "350"));
        // Employee 2 opens employee 1's submitted Food line for approval, with isUpdated set to
        // true and level 1.
        ExpenseDetailActivity detail = detail(2, expense, 2, true, 1);
        TextView done = detail.findViewById(R.id.btn_submit_expense_detail);
        assertEquals("Done", done.getText().toString());
        assertFalse(detail.findViewById(R.id.edt_request_expense_detail).isEnabled());
        EditText approved = detail.findViewById(R.id.edt_approved_expense_detail);
        assertEquals(View.VISIBLE, approved.getVisibility());
        done.performClick();
        // An empty approved amount is refused on the screen before any call is made.
        assertEquals("Please Enter Approved Amount", message());
        approved.setText("400");
        done.performClick();
        // 400 is more than the claimed 350, so the server refuses it and the screen stays open.
        waitUntil("the refusal shows", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("The approved amount must be"));
        assertFalse(detail.isFinishing());
        approved.setText("300");
        ((EditText) detail.findViewById(R.id.edt_approved_note_expense_detail)).setText("Two meals only");
        done.performClick();
        waitUntil("the approved amount is saved", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("Two meals only", line(expense, 2).get("ExpNote").getAsString());
        assertEquals("300.00", expense.get("ExpenseApprovedAmt").getAsString());
        // Both the approved total and the final total follow the 300.00 set on the line.
        assertEquals("300.00", expense.get("ExpenseFinalAmt").getAsString());
    }

    @Test
    public void failedSavesCloseTheirWaitAndSayWhy() throws IOException {
        // own is employee 2's already submitted expense, so its line can no longer be changed;
        // team is employee 1's expense, which waits for employee 2.
        JsonObject own = submitted(expense(2, lastMonth(10), "200")), team = submitted(expense(1, lastMonth(10), "350"));
        signIn("E002", "ravi@123");
        ExpenseDetailActivity line = detail(2, own, 2, false, 0), approval = detail(2, team, 2, true, 1);
        // Both screens finish loading before the server is touched, so their loads are done before
        // it goes away.
        waitForAnswers("both lines open");
        View submit = line.findViewById(R.id.btn_submit_expense_detail);
        submit.performClick();
        waitForAnswers("the server refuses the line");
        assertEquals("This expense can no longer be changed", ShadowToast.getTextOfLatestToast());
        // A refused save must close its wait dialog and show the server's message.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Stopping the server makes the next sends fail at the connection, which is a different
        // path from a refusal.
        server.stop(0);
        submit.performClick();
        waitForAnswers("the line cannot be sent");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String offline = RuntimeEnvironment.getApplication().getString(R.string.error_internet);
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        ((EditText) approval.findViewById(R.id.edt_approved_expense_detail)).setText("300");
        // Cleared so that the check below can pass only on a toast from the approval's own failed
        // send.
        ShadowToast.reset();
        approval.findViewById(R.id.btn_submit_expense_detail).performClick();
        waitForAnswers("the approved amount cannot be sent");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        // No failed save may finish either screen.
        assertFalse(line.isFinishing() || approval.isFinishing());
    }

    @Test
    public void ownExpensesByStatusAndMonth() throws IOException {
        DashBoardActivity dashboard = signIn("E001", "priya@123");
        // Two expenses fall last month, on the 10th and the 11th, and one falls today, so the
        // month groups hold one expense and two.
        JsonObject first = expense(1, lastMonth(10), "300"), second = expense(1, lastMonth(11), "200");
        expense(1, new Date(), "100");
        ExpandableListView months = ownList(dashboard);
        ApprovalExpenseActivity list = (ApprovalExpenseActivity) months.getContext();
        assertEquals("Created", text(list.getWindow().getDecorView(), R.id.tv_header));
        ExpandableListAdapter adapter = months.getExpandableListAdapter();
        String lastMonth = new SimpleDateFormat("MMMM-yyyy", Locale.ENGLISH).format(lastMonth(1));
        // Group 1 is last month, with its two expenses, so group 0 is the current month.
        assertEquals(lastMonth + " (2)", text(adapter.getGroupView(1, false, null, months), R.id.tv_monthname_approval_expense));
        Button submit = list.findViewById(R.id.btn_submit_approve_cancel);
        months.expandGroup(0);
        // With only the current month expanded, Submit stays hidden. It appears once last month's
        // group is expanded, and the own list never shows Reject.
        assertEquals(View.GONE, submit.getVisibility());
        months.expandGroup(1);
        assertEquals("Submit", submit.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.btn_reject).getVisibility());
        // Child 1 of last month's group is the expense of the 11th.
        View row = adapter.getChildView(1, 1, false, null, months);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(lastMonth(11)), text(row, R.id.tv_date_row_approval_expense));
        assertEquals("HQ Working", text(row, R.id.tv_row_approval_expense));
        assertEquals("200.00", text(row, R.id.tv_finalprice_row_approval_expense));
        row.findViewById(R.id.img_view_row_approval_expense).performClick();
        Intent lines = shadowOf(list).getNextStartedActivity();
        assertEquals(second.get("ExpId").getAsString(), lines.getStringExtra("expid"));
        // The month extra is the yyyy-MM start of the expense date.
        assertEquals(month(second), lines.getStringExtra("month"));
        submit.performClick();
        // Submit with nothing ticked is refused on the screen.
        assertEquals("Please select at least one.", ShadowToast.getTextOfLatestToast());
        ((CheckBox) row.findViewById(R.id.chb_row_approval_expense)).setChecked(true);
        submit.performClick();
        waitUntil("the expense is submitted", () -> "Expense Pending Approval".equals(ShadowToast.getTextOfLatestToast()));
        // Only the ticked expense moves to status 2; the expense of the 10th stays at 1.
        assertEquals(2, second.get("ExpenseStatus").getAsInt());
        assertEquals(1, first.get("ExpenseStatus").getAsInt());
        JsonObject action = store.actions.get(store.actions.size() - 1);
        // The new workflow action is addressed to employee 2, the approver.
        assertEquals(2, action.get("WfReqEmployee").getAsInt());
        // The list is rebuilt after submitting, which shows up as a new adapter instance.
        waitUntil("the list reloads", () -> months.getExpandableListAdapter() != adapter);
    }

    @Test
    public void ownMonthIsSubmittedWholeAndOnlyWhenFilled() throws IOException {
        DashBoardActivity dashboard = signIn("E001", "priya@123");
        // Turned on after sign-in; restore turns it off again.
        Splashscreen.monthlySubmissions = true;
        JsonObject filled = expense(1, lastMonth(10), "300"), empty = expense(1, lastMonth(11), null);
        ExpandableListView months = ownList(dashboard);
        months.expandGroup(0);
        // With monthly submission, rows have no checkbox because the whole month goes together.
        assertEquals(View.GONE, months.getExpandableListAdapter().getChildView(0, 0, false, null, months)
                .findViewById(R.id.chb_row_approval_expense).getVisibility());
        View submit = ((Activity) months.getContext()).findViewById(R.id.btn_submit_approve_cancel);
        submit.performClick();
        // Submit first asks for confirmation of the final submission; the positive button below
        // confirms it.
        assertEquals("This is the final submission of the month - Do you want to submit the expense?", message());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String day = new SimpleDateFormat("dd/MM").format(lastMonth(11));
        // The empty day, the 11th, stops the whole month, so the filled 10th stays unsubmitted
        // too.
        waitUntil("the empty day stops the month", () -> ("Please fill the expense of " + day + " before submitting it").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, filled.get("ExpenseStatus").getAsInt());
        // Filling the Food line of the 11th lets the month go through.
        call(1, "api/expensesSubmit/" + empty.get("ExpId").getAsString(), "ExpId", "2", "ILQty", "120");
        months.expandGroup(0);
        submit.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both expenses go together, and the toast gives their count.
        waitUntil("the whole month is submitted", () -> "2 expenses Pending Approval".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, filled.get("ExpenseStatus").getAsInt());
        assertEquals(2, empty.get("ExpenseStatus").getAsInt());
    }

    @Test
    public void teamExpenses() throws IOException {
        // Three expenses wait for employee 2: two of employee 1's last month and one of employee
        // 4's.
        JsonObject priya = submitted(expense(1, lastMonth(10), "300")), arjun = submitted(expense(4, lastMonth(10), "200"));
        submitted(expense(1, lastMonth(11), "150"));
        DashBoardActivity dashboard = signIn("E002", "ravi@123");
        // The dashboard counter shows all three.
        waitUntil("the counter shows the waiting expenses", () -> text(dashboard.getWindow().getDecorView(), R.id.approve_expense_tv).equals("3"));
        dashboard.findViewById(R.id.cardview_approve_expense).performClick();
        ApprovalExpenseActivity list = next(dashboard, ApprovalExpenseActivity.class);
        ExpandableListView months = list.findViewById(R.id.expandableView_approval_expense);
        waitForAnswers("the month loads, as often as the screen asks for it on opening");
        // All three fall in last month, so there is a single group.
        assertEquals(1, months.getExpandableListAdapter().getGroupCount());
        ExpandableListAdapter adapter = months.getExpandableListAdapter();
        months.expandGroup(0);
        assertEquals("Approve", ((Button) list.findViewById(R.id.btn_submit_approve_cancel)).getText().toString());
        assertEquals("Reject", ((Button) list.findViewById(R.id.btn_reject)).getText().toString());
        // Rows are per employee: employee 1 first, employee 4 second.
        View priyaRow = adapter.getChildView(0, 0, false, null, months), arjunRow = adapter.getChildView(0, 1, false, null, months);
        assertEquals("Priya Sharma | E001", text(priyaRow, R.id.tv_date_row_approval_expense));
        // Employee 1's row adds up both of the month's expenses, 300 + 150 = 450.0.
        assertEquals("450.0", text(priyaRow, R.id.tv_finalprice_row_approval_expense));
        priyaRow.findViewById(R.id.img_view_row_approval_expense).performClick();
        Intent pending = shadowOf(list).getNextStartedActivity();
        assertEquals(PendingApproval.class.getName(), pending.getComponent().getClassName());
        assertTrue(pending.getBooleanExtra("isTeamExpense", false));
        // The ExpId extra carries the employee's id, here 1, as the team list passes it.
        assertEquals(1, pending.getIntExtra("ExpId", 0));
        assertEquals(month(priya), pending.getStringExtra("month"));
        ((CheckBox) arjunRow.findViewById(R.id.chb_row_approval_expense)).setChecked(true);
        list.findViewById(R.id.btn_submit_approve_cancel).performClick();
        // Only employee 4's row is ticked, so only that expense moves to status 3 while employee
        // 1's stay at 2.
        waitUntil("Arjun's expense is approved", () -> arjun.get("ExpenseStatus").getAsInt() == 3);
        assertEquals(2, priya.get("ExpenseStatus").getAsInt());
    }

    @Test
    public void teamMemberExpensesOfAMonth() throws IOException {
        JsonObject first = submitted(expense(1, lastMonth(10), "300")), second = submitted(expense(1, lastMonth(11), "150"));
        signIn("E002", "ravi@123");
        PendingApproval pending = pendingApproval(PendingApproval.class, first);
        RecyclerView rows = pending.findViewById(R.id.pending_recycler);
        // Both of employee 1's expenses for the month load, with the 10th first.
        waitUntil("Priya's expenses load", () -> count(rows) == 2);
        View decor = pending.getWindow().getDecorView();
        assertEquals("Priya Sharma | E001", text(decor, R.id.tv_Fullname_pending_approval));
        assertEquals("Sales Executive", text(decor, R.id.tv_designation_pending_approval));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(lastMonth(10)), text(row(rows, 0), R.id.tripType));
        assertEquals("300.00", text(row(rows, 0), R.id.tv_final_amount_ApprovalExpense));
        Button reject = pending.findViewById(R.id.btn_reject);
        assertEquals("Reject", reject.getText().toString());
        reject.performClick();
        // Reject with nothing ticked is refused on the screen.
        assertEquals("Please select at least one.", ShadowToast.getTextOfLatestToast());
        row(rows, 0).findViewById(R.id.view_closCancle).performClick();
        Intent lines = shadowOf(pending).getNextStartedActivity();
        assertEquals(first.get("ExpId").getAsString(), lines.getStringExtra("expid"));
        // Opened from approval, the lines screen gets the "P" filter.
        assertTrue(lines.getStringExtra("SelectedExpenseFilter").contains("\"SID\":\"P\""));
        ((CheckBox) row(rows, 1).findViewById(R.id.checkbox_closCancle)).setChecked(true);
        reject.performClick();
        waitUntil("the expense is rejected", pending::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pending).getResultCode());
        // Only the ticked expense of the 11th is rejected, to status 4. The last action says
        // Rejected and goes back to employee 1.
        assertEquals(4, second.get("ExpenseStatus").getAsInt());
        assertEquals(2, first.get("ExpenseStatus").getAsInt());
        JsonObject action = store.actions.get(store.actions.size() - 1);
        assertEquals("Rejected", action.get("WfDesc").getAsString());
        assertEquals(1, action.get("WfReqEmployee").getAsInt());
    }

    @Test
    public void teamMemberBackAfterAChangeReturnsOk() throws IOException {
        JsonObject expense = submitted(expense(1, lastMonth(10), "300"));
        signIn("E002", "ravi@123");
        // ResultAtFinish records the result code at finish, so the result the caller receives can
        // be checked after back.
        PendingApproval pending = pendingApproval(ResultAtFinish.class, expense);
        RecyclerView rows = pending.findViewById(R.id.pending_recycler);
        waitUntil("the expense loads", () -> count(rows) == 1);
        row(rows, 0).findViewById(R.id.view_closCancle).performClick();
        // A RESULT_OK from the lines screen counts as a change and triggers a reload.
        shadowOf(pending).receiveResult(shadowOf(pending).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitForAnswers("the list reloads");
        pending.onBackPressed();
        // Back after that change must hand RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, ((ResultAtFinish) pending).result);
    }

    /** PendingApproval noting the result it holds when it first finishes: what its caller receives. */
    public static class ResultAtFinish extends PendingApproval {
        /**
         * The result code at the first call to finish; 0 until then.
         */
        int result;

        @Override
        public void finish() {
            // Only the first finish records, so a later call cannot overwrite the result the
            // caller already received.
            if (!isFinishing()) {
                result = shadowOf(this).getResultCode();
            }
            super.finish();
        }
    }

    @Test
    public void monthlyTypeSharesItsLimitAcrossTheMonth() throws IOException {
        signIn("E001", "priya@123");
        JsonObject earlier = expense(1, lastMonth(10), null), later = expense(1, lastMonth(11), null);
        // 800 on the Mobile Bill line (type 3) of the 10th uses up most of the month's limit.
        call(1, "api/expensesSubmit/" + earlier.get("ExpId").getAsString(), "ExpId", "3", "ILQty", "800");
        ExpenseDetailActivity detail = detail(1, later, 3, false, 0);
        EditText amount = detail.findViewById(R.id.edt_request_expense_detail);
        amount.requestFocus();
        amount.setText("500");
        amount.clearFocus();
        // The limit is shared across the month: 500 asked for on the 11th is cut to the 200 left,
        // since 800 + 200 reaches it.
        waitUntil("the amount is capped at what is left", () -> amount.getText().toString().equals("200.0"));
        assertEquals("Mobile Bill is limited to 200.00 for the rest of this month", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tripExpenseLinesNeedTheirRemarkAndAddTheirTaxes() throws IOException {
        signIn("E001", "priya@123");
        approvedTrip(1, lastMonth(10));
        // This expense is tied to the stored trip with budget 12, so it has the trip line types 4
        // and 5.
        call(1, "api/createExpenses", "ExpenseDate", new SimpleDateFormat("dd/MM/yyyy").format(lastMonth(10)),
                "ExpenseTrip", String.valueOf(store.trips.get(0).get("TripId")), "BudgetId", "12", "ExpensePlacewrk", "Surat");
        JsonObject expense = store.expenses.get(0);
        ExpenseDetailActivity fare = detail(1, expense, 4, false, 0);
        // The fare line offers three travel modes.
        assertEquals(3, ((Spinner) fare.findViewById(R.id.spinner_mode_expense_detail)).getCount());
        fare.findViewById(R.id.btn_submit_expense_detail).performClick();
        // A fare line without a remark is refused on the screen.
        assertEquals("Please Enter Remark", message());
        ExpenseDetailActivity hotel = detail(1, expense, 5, false, 0);
        EditText amount = hotel.findViewById(R.id.edt_request_expense_detail), extra = hotel.findViewById(R.id.edt_additional_expense_detail),
                gst = hotel.findViewById(R.id.edt_gst_expense_detail);
        // Moving focus from field to field makes each field that loses focus update the total;
        // focusing the amount last takes focus off the tax field.
        amount.requestFocus();
        amount.setText("2000");
        extra.requestFocus();
        extra.setText("300");
        gst.requestFocus();
        gst.setText("360");
        amount.requestFocus();
        waitForAnswers("the amount is validated");
        // 2000 + 300 + 360 = 2660.0 as the final amount.
        assertEquals("2660.0", text(hotel.getWindow().getDecorView(), R.id.tv_final_expense_detail));
        hotel.findViewById(R.id.btn_submit_expense_detail).performClick();
        waitUntil("the line is saved", hotel::isFinishing);
        assertEquals("2660.00", line(expense, 5).get("ExpFinalAmount").getAsString());
        // The tax field feeds the expense's tax total, 360.00.
        assertEquals("360.00", expense.get("ExpenseTaxAmt").getAsString());
    }

    @Test
    public void workflowRules() throws IOException {
        JsonObject expense = submitted(expense(1, lastMonth(10), "350"));
        String id = expense.get("ExpId").getAsString(), line = line(expense, 2).get("ExpListId").getAsString();
        // Each refusal is checked by its exact message, and none of them may change the expense.
        assertEquals("This expense can no longer be changed",
                refusal(1, "api/expensesSubmit/" + id, "ExpId", "2", "ILQty", "100"));
        // An expense already submitted cannot be submitted again by its owner.
        assertEquals("Expense " + id + " does not allow this action",
                refusal(1, "api/expensesApproved", "ExpId", id, "status", "3", "month", month(expense)));
        // Employee 3 is not this expense's approver.
        assertEquals("This expense does not wait for your approval",
                refusal(3, "api/editApprovelExpenses/" + line + "?action=auth", "ExpAprAmount", "100"));
        // An approved amount above the claim is refused, and the message names the claimed 350.00.
        assertEquals("The approved amount must be between 0 and the claimed 350.00",
                refusal(2, "api/editApprovelExpenses/" + line + "?action=auth", "ExpAprAmount", "400"));
        // The month sent must be the expense's own month.
        assertEquals("Expense " + id + " is not one of this month's",
                refusal(2, "api/expensesApproved", "ExpId", id, "status", "3", "month", "1999-01"));
        // After all the refusals, the expense is still at status 2 with 350.00.
        assertEquals(2, expense.get("ExpenseStatus").getAsInt());
        assertEquals("350.00", expense.get("ExpenseFinalAmt").getAsString());
    }

    // ---- helpers ----

    private JsonObject submitted(JsonObject expense) throws IOException {
        // Submits with status 2 as the expense's owner; the id is followed by a comma in the ExpId
        // field.
        call(expense.get("EmployeeId").getAsInt(), "api/expensesApproved", "ExpId", expense.get("ExpId").getAsString() + ",",
                "status", "2", "month", month(expense));
        return expense;
    }

    private JsonObject line(JsonObject expense, int type) {
        // Returns the expense's first line of that master type; if there is none, the test fails.
        for (JsonObject line : store.expenseLines) {
            // ExpId is compared as a JsonElement, so the stored values must match in type and not
            // just in text.
            if (line.get("ExpId").equals(expense.get("ExpId")) && line.get("ExpMasterId").getAsInt() == type) {
                return line;
            }
        }
        throw new AssertionError("no line of type " + type);
    }

    /** ExpenseDetailActivity on one line, as the expense's lines screen opens it for this employee. */
    private ExpenseDetailActivity detail(int employee, JsonObject expense, int type, boolean isUpdated, int level) throws IOException {
        // Stays empty if the expense has no line of that type, and the screen then opens with an
        // empty extra. With several matches, the last one wins.
        String line = "";
        // Fetched as the given employee, as that employee's lines screen would fetch it.
        for (JsonElement e : call(employee, "api/getSingleExpenses", "ExpId", expense.get("ExpId").getAsString()).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("ExpMasterId").getAsInt() == type) {
                line = e.toString();
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpenseDetailActivity.class).putExtra("isUpdated", isUpdated)
                .putExtra("Level", level).putExtra("CurrencyId", 1).putExtra("ExpenseDetailMaster", line);
        return Robolectric.buildActivity(ExpenseDetailActivity.class, intent).setup().get();
    }

    /** The drawer's first expense status ("Created") opens the own list; its months once the last load is in. */
    private ExpandableListView ownList(DashBoardActivity dashboard) {
        // Row 0 of the drawer's expense statuses is Created.
        row(dashboard.findViewById(R.id.recyclerview_expense), 0).performClick();
        ApprovalExpenseActivity list = next(dashboard, ApprovalExpenseActivity.class);
        ExpandableListView months = list.findViewById(R.id.expandableView_approval_expense);
        waitForAnswers("the months load, as often as the screen asks for them on opening");
        // At least one month must be present before a test expands its groups.
        assertTrue(months.getExpandableListAdapter().getGroupCount() > 0);
        return months;
    }

    /** PendingApproval for the expense's owner and month, as the team list opens it. */
    private <T extends PendingApproval> T pendingApproval(Class<T> screen, JsonObject expense) {
        return Robolectric.buildActivity(screen, pendingApprovalIntent(screen, expense)).setup().get();
    }

    private Intent pendingApprovalIntent(Class<? extends PendingApproval> screen, JsonObject expense) {
        // The owner's record in the store fills the row the team list would pass.
        JsonObject owner = store.employee(expense.get("EmployeeId").getAsInt());
        JsonObject row = new JsonObject();
        row.add("EmployeeId", owner.get("EmployeeId"));
        // The name and code are joined as "First Last | CODE", the form the screens display.
        row.addProperty("employeeName", owner.get("FirstName").getAsString() + " " + owner.get("LastName").getAsString() + " | " + owner.get("EmployeeCode").getAsString());
        // get returns the JSON element, whose text is already quoted, so it can be spliced into
        // the object text.
        row.add("emprec", JsonParser.parseString("{\"Email\":" + owner.get("Email") + "}"));
        row.add("empDesignations", JsonParser.parseString("{\"Designation\":" + owner.get("Designation") + "}"));
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("isTeamExpense", true)
                .putExtra("month", month(expense)).putExtra("ExpId", owner.get("EmployeeId").getAsInt()).putExtra("Employee", row.toString());
    }

    private static String month(JsonObject expense) {
        // The first seven characters of ExpenseDate, its yyyy-MM month, used as the month extra
        // and form field; this assumes the date starts with year and month.
        return expense.get("ExpenseDate").getAsString().substring(0, 7);
    }

    /** An expense of the employee at HQ on that day with its Food line claimed, through the server's endpoints. */
    private JsonObject expense(int employee, Date day, String food) throws IOException {
        // BudgetId is 21 for employee 4 and 12 for everyone else; an empty ExpenseTrip means no
        // trip.
        JsonObject created = call(employee, "api/createExpenses", "ExpenseDate", new SimpleDateFormat("dd/MM/yyyy").format(day),
                "ExpenseTrip", "", "BudgetId", employee == 4 ? "21" : "12", "ExpensePlacewrk", "HQ");
        // The reply's data.expid names the new expense for the Food call.
        String id = created.getAsJsonObject("data").get("expid").getAsString();
        if (food != null) {
            // Food is master type 2, the line that line(expense, 2) finds.
            call(employee, "api/expensesSubmit/" + id, "ExpId", "2", "ILQty", food);
        }
        // Returns the store's entry rather than the reply, so later checks read what the server
        // has written since. This assumes the new expense was appended last.
        return store.expenses.get(store.expenses.size() - 1);
    }

    /** A form POST to the server as the employee, as the app sends one. */
    private JsonObject post(int employee, String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        // Fields come in name and value pairs, and an odd count throws on fields[i + 1]. Only the
        // values are URL-encoded: "ExpId","2","ILQty","200" gives "ExpId=2&ILQty=200".
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.example/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The session is opened under the store's lock, as in the dashboard tests.
        synchronized (store) {
            connection.setRequestProperty("AppToken", store.openSession(employee));
        }
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonObject call(int employee, String path, String... fields) throws IOException {
        JsonObject answer = post(employee, path, fields);
        // The reply text is the failure message, so a refused call shows why it was refused.
        assertEquals(answer.toString(), 200, answer.get("statusCode").getAsInt());
        return answer;
    }

    /** The message of a call the server refuses. */
    private String refusal(int employee, String path, String... fields) throws IOException {
        JsonObject answer = post(employee, path, fields);
        // Any 4xx or 5xx status counts as a refusal; the server's message is then returned for an
        // exact check.
        assertTrue(answer.toString(), answer.get("statusCode").getAsInt() >= 400);
        return answer.get("message").getAsString();
    }

    /** An approved trip of the employee for an hour from start, in the shape the trip endpoints keep. */
    private JsonObject approvedTrip(int employee, Date start) {
        JsonObject trip = new JsonObject();
        // The id comes from the store's trip counter, so it does not clash with trips the server
        // makes.
        trip.addProperty("TripId", store.nextId("trip"));
        trip.addProperty("EmployeeId", employee);
        trip.addProperty("TripType", 2);
        trip.addProperty("TripDestinationName", "Surat | Gujarat");
        trip.addProperty("TripStartDate", Store.format(start));
        // 3600_000 ms makes the trip last one hour from its start.
        trip.addProperty("TripEndDate", Store.format(new Date(start.getTime() + 3600_000)));
        trip.addProperty("TripStatus", "2");
        store.trips.add(trip);
        return trip;
    }

    private static Date lastMonth(int day) {
        // Keeps the current time of day. Moving back a month before setting the day keeps days 10
        // and 11 valid whatever today is.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, -1);
        date.set(Calendar.DAY_OF_MONTH, day);
        return date.getTime();
    }


    private static void pickDate(Calendar date) {
        // Idles so that the date dialog opened by the click is showing and is the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Confirming hands the date to the screen, which then reloads for that day, as the
        // callers' polls show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }



}
