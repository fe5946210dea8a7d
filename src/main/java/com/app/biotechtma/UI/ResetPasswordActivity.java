/*
 * Sends a password-reset request for the entered employee id and reports the server's answer.
 * Tapping the reset button runs getEmployeeId, which toasts and returns an empty string for blank
 * input. Any other value triggers postResetWebService, which posts the id as a form field through
 * the shared Volley queue from WebServiceCall. A JSON reply whose statusCode is 200 shows the
 * server message in a dialog whose OK button closes the screen. Any other status shows the
 * server's error text, and a network failure or a malformed reply shows a short "Fail" toast.
 */
package com.app.biotechtma.UI;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.ConstFunc;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity {
    private TextView btn_reset_pswd;
    private EditText edt_reset_emply_id;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Hides the status bar so the reset form fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pDialog = ConstFunc.getInsConstFunct().getProgressDialog(ResetPasswordActivity.this);
        Initialize();
    }

    private void Initialize() {
        edt_reset_emply_id = (EditText) findViewById(R.id.edt_reset_emply_id);
        btn_reset_pswd = (TextView) findViewById(R.id.btn_reset_pswd);
        btn_reset_pswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getEmployeeId has already toasted when it returns an empty string, so nothing
                // more is shown here and no request is sent.
                if (!getEmployeeId().equalsIgnoreCase("")) {
                    postResetWebService();
                }

            }
        });
    }

    private void postResetWebService() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/api/forgotpwd",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is compared as text; Android's JSONObject.getString
                            // converts a numeric 200 to "200", so either form matches. A missing
                            // statusCode key throws and ends in the "Fail" toast.
                            if (jsonObject.getString("statusCode").equalsIgnoreCase("200")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ResetPasswordActivity.this);
                                builder.setMessage(jsonObject.getString("message"));
                                // Because the dialog is cancelable, tapping outside it or pressing
                                // back closes only the dialog, and the activity stays open since
                                // finish runs only from the OK button.
                                builder.setCancelable(true);
                                builder.setNeutralButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();

                            } else {
                                // Expects the error text at data.error; if either key is missing,
                                // a JSONException is thrown and the catch shows "Fail" instead.
                                ActivityHelper.showAlertDialogOK(ResetPasswordActivity.this, jsonObject.getJSONObject("data").getString("error"));

                            }
                            // Logged only after a successful parse, since a JSONException thrown
                            // above skips this line.
                            Log.d("response:", response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ResetPasswordActivity.this, "Fail", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers transport failures and non-2xx HTTP replies, which Volley routes
                        // here instead of to onResponse.
                        Toast.makeText(ResetPasswordActivity.this, "Fail", Toast.LENGTH_SHORT).show();
                        // Showing error message if something goes wrong.
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams while building the request body, so the field is read at
                // send time rather than at click time.
                params.put("username", edt_reset_emply_id.getText().toString());
                // Returning Parameters.
                return params;
            }
        };

        // Creating RequestQueue.
        RequestQueue requestQueue = WebServiceCall.getQueue(ResetPasswordActivity.this);

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);
    }

    /**
     * Returns the field text, or an empty string after showing a toast when the field is blank.
     * The click handler uses the empty string to mean that the input was invalid.
     */
    public String getEmployeeId() {
        if (edt_reset_emply_id.getText().toString().equals("")) {
            Toast.makeText(ResetPasswordActivity.this, "Enter valid Employee Id", Toast.LENGTH_SHORT).show();
            return "";
        } else if (!(edt_reset_emply_id.getText().toString().length() >= 1)) {
            Toast.makeText(ResetPasswordActivity.this, "Enter valid Employee Id", Toast.LENGTH_SHORT).show();
            return "";
        }
        return edt_reset_emply_id.getText().toString();
    }

}
