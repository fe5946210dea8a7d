/*
 * Replacement backend endpoints: trips and their workflow.
 *
 * The workflow is the status configuration of data.json (status.statusTrips): each row is a trip
 * status (id = SID, status, color, data). data.Button lists the owner's actions in that status,
 * data.AlterButton the approver's, and data.Approval is true while a trip in that status waits for
 * its owner's manager. A button's id is the status the action moves the trip to; an id that names
 * no status (6, delete) removes the trip. A new trip takes the first status.
 */
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

final class TripApi {

    private TripApi() {
    }

    static void register(ApiServer api) {
        api.route("GET", "api/getLocation", call -> {
            call.employee();
            String term = String.valueOf(call.param("term")).toLowerCase(Locale.ROOT);
            JsonArray data = new JsonArray();
            for (JsonElement e : call.store.list("cities")) {
                JsonObject city = e.getAsJsonObject();
                if (city.get("Scityname").getAsString().toLowerCase(Locale.ROOT).contains(term)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("label", label(city));
                    item.add("value", city);
                    data.add(item);
                }
            }
            return ApiServer.Reply.ok(data);
        });
        api.route("POST", "api/getcurrencies", call -> {
            call.employee();
            JsonArray data = new JsonArray();
            TreeSet<String> seen = new TreeSet<>();
            for (String place : new String[]{"TripOrigin", "TripDestination"}) {
                JsonObject city = call.store.find("cities", "Icityid", call.param(place));
                if (city != null && seen.add(city.get("CurrencyId").getAsString())) {
                    JsonObject currency = call.store.find("currencies", "CurrencyId", city.get("CurrencyId").getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty(currency.get("CurrencyId").getAsString(), currency.get("Name").getAsString());
                    data.add(item);
                }
            }
            return ApiServer.Reply.ok(data);
        });
        api.route("POST", "api/getTrips", call -> {
            JsonObject employee = call.employee();
            JsonObject trip = new JsonObject();
            fill(call, trip);
            trip.addProperty("TripId", call.store.nextId("trip"));
            trip.addProperty("EmployeeId", employee.get("EmployeeId").getAsInt());
            trip.addProperty("CreatedAt", Store.now());
            call.store.trips.add(trip);
            moveTo(call.store, trip, statuses(call.store).get(0).getAsJsonObject(), "");
            return ApiServer.Reply.ok("Trip " + trip.get("TripId").getAsInt() + " created: "
                    + trip.get("TripOriginName").getAsString() + " to " + trip.get("TripDestinationName").getAsString(), trip);
        });
        api.route("POST", "api/getTrips/{TripId}", call -> {
            JsonObject employee = call.employee();
            JsonObject trip = findTrip(call.store, call.pathParams.get("TripId"));
            String next = String.valueOf(call.param("TripStatus"));
            if (trip == null || trip.get("EmployeeId").getAsInt() != employee.get("EmployeeId").getAsInt()) {
                throw ApiServer.Reply.fail(403, "You can change only your own trips");
            }
            if (button(status(call.store, trip).getAsJsonObject("data"), "Button", next) == null
                    || statusById(call.store, next) == null) {
                throw ApiServer.Reply.fail(400, "This trip can no longer be changed");
            }
            fill(call, trip);
            moveTo(call.store, trip, statusById(call.store, next), "");
            return ApiServer.Reply.ok("Trip " + trip.get("TripId").getAsInt() + " updated", trip);
        });
        api.route("POST", "api/tripApproveRejectCancel", call -> {
            JsonObject employee = call.employee();
            String action = String.valueOf(call.param("status"));
            String note = call.param("note") == null ? "" : call.param("note");
            List<JsonObject> trips = new ArrayList<>();
            if ("employee".equals(call.query.get("type"))) {
                for (String id : String.valueOf(call.param("EmpId")).split(",")) {
                    for (JsonObject trip : waitingFor(call.store, employee.get("EmployeeId").getAsInt())) {
                        if (trip.get("EmployeeId").getAsString().equals(id.trim()) && !trips.contains(trip)
                                && allowed(call.store, employee, trip, action)) {
                            trips.add(trip);
                        }
                    }
                }
                if (trips.isEmpty()) {
                    throw ApiServer.Reply.fail(400, "No trips of these employees wait for this action");
                }
            } else {
                for (String id : String.valueOf(call.param("TripId")).split(",")) {
                    JsonObject trip = findTrip(call.store, id.trim());
                    if (trip == null || !allowed(call.store, employee, trip, action)) {
                        throw ApiServer.Reply.fail(403, "Trip " + id.trim() + " does not allow this action");
                    }
                    trips.add(trip);
                }
            }
            JsonObject next = statusById(call.store, action);
            for (JsonObject trip : trips) {
                if (next == null) {
                    call.store.trips.remove(trip);
                    removeExpenses(call.store, trip.get("TripId").getAsInt());
                } else {
                    moveTo(call.store, trip, next, note);
                }
            }
            String desc = next == null ? "Deleted" : next.getAsJsonObject("data").get("desc").getAsString();
            return ApiServer.Reply.ok((trips.size() == 1 ? "Trip " : trips.size() + " trips ") + desc, new JsonArray());
        });
        api.route("GET", "api/getTripStartEndDate", call -> {
            int me = call.employee().get("EmployeeId").getAsInt();
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject trip : call.store.trips) {
                if (trip.get("EmployeeId").getAsInt() == me) {
                    own.add(trip);
                }
            }
            return ApiServer.Reply.ok(months(own));
        });
        api.route("GET", "api/getTripStartEndDateTeamTrips", call ->
                ApiServer.Reply.ok(months(waitingFor(call.store, call.employee().get("EmployeeId").getAsInt()))));
        api.route("GET", "api/trip", call -> {
            int me = call.employee().get("EmployeeId").getAsInt();
            if (!statusFilters(call.store).get(0).getAsJsonObject().get("id").getAsString().equals(call.param("filter"))) {
                throw ApiServer.Reply.fail(400, "Unknown trip filter " + call.param("filter"));
            }
            JsonArray list = new JsonArray();
            for (JsonObject trip : call.store.trips) {
                if (trip.get("EmployeeId").getAsInt() == me && inMonth(trip, call.param("filterdate"))) {
                    list.add(trip);
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            return ApiServer.Reply.ok(data);
        });
        api.route("GET", "api/getawatingApprovalTripNew", call -> {
            JsonArray data = new JsonArray();
            List<Integer> listed = new ArrayList<>();
            for (JsonObject trip : waitingFor(call.store, call.employee().get("EmployeeId").getAsInt())) {
                int id = trip.get("EmployeeId").getAsInt();
                if (inMonth(trip, call.param("filterdate")) && !listed.contains(id)) {
                    listed.add(id);
                    data.add(teamMember(call.store.employee(id)));
                }
            }
            return ApiServer.Reply.ok(data);
        });
        api.route("GET", "api/getemployeeTrip/{EmployeeId}", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject trip : waitingFor(call.store, call.employee().get("EmployeeId").getAsInt())) {
                if (trip.get("EmployeeId").getAsString().equals(call.pathParams.get("EmployeeId"))) {
                    data.add(trip);
                }
            }
            return ApiServer.Reply.ok(data);
        });
        api.route("POST", "api/getSingleTrip", call -> {
            int me = call.employee().get("EmployeeId").getAsInt();
            JsonArray list = new JsonArray();
            JsonObject trip = findTrip(call.store, call.param("TripId"));
            if (trip != null && (trip.get("EmployeeId").getAsInt() == me
                    || call.store.isManagerOf(me, trip.get("EmployeeId").getAsInt()))) {
                list.add(trip);
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            return ApiServer.Reply.ok(data);
        });
    }

    /** How many trips wait for this approver's decision (the dashboard's counter). */
    static int countWaitingFor(Store store, int approverId) {
        return waitingFor(store, approverId).size();
    }

    /** Trips whose status waits for approval and whose owner reports to the approver, by start date. */
    private static List<JsonObject> waitingFor(Store store, int approverId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject trip : store.trips) {
            if (status(store, trip).getAsJsonObject("data").get("Approval").getAsBoolean()
                    && store.isManagerOf(approverId, trip.get("EmployeeId").getAsInt())) {
                list.add(trip);
            }
        }
        return list;
    }

    /** Whether the employee may take this action: the owner by Button, the owner's manager by AlterButton. */
    private static boolean allowed(Store store, JsonObject employee, JsonObject trip, String action) {
        JsonObject data = status(store, trip).getAsJsonObject("data");
        int me = employee.get("EmployeeId").getAsInt();
        int owner = trip.get("EmployeeId").getAsInt();
        return (me == owner && button(data, "Button", action) != null)
                || (store.isManagerOf(me, owner) && button(data, "AlterButton", action) != null);
    }

    private static JsonObject button(JsonObject data, String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sets the trip's status and records the action: for the manager while it waits, else for the owner. */
    private static void moveTo(Store store, JsonObject trip, JsonObject status, String note) {
        JsonObject data = status.getAsJsonObject("data");
        int owner = trip.get("EmployeeId").getAsInt();
        trip.addProperty("TripStatus", status.get("id").getAsString());
        trip.addProperty("UpdatedAt", Store.now());
        if (!note.isEmpty()) {
            trip.addProperty("TripNote", note);
        }
        boolean waits = data.get("Approval").getAsBoolean();
        JsonObject manager = store.manager(store.employee(owner));
        int next = waits ? (manager == null ? 0 : manager.get("EmployeeId").getAsInt())
                : data.getAsJsonArray("Button").size() > 0 ? owner : 0;
        store.addAction("Trips", trip.get("TripId").getAsInt(), status.get("id").getAsInt(), owner, next,
                waits ? 1 : 0, data.get("desc").getAsString());
    }

    /** Takes the trip's fields from the form the app posts (create and update). */
    private static void fill(ApiServer.Call call, JsonObject trip) throws ApiServer.Reply {
        String type = call.param("TripType");
        if (call.store.find("tripModes", "TripTypeId", type) == null) {
            throw ApiServer.Reply.fail(400, "Please select a trip type");
        }
        JsonObject origin = call.store.find("cities", "Icityid", call.param("TripOrigin"));
        JsonObject destination = call.store.find("cities", "Icityid", call.param("TripDestination"));
        if (origin == null || destination == null) {
            throw ApiServer.Reply.fail(400, "Please pick the origin and destination from the list");
        }
        String reason = call.param("TripReason");
        if (reason == null || reason.trim().isEmpty()) {
            throw ApiServer.Reply.fail(400, "Please enter Reason");
        }
        Date start = parse(call.param("StartDate") + " " + call.param("StartTime"));
        Date end = parse(call.param("EndDate") + " " + call.param("EndTime"));
        if (end.before(start)) {
            throw ApiServer.Reply.fail(400, "The end must be after the start");
        }
        trip.addProperty("TripType", Integer.parseInt(type));
        trip.addProperty("TripOrigin", origin.get("Icityid").getAsString());
        trip.addProperty("TripOriginName", label(origin));
        trip.addProperty("TripDestination", destination.get("Icityid").getAsString());
        trip.addProperty("TripDestinationName", label(destination));
        trip.addProperty("TripReason", reason);
        trip.addProperty("TripStartDate", Store.format(start));
        trip.addProperty("TripEndDate", Store.format(end));
        trip.addProperty("TripCurrency", String.valueOf(call.param("TripCurrency")));
    }

    /** The app's "dd/MM/yyyy hh:mm a", read as India time. */
    private static Date parse(String text) throws ApiServer.Reply {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
        format.setTimeZone(Store.ZONE);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw ApiServer.Reply.fail(400, "Invalid date " + text);
        }
    }

    /** Distinct months of the trips' start dates, newest first: id "yyyy-MM", name "MMMM-yyyy". */
    private static JsonArray months(List<JsonObject> trips) throws ParseException {
        TreeSet<String> ids = new TreeSet<>();
        for (JsonObject trip : trips) {
            ids.add(trip.get("TripStartDate").getAsString().substring(0, 7));
        }
        JsonArray data = new JsonArray();
        for (Iterator<String> it = ids.descendingIterator(); it.hasNext(); ) {
            String id = it.next();
            JsonObject month = new JsonObject();
            month.addProperty("monthidtrip", id);
            month.addProperty("monthnametrip", new SimpleDateFormat("MMMM-yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).parse(id)));
            data.add(month);
        }
        return data;
    }

    private static boolean inMonth(JsonObject trip, String monthId) {
        return trip.get("TripStartDate").getAsString().startsWith(monthId + "-");
    }

    /** A team row as the approver's list and PendingApproval read it. */
    static JsonObject teamMember(JsonObject employee) {
        JsonObject row = employee.deepCopy();
        row.addProperty("employeeName", employee.get("FirstName").getAsString() + " " + employee.get("LastName").getAsString()
                + " | " + employee.get("EmployeeCode").getAsString());
        JsonObject emprec = new JsonObject();
        emprec.addProperty("Email", employee.get("Email").getAsString());
        row.add("emprec", emprec);
        JsonObject designation = new JsonObject();
        designation.addProperty("Designation", employee.get("Designation").getAsString());
        row.add("empDesignations", designation);
        return row;
    }

    private static void removeExpenses(Store store, int tripId) {
        for (Iterator<JsonObject> it = store.expenses.iterator(); it.hasNext(); ) {
            JsonObject expense = it.next();
            if (expense.has("ExpenseTrip") && expense.get("ExpenseTrip").getAsInt() == tripId) {
                it.remove();
                int expId = expense.get("ExpId").getAsInt();
                store.expenseLines.removeIf(line -> line.has("ExpId") && line.get("ExpId").getAsInt() == expId);
            }
        }
    }

    private static String label(JsonObject city) {
        return city.get("Scityname").getAsString() + " | " + city.get("State").getAsString();
    }

    private static JsonObject findTrip(Store store, String id) {
        for (JsonObject trip : store.trips) {
            if (trip.get("TripId").getAsString().equals(id)) {
                return trip;
            }
        }
        return null;
    }

    private static JsonArray statuses(Store store) {
        return store.data.getAsJsonObject("status").getAsJsonArray("statusTrips");
    }

    private static JsonArray statusFilters(Store store) {
        return store.data.getAsJsonObject("status").getAsJsonArray("TripFiltersNew");
    }

    /** The status row of this id, or null when the id names none. */
    private static JsonObject statusById(Store store, String id) {
        for (JsonElement e : statuses(store)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject status(Store store, JsonObject trip) {
        return statusById(store, trip.get("TripStatus").getAsString());
    }
}
