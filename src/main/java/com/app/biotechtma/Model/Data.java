/*
 * A Gson-mapped holder for one JSON payload that can carry many unrelated sections: counts, flags,
 * a token, nested models and lists of records. Gson fills each field from the JSON key named in
 * its @SerializedName, and callers read the parts they need through the getters. Keys missing from
 * a payload leave their fields at their starting values. The accessors do no checks or copies, so
 * a field holds whatever was last parsed or set.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * The int fields here and below read 0 both when the key is absent and when the server sends
     * 0, so callers cannot tell the two apart.
     */
    @Expose
    @SerializedName("expid")
    private int expid;
    @Expose
    @SerializedName("desc")
    private String desc;
    /**
     * The "Button" and "AlterButton" keys both decode into lists of the same Button type and are
     * kept apart only by the key they came from.
     */
    @Expose
    @SerializedName("Button")
    private List<Button> button = null;
    @Expose
    @SerializedName("AlterButton")
    private List<Button> alterbutton = null;
    /**
     * Approval and login are Boolean wrappers, so they stay null when their key is missing, and
     * unboxing them into a boolean would then throw a NullPointerException.
     */
    @Expose
    @SerializedName("Approval")
    private Boolean approval;
    @Expose
    @SerializedName("tripcount")
    private int tripcount;
    @Expose
    @SerializedName("login")
    private Boolean login;
    @Expose
    @SerializedName("AppToken")
    private String appToken;
    /**
     * The nested "data" object is decoded into its own LoginDataModel, apart from the flat fields
     * of this class.
     */
    @Expose
    @SerializedName("data")
    private LoginDataModel data;
    @Expose
    @SerializedName("employee")
    private List<Employee> employee = null;
    @Expose
    @SerializedName("expensecount")
    private int expensecount;
    @Expose
    @SerializedName("level")
    private int level;
    @Expose
    @SerializedName("designations")
    private String designations;
    @Expose
    @SerializedName("headcount")
    private int headcount;
    /**
     * "trip" and "Trips" are separate keys: this one has untyped elements, which Gson turns into
     * generic maps, lists, strings or Double numbers, while "Trips" below decodes into typed Trip
     * objects.
     */
    @Expose
    @SerializedName("trip")
    private List<Object> trip = null;
    @Expose
    @SerializedName("expenses")
    private Expenses expenses;
    /**
     * Attachment elements are untyped too, so callers have to inspect or cast each element
     * themselves.
     */
    @Expose
    @SerializedName("attachment")
    private List<Object> attachment = null;
    @Expose
    @SerializedName("currency")
    private List<Currency> currency = null;
    @Expose
    @SerializedName("tripmode")
    private Tripmode tripmode;
    @Expose
    @SerializedName("Trips")
    private List<Trip> trips = null;
    @Expose
    @SerializedName("IO")
    private List<IO> iO = null;
    /**
     * The field name begins with a capital letter to match its key, which is why its setter
     * assigns it without "this.".
     */
    @Expose
    @SerializedName("MonthList")
    private List<Month> MonthList = null;

    @Expose
    @SerializedName("actions")
    private List<Action> actions = null;

    @Expose
    @SerializedName("emps")
    private List<Emp> emps = null;

    /**
     * Returns the stored list itself, or null when the payload had no "MonthList", so changes made
     * to the result also change this object.
     */
    public List<Month> getMonthList() {
        return MonthList;
    }

    /**
     * Stores the caller's list reference as given, with no null check.
     */
    public void setMonthList(List<Month> monthList) {
        MonthList = monthList;
    }

    public int getExpid() {
        return expid;
    }

    public void setExpid(int expid) {
        this.expid = expid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<Button> getButton() {
        return button;
    }

    public void setButton(List<Button> button) {
        this.button = button;
    }

    public List<Button> getAlterbutton() {
        return alterbutton;
    }

    public void setAlterbutton(List<Button> alterbutton) {
        this.alterbutton = alterbutton;
    }

    public Boolean getApproval() {
        return approval;
    }

    public void setApproval(Boolean approval) {
        this.approval = approval;
    }

    public int getTripcount() {
        return tripcount;
    }

    public void setTripcount(int tripcount) {
        this.tripcount = tripcount;
    }

    public Boolean getLogin() {
        return login;
    }

    public void setLogin(Boolean login) {
        this.login = login;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public LoginDataModel getData() {
        return data;
    }

    public void setData(LoginDataModel data) {
        this.data = data;
    }

    public List<Employee> getEmployee() {
        return employee;
    }

    public void setEmployee(List<Employee> employee) {
        this.employee = employee;
    }

    public int getExpensecount() {
        return expensecount;
    }

    public void setExpensecount(int expensecount) {
        this.expensecount = expensecount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDesignations() {
        return designations;
    }

    public void setDesignations(String designations) {
        this.designations = designations;
    }

    public int getHeadcount() {
        return headcount;
    }

    public void setHeadcount(int headcount) {
        this.headcount = headcount;
    }

    /**
     * Like the other list getters, this returns null rather than an empty list when the key was
     * absent.
     */
    public List<Object> getTrip() {
        return trip;
    }

    public void setTrip(List<Object> trip) {
        this.trip = trip;
    }

    public Expenses getExpenses() {
        return expenses;
    }

    public void setExpenses(Expenses expenses) {
        this.expenses = expenses;
    }

    public List<Object> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<Object> attachment) {
        this.attachment = attachment;
    }

    public List<Currency> getCurrency() {
        return currency;
    }

    public void setCurrency(List<Currency> currency) {
        this.currency = currency;
    }

    public Tripmode getTripmode() {
        return tripmode;
    }

    public void setTripmode(Tripmode tripmode) {
        this.tripmode = tripmode;
    }

    public List<Trip> getTrips() {
        return trips;
    }

    public void setTrips(List<Trip> trips) {
        this.trips = trips;
    }

    /**
     * The "IO" key maps to the field iO, and this getter hands back that list as stored.
     */
    public List<IO> getIO() {
        return iO;
    }

    public void setIO(List<IO> iO) {
        this.iO = iO;
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public List<Emp> getEmps() {
        return emps;
    }

    public void setEmps(List<Emp> emps) {
        this.emps = emps;
    }
}
