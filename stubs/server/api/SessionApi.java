/*
 * Replacement backend endpoints: sign-in, password reset, master data, dashboard, notifications, user log, log out and profile pictures.
 */
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class SessionApi {

    private SessionApi() {
    }

    static void register(ApiServer api) {
        api.route("POST", "api/login", SessionApi::login);
        api.route("POST", "api/forgotpwd", call -> {
            JsonObject user = call.store.find("users", "Username", call.param("username"));
            if (user == null) {
                JsonObject data = new JsonObject();
                data.addProperty("error", "No employee with id " + call.param("username"));
                return refusal(400, data.get("error").getAsString(), data);
            }
            user.addProperty("ResetRequestedAt", Store.now());
            JsonObject employee = call.store.employee(user.get("EmployeeId").getAsInt());
            return ApiServer.Reply.ok("A password reset link has been sent to " + employee.get("Email").getAsString(), new JsonObject());
        });
        api.route("GET", "api/getStatus", call -> {
            call.employee();
            JsonObject status = call.store.data.getAsJsonObject("status").deepCopy();
            status.add("dateFilter", dateFilter(status.getAsJsonObject("dateFilter")));
            JsonArray data = new JsonArray();
            data.add(status);
            return ApiServer.Reply.ok(data);
        });
        api.route("GET", "api/currencyMaster", call -> {
            call.employee();
            JsonObject tripmode = new JsonObject();
            for (JsonElement e : call.store.list("tripModes")) {
                tripmode.add(e.getAsJsonObject().get("TripTypeId").getAsString(), e.getAsJsonObject().get("TripType"));
            }
            JsonObject data = new JsonObject();
            data.add("currency", call.store.list("currencies"));
            data.add("tripmode", tripmode);
            return ApiServer.Reply.ok(data);
        });
        api.route("GET", "api/dashboard", call -> {
            int approver = call.employee().get("EmployeeId").getAsInt();
            JsonObject counts = new JsonObject();
            counts.addProperty("expensesApprove", ExpenseApi.countWaitingFor(call.store, approver));
            counts.addProperty("tripApprove", TripApi.countWaitingFor(call.store, approver));
            JsonArray data = new JsonArray();
            data.add(counts);
            return ApiServer.Reply.ok(data);
        });
        api.route("GET", "api/getNotification", SessionApi::notifications);
        api.route("POST", "api/userLog", call -> {
            JsonObject log = new JsonObject();
            log.addProperty("EmployeeId", call.employee().get("EmployeeId").getAsInt());
            for (String field : new String[]{"UserId", "Pin", "DeviceName", "DeviceBattery", "DeviceTime"}) {
                log.addProperty(field, call.param(field));
            }
            log.addProperty("CreatedAt", Store.now());
            call.store.userLogs.add(log);
            return ApiServer.Reply.ok("User log saved", log);
        });
        api.route("GET", "api/appLogout", call -> {
            call.employee();
            call.store.endSession(call.appToken);
            return ApiServer.Reply.ok("Logged out", new JsonObject());
        });
        api.route("GET", "uploads/1/{Picture}", call -> {
            JsonObject employee = call.store.find("employees", "ProfilePicture", call.pathParams.get("Picture"));
            if (employee == null) {
                JsonObject body = new JsonObject();
                body.addProperty("statusCode", 400);
                body.addProperty("message", "No such picture");
                return ApiServer.Reply.json(400, body);
            }
            // a plain square in a colour of the employee's own
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color colour = Color.getHSBColor(employee.get("EmployeeId").getAsInt() * 0.15f, 0.5f, 0.9f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, colour.getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return ApiServer.Reply.bytes("image/png", png.toByteArray());
        });
    }

    /** Checks the password; a right one opens a session and answers the employee as the login screen reads it. */
    private static ApiServer.Reply login(ApiServer.Call call) throws Exception {
        JsonObject user = call.store.find("users", "Username", call.param("username"));
        JsonObject data = new JsonObject();
        if (user == null || !user.get("Password").getAsString().equals(call.param("password"))) {
            data.addProperty("login", false);
            return refusal(401, "Invalid Login", data);
        }
        Store store = call.store;
        JsonObject employee = store.employee(user.get("EmployeeId").getAsInt()).deepCopy();
        String token = store.openSession(employee.get("EmployeeId").getAsInt());

        JsonObject session = new JsonObject();
        session.addProperty("UserId", user.get("UserId").getAsInt());
        session.addProperty("AppToken", token);
        session.add("LastLogin", user.get("LastLogin"));
        session.addProperty("Username", user.get("Username").getAsString());
        session.addProperty("Name", user.get("Name").getAsString());
        session.addProperty("SessionToken", token);
        session.addProperty("RoleId", user.get("RoleId").getAsString());
        session.addProperty("Password", sha256(user.get("Password").getAsString()));
        user.addProperty("LastLogin", Store.now());
        user.addProperty("FcmToken", call.param("FcmToken"));
        user.addProperty("DeviceName", call.param("DeviceName"));

        employee.add("Branch", store.find("branches", "BranchId", employee.get("BranchId").getAsInt()));
        employee.add("OrgUnit", store.find("orgUnits", "OrgUnitId", employee.get("OrgUnitId").getAsInt()));
        JsonObject designations = new JsonObject();
        designations.add("DesignationId", employee.get("DesignationId"));
        designations.add("Designation", employee.remove("Designation"));
        employee.add("Designations", designations);
        JsonArray employees = new JsonArray();
        employees.add(employee);

        data.addProperty("login", true);
        data.addProperty("AppToken", token);
        data.add("data", session);
        data.add("employee", employees);
        return ApiServer.Reply.ok("Login successful", data);
    }

    /**
     * The latest action of each trip and expense that concerns the user: those waiting for the
     * user's decision and those back with the user as their owner; newest first, with the
     * employees who own them.
     */
    private static ApiServer.Reply notifications(ApiServer.Call call) throws Exception {
        int me = call.employee().get("EmployeeId").getAsInt();
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject action : call.store.actions) {
            String doc = action.get("WfEntityName").getAsString() + "/" + action.get("WfDocPk").getAsInt();
            latest.remove(doc);
            latest.put(doc, action);
        }
        JsonArray actions = new JsonArray();
        JsonArray emps = new JsonArray();
        for (JsonObject action : latest.values()) {
            int origin = action.get("WfOriginEmployee").getAsInt();
            if (action.get("WfReqEmployee").getAsInt() == me
                    || (origin == me && action.get("WfStepLevel").getAsInt() == 0)) {
                actions.add(action);
                JsonObject emp = call.store.employee(origin);
                if (!emps.contains(emp)) {
                    emps.add(emp);
                }
            }
        }
        JsonArray data = new JsonArray();
        if (actions.size() > 0) {
            JsonArray newestFirst = new JsonArray();
            for (int i = actions.size() - 1; i >= 0; i--) {
                newestFirst.add(actions.get(i));
            }
            JsonObject item = new JsonObject();
            item.add("actions", newestFirst);
            item.add("emps", emps);
            data.add(item);
        }
        return ApiServer.Reply.ok(data);
    }

    /** The configured submission windows (days of the month) as dates of the current month. */
    private static JsonObject dateFilter(JsonObject days) {
        Calendar today = Calendar.getInstance(Store.ZONE, Locale.ENGLISH);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(Store.ZONE);
        int last = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        JsonObject month = new JsonObject();
        month.addProperty("Monthid", String.valueOf(today.get(Calendar.MONTH) + 1));
        month.addProperty("MonthName", today.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH));
        JsonObject filter = new JsonObject();
        filter.add("month", month);
        String[][] fields = {{"startDate", "1"}, {"endDate", String.valueOf(last)},
                {"SMstartDate", days.get("SMstartDay").getAsString()}, {"SMendDate", days.get("SMendDay").getAsString()},
                {"EMendStartDate", days.get("EMendStartDay").getAsString()}, {"EMendDate", String.valueOf(last)}};
        for (String[] field : fields) {
            Calendar day = (Calendar) today.clone();
            day.set(Calendar.DAY_OF_MONTH, Integer.parseInt(field[1]));
            filter.addProperty(field[0], format.format(day.getTime()));
        }
        return filter;
    }

    /** A refusal the app reads from data: HTTP 200 with the code, message and data. */
    private static ApiServer.Reply refusal(int statusCode, String message, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", statusCode);
        body.addProperty("message", message);
        body.add("data", data);
        return ApiServer.Reply.json(200, body);
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
