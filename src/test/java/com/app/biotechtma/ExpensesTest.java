package com.app.biotechtma;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.biotechtma.UI.AddExpenseActivity;
import com.app.biotechtma.UI.DashBoardActivity;
import com.app.biotechtma.UI.ExpenseDetailActivity;
import com.app.biotechtma.UI.OpenAddExpenseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

import api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The expense jobs through their real screens against the replacement server, and the policy rules. */
public class ExpensesTest extends ServerTest {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void startExpense() {
        DashBoardActivity dashboard = signIn("E001", "priya@123");
        JsonObject trip = approvedTrip(1, new Date());
        dashboard.findViewById(R.id.cardview_add_expense).performClick();
        AddExpenseActivity add = next(dashboard, AddExpenseActivity.class);
        Spinner working = add.findViewById(R.id.working_spinner), io = add.findViewById(R.id.io_spinner);
        waitUntil("trips and budgets load", () -> working.getCount() == 2 && io.getCount() == 2);
        EditText place = add.findViewById(R.id.edt_place_to_work);
        assertEquals("Mumbai Branch | Andheri East", place.getText().toString());
        working.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", place.getText().toString());
        View next = add.findViewById(R.id.tv_next_add_expense);
        next.performClick();
        assertEquals("Enter Place to Work", String.valueOf(place.getError()));
        place.setText("Surat plant");
        io.setSelection(1);
        next.performClick();
        waitUntil("the expense's lines open", () -> shadowOf(add).peekNextStartedActivity() != null);
        Intent lines = shadowOf(add).getNextStartedActivity();
        assertEquals(OpenAddExpenseActivity.class.getName(), lines.getComponent().getClassName());
        assertEquals("1", lines.getStringExtra("expid"));
        assertTrue(lines.getStringExtra("SelectedExpenseFilter").contains("\"StatusName\":\"Created\""));
        JsonObject expense = store.expenses.get(0);
        assertEquals(trip.get("TripId").getAsInt(), expense.get("ExpenseTrip").getAsInt());
        assertEquals(14, expense.get("BudgetId").getAsInt());
        assertEquals(5, store.expenseLines.size());

        // a day without a trip: "HQ Working" sends no trip, though a trip was sent before
        add.findViewById(R.id.tv_date).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(yesterday);
        waitUntil("the day's trips load", () -> working.getCount() == 1 && io.getCount() == 2);
        next.performClick();
        waitUntil("the second expense opens", () -> shadowOf(add).getNextStartedActivity() != null);
        assertEquals(0, store.expenses.get(1).get("ExpenseTrip").getAsInt());
        assertEquals(8, store.expenseLines.size());
        next.performClick();
        waitUntil("a second expense of the day is refused", () -> message().startsWith("You already have expense 2 for "));
    }

    @Test
    public void startExpenseWithoutBudgetsShowsTheServersMessage() {
        signIn("E001", "priya@123");
        AddExpenseActivity add = Robolectric.buildActivity(AddExpenseActivity.class).setup().get();
        Spinner io = add.findViewById(R.id.io_spinner);
        waitUntil("budgets load", () -> io.getCount() == 2);
        store.list("budgets").remove(0);
        store.list("budgets").remove(0);
        add.findViewById(R.id.tv_date).performClick();
        pickDate(Calendar.getInstance());
        waitUntil("no budgets are left", () -> io.getCount() == 0);
        add.findViewById(R.id.tv_next_add_expense).performClick();
        waitUntil("the server refuses", () -> message().equals("Please select a budget of your branch"));
        assertTrue(store.expenses.isEmpty());
    }

    @Test
    public void expenseLines() throws IOException {
        signIn("E001", "priya@123");
        JsonObject expense = expense(1, lastMonth(10), "350");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OpenAddExpenseActivity.class)
                .putExtra("isUpdated", false).putExtra("expid", expense.get("ExpId").getAsString())
                .putExtra("SelectedExpenseFilter", "{\"SID\":\"1\",\"StatusName\":\"Created\"}");
        OpenAddExpenseActivity open = Robolectric.buildActivity(OpenAddExpenseActivity.class, start).setup().get();
        RecyclerView list = open.findViewById(R.id.recycler_open_add_expense);
        waitUntil("the lines load", () -> count(list) == 3);
        View food = row(list, 1);
        assertEquals("Food", text(food, R.id.tv_title));
        assertEquals("350.0", text(food, R.id.tv_request));
        assertEquals("350.00", text(food, R.id.tv_final));
        food.performClick();
        Intent detail = shadowOf(open).getNextStartedActivity();
        assertEquals(ExpenseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getBooleanExtra("isUpdated", true));
        assertEquals(0, detail.getIntExtra("Level", -1));
        assertEquals(1, detail.getIntExtra("CurrencyId", 0));
        JsonObject line = JsonParser.parseString(detail.getStringExtra("ExpenseDetailMaster")).getAsJsonObject();
        assertEquals("Food", line.getAsJsonObject("ExpenseMaster").get("ExpenseName").getAsString());
        call(1, "api/expensesSubmit/" + expense.get("ExpId").getAsString(), "ExpId", "2", "ILQty", "200");
        shadowOf(open).receiveResult(detail, Activity.RESULT_OK, detail);
        waitUntil("the lines reload", () -> text(row(list, 1), R.id.tv_final).equals("200.00"));
        open.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(open).getResultCode());
    }

    // ---- helpers ----

    /** An expense of the employee at HQ on that day with its Food line claimed, through the server's endpoints. */
    private JsonObject expense(int employee, Date day, String food) throws IOException {
        JsonObject created = call(employee, "api/createExpenses", "ExpenseDate", new SimpleDateFormat("dd/MM/yyyy").format(day),
                "ExpenseTrip", "", "BudgetId", employee == 4 ? "21" : "12", "ExpensePlacewrk", "HQ");
        String id = created.getAsJsonObject("data").get("expid").getAsString();
        if (food != null) {
            call(employee, "api/expensesSubmit/" + id, "ExpId", "2", "ILQty", food);
        }
        return store.expenses.get(store.expenses.size() - 1);
    }

    /** A form POST to the server as the employee, as the app sends one. */
    private JsonObject call(int employee, String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("AppToken", store.openSession(employee));
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(answer.toString(), 200, answer.get("statusCode").getAsInt());
        return answer;
    }

    /** An approved trip of the employee for an hour from start, in the shape the trip endpoints keep. */
    private JsonObject approvedTrip(int employee, Date start) {
        JsonObject trip = new JsonObject();
        trip.addProperty("TripId", store.nextId("trip"));
        trip.addProperty("EmployeeId", employee);
        trip.addProperty("TripType", 2);
        trip.addProperty("TripDestinationName", "Surat | Gujarat");
        trip.addProperty("TripStartDate", Store.format(start));
        trip.addProperty("TripEndDate", Store.format(new Date(start.getTime() + 3600_000)));
        trip.addProperty("TripStatus", "2");
        store.trips.add(trip);
        return trip;
    }

    private static Date lastMonth(int day) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, -1);
        date.set(Calendar.DAY_OF_MONTH, day);
        return date.getTime();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void pickDate(Calendar date) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The message of the latest alert. */
    private static String message() {
        Dialog alert = ShadowDialog.getLatestDialog();
        TextView message = alert == null ? null : alert.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
