/*
 * Replacement backend endpoints: expenses, their lines and their workflow.
 *
 * An expense is one day's claim of an employee, at HQ or on one of the employee's approved trips,
 * charged to a budget of the employee's branch. It gets one line per expense type of data.json
 * (expenseTypes), the trip-only types (Trips 1) only when it is on a trip. A line's amount is
 * limited per the employee's grade (Limits); a monthly type (Permonth "1") shares its limit with
 * the same type's other lines of the month; a rate type (Israteapplied "1") is km at the rate
 * of its Rate key in the organisation's currency (expenseRates).
 *
 * The workflow is the status configuration (status.ExpenseFilters): a row's id is an expense
 * status, its Button the owner's actions in that status, and Approval is true while an expense in
 * that status waits for its owner's manager, who acts with the buttons of the team row "P". A
 * button's id is the status the action moves the expense to. The owner fills lines only in a
 * status with owner actions.
 */
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class ExpenseApi {

    private static final String TEAM = "P";

    private ExpenseApi() {
    }

    static void register(ApiServer api) {
        api.route("POST", "api/gettripandio", ExpenseApi::tripsAndBudgets);
        api.route("POST", "api/createExpenses", ExpenseApi::create);
        api.route("POST", "api/getSingleExpenses", call -> {
            JsonObject expense = visible(call, call.param("ExpId"));
            JsonArray data = new JsonArray();
            for (JsonObject line : call.store.expenseLines) {
                if (line.get("ExpId").getAsInt() == expense.get("ExpId").getAsInt()) {
                    JsonObject row = line.deepCopy();
                    JsonObject type = type(call.store, line).deepCopy();
                    type.remove("Limits");
                    row.add("ExpenseMaster", type);
                    data.add(row);
                }
            }
            return ApiServer.Reply.ok(data);
        });
        api.route("POST", "api/getKeyRecords", call -> {
            call.employee();
            String rate = rate(call.store, call.param("key"), call.param("default_currency"));
            if (rate == null) {
                throw ApiServer.Reply.fail(400, "No rate for " + call.param("key"));
            }
            JsonArray data = new JsonArray();
            data.add(rate);
            return ApiServer.Reply.ok(data);
        });
        api.route("POST", "api/validateExpense/{ExpId}", call -> {
            JsonObject expense = visible(call, call.pathParams.get("ExpId"));
            JsonObject line = line(call.store, expense, call.param("ExpMasterId"));
            double limit = limit(call.store, expense, line);
            JsonObject result = new JsonObject();
            boolean validated = number(call.param("val")) <= limit;
            result.addProperty("Validated", validated);
            result.addProperty("Limit1", amount(limit));
            result.addProperty("Message", validated ? "" : limitMessage(call.store, line, limit));
            JsonArray data = new JsonArray();
            data.add(result);
            return ApiServer.Reply.ok(data);
        });
        api.route("POST", "api/expensesSubmit/{ExpId}", ExpenseApi::submitLine);
        api.route("POST", "api/editApprovelExpenses/{ExpListId}", ExpenseApi::approveLine);
        api.route("POST", "api/getExpensesMonthwise", call -> {
            int me = call.employee().get("EmployeeId").getAsInt();
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject expense : call.store.expenses) {
                if (expense.get("EmployeeId").getAsInt() == me
                        && expense.get("ExpenseStatus").getAsString().equals(call.param("status"))) {
                    own.add(expense);
                }
            }
            JsonArray months = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> month : byMonth(own).entrySet()) {
                JsonArray rows = new JsonArray();
                month.getValue().forEach(rows::add);
                months.add(monthGroup(month.getKey(), rows));
            }
            JsonObject data = new JsonObject();
            data.add("data", months);
            return ApiServer.Reply.ok(data);
        });
        api.route("GET", "api/getawatingApprovalExpensesMonthwise", call -> {
            JsonArray months = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> month : byMonth(waitingFor(call.store, call.employee())).entrySet()) {
                Map<Integer, JsonObject> members = new LinkedHashMap<>();
                for (JsonObject expense : month.getValue()) {
                    JsonObject member = members.computeIfAbsent(expense.get("EmployeeId").getAsInt(),
                            id -> TripApi.teamMember(call.store.employee(id)));
                    double sum = member.has("Amount") ? member.get("Amount").getAsDouble() : 0;
                    member.addProperty("Amount", sum + number(expense.get("ExpenseFinalAmt").getAsString()));
                }
                JsonArray rows = new JsonArray();
                members.values().forEach(rows::add);
                months.add(monthGroup(month.getKey(), rows));
            }
            return ApiServer.Reply.ok(months);
        });
        api.route("POST", "api/getawatingApprovalExpensesMonthwise", call -> {
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject expense : waitingFor(call.store, call.employee())) {
                if (ids(call.param("EmpId")).contains(expense.get("EmployeeId").getAsString())
                        && month(expense).equals(call.param("month"))) {
                    chosen.add(expense);
                }
            }
            if (chosen.isEmpty()) {
                throw ApiServer.Reply.fail(400, "No expenses of these employees wait for you in this month");
            }
            return act(call, chosen);
        });
        api.route("POST", "api/getEmployeetoExpenses", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject expense : waitingFor(call.store, call.employee())) {
                if (expense.get("EmployeeId").getAsString().equals(call.param("EmpId"))
                        && month(expense).equals(call.param("month"))) {
                    JsonObject row = expense.deepCopy();
                    JsonObject owner = new JsonObject();
                    owner.add("EmployeeId", expense.get("EmployeeId"));
                    row.add("Employee", owner);
                    data.add(row);
                }
            }
            return ApiServer.Reply.ok(data);
        });
        api.route("POST", "api/expensesApproved", call -> {
            call.employee();
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : ids(call.param("ExpId"))) {
                JsonObject expense = find(call.store, id);
                if (expense == null || !month(expense).equals(call.param("month"))) {
                    throw ApiServer.Reply.fail(400, "Expense " + id + " is not one of this month's");
                }
                chosen.add(expense);
            }
            if (chosen.isEmpty()) {
                throw ApiServer.Reply.fail(400, "Please select at least one expense");
            }
            return act(call, chosen);
        });
    }

    /** How many expenses wait for this approver's decision (the dashboard's counter). */
    static int countWaitingFor(Store store, int approverId) {
        return waitingFor(store, store.employee(approverId)).size();
    }

    /** The user's approved trips on that date, as id to label, and the budgets of the user's branch. */
    private static ApiServer.Reply tripsAndBudgets(ApiServer.Call call) throws Exception {
        JsonObject employee = call.employee();
        Date day = day(call.param("ExpenseDate"));
        JsonObject trips = new JsonObject();
        for (JsonObject trip : call.store.trips) {
            if (onTrip(call.store, employee, trip, day)) {
                JsonObject mode = call.store.find("tripModes", "TripTypeId", trip.get("TripType").getAsString());
                trips.addProperty(trip.get("TripId").getAsString(), mode.get("TripType").getAsString() + " "
                        + trip.get("TripDestinationName").getAsString() + " " + shortDate(trip.get("TripStartDate"))
                        + "-" + shortDate(trip.get("TripEndDate")));
            }
        }
        JsonArray budgets = new JsonArray();
        for (JsonElement e : call.store.list("budgets")) {
            if (e.getAsJsonObject().get("BranchId").getAsInt() == employee.get("BranchId").getAsInt()) {
                budgets.add(e);
            }
        }
        JsonObject item = new JsonObject();
        item.add("trips", trips);
        item.add("budgetNew", budgets);
        JsonArray data = new JsonArray();
        data.add(item);
        return ApiServer.Reply.ok(data);
    }

    /** A new expense of the user for one day, with its lines, in the first status. */
    private static ApiServer.Reply create(ApiServer.Call call) throws Exception {
        JsonObject employee = call.employee();
        int me = employee.get("EmployeeId").getAsInt();
        Date day = day(call.param("ExpenseDate"));
        String date = Store.format(day);
        for (JsonObject expense : call.store.expenses) {
            if (expense.get("EmployeeId").getAsInt() == me && expense.get("ExpenseDate").getAsString().equals(date)) {
                throw ApiServer.Reply.fail(400, "You already have expense " + expense.get("ExpId").getAsInt()
                        + " for " + call.param("ExpenseDate"));
            }
        }
        String tripId = text(call, "ExpenseTrip");
        JsonObject trip = null;
        if (!tripId.isEmpty()) {
            for (JsonObject t : call.store.trips) {
                if (t.get("TripId").getAsString().equals(tripId) && onTrip(call.store, employee, t, day)) {
                    trip = t;
                }
            }
            if (trip == null) {
                throw ApiServer.Reply.fail(400, "Trip " + tripId + " is not one of your approved trips on " + call.param("ExpenseDate"));
            }
        }
        String budgetId = text(call, "BudgetId");
        JsonObject budget = call.store.find("budgets", "id", budgetId);
        if (budget == null || budget.get("BranchId").getAsInt() != employee.get("BranchId").getAsInt()) {
            throw ApiServer.Reply.fail(400, "Please select a budget of your branch");
        }
        String place = text(call, "ExpensePlacewrk");
        if (place.trim().isEmpty()) {
            throw ApiServer.Reply.fail(400, "Enter Place to Work");
        }
        JsonObject expense = new JsonObject();
        int expId = call.store.nextId("expense");
        expense.addProperty("ExpId", expId);
        expense.addProperty("EmployeeId", me);
        expense.addProperty("ExpenseDate", date);
        expense.addProperty("ExpenseTrip", trip == null ? 0 : trip.get("TripId").getAsInt());
        expense.addProperty("BudgetId", Integer.parseInt(budgetId));
        expense.addProperty("ExpensePlacewrk", place);
        expense.addProperty("ExpenseStatus", Integer.parseInt(filters(call.store).get(0).getAsJsonObject().get("id").getAsString()));
        expense.addProperty("CreatedAt", Store.now());
        call.store.expenses.add(expense);
        for (JsonElement e : call.store.list("expenseTypes")) {
            JsonObject type = e.getAsJsonObject();
            if (trip != null || type.get("Trips").getAsInt() == 0) {
                addLine(call.store, expense, type);
            }
        }
        total(call.store, expense);
        JsonObject data = new JsonObject();
        data.addProperty("expid", expId);
        return ApiServer.Reply.ok("Expense " + expId + " created", data);
    }

    private static void addLine(Store store, JsonObject expense, JsonObject type) throws ApiServer.Reply {
        JsonObject line = new JsonObject();
        line.addProperty("ExpListId", store.nextId("expenseLine"));
        line.add("ExpId", expense.get("ExpId"));
        line.add("ExpMasterId", type.get("ExpenseId"));
        line.add("EmployeeId", expense.get("EmployeeId"));
        line.add("ExpDate", expense.get("ExpenseDate"));
        line.add("ExpPolicyKey", type.get("DefaultPolicykey"));
        for (String field : new String[]{"ExpNote", "ExpRemark", "ExpAuditRemark", "ExpRateMode"}) {
            line.addProperty(field, "");
        }
        for (String field : new String[]{"ExpTaxAmount", "ExpRateQty", "ExpIlAmount", "ExpReqAmount", "ExpAprAmount", "ExpFinalAmount"}) {
            line.addProperty(field, "0");
        }
        line.add("ExpAuditAmount", null);
        line.addProperty("CmpCard", "0");
        store.expenseLines.add(line);
        String limit = amount(limit(store, expense, line));
        line.addProperty("ExpLimit1", limit);
        line.addProperty("ExpLimit2", limit);
    }

    /** The owner saves one line: its amount (km at the rate for a rate type) within the limit. */
    private static ApiServer.Reply submitLine(ApiServer.Call call) throws Exception {
        JsonObject expense = visible(call, call.pathParams.get("ExpId"));
        JsonObject line = line(call.store, expense, call.param("ExpId"));
        JsonObject type = type(call.store, line);
        if (expense.get("EmployeeId").getAsInt() != call.employee().get("EmployeeId").getAsInt()
                || filter(call.store, expense.get("ExpenseStatus").getAsString()).getAsJsonArray("Button").size() == 0) {
            throw ApiServer.Reply.fail(403, "This expense can no longer be changed");
        }
        String remark = text(call, "ExpRemark").trim();
        if (type.get("Commentreq").getAsString().equals("1") && remark.isEmpty()) {
            throw ApiServer.Reply.fail(400, "Please Enter Remark");
        }
        String mode = text(call, "ExpRateMode");
        if (!type.get("Mode").getAsString().isEmpty() && !ids(type.get("Mode").getAsString()).contains(mode)) {
            throw ApiServer.Reply.fail(400, "Please select a mode of " + type.get("Mode").getAsString());
        }
        double km = number(call.param("ExpRateQty"));
        double amount = rateApplied(type)
                ? round(km * number(rate(call.store, type.get("Rate").getAsString(), currency(call.store, expense))))
                : number(call.param("ILQty"));
        boolean additional = type.get("AdditionalText").getAsString().equals("1");
        double extra = additional ? number(call.param("ExpQty")) : 0;
        double tax = additional ? number(call.param("TaxQty")) : 0;
        JsonObject status = new JsonObject();
        status.addProperty("Validated", amount <= limit(call.store, expense, line));
        JsonObject result = new JsonObject();
        result.add("status", status);
        JsonArray data = new JsonArray();
        data.add(result);
        if (!status.get("Validated").getAsBoolean()) {
            return ApiServer.Reply.ok(limitMessage(call.store, line, limit(call.store, expense, line)), data);
        }
        line.addProperty("ExpRateQty", rateApplied(type) ? amount(km) : "0");
        line.addProperty("ExpIlAmount", amount(amount));
        line.addProperty("ExpReqAmount", amount(extra));
        line.addProperty("ExpTaxAmount", amount(tax));
        line.addProperty("ExpFinalAmount", amount(amount + extra + tax));
        line.addProperty("ExpRemark", remark);
        line.addProperty("ExpRateMode", mode);
        line.addProperty("CmpCard", "1".equals(call.param("CmpCard")) ? "1" : "0");
        total(call.store, expense);
        return ApiServer.Reply.ok(type.get("ExpenseName").getAsString() + " saved", data);
    }

    /** The owner's manager sets a waiting line's approved amount, at most what was claimed. */
    private static ApiServer.Reply approveLine(ApiServer.Call call) throws Exception {
        JsonObject me = call.employee();
        if (!"auth".equals(call.query.get("action"))) {
            throw ApiServer.Reply.fail(400, "Unknown action " + call.query.get("action"));
        }
        JsonObject line = null;
        for (JsonObject l : call.store.expenseLines) {
            if (l.get("ExpListId").getAsString().equals(call.pathParams.get("ExpListId"))) {
                line = l;
            }
        }
        JsonObject expense = line == null ? null : find(call.store, line.get("ExpId").getAsString());
        if (expense == null || !waitingFor(call.store, me).contains(expense)) {
            throw ApiServer.Reply.fail(403, "This expense does not wait for your approval");
        }
        double claimed = number(line.get("ExpIlAmount").getAsString()) + number(line.get("ExpReqAmount").getAsString())
                + number(line.get("ExpTaxAmount").getAsString());
        double approved = number(call.param("ExpAprAmount"));
        if (approved < 0 || approved > claimed) {
            throw ApiServer.Reply.fail(400, "The approved amount must be between 0 and the claimed " + amount(claimed));
        }
        line.addProperty("ExpAprAmount", amount(approved));
        line.addProperty("ExpFinalAmount", amount(approved));
        line.addProperty("ExpNote", text(call, "ExpNote"));
        total(call.store, expense);
        return ApiServer.Reply.ok("Approved amount of " + type(call.store, line).get("ExpenseName").getAsString()
                + " set to " + amount(approved), new JsonArray());
    }

    /**
     * Moves the expenses to the status of the button: each must allow it, its owner by the
     * status's Button, the owner's manager by the team row's Button while it waits; and an
     * expense goes for approval only with an amount claimed.
     */
    private static ApiServer.Reply act(ApiServer.Call call, List<JsonObject> expenses) throws ApiServer.Reply {
        int me = call.employee().get("EmployeeId").getAsInt();
        String action = String.valueOf(call.param("status"));
        JsonObject next = filter(call.store, action);
        for (JsonObject expense : expenses) {
            JsonObject status = filter(call.store, expense.get("ExpenseStatus").getAsString());
            int owner = expense.get("EmployeeId").getAsInt();
            boolean allowed = (owner == me && button(status, action))
                    || (status.get("Approval").getAsBoolean() && call.store.isManagerOf(me, owner)
                    && button(filter(call.store, TEAM), action));
            if (!allowed || next == null) {
                throw ApiServer.Reply.fail(403, "Expense " + expense.get("ExpId").getAsInt() + " does not allow this action");
            }
            if (next.get("Approval").getAsBoolean() && number(expense.get("ExpenseFinalAmt").getAsString()) <= 0) {
                throw ApiServer.Reply.fail(400, "Please fill the expense of " + shortDate(expense.get("ExpenseDate"))
                        + " before submitting it");
            }
        }
        for (JsonObject expense : expenses) {
            moveTo(call.store, expense, next);
        }
        String desc = next.get("desc").getAsString();
        return ApiServer.Reply.ok((expenses.size() == 1 ? "Expense " : expenses.size() + " expenses ") + desc, new JsonArray());
    }

    /** Sets the status and records the action: for the manager while it waits, else for the owner. */
    private static void moveTo(Store store, JsonObject expense, JsonObject status) {
        boolean waits = status.get("Approval").getAsBoolean();
        int owner = expense.get("EmployeeId").getAsInt();
        JsonObject manager = store.manager(store.employee(owner));
        int next = waits ? (manager == null ? 0 : manager.get("EmployeeId").getAsInt())
                : status.getAsJsonArray("Button").size() > 0 ? owner : 0;
        expense.addProperty("ExpenseStatus", status.get("id").getAsInt());
        expense.addProperty("UpdatedAt", Store.now());
        store.addAction("Expenses", expense.get("ExpId").getAsInt(), status.get("id").getAsInt(), owner, next,
                waits ? 1 : 0, status.get("desc").getAsString());
    }

    /** The expense's sums over its lines. */
    private static void total(Store store, JsonObject expense) throws ApiServer.Reply {
        String[][] sums = {{"ExpenseReqAmt", "ExpIlAmount"}, {"ExpenseAdditionalAmt", "ExpReqAmount"},
                {"ExpenseTaxAmt", "ExpTaxAmount"}, {"ExpenseApprovedAmt", "ExpAprAmount"}, {"ExpenseFinalAmt", "ExpFinalAmount"}};
        for (String[] sum : sums) {
            double value = 0;
            for (JsonObject line : store.expenseLines) {
                if (line.get("ExpId").getAsInt() == expense.get("ExpId").getAsInt()) {
                    value += number(line.get(sum[1]).getAsString());
                }
            }
            expense.addProperty(sum[0], amount(value));
        }
    }

    /**
     * What the line may claim: the type's limit for the owner's grade, less, for a monthly type,
     * what the owner's other lines of that type claim in the same month.
     */
    private static double limit(Store store, JsonObject expense, JsonObject line) throws ApiServer.Reply {
        JsonObject type = type(store, line);
        JsonObject owner = store.employee(expense.get("EmployeeId").getAsInt());
        double limit = type.getAsJsonObject("Limits").get(owner.get("GradeId").getAsString()).getAsDouble();
        if (type.get("Permonth").getAsString().equals("1")) {
            for (JsonObject other : store.expenseLines) {
                if (other != line && other.get("EmployeeId").equals(line.get("EmployeeId"))
                        && other.get("ExpMasterId").equals(line.get("ExpMasterId"))
                        && other.get("ExpDate").getAsString().startsWith(month(expense))) {
                    limit -= number(other.get("ExpIlAmount").getAsString());
                }
            }
        }
        return Math.max(0, limit);
    }

    private static String limitMessage(Store store, JsonObject line, double limit) {
        JsonObject type = type(store, line);
        return type.get("ExpenseName").getAsString() + " is limited to " + amount(limit)
                + (type.get("Permonth").getAsString().equals("1") ? " for the rest of this month" : " for your grade");
    }

    /** Expenses in a status that waits for approval whose owner reports to the approver. */
    private static List<JsonObject> waitingFor(Store store, JsonObject approver) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject expense : store.expenses) {
            if (filter(store, expense.get("ExpenseStatus").getAsString()).get("Approval").getAsBoolean()
                    && store.isManagerOf(approver.get("EmployeeId").getAsInt(), expense.get("EmployeeId").getAsInt())) {
                list.add(expense);
            }
        }
        return list;
    }

    /** The expense, if the caller owns it or is its owner's manager. */
    private static JsonObject visible(ApiServer.Call call, String expId) throws ApiServer.Reply {
        int me = call.employee().get("EmployeeId").getAsInt();
        JsonObject expense = find(call.store, expId);
        if (expense == null || (expense.get("EmployeeId").getAsInt() != me
                && !call.store.isManagerOf(me, expense.get("EmployeeId").getAsInt()))) {
            throw ApiServer.Reply.fail(403, "No expense " + expId + " of yours or your team's");
        }
        return expense;
    }

    private static JsonObject find(Store store, String expId) {
        for (JsonObject expense : store.expenses) {
            if (expense.get("ExpId").getAsString().equals(String.valueOf(expId).trim())) {
                return expense;
            }
        }
        return null;
    }

    private static JsonObject line(Store store, JsonObject expense, String expMasterId) throws ApiServer.Reply {
        for (JsonObject line : store.expenseLines) {
            if (line.get("ExpId").equals(expense.get("ExpId")) && line.get("ExpMasterId").getAsString().equals(expMasterId)) {
                return line;
            }
        }
        throw ApiServer.Reply.fail(400, "Expense " + expense.get("ExpId").getAsInt() + " has no line of type " + expMasterId);
    }

    private static JsonObject type(Store store, JsonObject line) {
        return store.find("expenseTypes", "ExpenseId", line.get("ExpMasterId").getAsInt());
    }

    private static boolean rateApplied(JsonObject type) {
        return type.get("Israteapplied").getAsString().equals("1");
    }

    /** The rate of a key in a currency, or null. */
    private static String rate(Store store, String key, String currencyId) {
        JsonObject rates = store.data.getAsJsonObject("expenseRates");
        JsonObject byCurrency = key == null ? null : rates.getAsJsonObject(key);
        return byCurrency == null || !byCurrency.has(currencyId) ? null : byCurrency.get(currencyId).getAsString();
    }

    /** The currency of the owner's organisation unit. */
    private static String currency(Store store, JsonObject expense) {
        JsonObject owner = store.employee(expense.get("EmployeeId").getAsInt());
        return store.find("orgUnits", "OrgUnitId", owner.get("OrgUnitId").getAsInt()).get("CurrencyId").getAsString();
    }

    /** Whether the trip is the employee's, approved, and covers the day. */
    private static boolean onTrip(Store store, JsonObject employee, JsonObject trip, Date day) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(Store.DATE_TIME, Locale.ENGLISH);
        Date end = new Date(day.getTime() + 24L * 60 * 60 * 1000);
        return trip.get("EmployeeId").getAsInt() == employee.get("EmployeeId").getAsInt()
                && trip.get("TripStatus").getAsString().equals(approvedTripStatus(store))
                && format.parse(trip.get("TripStartDate").getAsString()).before(end)
                && !format.parse(trip.get("TripEndDate").getAsString()).before(day);
    }

    /** The trip status that approving a waiting trip leads to: the first approver button's id. */
    private static String approvedTripStatus(Store store) {
        for (JsonElement e : store.data.getAsJsonObject("status").getAsJsonArray("statusTrips")) {
            JsonObject data = e.getAsJsonObject().getAsJsonObject("data");
            if (data.get("Approval").getAsBoolean()) {
                return data.getAsJsonArray("AlterButton").get(0).getAsJsonObject().get("id").getAsString();
            }
        }
        return null;
    }

    /** The app's "dd/MM/yyyy", as the start of that day in India time. */
    private static Date day(String text) throws ApiServer.Reply {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        format.setTimeZone(Store.ZONE);
        format.setLenient(false);
        try {
            return format.parse(String.valueOf(text));
        } catch (ParseException e) {
            throw ApiServer.Reply.fail(400, "Invalid date " + text);
        }
    }

    private static String shortDate(JsonElement storeDate) {
        String date = storeDate.getAsString();
        return date.substring(8, 10) + "/" + date.substring(5, 7);
    }

    /** The expense's month id, "yyyy-MM". */
    private static String month(JsonObject expense) {
        return expense.get("ExpenseDate").getAsString().substring(0, 7);
    }

    /** The expenses grouped by month id, newest month first, each month's by date. */
    private static Map<String, List<JsonObject>> byMonth(List<JsonObject> expenses) {
        List<JsonObject> sorted = new ArrayList<>(expenses);
        sorted.sort(Comparator.comparing(expense -> expense.get("ExpenseDate").getAsString()));
        Map<String, List<JsonObject>> months = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject expense : sorted) {
            months.computeIfAbsent(month(expense), m -> new ArrayList<>()).add(expense);
        }
        return months;
    }

    /** One group of the month lists: Month (id "yyyy-MM", name "MMMM-yyyy") and its rows. */
    private static JsonObject monthGroup(String monthId, JsonArray rows) throws ParseException {
        JsonObject month = new JsonObject();
        month.addProperty("Monthid", monthId);
        month.addProperty("MonthName", new SimpleDateFormat("MMMM-yyyy", Locale.ENGLISH)
                .format(new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).parse(monthId)));
        JsonObject group = new JsonObject();
        group.add("Month", month);
        group.add("Employee", rows);
        return group;
    }

    private static JsonArray filters(Store store) {
        return store.data.getAsJsonObject("status").getAsJsonArray("ExpenseFilters");
    }

    /** The status row of this id, or null. */
    private static JsonObject filter(Store store, String id) {
        for (JsonElement e : filters(store)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean button(JsonObject filter, String id) {
        for (JsonElement e : filter.getAsJsonArray("Button")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The ids of a list "a,b," or "a,b" (or a mode list "Bus,Train"). */
    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : String.valueOf(list).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** A request field, "" when absent. */
    private static String text(ApiServer.Call call, String name) {
        return call.param(name) == null ? "" : call.param(name);
    }

    private static double number(String text) throws ApiServer.Reply {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw ApiServer.Reply.fail(400, "Invalid amount " + text);
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
