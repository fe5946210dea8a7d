/*
 * Holds one expense record that Gson reads from or writes to JSON. Each field's @SerializedName
 * decides which JSON key fills it, and @Expose only matters when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation. The getters and setters read and replace fields with no
 * checks or conversion. Amounts and dates stay as strings, so any arithmetic or date handling is
 * left to the caller. Nested JSON objects are deserialized into the BudgetGroup, Currencies and
 * Employee types.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson starts from the implicit no-arg one. Ints stay 0 and
 * references stay null for any key the JSON omits, and a JSON null for an int field also leaves 0
 * instead of failing.
 */
public class Expenses {

    /**
     * Key matching is case-sensitive: a JSON key "expId" or "EXPID" does not reach this field,
     * which then stays 0.
     */
    @Expose
    @SerializedName("ExpId")
    private int expId;
    @Expose
    @SerializedName("ExpenseDate")
    private String expenseDate;
    @Expose
    @SerializedName("BudgetId")
    private int budgetId;
    @Expose
    @SerializedName("ExpenseTrip")
    private int expenseTrip;
    @Expose
    @SerializedName("ExpensePlacewrk")
    private String expensePlacewrk;
    /**
     * Kept as text. Gson's string adapter also accepts a JSON number, so "ExpenseReqAmt": 12.5
     * arrives as "12.5", while the string "12.50" keeps its trailing zero. Float.parseFloat on
     * this value throws when it is null or empty.
     */
    @Expose
    @SerializedName("ExpenseReqAmt")
    private String expenseReqAmt;
    @Expose
    @SerializedName("ExpenseApprovedAmt")
    private String expenseApprovedAmt;
    @Expose
    @SerializedName("ExpenseAdditionalAmt")
    private String expenseAdditionalAmt;
    @Expose
    @SerializedName("ExpenseTaxAmt")
    private String expenseTaxAmt;
    @Expose
    @SerializedName("ExpenseFinalAmt")
    private String expenseFinalAmt;
    @Expose
    @SerializedName("ExpenseStatus")
    private int expenseStatus;
    @Expose
    @SerializedName("EmployeeId")
    private int employeeId;
    @Expose
    @SerializedName("ExpenseMode")
    private int expenseMode;
    @Expose
    @SerializedName("ExpenseNote")
    private String expenseNote;
    @Expose
    @SerializedName("OrgunitId")
    private int orgunitId;
    @Expose
    @SerializedName("TripCurrency")
    private int tripCurrency;
    @Expose
    @SerializedName("Readflag")
    private int readflag;
    @Expose
    @SerializedName("CreatedAt")
    private String createdAt;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: null stays null, a
     * string becomes String, a number becomes Double and an object becomes a map. Check the type
     * before casting.
     */
    @Expose
    @SerializedName("UpdatedAt")
    private Object updatedAt;
    /**
     * Filled from the nested JSON object under "BudgetGroup" and left null when that key is
     * missing or null, so anything read through it needs a null check first.
     */
    @Expose
    @SerializedName("BudgetGroup")
    private BudgetGroup budgetGroup;
    @Expose
    @SerializedName("Currencies")
    private Currencies currencies;
    @Expose
    @SerializedName("Employee")
    private Employee employee;
    /**
     * The keys "1" to "9" cannot be Java identifiers, so they map to _1 through _9 and are exposed
     * as get1/set1 through get9/set9. A key such as "10" or "01" matches no field, and Gson skips
     * it.
     */
    @Expose
    @SerializedName("1")
    private String _1;
    @Expose
    @SerializedName("2")
    private String _2;
    @Expose
    @SerializedName("3")
    private String _3;
    @Expose
    @SerializedName("4")
    private String _4;
    @Expose
    @SerializedName("5")
    private String _5;
    @Expose
    @SerializedName("6")
    private String _6;
    @Expose
    @SerializedName("7")
    private String _7;
    @Expose
    @SerializedName("8")
    private String _8;
    @Expose
    @SerializedName("9")
    private String _9;

    public int getExpId() {
        return expId;
    }

    public void setExpId(int expId) {
        this.expId = expId;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public int getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(int budgetId) {
        this.budgetId = budgetId;
    }

    public int getExpenseTrip() {
        return expenseTrip;
    }

    public void setExpenseTrip(int expenseTrip) {
        this.expenseTrip = expenseTrip;
    }

    public String getExpensePlacewrk() {
        return expensePlacewrk;
    }

    public void setExpensePlacewrk(String expensePlacewrk) {
        this.expensePlacewrk = expensePlacewrk;
    }

    public String getExpenseReqAmt() {
        return expenseReqAmt;
    }

    public void setExpenseReqAmt(String expenseReqAmt) {
        this.expenseReqAmt = expenseReqAmt;
    }

    public String getExpenseApprovedAmt() {
        return expenseApprovedAmt;
    }

    public void setExpenseApprovedAmt(String expenseApprovedAmt) {
        this.expenseApprovedAmt = expenseApprovedAmt;
    }

    public String getExpenseAdditionalAmt() {
        return expenseAdditionalAmt;
    }

    public void setExpenseAdditionalAmt(String expenseAdditionalAmt) {
        this.expenseAdditionalAmt = expenseAdditionalAmt;
    }

    public String getExpenseTaxAmt() {
        return expenseTaxAmt;
    }

    public void setExpenseTaxAmt(String expenseTaxAmt) {
        this.expenseTaxAmt = expenseTaxAmt;
    }

    public String getExpenseFinalAmt() {
        return expenseFinalAmt;
    }

    public void setExpenseFinalAmt(String expenseFinalAmt) {
        this.expenseFinalAmt = expenseFinalAmt;
    }

    public int getExpenseStatus() {
        return expenseStatus;
    }

    public void setExpenseStatus(int expenseStatus) {
        this.expenseStatus = expenseStatus;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getExpenseMode() {
        return expenseMode;
    }

    public void setExpenseMode(int expenseMode) {
        this.expenseMode = expenseMode;
    }

    public String getExpenseNote() {
        return expenseNote;
    }

    public void setExpenseNote(String expenseNote) {
        this.expenseNote = expenseNote;
    }

    public int getOrgunitId() {
        return orgunitId;
    }

    public void setOrgunitId(int orgunitId) {
        this.orgunitId = orgunitId;
    }

    public int getTripCurrency() {
        return tripCurrency;
    }

    public void setTripCurrency(int tripCurrency) {
        this.tripCurrency = tripCurrency;
    }

    public int getReadflag() {
        return readflag;
    }

    public void setReadflag(int readflag) {
        this.readflag = readflag;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns whatever runtime type Gson produced, not a parsed date.
     */
    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public BudgetGroup getBudgetGroup() {
        return budgetGroup;
    }

    public void setBudgetGroup(BudgetGroup budgetGroup) {
        this.budgetGroup = budgetGroup;
    }

    public Currencies getCurrencies() {
        return currencies;
    }

    public void setCurrencies(Currencies currencies) {
        this.currencies = currencies;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    /**
     * Reads the value sent under JSON key "1"; the accessor names drop the field's leading
     * underscore.
     */
    public String get1() {
        return _1;
    }

    public void set1(String _1) {
        this._1 = _1;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public String get4() {
        return _4;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

    public String get5() {
        return _5;
    }

    public void set5(String _5) {
        this._5 = _5;
    }

    public String get6() {
        return _6;
    }

    public void set6(String _6) {
        this._6 = _6;
    }

    public String get7() {
        return _7;
    }

    public void set7(String _7) {
        this._7 = _7;
    }

    public String get8() {
        return _8;
    }

    public void set8(String _8) {
        this._8 = _8;
    }

    public String get9() {
        return _9;
    }

    public void set9(String _9) {
        this._9 = _9;
    }

}
