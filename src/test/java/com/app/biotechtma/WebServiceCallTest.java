/*
 * Sends the same JSON login body through both callers and stores each callback's response and key
 * in its own array slot. It then waits until both slots are filled and checks each answer.
 * waitUntil and store come from ServerTest.
 */
package com.app.biotechtma;

import android.content.Context;

import com.android.volley.Request;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.Utils.WebServiceCallForLogin;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WebServiceCall and WebServiceCallForLogin post a JSON body and hand the server's answer to their GetResponse. */
public class WebServiceCallTest extends ServerTest {

    private static final String URL = "https://api.example/api/login";

    @Test
    public void bothPostJsonToLoginAndHandTheAnswerOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String body = new JSONObject().put("username", "E001").put("password", "priya@123").toString();
        // A final array lets the lambdas write their results. Slot 0 holds WebServiceCall's answer
        // and slot 1 holds WebServiceCallForLogin's.
        final String[][] answers = new String[2][];

        new WebServiceCall().callWebService(app, Request.Method.POST, URL, body,
                (response, key) -> answers[0] = new String[]{response, key});
        new WebServiceCallForLogin().callWebService(app, Request.Method.POST, URL, body,
                (response, key) -> answers[1] = new String[]{response, key});
        // The callbacks arrive asynchronously, so the assertions must wait until both slots are
        // set.
        waitUntil("both answers arrive", () -> answers[0] != null && answers[1] != null);

        for (String[] answer : answers) {
            // The key handed back is the URL that was requested.
            assertEquals(URL, answer[1]);
            JSONObject data = new JSONObject(answer[0]).getJSONObject("data");
            assertTrue(data.getBoolean("login"));
            // The returned AppToken must map to a session whose EmployeeId is 1.
            assertEquals(1, store.sessionEmployee(data.getString("AppToken")).get("EmployeeId").getAsInt());
        }
    }
}
