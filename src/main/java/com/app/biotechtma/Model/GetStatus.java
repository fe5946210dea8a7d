/*
 * Holds the parsed body of server replies that come in several different shapes: Gson fills
 * whichever fields match the keys present in a given reply and leaves every other field at its
 * default. Callers read only the getters that belong to the reply they asked for. Status and label
 * fields, date ranges, nested objects, filter lists, a status code with message and timestamp,
 * numbered and range-keyed string entries, and loose date and timezone fields all live side by
 * side in one class. No field depends on another, and nothing here validates or converts the
 * values it receives.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStatus {

    /**
     * Primitive int, so a reply without the id key leaves 0, which cannot be told apart from a
     * real id of 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Kept as a String, unlike id, so Gson stores the value as text and no numeric conversion or
     * range check happens here.
     */
    @SerializedName("statusID")
    @Expose
    private String statusID;

    public String getStatusID() {
        return statusID;
    }

    public void setStatusID(String statusID) {
        this.statusID = statusID;
    }

    @SerializedName("btnText")
    @Expose
    private String btnText;

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    /**
     * Boxed Boolean, so a missing key leaves null rather than false; unboxing it directly, for
     * example in an if condition, throws NullPointerException on such replies.
     */
    @SerializedName("reason")
    @Expose
    private Boolean reason;
    @SerializedName("desc")
    @Expose
    private String desc;

    public Boolean getReason() {
        return reason;
    }

    public void setReason(Boolean reason) {
        this.reason = reason;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Gson matches keys case-sensitively, so only a capitalised Button key fills this field, and
     * without that key the list stays null rather than empty.
     */
    @SerializedName("Button")
    @Expose
    private List<Button> button = null;

    public List<Button> getButton() {
        return button;
    }

    public void setButton(List<Button> button) {
        this.button = button;
    }

    @SerializedName("Approval")
    @Expose
    private Boolean approval;

    public Boolean getApproval() {
        return approval;
    }

    public void setApproval(Boolean approval) {
        this.approval = approval;
    }

    /**
     * The nested object is parsed through Month's own key mappings, and the field stays null when
     * the reply has no month key.
     */
    @SerializedName("month")
    @Expose
    private Month month;

    public Month getMonth() {
        return month;
    }

    public void setMonth(Month month) {
        this.month = month;
    }

    /**
     * Both dates stay raw strings exactly as sent, with no format check and no check that the
     * start is not after the end.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * The serialized names must match the reply's capitalised keys exactly, while the Java field
     * names start lower-case; renaming a field is harmless, but changing the annotation string
     * stops the value from being read.
     */
    @SerializedName("SMstartDate")
    @Expose
    private String sMstartDate;
    @SerializedName("SMendDate")
    @Expose
    private String sMendDate;
    @SerializedName("EMendStartDate")
    @Expose
    private String eMendStartDate;
    @SerializedName("EMendDate")
    @Expose
    private String eMendDate;

    public String getSMstartDate() {
        return sMstartDate;
    }

    public void setSMstartDate(String sMstartDate) {
        this.sMstartDate = sMstartDate;
    }

    public String getSMendDate() {
        return sMendDate;
    }

    public void setSMendDate(String sMendDate) {
        this.sMendDate = sMendDate;
    }

    public String getEMendStartDate() {
        return eMendStartDate;
    }

    public void setEMendStartDate(String eMendStartDate) {
        this.eMendStartDate = eMendStartDate;
    }

    public String getEMendDate() {
        return eMendDate;
    }

    public void setEMendDate(String eMendDate) {
        this.eMendDate = eMendDate;
    }

    /**
     * Each nested object is built from its own class's mappings and is null whenever its key is
     * absent.
     */
    @SerializedName("Expenses")
    @Expose
    private Expenses expenses;

    public Expenses getExpenses() {
        return expenses;
    }

    public void setExpenses(Expenses expenses) {
        this.expenses = expenses;
    }

    @SerializedName("Trips")
    @Expose
    private Trips trips;

    public Trips getTrips() {
        return trips;
    }

    public void setTrips(Trips trips) {
        this.trips = trips;
    }

    /**
     * Like the other lists here, it is null until a reply carries the key, so callers must
     * null-check it before iterating.
     */
    @SerializedName("statusTrips")
    @Expose
    private List<StatusTrip> statusTrips = null;

    public List<StatusTrip> getStatusTrips() {
        return statusTrips;
    }

    public void setStatusTrips(List<StatusTrip> statusTrips) {
        this.statusTrips = statusTrips;
    }

    @SerializedName("ExpenseFilters")
    @Expose
    private List<ExpenseFilter> expenseFilters = null;

    public List<ExpenseFilter> getExpenseFilters() {
        return expenseFilters;
    }

    public void setExpenseFilters(List<ExpenseFilter> expenseFilters) {
        this.expenseFilters = expenseFilters;
    }

    @SerializedName("TripFilters")
    @Expose
    private List<TripFilter> tripFilters = null;

    public List<TripFilter> getTripFilters() {
        return tripFilters;
    }

    public void setTripFilters(List<TripFilter> tripFilters) {
        this.tripFilters = tripFilters;
    }

    /**
     * A different key from TripFilters with a different element type, so both lists can be filled
     * independently in the same reply.
     */
    @SerializedName("TripFiltersNew")
    @Expose
    private List<TripFiltersNew> tripFiltersNew = null;

    public List<TripFiltersNew> getTripFiltersNew() {
        return tripFiltersNew;
    }

    public void setTripFiltersNew(List<TripFiltersNew> tripFiltersNew) {
        this.tripFiltersNew = tripFiltersNew;
    }

    @SerializedName("dateFilter")
    @Expose
    private DateFilter dateFilter;

    public DateFilter getDateFilter() {
        return dateFilter;
    }

    public void setDateFilter(DateFilter dateFilter) {
        this.dateFilter = dateFilter;
    }

    /**
     * Holds the reply's data key as a list of Datum and stays null when that key is missing.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * statusCode is a primitive and reads 0 when absent; the timestamp type has no import, so Java
     * resolves it to a Timestamp class in this same package.
     */
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("timestamp")
    @Expose
    private Timestamp timestamp;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * JSON keys made only of digits cannot be Java identifiers, so each field gets an underscore
     * prefix and its accessors become get1 to get9. Only the nine keys 1 to 9 are captured; Gson
     * ignores any other numeric key, such as 10.
     */
    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("3")
    @Expose
    private String _3;
    @SerializedName("4")
    @Expose
    private String _4;
    @SerializedName("5")
    @Expose
    private String _5;
    @SerializedName("6")
    @Expose
    private String _6;
    @SerializedName("7")
    @Expose
    private String _7;
    @SerializedName("8")
    @Expose
    private String _8;
    @SerializedName("9")
    @Expose
    private String _9;
    /**
     * These three fields capture fixed literal keys made of two dates joined by a pipe. Gson skips
     * any reply key that does not equal one of these strings exactly, so values under other ranges
     * are dropped without error.
     */
    @SerializedName("2018-07-01|2018-07-31")
    @Expose
    private String _2018070120180731;
    @SerializedName("2018-06-01|2018-06-30")
    @Expose
    private String _2018060120180630;
    @SerializedName("2018-05-01|2018-05-31")
    @Expose
    private String _2018050120180531;

    public String get1() {
        return _1;
    }

    public void set1(String value) {
        this._1 = value;
    }

    public String get2() {
        return _2;
    }

    public void set2(String value) {
        this._2 = value;
    }

    public String get3() {
        return _3;
    }

    public void set3(String value) {
        this._3 = value;
    }

    public String get4() {
        return _4;
    }

    public void set4(String value) {
        this._4 = value;
    }

    public String get5() {
        return _5;
    }

    public void set5(String value) {
        this._5 = value;
    }

    public String get6() {
        return _6;
    }

    public void set6(String value) {
        this._6 = value;
    }

    public String get7() {
        return _7;
    }

    public void set7(String value) {
        this._7 = value;
    }

    public String get8() {
        return _8;
    }

    public void set8(String value) {
        this._8 = value;
    }

    public String get9() {
        return _9;
    }

    public void set9(String value) {
        this._9 = value;
    }

    public String get2018070120180731() {
        return _2018070120180731;
    }

    public void set2018070120180731(String value) {
        this._2018070120180731 = value;
    }

    public String get2018060120180630() {
        return _2018060120180630;
    }

    public void set2018060120180630(String value) {
        this._2018060120180630 = value;
    }

    public String get2018050120180531() {
        return _2018050120180531;
    }

    public void set2018050120180531(String value) {
        this._2018050120180531 = value;
    }

    /**
     * Plain strings are stored as sent, with no check that color holds any particular format.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("color")
    @Expose
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The snake_case key maps onto a camelCase field only through this annotation, and the
     * primitive int reads 0 when the key is missing.
     */
    @SerializedName("timezone_type")
    @Expose
    private int timezoneType;
    @SerializedName("timezone")
    @Expose
    private String timezone;

    public int getTimezoneType() {
        return timezoneType;
    }

    public void setTimezoneType(int timezoneType) {
        this.timezoneType = timezoneType;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
