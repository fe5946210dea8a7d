/*
 * Runs the screen for creating a trip or acting on an existing one. The user picks the trip type,
 * origin, destination, reason, currency and start and end times, and the form is posted to the
 * trip service. onCreate binds views in Initialize, attaches the location-field listeners, builds
 * helpers, then loads trip modes and the user's currency from the currency master request. When
 * the intent carries a "Trip" extra, the form is filled from that JSON, and up to three status
 * buttons, read from the local database for the trip's status, decide which status id each button
 * posts. Origin and destination are search fields. Three or more characters query the location
 * service, and picking a suggestion stores its city id and locks the field until a character is
 * deleted. Success on a create, update or status request ends with RESULT_OK and closes the
 * screen.
 */
package com.app.biotechtma.UI;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.biotechtma.Utils.WebServiceCall;
import com.app.biotechtma.Listener.AlertDialogCallBack;
import com.app.biotechtma.Listener.ICallback;
import com.app.biotechtma.LocalDatabase.LocalDataBase;
import com.app.biotechtma.Model.Button;
import com.app.biotechtma.Model.Data;
import com.app.biotechtma.Model.GetCurrencyMaster;
import com.app.biotechtma.Model.StatusTrip;
import com.app.biotechtma.Model.Trip;
import com.app.biotechtma.R;
import com.app.biotechtma.Utils.ActivityHelper;
import com.app.biotechtma.Utils.ConstFunc;
import com.app.biotechtma.Utils.DatePickerFragment;
import com.app.biotechtma.Utils.GetCounterCallBack;
import com.app.biotechtma.Utils.InputValidation;
import com.app.biotechtma.Utils.NotificationCounterTask;
import com.app.biotechtma.Utils.Prefs;
import com.app.biotechtma.Utils.TimePickerFragment;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTripActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Self-reference used by the anonymous listeners and callbacks as the Context for dialogs,
     * toasts and helpers. It is assigned at the start of onCreate, before any listener can run.
     */
    AddTripActivity activity;
    /** Set once the user denies location here, so resuming does not ask again. */
    private boolean locationDenied = false;
    /**
     * Working date and time filled in by the dateFrom/timeFrom and dateend/timeend listeners. Both
     * pairs write into this one calendar, so a date picked for one field carries over to the other
     * until it is overwritten.
     */
    Calendar usedTochangeValueFrom = Calendar.getInstance();
    Calendar usedTochangeValue = Calendar.getInstance();
    /**
     * Captured when the activity is created and never changed afterwards. Its hour and minute seed
     * the time dialogs that dateFrom and dateend open.
     */
    Calendar noChangeCalender = Calendar.getInstance();
    /**
     * Reassigned each time showTimepickerForEnd opens a picker, including when it reopens after a
     * rejected time.
     */
    DialogFragment endTimeFragment;
    private Toolbar toolbar_add_trip;
    private LocalDataBase localDataBase;
    private EditText reason_edt_tv;
    private AutoCompleteTextView origin_edt_tv, destination_spinner;
    private TextView tv_button1, tv_button2, tv_button3;
    private TextView tv_start_date, tv_end_date, add_trip_notification_icon;
    private Spinner type_spinner, currency_spinner;
    private String remark = "";
    /**
     * Id of the only status button when the trip has exactly one; otherwise it stays 0. Submit's
     * Cancel branch posts this value.
     */
    private int buttonStatusId = 0;
    private InputValidation inputValidation;
    String[] arr = {"Paries,France", "PA,United States", "Parana,Brazil", "Padua,Italy", "Pasadena,CA,United States"};
    private String[] origin = {"Ahmedabad | Gujarat", "Surat | Gujarat"};
    private String[] destination = {"Surat | Gujarat", "Goa | Gujarat"};
    private String[] reason = {"For Meeting", "After Meeting"};
    /**
     * Parallel to tripModeString. Entry i pairs the label shown in type_spinner with its key from
     * the currency master response, and callAddTripAPI maps the selected label back to that key.
     */
    private ArrayList<Trip> tripMode = new ArrayList<>();
    private ArrayList<String> tripModeString = new ArrayList<>();
    /**
     * Label of the last picked suggestion for each location field, or empty when nothing is
     * picked. The text watcher and the focus listener compare the field's current text against it.
     */
    private String originText = "", destinationText = "";
    private String currencyId = "";
    private String originCityId = "", DestCityId = "";
    /**
     * City ids sent as TripOrigin and TripDestination. They come from the opened trip or from the
     * label-to-id maps when a suggestion is picked, and become null if a picked label is missing
     * from its map.
     */
    private String CCityId = "";
    private String DCityId = "";
    /**
     * Label-to-city-id maps filled by the location searches. Nothing in this class clears them, so
     * labels from earlier searches stay resolvable.
     */
    private Map<String, String> originIds = new HashMap<>(), destinationIds = new HashMap<>();
    /**
     * trypeMode is the trip mode key resolved at send time. Oencoded and Dencoded keep the last
     * URL-encoded search terms. tId is the opened trip's id as text and stays empty for a new
     * trip.
     */
    String trypeMode = "", Oencoded = "", Dencoded = "", tId = "";
    /**
     * Currency id taken from the last record of the local LoginData table. It stays 0 when there
     * is no record, filters the currency list, and is sent as TripCurrency.
     */
    int Cid = 0;
    private ArrayList<String> originArray = new ArrayList<>();
    private ArrayList<String> destinationArray = new ArrayList<>();
    private ArrayList<String> currencyArray = new ArrayList<>();
    /**
     * The trip decoded from the intent extra when editing, otherwise an empty Trip. Its id forms
     * the update URL in callAddTripAPI.
     */
    private Trip trip = new Trip();
    /**
     * Status buttons for the opened trip's status, read from the local database, and empty for a
     * new trip. The button handlers and Submit read its entries by position.
     */
    List<Button> buttonList = new ArrayList<>();
    /**
     * True while the matching field holds a picked suggestion. While true, typing does not start
     * new searches; deleting a character clears it.
     */
    private boolean flag_origin = false, flag_destination = false;

    /**
     * Writes the chosen hour and minute into the shared calendar and shows the full date and time
     * in the start field. This runs from the time dialog that dateFrom opens.
     */
    TimePickerDialog.OnTimeSetListener timeFrom = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            usedTochangeValueFrom.get(Calendar.HOUR_OF_DAY);
            usedTochangeValueFrom.get(Calendar.MINUTE);
            usedTochangeValueFrom.set(Calendar.HOUR_OF_DAY, hourOfDay);
            usedTochangeValueFrom.set(Calendar.MINUTE, minute);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
            tv_start_date.setText(sdf.format(usedTochangeValueFrom.getTime()));
        }
    };

    DatePickerDialog.OnDateSetListener dateFrom = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Acts only while the picker view is on screen. It stores the picked date, shows the
            // date alone in the start field, and then chains to a non-cancelable time dialog that
            // reports to timeFrom.
            if (view.isShown()) {
                usedTochangeValueFrom.set(Calendar.YEAR, year);
                usedTochangeValueFrom.set(Calendar.MONTH, monthOfYear);
                usedTochangeValueFrom.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                tv_start_date.setText(sdf.format(usedTochangeValueFrom.getTime()));
                TimePickerDialog timePickerDialog = new TimePickerDialog(AddTripActivity.this, timeFrom,
                        noChangeCalender.get(Calendar.HOUR_OF_DAY), noChangeCalender.get(Calendar.MINUTE), false);
                timePickerDialog.setCancelable(false);
                // Cancel blanks the start field, so a date without a time is not left displayed.
                timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            tv_start_date.setText("");
                        }
                    }
                });
                timePickerDialog.show();
            }
        }
    };

    /**
     * Same steps as timeFrom, but the result goes to the end field. It still writes into the
     * shared usedTochangeValueFrom calendar.
     */
    TimePickerDialog.OnTimeSetListener timeend = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            usedTochangeValueFrom.get(Calendar.HOUR_OF_DAY);
            usedTochangeValueFrom.get(Calendar.MINUTE);
            usedTochangeValueFrom.set(Calendar.HOUR_OF_DAY, hourOfDay);
            usedTochangeValueFrom.set(Calendar.MINUTE, minute);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aaa", Locale.US);
            tv_end_date.setText(sdf.format(usedTochangeValueFrom.getTime()));
        }
    };

    DatePickerDialog.OnDateSetListener dateend = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Stores the picked date in the shared calendar, shows it in the end field and opens a
            // time dialog that reports to timeend. Cancel blanks the end field.
            if (view.isShown()) {
                usedTochangeValueFrom.set(Calendar.YEAR, year);
                usedTochangeValueFrom.set(Calendar.MONTH, monthOfYear);
                usedTochangeValueFrom.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                tv_end_date.setText(sdf.format(usedTochangeValueFrom.getTime()));
                TimePickerDialog timePickerDialog = new TimePickerDialog(AddTripActivity.this, timeend,
                        noChangeCalender.get(Calendar.HOUR_OF_DAY),
                        noChangeCalender.get(Calendar.MINUTE) + 10, false);
                timePickerDialog.setCancelable(false);
                timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            tv_end_date.setText("");
                        }
                    }
                });
                // Replaces the dialog's starting hour and minute, which were taken from
                // noChangeCalender with 10 added to the minutes, by the time already held in the
                // shared calendar.
                timePickerDialog.updateTime(usedTochangeValueFrom.getTime().getHours(),
                        usedTochangeValueFrom.getTime().getMinutes());
                timePickerDialog.show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Initialize fills fields from an opened trip before initListener
        // attaches the text watchers, so that filling does not fire location searches. The
        // currency master request runs last, once the spinners are bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_trip);
        activity = this;
        toolbar_add_trip = (Toolbar) findViewById(R.id.toolbar_add_trip);
        add_trip_notification_icon = (TextView) findViewById(R.id.add_trip_notification_icon);
        add_trip_notification_icon.setOnClickListener(this);

        Initialize();
        initListener();
        initObjects();
        callCurrencyMasterAPI();


    }

    /**
     * Sets both date fields so the end is exactly 10 minutes after the start. With an empty start
     * field it uses the current time, so a clock of 10:05 AM gives a start of 10:05 AM and an end
     * of 10:15 AM. Otherwise it parses newDateSelected in the display pattern and uses that
     * instant, so 09:50 PM gives an end of 10:00 PM. The argument is ignored on the empty-start
     * path, which is how the new-trip call with "" gets its defaults.
     */
    public void setMinMaxDate(String newDateSelected) {
        Log.i("setMinMaxDate", "setMinMaxDate: datestring:" + newDateSelected);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

        if (tv_start_date.getText().toString().equals("")) {
            long currentTime = System.currentTimeMillis();
            String currentDateString = sdf.format(currentTime);
            // 10 * 60 * 1000 = 600,000 ms, the same minimum gap that showTimepickerForEnd
            // enforces.
            long expTime = currentTime + (10 * 60 * 1000);//10 min added
            String expDateString = sdf.format(expTime);
            tv_start_date.setText(currentDateString);
            tv_end_date.setText(expDateString);
        } else {
            long newTimeInMillisInLong = ActivityHelper.getMillisForStringDate(newDateSelected, "dd/MM/yyyy hh:mm a");
            tv_start_date.setText(sdf.format(newTimeInMillisInLong));

            String expDateString = sdf.format(newTimeInMillisInLong + (10 * 60 * 1000));
            tv_end_date.setText(expDateString);
        }
    }

    /**
     * Binds views and button handlers. With a "Trip" extra it copies the trip into the form and
     * builds the status buttons; without one it only sets the default start and end times.
     */
    private void Initialize() {

        reason_edt_tv = (EditText) findViewById(R.id.reason_edt_tv);
        origin_edt_tv = (AutoCompleteTextView) findViewById(R.id.origin_edt_tv);
        destination_spinner = (AutoCompleteTextView) findViewById(R.id.destination_spinner);
        tv_button1 = (TextView) findViewById(R.id.tv_button1_trip);
        tv_button2 = (TextView) findViewById(R.id.tv_button2_trip);
        tv_button3 = (TextView) findViewById(R.id.tv_button3_trip);
        origin_edt_tv.setThreshold(3);			//type threshold from where we get the words from the predefined/dynamic list to suggest the user
        destination_spinner.setThreshold(3);

        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        type_spinner = (Spinner) findViewById(R.id.type_spinner);
        currency_spinner = (Spinner) findViewById(R.id.currency_spinner);
        type_spinner.setOnItemSelectedListener(this);
        currency_spinner.setOnItemSelectedListener(this);
        tv_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first button with id 4 is handled as a cancel, as its dialog text shows, and
                // is posted straight after a Yes. Every other case, including a new trip with no
                // buttons, goes through Submit's validation and branching.
                if (buttonList != null && buttonList.size() > 0 && buttonList.get(0).getId() == 4) {
                    ActivityHelper.showAlertDialogYESNOWithCallBack(activity, "Are you sure you want to cancel this Trip?", new AlertDialogCallBack() {
                        @Override
                        public void Clicked(boolean flag) {
                            if (flag) {
                                callTripApproveRejectCancelAPI(buttonList.get(0).getId());
                            }
                        }
                    });
                } else {
                    Submit();
                }
            }
        });
        if (getIntent().hasExtra("Trip")) {

            // Editing path: the extra holds the trip as JSON and is decoded with Gson.
            trip = new Gson().fromJson(getIntent().getStringExtra("Trip"), Trip.class);
            tId = String.valueOf(trip.getTripId());
            // The currency master response later sets the type selection again, to getTripType() -
            // 1, once the mode adapter exists.
            type_spinner.setSelection((trip.getTripType()));
            origin_edt_tv.setText(trip.getTripOriginName());
            destination_spinner.setText(trip.getTripDestinationName());
            // Marks the loaded names as picked suggestions, so leaving either field keeps its text
            // instead of wiping it.
            originText = trip.getTripOriginName();
            destinationText = trip.getTripDestinationName();
            reason_edt_tv.setText(trip.getTripReason());

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
            // The server date has a T between the date and the time. Replacing it with a space
            // lets the helper parse it with the space-separated input pattern and redisplay it in
            // the dd/MM/yyyy hh:mm a form that every date field on this screen uses.
            String StartDate = trip.getTripStartDate().replace("T", " ");
            tv_start_date.setText(ActivityHelper.getDateformatedString(StartDate, "yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy hh:mm a"));
            String endDate = trip.getTripEndDate().replace("T", " ");
            tv_end_date.setText(ActivityHelper.getDateformatedString(endDate, "yyyy-MM-dd HH:mm:ssz", "dd/MM/yyyy hh:mm a"));
            // Ids taken from the trip let update and currency requests work without a new pick.
            CCityId = trip.getTripOrigin();
            DCityId = trip.getTripDestination();
            StatusTrip statusTrip = new StatusTrip();
            // initObjects has not run yet at this point, so the database is opened here to read
            // the status buttons.
            localDataBase = new LocalDataBase(activity);
            // Looks up the status record whose SID matches the trip's status. Its button list
            // decides which actions this trip offers.
            statusTrip = localDataBase.getStatusTrips("SID", trip.getTripStatus());
            buttonList = new ArrayList<>();
            buttonList = statusTrip.getData().getButton();

            // One to three buttons fill tv_button1 to tv_button3 in order; with none, the trip
            // offers no action and its Submit is hidden. buttonStatusId is set only when there is
            // exactly one.
            if (buttonList != null && buttonList.size() != 0) {
                if (buttonList.size() == 1) {
                    buttonStatusId = buttonList.get(0).getId();
                    tv_button1.setVisibility(View.VISIBLE);
                    tv_button1.setText(buttonList.get(0).getBtnText());
                }
                else if (buttonList.size() == 2) {
                    tv_button1.setVisibility(View.VISIBLE);
                    tv_button1.setText(buttonList.get(0).getBtnText());
                    tv_button2.setVisibility(View.VISIBLE);
                    tv_button2.setText(buttonList.get(1).getBtnText());
                }
                else if (buttonList.size() == 3) {
                    tv_button1.setVisibility(View.VISIBLE);
                    tv_button1.setText(buttonList.get(0).getBtnText());
                    tv_button2.setVisibility(View.VISIBLE);
                    tv_button2.setText(buttonList.get(1).getBtnText());
                    tv_button3.setVisibility(View.VISIBLE);
                    tv_button3.setText(buttonList.get(2).getBtnText());
                }
            } else {
                tv_button1.setVisibility(View.GONE);
            }

            // Second button: id 4 asks to confirm a cancel, id 6 warns that the trip's expenses go
            // too before deleting, and any other id is posted directly. The button is visible only
            // when at least two buttons were shown.
            tv_button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonList.get(1).getId() == 4) {
                        ActivityHelper.showAlertDialogYESNOWithCallBack(activity, "Are you sure you want to cancel this Trip?", new AlertDialogCallBack() {
                            @Override
                            public void Clicked(boolean flag) {
                                if (flag) {
                                    callTripApproveRejectCancelAPI(buttonList.get(1).getId());
                                }
                            }
                        });
                    } else if (buttonList.get(1).getId() == 6) {
                        ActivityHelper.showAlertDialogYESNOWithCallBack(activity, "Expense for this trip will be deleted, if any. Are you sure you want to delete the trip?", new AlertDialogCallBack() {
                            @Override
                            public void Clicked(boolean flag) {
                                if (flag) {
                                    callTripApproveRejectCancelAPI(buttonList.get(1).getId());
                                }
                            }
                        });
                    }
                    else{
                        callTripApproveRejectCancelAPI(buttonList.get(1).getId());
                    }
                }
            });
            tv_button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third button doubles as an update. Labelled "Update", it checks origin,
                    // destination and reason in that order and resends the form with status "1";
                    // any other label posts the third button's id.
                    if (tv_button3.getText().toString().equals("Update")) {
                        if (!inputValidation.isAutoCompleteTextFilled(origin_edt_tv)) {
                            ActivityHelper.showAlertDialogOK(activity, "Please enter Origin*");
                            return;
                        }
                        if (!inputValidation.isAutoCompleteTextFilled(destination_spinner)) {
                            ActivityHelper.showAlertDialogOK(activity, "Please enter Destination*");
                            return;
                        }
                        if (!inputValidation.isTextViewFilled(reason_edt_tv)) {
                            ActivityHelper.showAlertDialogOK(activity, "Please enter Reason*");
                            return;
                        }
                        // "1" makes callAddTripAPI target the trip's own id and include
                        // TripStatus.
                        callAddTripAPI("1");
                    } else {
                        callTripApproveRejectCancelAPI(buttonList.get(2).getId());
                    }
                }
            });

        } else {
            // New trip: the start field is empty, so this fills the start with now and the end
            // with now plus 10 minutes.
            setMinMaxDate("");

        }
    }

    /**
     * One watcher, one item listener and one focus listener class serve both location fields. Each
     * instance is bound to its view so the class can switch on the view id. The reason field gets
     * a focus listener whose switch has no case for it, so that listener changes nothing.
     */
    private void initListener() {
        origin_edt_tv.addTextChangedListener(new GenericTextWatcher(origin_edt_tv));
        destination_spinner.addTextChangedListener(new GenericTextWatcher(destination_spinner));

        origin_edt_tv.setOnItemClickListener(new GenericItemClickListener(origin_edt_tv));
        destination_spinner.setOnItemClickListener(new GenericItemClickListener(destination_spinner));

        origin_edt_tv.setOnFocusChangeListener(new GenericFocasChangeListener(origin_edt_tv));
        destination_spinner.setOnFocusChangeListener(new GenericFocasChangeListener(destination_spinner));

        reason_edt_tv.setOnFocusChangeListener(new GenericFocasChangeListener(reason_edt_tv));
    }

    private void initObjects() {
        // Runs after Initialize. The validator is first used only inside click handlers, so it
        // exists by the time any of them run.
        inputValidation = new InputValidation(activity);
        localDataBase = new LocalDataBase(activity);
    }

    /**
     * Start date flow: a date picker first, then a time picker. The date part of the field plus
     * the picked time goes through setMinMaxDate, so the end moves to 10 minutes after the new
     * start.
     */
    public void chooseDateStart(View v) {
        ActivityHelper.hideSoftKeyboard(activity);
        DatePickerFragment fromDateFragment = new DatePickerFragment(activity, tv_start_date.getText().toString(), "", "dd/MM/yyyy hh:mm a", new ICallback() {
            @Override
            public void onSuccess(String date) {
                Log.i("date ", "fromDateFragment date selected = " + date);
                tv_start_date.setText(date);


              new TimePickerFragment(activity, tv_start_date.getText().toString(), "", "dd/MM/yyyy hh:mm a", new ICallback() {
                    @Override
                    public void onSuccess(String time) {
                        // split(" ")[0] keeps only the dd/MM/yyyy part of the field, which the
                        // date callback has just set.
                        setMinMaxDate(tv_start_date.getText().toString().split(" ")[0] + " " + time);
                    }
                }).show(activity.getSupportFragmentManager(), "timePicker");
            }
        });

        fromDateFragment.show(activity.getSupportFragmentManager(), "datePicker");
    }

    /**
     * End date flow: the start text is passed to the date picker as its second argument. The time
     * step then runs in showTimepickerForEnd, which checks the gap.
     */
    public void chooseEndDate(View v) {
        ActivityHelper.hideSoftKeyboard(activity);
        DatePickerFragment endDateFragment = new DatePickerFragment(activity, tv_end_date.getText().toString(), tv_start_date.getText().toString(), "dd/MM/yyyy hh:mm a", new ICallback() {
            @Override
            public void onSuccess(String date) {
                Log.i("date ", "fromDateFragment date selected = " + date);
                tv_end_date.setText(date);
                showTimepickerForEnd();

            }
        });

        endDateFragment.show(activity.getSupportFragmentManager(), "datePicker");
    }

    /**
     * Opens the end time picker. The candidate end is the date part of the end field plus the
     * picked time. If the helper reports less than 600,000 ms between the start and that
     * candidate, a toast explains and a new picker opens, until an accepted time is chosen.
     * Example: a start of 10:00 AM and a pick of 10:05 AM on the same day give 300,000 ms, so the
     * picker reopens; 10:10 AM gives exactly 600,000 ms, which is accepted.
     */
    public void showTimepickerForEnd() {
        endTimeFragment = new TimePickerFragment(activity, tv_end_date.getText().toString(), tv_start_date.getText().toString(), "dd/MM/yyyy hh:mm a", new ICallback() {
            @Override
            public void onSuccess(String time) {
                long duration = ActivityHelper.getDifferenceMillis(tv_start_date.getText().toString(), tv_end_date.getText().toString().split(" ")[0]  + " " + time);
                if (duration < (10 * 60 * 1000)) {
                    Toast.makeText(activity, "Please select grater than 10 minutes of Start Date ", Toast.LENGTH_LONG).show();
                    showTimepickerForEnd();
                } else
                    tv_end_date.setText(tv_end_date.getText().toString().split(" ")[0]  + " " + time);
            }
        });
        endTimeFragment.show(activity.getSupportFragmentManager(), "timePicker");
    }

    @Override
    public void onClick(View v) {

        // Only the notification badge is routed here. It opens the notification screen and
        // finishes this one, so unsent form input is dropped.
        switch (v.getId()) {
            case R.id.add_trip_notification_icon:
                startActivity(new Intent(AddTripActivity.this, NotificationActivity.class));
                finish();
                break;

        }
    }

    /**
     * Checks origin, destination and reason in that order and stops at the first empty one. Then
     * the first status button's label picks the path. "Re Submit" updates, and "Cancel" asks for
     * confirmation. Any other status button posts its action for this trip, and a new trip (no
     * buttons) asks to create.
     */
    private void Submit() {
        if (!inputValidation.isAutoCompleteTextFilled(origin_edt_tv)) {
            ActivityHelper.showAlertDialogOK(activity, "Please enter Origin*");
            return;
        }
        if (!inputValidation.isAutoCompleteTextFilled(destination_spinner)) {
            ActivityHelper.showAlertDialogOK(activity, "Please enter Destination*");
            return;
        }
        if (!inputValidation.isTextViewFilled(reason_edt_tv)) {
            ActivityHelper.showAlertDialogOK(activity, "Please enter Reason*");
            return;
        }

        if (buttonList.size() > 0 && buttonList.get(0).getBtnText().equals("Re Submit")) {
            callAddTripAPI("1");
        } else if (buttonList.size() > 0 && buttonList.get(0).getBtnText().equals("Cancel")) {
            ActivityHelper.showAlertDialogYESNOWithCallBack(activity, "Are you sure you want to cancel this Trip?", new AlertDialogCallBack() {
                @Override
                public void Clicked(boolean flag) {
                    if (flag) {
                        // buttonStatusId is set only when exactly one button exists, so this
                        // branch posts the lone Cancel button's id.
                        callTripApproveRejectCancelAPI(buttonStatusId);
                    }
                }
            });

        } else if (buttonList.size() > 0) {
            // Any other first-button label is posted without confirmation.
            callTripApproveRejectCancelAPI(buttonList.get(0).getId());
        } else {
            // New trip: a custom confirmation popup. It is not cancelable, so only No or Yes
            // closes it.
            final Dialog popupDialog = new Dialog(AddTripActivity.this);
            popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupDialog.setContentView(R.layout.custom_popup_dialog);
            popupDialog.setCancelable(false);
            popupDialog.show();

            ImageView dialog_image = (ImageView) popupDialog.findViewById(R.id.img_dialog_image);
            TextView dialog_message = (TextView) popupDialog.findViewById(R.id.tv_dialog_message);
            dialog_image.setImageResource(R.mipmap.addtrip_poup);
            dialog_message.setText(R.string.message_create_trip);

            TextView dialog_no = (TextView) popupDialog.findViewById(R.id.tv_dialog_no);
            TextView dialog_yes = (TextView) popupDialog.findViewById(R.id.tv_dialog_yes);

            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                }
            });
            dialog_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                    // An empty argument selects the create path in callAddTripAPI.
                    callAddTripAPI("");
                }
            });
        }

    }
    //region ===> API
    public void callCurrencyMasterAPI() {
        //set the URL
        String url = "https://api.example/api/currencyMaster";
        // Loads trip modes and the user's currency once, at startup. Without a connection it only
        // shows a toast and returns, leaving both spinners unfilled.
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        // The progress dialog is dismissed on the success, error and parse-failure paths alike.
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        LocalDataBase localDataBase = new LocalDataBase(AddTripActivity.this);
        // calling JsonObjectRequest method to send request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject result = new JSONObject(response.toString());
                    // statusCode is read as an int here; a missing key throws JSONException and
                    // ends in the catch below.
                    if (result.getInt("statusCode") == 200) {

                        // Each key/value pair of tripmode becomes one type entry. The value is the
                        // label shown in the spinner, and the key is what callAddTripAPI later
                        // sends as TripType.
                        JSONObject tripmode = result.getJSONObject("data").getJSONObject("tripmode");
                        Iterator iterator = tripmode.keys();
                        while (iterator.hasNext()) {
                            String tripKey = (String) iterator.next();
                            String tripVal = tripmode.getString(tripKey);
                            Trip trip = new Trip();
                            trip.setTripMode(tripVal);
                            trip.setTripModeType(tripKey);
                            tripMode.add(trip);
                            tripModeString.add(tripVal);
                        }
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(AddTripActivity.this, android.R.layout.simple_spinner_item, tripModeString);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        type_spinner.setAdapter(spinnerArrayAdapter);
                        // For an opened trip this selects index getTripType() - 1 among the modes,
                        // in the order the response listed them.
                        type_spinner.setSelection(trip.getTripType() - 1);
                        ArrayList<GetCurrencyMaster> allRecords = localDataBase.getAllRecords("LoginData");
                        // Cid ends as the currency id of the last stored record, and stays 0 when
                        // the table is empty.
                        for (int i = 0; i < allRecords.size(); i++) {
                            GetCurrencyMaster getCurrencyMaster = new GetCurrencyMaster();
                            Cid = allRecords.get(i).getCurrencyId();
                        }

                        JSONArray jsonArray = result.getJSONObject("data").getJSONArray("currency");
                        // Only the currency whose id equals Cid is listed. For example, Cid 2 with
                        // ids 1, 2 and 3 gives a single name, and with no match the spinner is
                        // left empty. currencyId ends as the last entry's id whether or not it
                        // matched.
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject currency = jsonArray.getJSONObject(j);
                            currencyId = currency.getString("CurrencyId");
                            if (Cid == Integer.parseInt(currency.getString("CurrencyId"))) {
                                currencyArray.add(currency.getString("Name"));
                            }
                        }
                        ArrayAdapter<String> spinnerCurrencyArray = new ArrayAdapter<String>(AddTripActivity.this, android.R.layout.simple_spinner_item, currencyArray);
                        spinnerCurrencyArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        currency_spinner.setAdapter(spinnerCurrencyArray);
                    } else if (result.getInt("statusCode") == 500) {
                        ActivityHelper.dismissProgressDialog();
                        Toast.makeText(activity, R.string.error_500, Toast.LENGTH_LONG).show();
                        // A 500 status sends the user to the login screen and closes this one.
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        // Any other status shows the server's message and keeps the form open.
                        Toast.makeText(activity, result.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    ActivityHelper.dismissProgressDialog();
                } catch (JSONException e) {
                    ConstFunc.sendCrash(AddTripActivity.this, e);
                    e.printStackTrace();
                    ActivityHelper.dismissProgressDialog();
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                // Only a 404 redirects. The flags start login as the root of a new task, removing
                // this screen; other failures just close the progress dialog.
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
            }
        }) {
            /**
             * Passing some parameters in header like in this case we have token so that pass some of them on header
             * @return parms
             * @throws AuthFailureError
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                //get the token from session manager and add it on header
                params.put("AppToken", Prefs.getValue(AddTripActivity.this, "AppToken", ""));
                return params;
            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(jsonObjectRequest);

    }

    private void CallTripApproveRejectCancelAPIbyButton(final Button button) {
        // If the button's reason flag is true, a non-empty remark is collected first; a null flag
        // counts as false. The remark stays in the remark field and is sent as note by every later
        // status request from this screen. Without the flag, the status is posted at once.
        if (button.getReason() != null && button.getReason()) {
            final Dialog popupDialog = new Dialog(activity);
            popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupDialog.setContentView(R.layout.custom_remark_dialog);
            popupDialog.setCancelable(false);
            popupDialog.show();

            final EditText edt_remark = (EditText) popupDialog.findViewById(R.id.edt_custom_remark_dialog);
            TextView cancel = (TextView) popupDialog.findViewById(R.id.tv_cancel_custom_remark_dialog);
            TextView submit = (TextView) popupDialog.findViewById(R.id.tv_submit_custom_remark_dialog);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty remark keeps the dialog open and asks for one again.
                    if (!edt_remark.getText().toString().isEmpty()) {
                        popupDialog.dismiss();
                        remark = edt_remark.getText().toString();
                        callTripApproveRejectCancelAPI(button.getId());
                    } else {
                        ActivityHelper.showAlertDialogOK(activity, "Enter Remark*");
                    }
                }
            });

        } else {
            callTripApproveRejectCancelAPI(button.getId());
        }
    }

    /**
     * Posts a status change for the trip: TripId, the button id as status, and remark as note,
     * which is empty unless a remark was entered. On statusCode "200" it shows the message,
     * returns RESULT_OK and finishes; other codes only close the progress dialog.
     */
    public void callTripApproveRejectCancelAPI(int btnid) {
        String url = "https://api.example/api/tripApproveRejectCancel?type=trip";
        if (!ActivityHelper.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(this, "Please Wait", false);
        //Sending Data...
        JSONObject jsonStringObj = new JSONObject();
        try {
            jsonStringObj.put("TripId", tId);
            jsonStringObj.put("status", btnid);
            jsonStringObj.put("note", remark);
        } catch (JSONException e) {
            ConstFunc.sendCrash(this, e);
            e.printStackTrace();
        }
        //json object
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonStringObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject result = new JSONObject(response.toString());
                    // getString turns a numeric statusCode into text, so both 200 and "200" match.
                    if (result.getString("statusCode").equalsIgnoreCase("200")) {
                        Toast.makeText(AddTripActivity.this, "" + result.getString("message"), Toast.LENGTH_SHORT).show();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    // error in getting json
                    ConstFunc.sendCrash(AddTripActivity.this, e);
                    e.printStackTrace();
                } finally {

                    // finally closes the progress dialog whether or not parsing succeeds,
                    // including after finish().
                    ActivityHelper.dismissProgressDialog();

                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(AddTripActivity.this, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(AddTripActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        }) {

            /**
             * Passing some parameters in header like in this case we have token so that pass some of them on header
             * @return parms
             * @throws AuthFailureError
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                //get the token from session manager and add it on header
                params.put("AppToken", Prefs.getValue(AddTripActivity.this, "AppToken", ""));
                params.put("Content-Type", "application/json");
                return params;
            }

        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Searches origin suggestions for the typed term. It clears the shown list before sending and
     * URL-encodes the term, so a space becomes +. On 200 it stores each label's Icityid in
     * originIds, rebuilds the adapter and opens the drop-down. No progress dialog is shown, so
     * typing is not interrupted. Each qualifying keystroke sends its own request, and each
     * response replaces the list when it arrives.
     */
    public void callGetOriginLocationAPI(String term) {
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        originArray.clear();
        try {
            // Java always supports UTF-8, so this catch is not expected to run. If it did, the
            // previous encoded term would be reused.
            Oencoded = URLEncoder.encode(term, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ConstFunc.sendCrash(this, e);
            e.printStackTrace();
        }
        //set the URL
        String url = "https://api.example/api/getLocation?term=" + Oencoded;

        // calling JsonObjectRequest method to send request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject result = new JSONObject(response.toString());
                    if (result.getInt("statusCode") == 200) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject data = jsonArray.getJSONObject(j);
                            JSONObject value = data.getJSONObject("value");
                            // The label is both the text shown and the key used to find the city
                            // id when the user picks it.
                            originIds.put(data.getString("label"), value.getString("Icityid"));
                            originArray.add(data.getString("label"));
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                                (AddTripActivity.this, android.R.layout.select_dialog_item, originArray);
                        origin_edt_tv.setAdapter(adapter);
                        // Opens the list right away instead of waiting for the next keystroke's
                        // filtering.
                        origin_edt_tv.showDropDown();
                    } else if (result.getInt("statusCode") == 500) {
                        Toast.makeText(activity, R.string.error_500, Toast.LENGTH_LONG).show();
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ConstFunc.sendCrash(AddTripActivity.this, e);
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.d("fail", "faill");
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
            }
        }) {
            /**
             * Passing some parameters in header like in this case we have token so that pass some of them on header
             * @return parms
             * @throws AuthFailureError
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                //get the token from session manager and add it on header
                params.put("AppToken", Prefs.getValue(AddTripActivity.this, "AppToken", ""));
                return params;
            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Same search as callGetOriginLocationAPI, but it fills destinationIds and
     * destination_spinner's list.
     */
    public void callGetDestinationLocationAPI(String term) {
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        destinationArray.clear();
        try {
            Dencoded = URLEncoder.encode(term, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ConstFunc.sendCrash(this, e);
            e.printStackTrace();
        }
        //set the URL
        String url = "https://api.example/api/getLocation?term=" + Dencoded;
        // calling JsonObjectRequest method to send request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject result = new JSONObject(response.toString());
                    if (result.getInt("statusCode") == 200) {
                        JSONArray jsonArray = result.getJSONArray("data");

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject data = jsonArray.getJSONObject(j);
                            JSONObject value = data.getJSONObject("value");
                            destinationIds.put(data.getString("label"), value.getString("Icityid"));
                            destinationArray.add(data.getString("label"));
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                                (AddTripActivity.this, android.R.layout.select_dialog_item, destinationArray);
                        destination_spinner.setAdapter(adapter);
                        destination_spinner.showDropDown();
                    } else if (result.getInt("statusCode") == 500) {
                        Toast.makeText(activity, R.string.error_500, Toast.LENGTH_LONG).show();
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                } catch (JSONException e) {
                    ConstFunc.sendCrash(AddTripActivity.this, e);
                    e.printStackTrace();
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.d("fail", "faill");
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
            }
        }) {
            /**
             * Passing some parameters in header like in this case we have token so that pass some of them on header
             * @return parms
             * @throws AuthFailureError
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                //get the token from session manager and add it on header
                params.put("AppToken", Prefs.getValue(AddTripActivity.this, "AppToken", ""));
                return params;
            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(jsonObjectRequest);

    }

    public void callCurrencyAPI() {
        // Fetches the currencies for the chosen route. It runs after a destination pick and posts
        // CCityId and DCityId. The list is cleared before the request is sent.
        String url = "https://api.example/api/getcurrencies";
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        currencyArray.clear();
        JSONObject jsonStringObj = new JSONObject();
        try {
            // Sends the city ids of the picked suggestions, or from the trip opened for editing.
            jsonStringObj.put("TripOrigin", CCityId);
            jsonStringObj.put("TripDestination", DCityId);
        } catch (JSONException e) {
            ConstFunc.sendCrash(this, e);
            e.printStackTrace();
        }
        //json object
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonStringObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject result = new JSONObject(response.toString());
                    if (result.getInt("statusCode") == 200) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        // Every value of every object in data becomes one spinner entry, in key
                        // iteration order. For example, data holding one object with keys a and b
                        // adds two entries.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            Iterator iterator = jsonObj.keys();
                            while (iterator.hasNext()) {
                                String value = (String) iterator.next();
                                currencyArray.add(jsonObj.getString(value));
                            }
                        }
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(AddTripActivity.this, android.R.layout.simple_spinner_item, currencyArray);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        currency_spinner.setAdapter(spinnerArrayAdapter);
                    } else if (result.getInt("statusCode") == 500) {
                        ActivityHelper.dismissProgressDialog();
                        Toast.makeText(activity, R.string.error_500, Toast.LENGTH_LONG).show();
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        Toast.makeText(activity, result.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    // Reached after both the 200 and the non-200 branches, so the dialog closes
                    // either way.
                    ActivityHelper.dismissProgressDialog();
                } catch (JSONException e) {
                    // error in getting json
                    e.printStackTrace();
                    ActivityHelper.dismissProgressDialog();
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
            }
        }) {

            /**
             * Passing some parameters in header like in this case we have token so that pass some of them on header
             * @return parms
             * @throws AuthFailureError
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                //get the token from session manager and add it on header
                params.put("AppToken", Prefs.getValue(AddTripActivity.this, "AppToken", ""));

                return params;
            }

        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Creates or updates the trip from the form. An empty isaddtrip posts a new trip; a non-empty
     * value targets the trip's id and is also sent as TripStatus.
     */
    public void callAddTripAPI(String isaddtrip) {
        String url = "https://api.example/api/getTrips";
        if (!ActivityHelper.isConnectingToInternet(activity)) {
            Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }
        ActivityHelper.showProgressDialog(activity, "Please Wait", false);
        // Both date fields must hold the three-part dd/MM/yyyy hh:mm a text, or the indexing past
        // the split throws. The first part becomes the date and the other two the time, so a time
        // part of 09:30 PM gives a StartTime of "09:30 PM".
        String startDate = tv_start_date.getText().toString();
        String[] split = startDate.split(" ");
        String startDate1 = split[0];
        String STime = split[1] + " " + split[2];
        String EndDate = tv_end_date.getText().toString();
        String[] split2 = EndDate.split(" ");
        String endDate1 = split2[0];
        String ETime = split2[1] + " " + split2[2];
        String type = type_spinner.getSelectedItem().toString();
        // Maps the selected label back to its key. The last match wins, and with no match
        // trypeMode keeps its previous value, which is "" at first.
        for (int i = 0; i < tripMode.size(); i++) {
            if (type.equalsIgnoreCase(tripMode.get(i).getTripMode())) {
                trypeMode = tripMode.get(i).getTripModeType();
            }
        }
        // an existing trip is updated at its own id
        if (!isaddtrip.isEmpty()) {
            url = url + "/" + trip.getTripId();
        }
        JSONObject jsonStringObj = new JSONObject();
        try {
            if (!isaddtrip.isEmpty()) {
                jsonStringObj.put("TripStatus", isaddtrip);
                jsonStringObj.put("TripType", trypeMode);
                jsonStringObj.put("TripOrigin", CCityId);
                jsonStringObj.put("LocationAutoComplete_TripOrigin", origin_edt_tv.getText().toString());
                jsonStringObj.put("TripDestination", DCityId);
                jsonStringObj.put("LocationAutoComplete_TripDestination", destination_spinner.getText().toString());
                jsonStringObj.put("TripReason", reason_edt_tv.getText().toString());
                jsonStringObj.put("StartDate", startDate1);
                jsonStringObj.put("StartTime", STime);
                jsonStringObj.put("EndDate", endDate1);
                jsonStringObj.put("EndTime", ETime);
                // TripCurrency is Cid from the stored login records, not the currency spinner's
                // selection.
                jsonStringObj.put("TripCurrency", Cid);
            } else {
                jsonStringObj.put("TripType", trypeMode);
                jsonStringObj.put("TripOrigin", CCityId);
                jsonStringObj.put("LocationAutoComplete_TripOrigin", origin_edt_tv.getText().toString());
                jsonStringObj.put("TripDestination", DCityId);
                jsonStringObj.put("LocationAutoComplete_TripDestination", destination_spinner.getText().toString());
                jsonStringObj.put("TripReason", reason_edt_tv.getText().toString());
                jsonStringObj.put("StartDate", startDate1);
                jsonStringObj.put("StartTime", STime);
                jsonStringObj.put("EndDate", endDate1);
                jsonStringObj.put("EndTime", ETime);
                jsonStringObj.put("TripCurrency", Cid);
            }
        } catch (JSONException e) {
            ConstFunc.sendCrash(this, e);
            e.printStackTrace();
        }
        //json object
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonStringObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("su", response.toString());
                try {
                    JSONObject result = new JSONObject(response.toString());
                    // The response is read in this order: statusCode first, then an error field,
                    // then a bare message.
                    if (result.has("statusCode")) {
                        if (result.getString("statusCode").equalsIgnoreCase("200")) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(AddTripActivity.this.activity);
                            // Update: show the message, return RESULT_OK and close. Create: show a
                            // dialog whose OK returns RESULT_OK and closes, and whose "Add More
                            // Trip" closes without setting a result.
                            if (!isaddtrip.isEmpty()) {
                                Toast.makeText(activity, result.getString("message"), Toast.LENGTH_SHORT).show();
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                dialog.setMessage(result.getString("message"));
                                dialog.setCancelable(true);
                                dialog.setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                setResult(Activity.RESULT_OK);
                                                finish();
                                            }
                                        });
                                dialog.setNegativeButton("Add More Trip", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        finish();
                                        // finish runs before the new start, so the current form
                                        // closes and a blank one opens. With no "Trip" extra, the
                                        // blank form gets the default times.
                                        startActivity(new Intent(activity, AddTripActivity.class));
                                    }
                                });
                                AlertDialog alert = dialog.create();
                                alert.show();
                            }
                        } else if (result.getString("statusCode").equalsIgnoreCase("500")) {
                            ActivityHelper.dismissProgressDialog();
                            Toast.makeText(AddTripActivity.this, "" + result.getString("message"), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(AddTripActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }
                    }else if(result.has("error")){
                        Toast.makeText(AddTripActivity.this, "" + result.getString("error"), Toast.LENGTH_SHORT).show();
                    }else if(result.has("message")){
                        Toast.makeText(AddTripActivity.this, "" + result.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    // The progress dialog closes on every path that does not throw; the catch
                    // closes it otherwise.
                    ActivityHelper.dismissProgressDialog();
                } catch (JSONException e) {
                    // error in getting json
                    ConstFunc.sendCrash(AddTripActivity.this, e);
                    e.printStackTrace();
                    ActivityHelper.dismissProgressDialog();
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.d("fail", "faill");
                ActivityHelper.dismissProgressDialog();
                // Only a 404 redirects to login; other network failures leave the form as it was
                // for another try.
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Toast.makeText(activity, "You are not authorised or Login from another device", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
            }
        }) {

            /**
             * Passing some parameters in header like in this case we have token so that pass some of them on header
             * @return parms
             * @throws AuthFailureError
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                //get the token from session manager and add it on header
                params.put("AppToken", Prefs.getValue(AddTripActivity.this, "AppToken", ""));
                return params;
            }
        };
        RequestQueue requestQueue = WebServiceCall.getQueue(this);
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Selections are not acted on when made; callAddTripAPI reads type_spinner's selected item at
     * send time.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for fine location only when neither fine nor coarse location is granted, and not
        // again once denied here. Request code 1 must match onRequestPermissionsResult. This runs
        // on every resume, so the notification badge is refreshed each time the screen returns.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!locationDenied)
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
        } else {
            NotificatoinTask();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 is the one onResume uses for the location request.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NotificatoinTask();
                } else {
                    // An empty result or a denial sets locationDenied, so later resumes skip both
                    // the prompt and the badge refresh. The flag lives only in this instance, so a
                    // recreated activity asks again.
                    locationDenied = true;
                    Toast.makeText(activity, "You need to grant permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    //endregion

    private class GenericTextWatcher implements TextWatcher {
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Origin and destination share this logic. From three characters on, each change sends
            // a search unless a pick has locked the field. A pick also caps the field's length at
            // the picked label, so after a pick only deletion can change the text.
            switch (view.getId()) {
                case R.id.origin_edt_tv:
                    String originString = origin_edt_tv.getText().toString();
                    if (originString.length() >= 3) {    //allow the api to be called
                        if (!flag_origin)
                            callGetOriginLocationAPI(s.toString());
                    }
                    // Once the text is shorter than the picked label, the cap returns to 100 and
                    // the lock lifts. Example: "Surat | Gujarat" has 15 characters, so one
                    // backspace leaves 14 and unlocks. That deleting keystroke itself sends no
                    // search, because the search check above runs first; the next change does.
                    if (flag_origin && originText.length() > origin_edt_tv.getText().length()) {
                        origin_edt_tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                        originText = "";
                        flag_origin = false;
                    }
                    break;
                case R.id.destination_spinner:
                    String destinationString = destination_spinner.getText().toString();
                    if (destinationString.length() >= 3) {    //allow the api to be called
                        if (!flag_destination)
                            callGetDestinationLocationAPI(s.toString());
                    }
                    if (flag_destination && destinationText.length() > destination_spinner.getText().length()) {
                        destination_spinner.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                        destinationText = "";
                        flag_destination = false;
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Handles a picked suggestion. It records the label, looks up its city id, locks the field by
     * capping its length at the label, and moves focus on. A destination pick also requests
     * currencies for the route.
     */
    private class GenericItemClickListener implements AdapterView.OnItemClickListener {
        private View view;

        private GenericItemClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            switch (this.view.getId()) {
                case R.id.origin_edt_tv:
                    originText = origin_edt_tv.getText().toString();
                    // get returns null when the label is absent from the map, and that null is
                    // what the requests then send.
                    CCityId = originIds.get(originText);
                    flag_origin = true;
                    // With the cap at the label's length, further typed characters are dropped, so
                    // the field cannot drift from the picked label without a deletion.
                    origin_edt_tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(originText.length())});
                    destination_spinner.requestFocus();
                    break;
                case R.id.destination_spinner:
                    destinationText = destination_spinner.getText().toString();
                    DCityId = destinationIds.get(destinationText);
                    flag_destination = true;
                    destination_spinner.setFilters(new InputFilter[]{new InputFilter.LengthFilter(destinationText.length())});
                    reason_edt_tv.requestFocus();
                    // The currency lookup runs only after a destination pick and uses whatever
                    // CCityId holds at that moment, which is empty for a new trip with no origin
                    // picked.
                    callCurrencyAPI();
                    break;
            }
        }
    }

    /**
     * One instance is built per view. The switch uses the bound view, not the callback parameter
     * that shadows it.
     */
    private class GenericFocasChangeListener implements View.OnFocusChangeListener {
        private View view;

        private GenericFocasChangeListener(View view) {
            this.view = view;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            switch (this.view.getId()) {
                case R.id.origin_edt_tv:
                    if (!hasFocus) {
                        // Leaving the field keeps the text only when it equals the last picked
                        // suggestion exactly. Freehand or edited text is wiped, so the field only
                        // ever holds a list entry.
                        if (origin_edt_tv.getText().toString().length() == 0 || !originText.equals(origin_edt_tv.getText().toString())) {
                            // Clearing the text also runs the text watcher, which lifts the pick
                            // lock before originText is reset here.
                            origin_edt_tv.setText("");
                            originText = "";
                        }
                    }
                    break;
                case R.id.destination_spinner:
                    if (!hasFocus) {
                        // Same rule as origin: leaving the field keeps only the exact picked
                        // label.
                        if (destination_spinner.getText().toString().length() == 0 || !destinationText.equals(destination_spinner.getText().toString())) {
                            destination_spinner.setText("");
                            destinationText = "";
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Runs the counter task and updates the badge. A positive count is shown as a number, and zero
     * or less blanks it. The Data argument is not used here.
     */
    private void NotificatoinTask() {
        new NotificationCounterTask(activity, new GetCounterCallBack() {
            @Override
            public void NotificationCount(int count, Data data) {
                if (count > 0) {
                    add_trip_notification_icon.setText(String.valueOf(count));
                } else {
                    add_trip_notification_icon.setText("");
                }

            }
        }).execute();

    }
}
