package com.app.biotechtma.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.app.biotechtma.Listener.ICallback;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Values arrive only through the caller's constructor, not an arguments bundle, so they exist only
 * on the instance built there. After a rotation the framework rebuilds the picker with the empty
 * constructor: it opens on today and a pick reaches no caller.
 */
@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{
    private Activity activity;
    private ICallback callback;
    private Date selectedDate=new Date();
    private String formate="dd/MM/yyyy hh:mm a";
    private String minDate="";

    public DatePickerFragment(){
    }

    public DatePickerFragment(Activity activity,String date,String minDate, String formate, ICallback callback){
        this.activity=activity;
        // Stays at the current time when date does not parse with formate.
        selectedDate=new Date();
        this.formate=formate;
        this.minDate=minDate;
        try{
            selectedDate=ActivityHelper.parseDateSimple(date,formate);
        }catch (ParseException ex){

        }
        this.callback=callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Start the picker at the selected date
        final Calendar c = Calendar.getInstance();
        // DatePickerDialog takes the month zero-based, as Calendar.MONTH returns it.
        c.setTime(selectedDate);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePickerDialog= new DatePickerDialog(getActivity(), this, year, month, day);
        // An empty minDate means no lower bound. minDate is always read with the fixed pattern,
        // not with formate.
        if(!minDate.equals("")){
            datePickerDialog.getDatePicker().setMinDate(ActivityHelper.getMillisForStringDate(minDate,"dd/MM/yyyy hh:mm a"));
        }

        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Ignores callbacks that arrive while the picker is not on screen, or with no caller.
        if(view.isShown() && callback!=null) {
            final Calendar c = Calendar.getInstance();
            // Hour and minute keep the current time, because c starts from getInstance.
            c.set(year, month, day);
            String date="";
            try {
                date = ActivityHelper.formateDate(c.getTime(), formate);
            } catch (Exception ex){

            }
            // Gets "" when formatting throws.
            callback.onSuccess(date);
        }
    }
}
