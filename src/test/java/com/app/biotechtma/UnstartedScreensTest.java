/*
 * Robolectric tests for screens that nothing starts. Each test builds an activity through its full
 * lifecycle, checks its spinners' starting selections, and clicks views to read which activity was
 * started. It also presses back to see whether the screen finishes and what it opens, shows and
 * dismisses confirmation dialogs, and counts list rows once the main looper has run. Every started
 * intent is read from the activity's shadow, so clicks and checks must stay in pairs and in order.
 */
package com.app.biotechtma;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.biotechtma.UI.ApprovalRequestedActivity;
import com.app.biotechtma.UI.ApprovedActivity;
import com.app.biotechtma.UI.AuditedExpense;
import com.app.biotechtma.UI.CancelledActivity;
import com.app.biotechtma.UI.CreatedActivity;
import com.app.biotechtma.UI.CreatedExpensesActivity;
import com.app.biotechtma.UI.DashBoardActivity;
import com.app.biotechtma.UI.MyApprovedActivity;
import com.app.biotechtma.UI.NotificationActivity;
import com.app.biotechtma.UI.OpenAddExpenseActivity;
import com.app.biotechtma.UI.RejectedExpenseActivity;
import com.app.biotechtma.UI.SubmitedActivity;
import com.app.biotechtma.UI.TripActivity;
import com.app.biotechtma.Uc.CustomSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sample screens that nothing starts: each opens on its layout and its handlers lead where the code says. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    /** Opens the screen, checks its spinners' first entries (id, text pairs) and that its bell opens NotificationActivity. */
    private static <T extends Activity> T open(Class<T> screen, int bellId, Object... spinnerFirsts) {
        // setup() runs create, start, resume and visible, so layouts, adapters and spinner
        // selections exist before any lookup.
        T activity = Robolectric.buildActivity(screen).setup().get();
        // The varargs are read in pairs: an even index holds a spinner id and the next index holds
        // its expected selected item. For example, (created_spinner, "Created") checks one
        // spinner. An odd count would index past the end and throw.
        for (int i = 0; i < spinnerFirsts.length; i += 2) {
            // The id arrives boxed as an Object and is unboxed here for findViewById.
            Spinner spinner = activity.findViewById((Integer) spinnerFirsts[i]);
            assertEquals(spinnerFirsts[i + 1], spinner.getSelectedItem());
        }
        // The bell is clicked last, so its intent is the only one this helper consumes.
        assertOpens(activity, bellId, NotificationActivity.class);
        return activity;
    }

    /**
     * getNextStartedActivity takes the oldest intent not yet read. An earlier click whose intent
     * went unchecked would be compared here instead. If nothing was started it returns null, and
     * the test fails with an exception.
     */
    private static void assertOpens(Activity from, int viewId, Class<?> to) {
        from.findViewById(viewId).performClick();
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only a key-down event is sent. A null target checks just that the screen is finishing, for
     * screens whose back handler starts nothing.
     */
    private static void assertBackGoesTo(Activity screen, Class<?> to) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        if (to != null) {
            assertEquals(to.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tripScreensOpenAndFollowTheirHandlers() {
        TripActivity trip = open(TripActivity.class, R.id.trip_notification_icon);
        assertOpens(trip, R.id.btn_trip, DashBoardActivity.class);

        CreatedActivity created = open(CreatedActivity.class, R.id.tv_notification_created,
                R.id.created_spinner, "Created", R.id.created_spinner_date, "Jun-2018");
        assertOpens(created, R.id.btn_submit, SubmitedActivity.class);
        // The submit intent was already consumed above, so the next intent in the queue is the one
        // started by back.
        assertBackGoesTo(created, DashBoardActivity.class);

        assertBackGoesTo(open(SubmitedActivity.class, R.id.tv_notification_submited,
                R.id.submited_spinner, "Created", R.id.submited_spinner_date, "Jun-2018"), null);
        open(ApprovedActivity.class, R.id.tv_notification_approved,
                R.id.approved_spinner1, "Approved", R.id.approved_spinner2, "Jun-2018");
        assertBackGoesTo(open(CancelledActivity.class, R.id.tv_notification_cncl,
                R.id.cncl_spinner1, "Cancelled", R.id.cncl_spinner2, "April 2017"), DashBoardActivity.class);
        assertBackGoesTo(open(MyApprovedActivity.class, R.id.tv_notification_myAprrv,
                R.id.myAprrv_spinner, "My Approved"), null);
    }

    @Test
    public void approvalRequestedDialogsOpenAndClose() {
        ApprovalRequestedActivity requested = open(ApprovalRequestedActivity.class, R.id.tv_notification,
                R.id.to_approved_spinner1, "To Approve");
        // Each row holds the button that opens a dialog, then the dialog's "no" view and then its
        // "yes" view.
        int[][] dialogs = {
                {R.id.btn_approve, R.id.tv_approv_no, R.id.tv_approv_yes},
                {R.id.btn_reject, R.id.tv_rejcet_no, R.id.tv_rejcet__yes}};
        for (int[] d : dialogs) {
            // Choices 1 and 2 pick "no" and then "yes", so each dialog is opened twice and must
            // close on either answer.
            for (int choice = 1; choice <= 2; choice++) {
                requested.findViewById(d[0]).performClick();
                // The latest dialog is the one the click just showed. Its views are looked up in
                // the dialog, not the activity.
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                dialog.findViewById(d[choice]).performClick();
                assertFalse(dialog.isShowing());
            }
        }
        assertBackGoesTo(requested, DashBoardActivity.class);
    }

    @Test
    public void expenseScreensOpenAndFollowTheirHandlers() {
        CreatedExpensesActivity created = open(CreatedExpensesActivity.class, R.id.create_expns_notification_icon,
                R.id.filter_spinner1, "Created", R.id.filter_spinner2, "March 2017");
        // The toast is checked before any click, so it must have been shown while the screen was
        // being set up.
        assertEquals("item selected", ShadowToast.getTextOfLatestToast());
        assertOpens(created, R.id.img_create_expnse_view1, OpenAddExpenseActivity.class);
        assertOpens(created, R.id.img_create_expnse_view2, OpenAddExpenseActivity.class);
        assertOpens(created, R.id.tv_submit, DashBoardActivity.class);
        assertBackGoesTo(created, DashBoardActivity.class);

        open(AuditedExpense.class, R.id.tv_notification_audited,
                R.id.audited_spinner1, "Approved", R.id.audited_spinner2, "Jun-2018");
        open(RejectedExpenseActivity.class, R.id.tv_notification_rejected,
                R.id.rejected_spinner, "Created", R.id.rejected_spinner_date, "Jun-2018");
    }

    /** Each status screen lists its two sample rows; the first row's view textId reads firstText. */
    private static void assertShowsRows(Class<? extends Activity> screen, int listId, int textId, String firstText) {
        RecyclerView list = Robolectric.buildActivity(screen).setup().get().findViewById(listId);
        // Running the main looper lets the RecyclerView lay out and bind its rows. Before that,
        // getChildCount would report zero attached children.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals(firstText, ((TextView) list.getChildAt(0).findViewById(textId)).getText().toString());
    }

    @Test
    public void statusScreensShowTheirSampleRows() {
        assertShowsRows(ApprovalRequestedActivity.class, R.id.pending_approval_recycle,
                R.id.to_approve_checkbox, "Jane Doe| BVC00136");
        assertShowsRows(ApprovedActivity.class, R.id.approved_recycle, R.id.tv_aprv_date, "04/06/2018");
        assertShowsRows(SubmitedActivity.class, R.id.submited_recycle, R.id.sbmit_date_checkbox, "04/06/2018");
        assertShowsRows(AuditedExpense.class, R.id.audited_recycle, R.id.tv_audited_date, "04/06/2018");
        assertShowsRows(CancelledActivity.class, R.id.cncl_recycle, R.id.cancel_tv_type, "Out-Station");
        assertShowsRows(RejectedExpenseActivity.class, R.id.rejected_recycle, R.id.rejected_date_checkbox, "04/06/2018");
    }

    @Test
    public void customSpinnerReselectsWithoutAListener() {
        // The spinner is built on the application context with no activity or listener.
        CustomSpinner spinner = new CustomSpinner(RuntimeEnvironment.getApplication());
        spinner.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_spinner_item, new String[]{"Created", "Rejected"}));
        // The same position is selected twice, the second time without animation. With no
        // OnItemSelectedListener set, the reselect must pass without error and leave "Created"
        // selected.
        spinner.setSelection(0);
        spinner.setSelection(0, false);
        assertEquals("Created", spinner.getSelectedItem());
    }
}
