/*
 * Gives each screen test its own HTTP server in this JVM, reached through a tunnel set as the
 * HTTPS proxy. Before each test it resets the app's Picasso and Volley singletons, so no loader or
 * queue bound to an earlier test's server carries over; after the test it clears the proxy and
 * closes both ends. The helpers drive Robolectric's paused main looper. waitUntil polls a
 * condition in real time, and waitForAnswers waits until every Volley dispatcher started in this
 * test is idle. signIn chains the login screen to the dashboard using both, so subclasses start
 * from a settled, signed-in dashboard.
 */
package com.app.biotechtma;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.app.biotechtma.UI.DashBoardActivity;
import com.app.biotechtma.UI.LoginActivity;
import com.android.volley.RequestQueue;
import com.app.biotechtma.Utils.WebServiceCall;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiServer;
import api.Store;
import api.Tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: a fresh replacement server in this JVM for each test, reached over HTTPS
 * through the proxy setting as the app's hosts are, and a way to wait for Volley's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected HttpServer server;
    private Tunnel tunnel;
    protected Store store;
    /** Threads with a greater id started during this test: the app's Volley dispatchers among them. */
    private long firstThread;

    @Before
    public void startServer() throws IOException, ReflectiveOperationException {
        // Thread ids come from an increasing counter, so a thread created now gets an id above
        // every live thread, and any thread later found with a greater id was started during this
        // test; this Thread is never started.
        firstThread = new Thread().getId();
        // Port 0 lets the system choose a free port, so tests never clash over one.
        server = ApiServer.start(0);
        store = ApiServer.storeOf(server);
        // The tunnel listens on a free port of its own and forwards to the server's address; the
        // tunnel's port, not the server's, becomes the HTTPS proxy port below.
        tunnel = Tunnel.open(0, server.getAddress());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.port()));
        // the device trusts the server's certificate, as it would a real server's
        System.setProperty("javax.net.ssl.trustStore", Tunnel.keyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", Tunnel.PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // a device creates the manifest's providers at launch; Robolectric only on demand
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // and a fresh process builds its own Picasso, not the last test's, whose loads that test's server may have cut off
        Field singleton = Picasso.class.getDeclaredField("singleton");
        // Setting the static field to null leaves no Picasso instance from an earlier test in
        // place.
        singleton.setAccessible(true);
        singleton.set(null, null);
        // and its own Volley queue, on its own threads
        Field queue = WebServiceCall.class.getDeclaredField("appQueue");
        queue.setAccessible(true);
        // The earlier queue is stopped before the field is cleared, so its dispatcher threads stop
        // taking requests.
        if (queue.get(null) != null) ((RequestQueue) queue.get(null)).stop();
        queue.set(null, null);
    }

    @After
    public void stopServer() throws IOException {
        // Only the proxy properties are cleared; the trust-store properties stay set, and each
        // startServer sets them again anyway.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        tunnel.close();
        // A delay of 0 stops the server at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time because the answers come from real server and Volley
        // threads, not from Robolectric's simulated clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each pass first runs everything due on the main looper, so answers Volley has posted
            // are delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The timeout is checked after the condition, so a condition that is already true
            // returns at once; fail throws, which ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting until " + what);
            }
            try {
                // Short sleeps give the server and dispatcher threads real time to progress
                // between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag and returning lets an interrupted test end here
                // without a timeout failure.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Runs the main looper until every request that the app's Volley queues took in during this test
     * has been answered and its answer handled, as a user waits for a screen to settle: a screen that
     * asks for a list more than once on opening has settled only after its last answer.
     */
    protected void waitForAnswers(String what) {
        // One idle check could pass in the gap after a dispatcher hands an answer to the main
        // looper but before it runs. So the looper is drained and the dispatchers are checked
        // again; if handling an answer started new requests, the second check fails and waitUntil
        // keeps looping.
        waitUntil(what, () -> {
            if (!volleyIdle()) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle(); // the answers posted before the queues emptied
            return volleyIdle(); // and no request that they started
        });
    }

    /** No queue holds a request and every dispatcher waits in take(), checked in the order a request passes them. */
    private boolean volleyIdle() {
        List<Thread> dispatchers = new ArrayList<>();
        // Only threads started after this test began count, so dispatchers left from earlier
        // tests' queues are ignored.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getId() > firstThread && (thread instanceof CacheDispatcher || thread instanceof NetworkDispatcher)) {
                dispatchers.add(thread);
            }
        }
        // Sorting by a boolean puts false first, so cache dispatchers are checked before network
        // dispatchers. A request moving from the cache queue to the network queue between the two
        // checks is then still caught by the later one.
        dispatchers.sort(Comparator.comparing(thread -> thread instanceof NetworkDispatcher));
        try {
            for (Thread thread : dispatchers) {
                // CacheDispatcher and NetworkDispatcher keep their queues in differently named
                // private fields, which are read by reflection.
                Field queue = thread.getClass().getDeclaredField(thread instanceof CacheDispatcher ? "mCacheQueue" : "mQueue");
                queue.setAccessible(true);
                StackTraceElement[] stack = thread.getStackTrace();
                // A dispatcher counts as idle only when its queue is empty and it is WAITING,
                // parked inside a take() call, that is, blocked for the next request. An empty
                // stack, which a thread that is not alive returns, or any other state such as
                // running a request, makes the whole check false.
                if (!((Collection<?>) queue.get(thread)).isEmpty() || stack.length == 0
                        || !stack[0].getMethodName().equals("park") || thread.getState() != Thread.State.WAITING
                        || Arrays.stream(stack).noneMatch(frame -> frame.getMethodName().equals("take"))) {
                    return false;
                }
            }
        } catch (ReflectiveOperationException e) {
            // If the dispatcher fields cannot be read, the test errors instead of treating Volley
            // as idle.
            throw new AssertionError(e);
        }
        return true;
    }

    /** The screen that the activity started last, now started itself. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the recorded intent, so a second call for the same start
        // finds none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built with the recorded intent, so it sees the extras the caller put in
        // it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The message of the latest dialog, framework or support alert alike. */
    protected static String message() {
        // Idling first lets a dialog posted by a pending callback show before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog or no message view, the result is the empty string, so callers can use
        // equals or startsWith without null checks.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    protected static String text(View view, int id) {
        // The view with that id must be a TextView or a subclass of it; any other view fails the
        // cast.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static int count(RecyclerView list) {
        // Returns -1 for a list that never got an adapter, which keeps it apart from a list with
        // zero rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row's view in the screen's own list, laid out here because the test host draws no frames. */
    protected static View row(RecyclerView list, int position) {
        waitUntil("row " + position + " is laid out", () -> {
            // The list is measured and laid out on every pass at 1080 by 4000 pixels, so rows
            // bound after an adapter update appear. A position beyond what fits in 4000 pixels is
            // not laid out, and the wait then times out.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs in through the login screen and returns the dashboard it opens, once the dashboard's answers are in. */
    protected DashBoardActivity signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_employee)).setText(username);
        ((EditText) login.findViewById(R.id.edt_pswd)).setText(password);
        // The click sends the login request on Volley threads, and the dashboard intent appears
        // only after the answer is handled on the main looper, hence the wait below.
        login.findViewById(R.id.btn_login).performClick();
        // peek leaves the intent recorded, so the next line can take it.
        waitUntil("the dashboard opens", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        // Waiting here means the dashboard's own requests are answered before a test uses it.
        waitForAnswers("the dashboard's answers are in");
        return dashboard;
    }
}
