/*
 * Shows one expense line that arrives as JSON in the launching Intent and lets the user fill in
 * kilometres, requested, additional and GST amounts, a remark, a mode and a company-card flag,
 * then sends them to the server. onCreate binds the views, wires the listeners, then initData
 * reads the extras and setVisibility_Layout picks an edit mode and shows only the rows that the
 * expense master's flags switch on. Leaving an amount field runs a local total (setAdditional) or
 * a server check (callValidateExpenseAPI), whose reply rewrites the requested amount, kilometres
 * and final total. The shared fields ILQty, ExpQty, TaxQty, limitAmount, Rate and CmpCard carry
 * those values into callExpenseSubmitAPI, while in approval mode the Done button posts an approved
 * amount through callEditApprovalExpenseAPI. Every request goes through the one Volley queue with
 * the stored AppToken header, and an HTTP 404 sends the user back to login.
 */
package com.app.biotechtma.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.Model.ExpenseDetailMaster;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.IMMResult;
import com.app.biotechtma.Utils.Prefs;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in plain fields that the listeners and the Volley callbacks both read and
 * write, so the order in which fields are set by validation, setAdditional and
 * setVisibility_Layout decides what a later submit sends.
 */
public class ExpenseDetailActivity extends AppCompatActivity {

    /**
     * Holds this activity so that anonymous listeners and the ActivityHelper calls can use it as
     * the Context without qualifying the outer class.
     */
    AppCompatActivity activity;
    private RelativeLayout rl_main_expense_detail, rl_mode_expense_detail2;
    private ScrollView sv_expense_detail;
    private LinearLayout ll_compny_card_expense_detail, ll_km_expense_detail, ll_request_expense_detail, ll_additional_row_expense_detail, ll_gst_expense_detail, ll_remark_expense_detail, ll_mode_expense_detail, ll_km_expense_detail2, ll_request_expense_detail2, ll_additional_row_expense_detail2, ll_gst_expense_detail2, ll_remark_expense_detail2, ll_approved_expense_detail, ll_approved_note_expense_detail;
    public EditText edt_km_expense_detail, edt_request_expense_detail, edt_additional_expense_detail, edt_remark_expense_detail, edt_gst_expense_detail, edt_approved_expense_detail, edt_approved_note_expense_detail;
    private TextView tv_title_expens_detail, tv_expens_detail_notificaton, tv_final_expense_detail;
    private CheckBox checkbox_comnyCard_expense_detail;
    private Spinner spinner_mode_expense_detail;
    private Button btn_submit_expense_detail;

    private ExpenseDetailMaster expenseDetailMaster;
    /**
     * isUpdated and isRejected come from the Intent; isRateApplied, isAdditional and isMode are
     * set from the master's flags in setVisibility_Layout and choose which total formula the
     * validation callback applies.
     */
    private boolean isUpdated = false, isRateApplied = false, isAdditional = false, isMode = false, isRejected = false;
    /**
     * level comes from the "Level" extra and, together with isUpdated, decides isEditable;
     * CurrencyId defaults to 1 and is sent as default_currency when the rate is fetched.
     */
    private int level = 0, CurrencyId = 1;
    /**
     * 0 means editable with a submit button; 2 means read-only, where Done simply closes; 3 means
     * read-only with the approval rows shown, where Done posts the approved amount. Set only in
     * setVisibility_Layout.
     */
    private int isEditable = 0;
    /**
     * limitAmount is the requested amount used in totals: it is seeded from ExpLimit2, replaced by
     * the request field's text, or set to the server's Limit1 when validation fails. km keeps the
     * last parsed kilometre value.
     */
    private double limitAmount = 0, km = 0, requestAmt = 0;
    private String title = "";
    /**
     * Items shown by the mode spinner, split on commas from either the entry's saved mode or the
     * master's mode list.
     */
    String selectedRateMode[];

    /**
     * Key sent to getKeyRecords to look up the per-unit rate; stays empty unless the master
     * applies a rate.
     */
    private String RateKey = "";
    /**
     * ExpQty is the additional amount, ILQty the requested amount, TaxQty the GST amount and Rate
     * the per-unit rate from the server; the first three go into the submit body, and Rate stays 0
     * until callGetKeyRecordAPI answers.
     */
    double ExpQty = 0, ILQty = 0, TaxQty = 0, Rate = 0;
    /**
     * CmpCard is "1" or "0" from the checkbox and stays empty if the checkbox is never touched;
     * ExpRemark and ExpRateQty keep the values loaded from the master.
     */
    String ExpRateMode = "", ExpRemark = "", remarks = "", CmpCard = "", ExpRateQty = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: initialize must bind the views before initListener attaches to them,
        // and initData must come last because setVisibility_Layout writes into those views and
        // replaces the empty master from initObjects.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_detail);
        activity = this;
        initialize();
        initListener();
        initObjects();
        initData();
        // Hides any soft keyboard that opened while the form was being filled from the extras.
        ActivityHelper.hideSoftKeyboard(activity);
    }

    /**
     * Runs after setContentView, because findViewById only finds views once the layout is
     * inflated; every later method assumes these fields are non-null.
     */
    private void initialize() {
        rl_main_expense_detail = (RelativeLayout) findViewById(R.id.rl_main_expense_detail);
        sv_expense_detail = (ScrollView) findViewById(R.id.sv_expense_detail);
        ll_compny_card_expense_detail = (LinearLayout) findViewById(R.id.ll_compny_card_expense_detail);
        ll_km_expense_detail = (LinearLayout) findViewById(R.id.ll_km_expense_detail);
        ll_request_expense_detail = (LinearLayout) findViewById(R.id.ll_request_expense_detail);
        ll_additional_row_expense_detail = (LinearLayout) findViewById(R.id.ll_additional_row_expense_detail);
        ll_gst_expense_detail = (LinearLayout) findViewById(R.id.ll_gst_expense_detail);
        ll_remark_expense_detail = (LinearLayout) findViewById(R.id.ll_remark_expense_detail);
        ll_mode_expense_detail = (LinearLayout) findViewById(R.id.ll_mode_expense_detail);
        ll_km_expense_detail2 = (LinearLayout) findViewById(R.id.ll_km_expense_detail2);
        ll_request_expense_detail2 = (LinearLayout) findViewById(R.id.ll_request_expense_detail2);
        ll_additional_row_expense_detail2 = (LinearLayout) findViewById(R.id.ll_additional_expense_detail2);
        ll_gst_expense_detail2 = (LinearLayout) findViewById(R.id.ll_gst_expense_detail2);
        ll_remark_expense_detail2 = (LinearLayout) findViewById(R.id.ll_remark_expense_detail2);
        rl_mode_expense_detail2 = (RelativeLayout) findViewById(R.id.rl_mode_expense_detail2);
        ll_approved_expense_detail = (LinearLayout) findViewById(R.id.ll_approved_expense_detail);
        ll_approved_note_expense_detail = (LinearLayout) findViewById(R.id.ll_approved_note_expense_detail);
        edt_km_expense_detail = (EditText) findViewById(R.id.edt_km_expense_detail);
        edt_request_expense_detail = (EditText) findViewById(R.id.edt_request_expense_detail);
        edt_additional_expense_detail = (EditText) findViewById(R.id.edt_additional_expense_detail);
        edt_gst_expense_detail = (EditText) findViewById(R.id.edt_gst_expense_detail);
        edt_remark_expense_detail = (EditText) findViewById(R.id.edt_remark_expense_detail);
        edt_approved_expense_detail = (EditText) findViewById(R.id.edt_approved_expense_detail);
        edt_approved_note_expense_detail = (EditText) findViewById(R.id.edt_approved_note_expense_detail);
        tv_title_expens_detail = (TextView) findViewById(R.id.tv_title_expens_detail);
        tv_expens_detail_notificaton = (TextView) findViewById(R.id.tv_expens_detail_notificaton);
        tv_final_expense_detail = (TextView) findViewById(R.id.tv_final_expense_detail);
        checkbox_comnyCard_expense_detail = (CheckBox) findViewById(R.id.checkbox_comnyCard_expense_detail);
        spinner_mode_expense_detail = (Spinner) findViewById(R.id.spinner_mode_expense_detail);
        btn_submit_expense_detail = (Button) findViewById(R.id.btn_submit_expense_detail);
    }

    private void initListener() {
        // Any touch on the scroll area hides the keyboard and takes focus off whichever amount
        // field has it, which in turn fires that field's focus listener and so triggers validation
        // or the local total.
        sv_expense_detail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ActivityHelper.hideSoftKeyboard(activity);

                if (edt_km_expense_detail.hasFocus()) {
                    clearfocus(edt_km_expense_detail);
                }
                if (edt_request_expense_detail.hasFocus()) {
                    clearfocus(edt_request_expense_detail);
                }
                if (edt_additional_expense_detail.hasFocus()) {
                    clearfocus(edt_additional_expense_detail);
                }
                if (edt_gst_expense_detail.hasFocus()) {
                    clearfocus(edt_gst_expense_detail);
                }

                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });
        // Mirrors the checkbox into CmpCard, which callExpenseSubmitAPI sends as is.
        checkbox_comnyCard_expense_detail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CmpCard = "1";
                } else {
                    CmpCard = "0";
                }
            }
        });

        // Losing focus on the requested amount asks the server to check the amount through
        // callValidateFocasGone.
        edt_request_expense_detail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    callValidateFocasGone();
                }
            }
        });

        // Losing focus on kilometres also goes to the server, which then checks Rate times
        // kilometres.
        edt_km_expense_detail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    callValidateFocasGone();
                }
            }
        });

        // The additional and GST fields only recompute the total locally through setAdditional; no
        // request is sent for them.
        edt_additional_expense_detail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                   setAdditional();
                }
            }
        });
        edt_gst_expense_detail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    setAdditional();
                }
            }
        });
        // The button text is "Done" only when setVisibility_Layout found isEditable not 0;
        // otherwise it submits the form.
        btn_submit_expense_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (btn_submit_expense_detail.getText().equals("Done")) {
                    // Mode 2 just closes; mode 3 posts the approved amount and note.
                    if (isEditable != 3) {
                        finish();
                    } else {
                        callEditApprovalExpenseAPI();
                    }
                } else {
                    // Asks the input method to show the keyboard for the requested-amount field
                    // and reads back the outcome through IMMResult; only outcomes other than the
                    // two "unchanged" codes go straight to submitting.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    IMMResult result = new IMMResult();
                    imm.showSoftInput(edt_request_expense_detail, 0, result);
                    int res = result.getResult();
                    // keyboard state unchanged: validate the entered values first instead of submitting
                    if (res == InputMethodManager.RESULT_UNCHANGED_SHOWN || res == InputMethodManager.RESULT_UNCHANGED_HIDDEN) {
                        ActivityHelper.hideSoftKeyboard(activity);
                        callValidateFocasGone();
                    } else {
                        callExpenseSubmitAPI();
                    }
                }
            }
        });
    }

    /**
     * Gives the field a value before initData replaces it with the deserialised master.
     */
    private void initObjects() {
        expenseDetailMaster = new ExpenseDetailMaster();
    }

    /**
     * Moving focus to the root layout is what makes the EditText lose focus, so its
     * OnFocusChangeListener fires with false and runs validation or the total. The work is posted
     * to the UI thread because focus must change there.
     */
    private void clearfocus(final EditText edt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                edt.clearFocus();
                rl_main_expense_detail.requestFocus();
            }
        });
    }

    /**
     * The "ExpenseDetailMaster" extra must hold JSON for the model, because setVisibility_Layout
     * reads the master and its nested expense master at once.
     */
    private void initData() {
        Intent intent = getIntent();
        isUpdated = intent.getBooleanExtra("isUpdated", false);
        isRejected = intent.getBooleanExtra("isRejected", false);
        level = intent.getIntExtra("Level", 0);
        // With no "CurrencyId" extra the default 1 is used for the rate lookup.
        CurrencyId = intent.getIntExtra("CurrencyId", 1);

        Gson gson = new Gson();
        expenseDetailMaster = gson.fromJson(intent.getStringExtra("ExpenseDetailMaster"), ExpenseDetailMaster.class);
        setVisibility_Layout();
    }


    /**
     * Computes the final total as additional plus requested plus GST from the current field text,
     * falling back to 0 for an empty additional or GST field and to the existing limitAmount for
     * an empty request field. The fields must hold text that Double.valueOf can parse.
     */
    private void setAdditional() {
        double add_amt = 0, gst_amt = 0;
        if (!edt_additional_expense_detail.getText().toString().isEmpty()) {
            add_amt = Double.valueOf(edt_additional_expense_detail.getText().toString());
        }
        if (!edt_gst_expense_detail.getText().toString().isEmpty()) {
            gst_amt = Double.valueOf(edt_gst_expense_detail.getText().toString());
            TaxQty = gst_amt;
        }
        double final_amt = 0;
        if (!edt_request_expense_detail.getText().toString().isEmpty()) {
            limitAmount = Double.valueOf(edt_request_expense_detail.getText().toString());

        }
        // Example: additional 50, requested 200 and GST 18 give 268.0 in the total view, with
        // ExpQty 50 and TaxQty 18 ready for submit.
        final_amt = add_amt + limitAmount + gst_amt;
        ExpQty = add_amt;
        TaxQty = gst_amt;

        tv_final_expense_detail.setText(String.valueOf(final_amt));
    }

    /**
     * Mode table: updated with level 1 gives 3 (approval); updated with any other level gives 0;
     * not updated with level 0 gives 0; not updated with any other level gives 2.
     */
    private void setVisibility_Layout() {
        if (isUpdated) {
            if (level == 1) {
                isEditable = 3;
            } else {
                isEditable = 0;
            }
        } else {
            if (level == 0) {
                isEditable = 0;
            } else {
                isEditable = 2;
            }
        }
        // In both read-only modes every input row gets the disabled background and its EditText or
        // spinner is disabled; the rate block below may enable kilometres again.
        if (isEditable != 0) {
            btn_submit_expense_detail.setText("Done");
            ll_km_expense_detail2.setEnabled(false);
            ll_km_expense_detail2.setBackground(getResources().getDrawable(R.drawable.disable_edittext_shape));
            edt_km_expense_detail.setEnabled(false);
            ll_request_expense_detail2.setEnabled(false);
            ll_request_expense_detail2.setBackground(getResources().getDrawable(R.drawable.disable_edittext_shape));
            edt_request_expense_detail.setEnabled(false);
            ll_additional_row_expense_detail2.setEnabled(false);
            ll_additional_row_expense_detail2.setBackground(getResources().getDrawable(R.drawable.disable_edittext_shape));
            edt_additional_expense_detail.setEnabled(false);
            ll_gst_expense_detail2.setEnabled(false);
            ll_gst_expense_detail2.setBackground(getResources().getDrawable(R.drawable.disable_edittext_shape));
            edt_gst_expense_detail.setEnabled(false);
            ll_remark_expense_detail2.setEnabled(false);
            ll_remark_expense_detail2.setBackground(getResources().getDrawable(R.drawable.disable_edittext_shape));
            edt_remark_expense_detail.setEnabled(false);
            rl_mode_expense_detail2.setEnabled(false);
            rl_mode_expense_detail2.setBackground(getResources().getDrawable(R.drawable.disable_edittext_shape));
            spinner_mode_expense_detail.setEnabled(false);
        }

        // Any limit text starting with "0", such as "0" or "0.00", counts as no limit, and
        // limitAmount stays 0.
        if (!expenseDetailMaster.getExpLimit2().equals("") && !expenseDetailMaster.getExpLimit2().startsWith("0")) {
            limitAmount = Double.valueOf(expenseDetailMaster.getExpLimit2());
        }
        if (!expenseDetailMaster.getExpNote().equals("")) {
            remarks = expenseDetailMaster.getExpNote();
        }
        if (!expenseDetailMaster.getExpenseMaster().getExpenseName().equals("")) {
            tv_title_expens_detail.setText(expenseDetailMaster.getExpenseMaster().getExpenseName());
        }
        // The company-card row appears only when the master marks the expense non-reimbursable; a
        // saved "1" pre-checks the box and sets CmpCard directly, in case the listener does not
        // fire.
        if (expenseDetailMaster.getExpenseMaster().getNonreimbursable().equals("1")) {
            ll_compny_card_expense_detail.setVisibility(View.VISIBLE);
            if (expenseDetailMaster.getCmpCard().equals("1")) {
                checkbox_comnyCard_expense_detail.setChecked(true);
                CmpCard = "1";
            }
        }
        // For a rate-based expense, kilometres is the input and the requested amount is derived,
        // so the request row is always disabled here, whatever the edit mode.
        if (expenseDetailMaster.getExpenseMaster().getIsrateapplied() != null && expenseDetailMaster.getExpenseMaster().getIsrateapplied().equals("1")) {
            isRateApplied = true;
            ll_km_expense_detail.setVisibility(View.VISIBLE);
            ExpRateQty = expenseDetailMaster.getExpRateQty();
            if (!ExpRateQty.startsWith("0")) {
                edt_km_expense_detail.setText(ExpRateQty);
            }
            // Kilometres ends up editable only in mode 0: mode 3 leaves it disabled, and mode 2
            // turns it on here but off again just below.
            if (isEditable != 3) {
                edt_km_expense_detail.setEnabled(true);
            }

            ll_request_expense_detail2.setEnabled(false);
            ll_request_expense_detail2.setBackground(getResources().getDrawable(R.drawable.disable_edittext_shape));
            edt_request_expense_detail.setEnabled(false);
            if (expenseDetailMaster.getExpenseMaster().getRate() != "") {
                RateKey = expenseDetailMaster.getExpenseMaster().getRate();
            }
            if (!isUpdated) {
                if (isEditable == 2) {
                    edt_km_expense_detail.setEnabled(false);
                    edt_request_expense_detail.setEnabled(false);
                }
            }
            // The rate arrives asynchronously; until the reply comes, Rate is 0, so a km-based
            // amount computed before then is 0.
            callGetKeyRecordAPI(RateKey);
            ExpRateQty = expenseDetailMaster.getExpRateQty();
        }
        // ILQty starts from the stored requested amount so an untouched form submits the loaded
        // value.
        if (!expenseDetailMaster.getExpIlAmount().isEmpty()) {
            ILQty = Double.valueOf(expenseDetailMaster.getExpIlAmount());
        } else {
            ILQty = 0;
        }
        ll_request_expense_detail.setVisibility(View.VISIBLE);
        // The request row is always shown; a stored amount starting with "0" leaves the field
        // empty rather than showing zero.
        if (!expenseDetailMaster.getExpIlAmount().equals("") && !expenseDetailMaster.getExpIlAmount().startsWith("0")) {
            edt_request_expense_detail.setText(expenseDetailMaster.getExpIlAmount());
        }
        // The additional and GST rows are shown only when the master's AdditionalText flag is "1",
        // and only then does validation add them to the total.
        if (expenseDetailMaster.getExpenseMaster().getAdditionalText().equals("1")) {
            isAdditional = true;
            ll_additional_row_expense_detail.setVisibility(View.VISIBLE);
            if (!expenseDetailMaster.getExpReqAmount().equals("") && !expenseDetailMaster.getExpReqAmount().startsWith("0")) {
                edt_additional_expense_detail.setText(expenseDetailMaster.getExpReqAmount());
            }
            if (!expenseDetailMaster.getExpTaxAmount().equals("") && !expenseDetailMaster.getExpTaxAmount().startsWith("0")) {
                edt_gst_expense_detail.setText(expenseDetailMaster.getExpTaxAmount());
            }
        }
        // A required comment shows the remark row; callExpenseSubmitAPI refuses to send while that
        // field is empty.
        if (expenseDetailMaster.getExpenseMaster().getCommentreq().equals("1")) {
            ll_remark_expense_detail.setVisibility(View.VISIBLE);
            edt_remark_expense_detail.setText(expenseDetailMaster.getExpRemark());
            ExpRemark = expenseDetailMaster.getExpRemark();
        }
        if (!expenseDetailMaster.getExpenseMaster().getMode().equals("")) {
            isMode = true;
            ll_mode_expense_detail.setVisibility(View.VISIBLE);

            // The entry's own saved mode string wins over the master's list. Example: a saved
            // "Car" gives a one-item spinner, while an empty one with master "Car,Bike" offers
            // both, and the first item starts selected.
            if (!expenseDetailMaster.getExpRateMode().equals("")) {
                selectedRateMode = expenseDetailMaster.getExpRateMode().split(",");
            } else {
                selectedRateMode = expenseDetailMaster.getExpenseMaster().getMode().split(",");
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity,
                    android.R.layout.simple_spinner_item, selectedRateMode);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_mode_expense_detail.setAdapter(dataAdapter);
        }

        // Approval mode pre-fills the approved amount (skipped when it starts with "0") and the
        // note, both of which callEditApprovalExpenseAPI sends.
        if (isEditable == 3) {
            ll_approved_expense_detail.setVisibility(View.VISIBLE);
            ll_approved_note_expense_detail.setVisibility(View.VISIBLE);
            if (!expenseDetailMaster.getExpAprAmount().equals("") && !expenseDetailMaster.getExpAprAmount().startsWith("0")) {
                edt_approved_expense_detail.setText(expenseDetailMaster.getExpAprAmount());
            }
            if (!expenseDetailMaster.getExpNote().equals("")) {
                edt_approved_note_expense_detail.setText(expenseDetailMaster.getExpNote());
            }
        }
        // The server's stored final amount is shown as is until a field change recomputes it.
        if (!expenseDetailMaster.getExpFinalAmount().equals("")) {
            tv_final_expense_detail.setText(expenseDetailMaster.getExpFinalAmount());
        }
    }

    /**
     * Picks the value to validate: Rate times kilometres when kilometres has text, otherwise the
     * requested amount, otherwise 0. Example: Rate 8 and 25 km send 200.0.
     */
    private void callValidateFocasGone() {
        double amt = 0;
        if (!edt_km_expense_detail.getText().toString().isEmpty()) {
            km = Double.valueOf(edt_km_expense_detail.getText().toString());
            amt = Rate * km;
        } else {
            if ((edt_request_expense_detail.getText() != null && !edt_request_expense_detail.getText().toString().isEmpty())) {
                amt = Double.valueOf(edt_request_expense_detail.getText().toString());
            }
        }
        callValidateExpenseAPI(amt);
    }

    /**
     * Fetches the per-unit rate for the key and currency, taking the first element of "data" as
     * Rate. If a requested amount is already shown, it fills kilometres back as amount divided by
     * Rate, rounded by getTwoDecimalNumber; e.g. 200 at rate 8 gives 25.0.
     */
    public void callGetKeyRecordAPI(String key) {
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("default_currency", CurrencyId);
            jsonObject.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/getKeyRecords", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {

                    JSONObject jsonObj = new JSONObject(response.toString());
                    // A non-200 status or an empty data array leaves Rate unchanged.
                    if (jsonObj.getInt("statusCode") == 200) {
                        JSONArray jsonArray = jsonObj.getJSONArray("data");

                        if (jsonArray.length() > 0) {
                            Rate = Double.valueOf(jsonArray.getString(0));
                            if (!edt_request_expense_detail.getText().toString().isEmpty()) {
                                double amount = ActivityHelper.getTwoDecimalNumber(Double.valueOf(edt_request_expense_detail.getText().toString()) / Rate);
                                edt_km_expense_detail.setText(String.valueOf(amount));
                            }
                        }
                    }
                    ActivityHelper.dismissProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ActivityHelper.dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                // A 404 is treated as a lost session: a new task is started on LoginActivity with
                // the back stack cleared, and this screen closes.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
            }
        }) {

            // Each request carries the stored AppToken, or an empty string when none is saved.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AppToken", Prefs.getValue(ExpenseDetailActivity.this, "AppToken", ""));
                return headers;
            }
        };

        // The request runs through the shared queue from WebServiceCall, and Volley delivers the
        // callbacks on the main thread.
        WebServiceCall.getQueue(this).add(jsonObjectRequest);
    }

    /**
     * Sends the value with the master id to validateExpense for this expense id. If the reply's
     * Validated is "false", the server's Limit1 replaces the amount and its message is shown;
     * otherwise the totals are rebuilt from the current fields. Either way ILQty and the total
     * view are updated for the next submit.
     */
    public void callValidateExpenseAPI(double value) {
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ExpMasterId", expenseDetailMaster.getExpMasterId());
            jsonObject.put("val", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/validateExpense/" + expenseDetailMaster.getExpId(), jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {

                    JSONObject jsonObj = new JSONObject(response.toString());
                    if (jsonObj.getInt("statusCode") == 200) {
                        JSONArray jsonArray = jsonObj.getJSONArray("data");

                        if (jsonArray.length() > 0) {

                            JSONObject jsonObject2 = jsonArray.getJSONObject(0);
                            if (jsonObject2.getString("Validated").equalsIgnoreCase("false")) {

                                try {
                                    // org.json represents a JSON null as JSONObject.NULL, which
                                    // equals null, so an explicit null limit falls back to 0 like
                                    // a missing one.
                                    if (jsonObject2.has("Limit1") && !jsonObject2.get("Limit1").equals(null)) {
                                        limitAmount = Double.valueOf(jsonObject2.getString("Limit1"));
                                    } else {
                                        limitAmount = 0;
                                    }
                                } catch (NullPointerException e) {
                                    limitAmount = 0;
                                }

                                Toast.makeText(ExpenseDetailActivity.this, "" + jsonObject2.getString("Message"), Toast.LENGTH_SHORT).show();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        double final_amt = 0;
                                        // The rejected amount is replaced by the limit. Example:
                                        // Limit1 150 writes "150.0" into the request field, and
                                        // with Rate 8 a rate-based expense shows 18.75 km and a
                                        // total of 150.0.
                                        edt_request_expense_detail.setText(String.valueOf(limitAmount));
                                        ILQty = limitAmount;
                                        if (isRateApplied) {
                                            double amount = ActivityHelper.getTwoDecimalNumber(limitAmount / Rate);
                                            edt_km_expense_detail.setText(String.valueOf(amount));
                                            final_amt = limitAmount;
                                        } else if(isAdditional){
                                            double add_amt = 0, gst_amt = 0;
                                            if (!edt_additional_expense_detail.getText().toString().isEmpty()) {
                                                add_amt = Double.valueOf(edt_additional_expense_detail.getText().toString());
                                            }
                                            if (!edt_gst_expense_detail.getText().toString().isEmpty()) {
                                                gst_amt = Double.valueOf(edt_gst_expense_detail.getText().toString());

                                            }
                                            ExpQty = add_amt;
                                            TaxQty = gst_amt;
                                            final_amt = add_amt + limitAmount + gst_amt;
                                        } else {
                                            final_amt = limitAmount;
                                        }
                                        tv_final_expense_detail.setText(String.valueOf(final_amt));
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        double final_amt = 0;
                                        // For an accepted value, a rate-based expense derives the
                                        // requested amount as Rate times kilometres and writes it
                                        // back into the request field; with kilometres empty this
                                        // gives 0.0.
                                        if (isRateApplied) {
                                            if (!edt_km_expense_detail.getText().toString().isEmpty()) {
                                                final_amt = Rate * Double.valueOf(edt_km_expense_detail.getText().toString());
                                            }
                                            edt_request_expense_detail.setText(String.valueOf(final_amt));
                                            ILQty = final_amt;
                                        } else if(isAdditional){
                                            double add_amt = 0, gst_amt = 0;
                                            if (!edt_additional_expense_detail.getText().toString().isEmpty()) {
                                                add_amt = Double.valueOf(edt_additional_expense_detail.getText().toString());
                                            }
                                            if (!edt_gst_expense_detail.getText().toString().isEmpty()) {
                                                gst_amt = Double.valueOf(edt_gst_expense_detail.getText().toString());

                                            }

                                            // An empty request field keeps the previous
                                            // limitAmount here, while the plain branch below
                                            // resets it to 0.
                                            if(!edt_request_expense_detail.getText().toString().isEmpty()) {
                                                limitAmount = Double.valueOf(edt_request_expense_detail.getText().toString());
                                            }
                                            ExpQty = add_amt;
                                            TaxQty = gst_amt;
                                            ILQty = limitAmount;
                                            final_amt = add_amt + limitAmount + gst_amt;
                                        } else {
                                            if(!edt_request_expense_detail.getText().toString().isEmpty()) {
                                                limitAmount = Double.valueOf(edt_request_expense_detail.getText().toString());
                                            } else {
                                                limitAmount = 0;
                                            }

                                            final_amt = limitAmount;
                                            ILQty = limitAmount;
                                        }
                                        tv_final_expense_detail.setText(String.valueOf(final_amt));
                                    }
                                });
                            }
                        }
                    } else if (jsonObj.getInt("statusCode") == 500) {
                        ActivityHelper.dismissProgressDialog();
                        Toast.makeText(activity, R.string.error_500, Toast.LENGTH_LONG).show();
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        Toast.makeText(activity, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    // The dialog is closed after every status branch, including the 500 branch
                    // that already closed it.
                    ActivityHelper.dismissProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ActivityHelper.dismissProgressDialog();
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AppToken", Prefs.getValue(ExpenseDetailActivity.this, "AppToken", ""));
                return headers;
            }
        };

        WebServiceCall.getQueue(this).add(jsonObjectRequest);
    }

    /**
     * Submits the form. The remark check and the connection check both run before the progress
     * dialog, so a refusal leaves no dialog open.
     */
    public void callExpenseSubmitAPI() {
        JSONObject jsonObject = new JSONObject();
        if (expenseDetailMaster.getExpenseMaster().getCommentreq().equals("1") && edt_remark_expense_detail.getText().toString().isEmpty()) {
            ActivityHelper.showAlertDialogOK(activity, "Please Enter Remark");
            return;
        }
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        try {
            // The quantities come from the shared fields last set by validation or setAdditional,
            // not from the current field text; only the mode, remark text and kilometres are read
            // from the views.
            jsonObject.put("ExpId", expenseDetailMaster.getExpMasterId());
            jsonObject.put("ExpQty", ExpQty);
            if (isMode) {
                jsonObject.put("ExpRateMode", spinner_mode_expense_detail.getSelectedItem().toString());
            } else {
                jsonObject.put("ExpRateMode", "");
            }
            jsonObject.put("ExpRemark", edt_remark_expense_detail.getText().toString());
            jsonObject.put("ILQty", ILQty);
            jsonObject.put("TaxQty", TaxQty);
            // "remarks" carries the remark loaded from the master, while "ExpRemark" above carries
            // whatever is now typed.
            jsonObject.put("remarks", ExpRemark);
            jsonObject.put("CmpCard", CmpCard);
            // Kilometres is sent from the field for a rate-based expense and from the master's
            // stored value otherwise.
            jsonObject.put("ExpRateQty", isRateApplied ? edt_km_expense_detail.getText().toString() : ExpRateQty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/expensesSubmit/" + expenseDetailMaster.getExpId(), jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // getString turns a numeric statusCode into text, so both 200 and "200" match.
                    if (jsonObject.getString("statusCode").equalsIgnoreCase("200")) {
                        JSONArray data_array = jsonObject.getJSONArray("data");
                        // Each data element is checked: a validated status shows the message and
                        // closes with RESULT_OK, returning the launching Intent; an unvalidated
                        // one reruns validation, so the server's corrected amount appears before
                        // the user tries again.
                        for (int i = 0; i < data_array.length(); i++) {
                            JSONObject data_obj = data_array.getJSONObject(i);
                            JSONObject status_obj = data_obj.getJSONObject("status");
                            if (status_obj.getString("Validated").equalsIgnoreCase("true")) {
                                Toast.makeText(ExpenseDetailActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                ActivityHelper.dismissProgressDialog();
                                setResult(RESULT_OK, getIntent());
                                finish();
                            } else {
                                callValidateFocasGone();
                            }
                        }
                    } else { // a statusCode other than 200
                        ActivityHelper.dismissProgressDialog();
                        Toast.makeText(ExpenseDetailActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ActivityHelper.dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                } else {
                    Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AppToken", Prefs.getValue(ExpenseDetailActivity.this, "AppToken", ""));
                // Unlike the rate and validation requests, submit and approval also set an
                // explicit JSON Content-Type header.
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        WebServiceCall.getQueue(this).add(jsonObjectRequest);
    }

    /**
     * Posts the approved amount and note as text to editApprovelExpenses for the list id, with
     * action=auth in the query string. An empty approved amount stops it before any network check,
     * and a 200 reply closes the screen with RESULT_OK.
     */
    public void callEditApprovalExpenseAPI() {
        JSONObject jsonObject = new JSONObject();
        if (edt_approved_expense_detail.getText().toString().isEmpty()) {
            ActivityHelper.showAlertDialogOK(activity, "Please Enter Approved Amount");
            return;
        }
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        try {
            jsonObject.put("ExpAprAmount", edt_approved_expense_detail.getText().toString());
            jsonObject.put("ExpNote", edt_approved_note_expense_detail.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/editApprovelExpenses/" + expenseDetailMaster.getExpListId() + "?action=auth", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Any other status keeps the screen open and shows the server's message, so
                    // the approver can edit and press Done again.
                    if (jsonObject.getString("statusCode").equalsIgnoreCase("200")) {
                        Toast.makeText(ExpenseDetailActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        ActivityHelper.dismissProgressDialog();
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {
                        ActivityHelper.dismissProgressDialog();
                        Toast.makeText(ExpenseDetailActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ActivityHelper.dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                } else {
                    Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AppToken", Prefs.getValue(ExpenseDetailActivity.this, "AppToken", ""));
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        WebServiceCall.getQueue(this).add(jsonObjectRequest);
    }

}
