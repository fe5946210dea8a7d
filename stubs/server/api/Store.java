/*
 * State of the replacement backend: the master data of data.json, the open sessions, and the
 * records the app creates (trips, expenses and their lines, workflow actions, user logs).
 */
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class Store {

    /** The backend's date-time format: numeric offset, India time. */
    public static final String DATE_TIME = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Kolkata");

    /** data.json as loaded: users, employees and every master list. */
    public final JsonObject data;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    public final List<JsonObject> trips = new ArrayList<>();
    public final List<JsonObject> expenses = new ArrayList<>();
    public final List<JsonObject> expenseLines = new ArrayList<>();
    /** Workflow actions (the notifications): see {@link #addAction}. */
    public final List<JsonObject> actions = new ArrayList<>();
    public final List<JsonObject> userLogs = new ArrayList<>();

    Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("api/data.json is not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** The next id of a kind ("trip", "expense", ...), starting at 1. */
    public int nextId(String kind) {
        int id = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, id);
        return id;
    }

    public static String now() {
        return format(new Date());
    }

    public static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        format.setTimeZone(ZONE);
        return format.format(date);
    }

    public JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    /** The first object of data[key] whose field equals value (compared as text), or null. */
    public JsonObject find(String key, String field, Object value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public JsonObject employee(int employeeId) {
        return find("employees", "EmployeeId", employeeId);
    }

    /** The employee's manager (ReportingTo), or null at the top. */
    public JsonObject manager(JsonObject employee) {
        return employee.has("ReportingTo") ? employee(employee.get("ReportingTo").getAsInt()) : null;
    }

    public boolean isManagerOf(int approverId, int employeeId) {
        JsonObject employee = employee(employeeId);
        return employee != null && employee.has("ReportingTo") && employee.get("ReportingTo").getAsInt() == approverId;
    }

    /** Opens a session for the employee and returns its new AppToken. */
    public String openSession(int employeeId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, employeeId);
        return token;
    }

    public boolean endSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /** The employee of an open session, or null for a missing or ended token. */
    public JsonObject sessionEmployee(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : employee(id);
    }

    /**
     * Records a workflow action, the source of the notifications: entity is "Trips" or "Expenses",
     * docPk the trip or expense id, docStatus its status id after the action, origin the employee who
     * owns the document, reqEmployee the employee who must act next (0 for none), stepLevel 1 while it
     * waits for the approver and 0 when it is back with its owner, desc the status text.
     */
    public JsonObject addAction(String entity, int docPk, int docStatus, int origin, int reqEmployee, int stepLevel, String desc) {
        JsonObject a = new JsonObject();
        int id = nextId("action");
        a.addProperty("WfReqId", id);
        a.addProperty("WfId", entity.equals("Expenses") ? 2 : 1);
        a.addProperty("WfDocId", entity.equals("Expenses") ? 2 : 1);
        a.addProperty("WfDocPk", docPk);
        a.addProperty("WfDocStatus", docStatus);
        a.addProperty("WfEntityName", entity);
        a.addProperty("WfOriginEmployee", origin);
        a.addProperty("WfStepId", stepLevel);
        a.addProperty("WfStepLevel", stepLevel);
        a.addProperty("WfReqStatus", docStatus);
        a.addProperty("WfReqEmployee", reqEmployee);
        a.addProperty("WfDesc", desc);
        a.addProperty("WfRoute", entity.toLowerCase());
        a.addProperty("CreatedAt", now());
        actions.add(a);
        return a;
    }
}
