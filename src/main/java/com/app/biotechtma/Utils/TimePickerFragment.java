package com.app.biotechtma.Utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import com.app.biotechtma.Listener.ICallback;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Lint is suppressed because this fragment takes its state through constructors rather than
 * arguments. After a rotation the framework rebuilds the picker with the empty constructor: it
 * opens at the current time and a pick reaches no caller.
 */
@SuppressLint("ValidFragment")
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private android.app.Activity activity;
    private Date selectedDate = new Date();
    private boolean is24Hour = false;
    private String formate = "dd/MM/yyyy hh:mm a";
    private String minDate = "";
    private ICallback callback;

    public TimePickerFragment() {
    }

    /**
     * The start time is parsed with the caller's format. If parsing fails, the picker opens at the
     * current time.
     */
    public TimePickerFragment(android.app.Activity activity, String date, String minDate, String format, ICallback callback) {
        this.activity = activity;
        selectedDate = new Date();
        this.minDate = minDate;
        try {
            selectedDate = ActivityHelper.parseTimeSimple(date, format);
        } catch (ParseException e) {
        }
        this.callback = callback;
    }

    /**
     * Parses with the default "dd/MM/yyyy hh:mm a". The dialog shows a 24-hour picker when
     * is24Hour is true.
     */
    public TimePickerFragment(android.app.Activity activity, String date, boolean is24Hour, ICallback callback) {
        this.activity = activity;
        this.is24Hour = is24Hour;
        selectedDate = new Date();
        try {
            selectedDate = ActivityHelper.parseTimeSimple(date, formate);
        } catch (ParseException e) {
        }
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int AM_PM = cal.get(Calendar.AM_PM);
        // Back and outside taps cannot dismiss the picker; only its buttons close it.
        setCancelable(false);
        return new TimePickerDialog(getActivity(), this, hour, minute, is24Hour);
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The time is delivered only while the picker view is shown, and to a caller.
        if (view.isShown() && callback != null) {
            Calendar cal=Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY,hourOfDay);
            cal.set(Calendar.MINUTE,minute);
            String date="";
            try {
                // The result is always 12-hour, for example 14:05 becomes "02:05 PM". If
                // formatting fails, an empty string is passed to the callback.
                date=ActivityHelper.formateDate(cal.getTime(),"hh:mm a");
            } catch (ParseException e) {
            }
            callback.onSuccess(date);
        }
    }
}
