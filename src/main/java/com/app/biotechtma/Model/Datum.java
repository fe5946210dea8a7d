/*
 * Holds one element of a JSON response as a single flat Gson model that merges many response
 * shapes: trip and expense records, filter lists, budget and status objects, employee details, and
 * label and value strings. Gson fills each field by matching the JSON key named in its
 * @SerializedName. @Expose keeps the field in play when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation. Any key a response lacks keeps the field's default, so one
 * instance usually has only a few fields set: ints read 0, and objects and lists read null. The
 * accessors only read or replace fields, with no checks and no copying.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor, so field initializers run
 * first and any key missing from the JSON leaves that initial value in place.
 */
public class Datum {

    /**
     * Nested "Trips" object: Gson builds a Trips from it when present, otherwise this stays null,
     * so check it before dereferencing.
     */
    @Expose
    @SerializedName("Trips")
    private Trips trips;
    @Expose
    @SerializedName("1")
    private String key1;
    @Expose
    @SerializedName("3")
    private String key3;
    /**
     * Primitive int, so a missing "id" reads 0 and cannot be told apart from a real id of 0. A
     * JSON string such as "7" is coerced to 7, while a non-numeric value makes Gson throw
     * JsonSyntaxException.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("status")
    private Status status;
    @Expose
    @SerializedName("budget")
    private Budget budget;
    /**
     * This and the other list fields start as null, so a response without the key leaves null
     * rather than an empty list, and callers must null-check before iterating.
     */
    @Expose
    @SerializedName("statusTrips")
    private List<StatusTrip> statusTrips = null;
    @Expose
    @SerializedName("TripFiltersNew")
    private List<TripFiltersNew> tripFiltersNew = null;
    @Expose
    @SerializedName("Expenses")
    private Expenses expenses;
    @Expose
    @SerializedName("ExpenseFilters")
    private List<ExpenseFilter> expenseFilters = null;
    @Expose
    @SerializedName("TripFilters")
    private List<TripFilter> tripFilters = null;

    /**
     * ExpId and EmployeeId are keys separate from "id"; a response carrying all three fills all
     * three fields independently.
     */
    @Expose
    @SerializedName("ExpId")
    private int expId;
    @Expose
    @SerializedName("EmployeeId")
    private int employeeId;

    @Expose
    @SerializedName("BudgetGroup")
    private BudgetGroup budgetGroup;

    @Expose
    @SerializedName("PolicyKey")
    private String policyKey;

    /**
     * Dates and timestamps stay raw strings: Gson does no date parsing here, so any format check
     * or conversion is up to the caller.
     */
    @Expose
    @SerializedName("ExpenseDate")
    private String expenseDate;
    /**
     * Absent BudgetId or ExpenseTrip reads 0, the same as an explicit 0 in the JSON.
     */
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
     * Amounts from here on are Strings, not numbers. Gson accepts either a JSON number or a JSON
     * string into them, and a caller must parse them (for example "150.50" to 150.5) before doing
     * arithmetic. They are null when absent.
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
    /**
     * Status, mode, org unit, currency and read flag arrive as int codes whose meanings are not
     * defined in this class; an absent key reads 0.
     */
    @Expose
    @SerializedName("ExpenseStatus")
    private int expenseStatus;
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
     * Declared as Object, so Gson picks the runtime type from the JSON token: a string gives
     * String, a number gives Double, an object gives a LinkedTreeMap, and JSON null or an absent
     * key gives null. Check the type before casting.
     */
    @Expose
    @SerializedName("UpdatedAt")
    private Object updatedAt;
    /**
     * Nested Employee and Currencies objects are built only when their keys are present; otherwise
     * they stay null.
     */
    @Expose
    @SerializedName("Employee")
    private Employee employee;
    @Expose
    @SerializedName("Currencies")
    private Currencies currencies;

    /**
     * Trip origin and destination each have a code field and a separate name field, filled
     * independently from their own keys.
     */
    @Expose
    @SerializedName("TripId")
    private int tripId;
    @Expose
    @SerializedName("TripType")
    private int tripType;
    @Expose
    @SerializedName("TripOrigin")
    private String tripOrigin;
    @Expose
    @SerializedName("TripOriginName")
    private String tripOriginName;
    @Expose
    @SerializedName("TripDestination")
    private String tripDestination;
    @Expose
    @SerializedName("TripDestinationName")
    private String tripDestinationName;
    @Expose
    @SerializedName("TripReason")
    private String tripReason;
    @Expose
    @SerializedName("TripStartDate")
    private String tripStartDate;
    @Expose
    @SerializedName("TripEndDate")
    private String tripEndDate;




    /**
     * The Exp* keys are distinct from the Expense* keys above. Gson fills only the keys present in
     * the JSON, and nothing in this class copies one set of fields into the other.
     */
    @Expose
    @SerializedName("ExpListId")
    private int expListId;
    @Expose
    @SerializedName("ExpMasterId")
    private int expMasterId;
    @Expose
    @SerializedName("ExpNote")
    private String expNote;
    @Expose
    @SerializedName("ExpRemark")
    private String expRemark;
    @Expose
    @SerializedName("ExpAuditRemark")
    private String expAuditRemark;
    @Expose
    @SerializedName("ExpDate")
    private String expDate;
    @Expose
    @SerializedName("ExpTaxAmount")
    private String expTaxAmount;
    @Expose
    @SerializedName("ExpRateQty")
    private String expRateQty;
    @Expose
    @SerializedName("ExpRateMode")
    private String expRateMode;
    @Expose
    @SerializedName("ExpIlAmount")
    private String expIlAmount;
    /**
     * Bound to the JSON key "ExpReqAmounts", with a trailing s unlike the field name, so a
     * response spelling the key "ExpReqAmount" leaves this null.
     */
    @Expose
    @SerializedName("ExpReqAmounts")
    private String expReqAmount;
    @Expose
    @SerializedName("ExpAprAmount")
    private String expAprAmount;
    /**
     * Object-typed like updatedAt, so unlike the neighbouring amount strings it may come back as a
     * Double, a String, a map or null, depending on the JSON token.
     */
    @Expose
    @SerializedName("ExpAuditAmount")
    private Object expAuditAmount;
    @Expose
    @SerializedName("ExpFinalAmount")
    private String expFinalAmount;
    @Expose
    @SerializedName("ExpPolicyKey")
    private String expPolicyKey;
    @Expose
    @SerializedName("ExpLimit1")
    private String expLimit1;
    @Expose
    @SerializedName("ExpLimit2")
    private String expLimit2;
    @Expose
    @SerializedName("CmpCard")
    private String cmpCard;
    /**
     * Nested ExpenseMaster object, null unless the response includes the key.
     */
    @Expose
    @SerializedName("ExpenseMaster")
    private ExpenseMaster expenseMaster;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Limit1")
    private String limit1;
    /**
     * A Boolean wrapper rather than a boolean, so an absent key leaves null instead of false.
     */
    @Expose
    @SerializedName("Validated")
    private Boolean validated;

    /**
     * actions and emps use lowercase keys, unlike the capitalised keys above; Gson matches names
     * case-sensitively, so "Actions" would not bind here.
     */
    @Expose
    @SerializedName("actions")
    private List<Action> actions = null;
    @Expose
    @SerializedName("emps")
    private List<Emp> emps = null;
    @Expose
    @SerializedName("employeeName")
    private String employeeName;
    /**
     * Nested employee record, designation and branch objects, each null unless its key is present.
     */
    @Expose
    @SerializedName("emprec")
    private Emprec emprec;
    @Expose
    @SerializedName("empDesignations")
    private EmpDesignations empDesignations;
    @Expose
    @SerializedName("empBranch")
    private EmpBranch empBranch;
    @Expose
    @SerializedName("value")
    private String value;

    /**
     * Nested Month object under the capitalised key "Month"; null when absent.
     */
    @Expose
    @SerializedName("Month")
    private Month month;



    /**
     * Named after the JSON key rather than the field. Gson ignores these accessors and reads key1
     * directly by reflection.
     */
    public String get1() {
        return key1;
    }

    /**
     * Replaces key1, which Gson writes back under the key "1" on serialization.
     */
    public void set1(String key1) {
        this.key1 = key1;
    }

    public String get3() {
        return key3;
    }

    public void set3(String key3) {
        this.key3 = key3;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Budget getBudget() {
        return budget;
    }

    public void setBudget(Budget budget) {
        this.budget = budget;
    }

    /**
     * Returns the list this object holds, not a copy, so changes made through it change this
     * Datum; null when the key was absent.
     */
    public List<StatusTrip> getStatusTrips() {
        return statusTrips;
    }

    public void setStatusTrips(List<StatusTrip> statusTrips) {
        this.statusTrips = statusTrips;
    }

    public List<TripFiltersNew> getTripFiltersNew() {
        return tripFiltersNew;
    }

    public void setTripFiltersNew(List<TripFiltersNew> tripFiltersNew) {
        this.tripFiltersNew = tripFiltersNew;
    }

    public Expenses getExpenses() {
        return expenses;
    }

    public void setExpenses(Expenses expenses) {
        this.expenses = expenses;
    }

    public Trips getTrips() {
        return trips;
    }

    public void setTrips(Trips trips) {
        this.trips = trips;
    }

    public List<ExpenseFilter> getExpenseFilters() {
        return expenseFilters;
    }

    public void setExpenseFilters(List<ExpenseFilter> expenseFilters) {
        this.expenseFilters = expenseFilters;
    }

    public List<TripFilter> getTripFilters() {
        return tripFilters;
    }

    public void setTripFilters(List<TripFilter> tripFilters) {
        this.tripFilters = tripFilters;
    }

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
     * Returns whatever runtime type Gson chose for UpdatedAt, so callers must check with
     * instanceof before casting.
     */
    public Object getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Accepts any object. Gson serializes it by its runtime type and omits it when null, unless
     * the Gson instance serializes nulls.
     */
    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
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

    /**
     * Returns 0 both for a missing "id" and for an explicit 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public String getTripOrigin() {
        return tripOrigin;
    }

    public void setTripOrigin(String tripOrigin) {
        this.tripOrigin = tripOrigin;
    }

    public String getTripOriginName() {
        return tripOriginName;
    }

    public void setTripOriginName(String tripOriginName) {
        this.tripOriginName = tripOriginName;
    }

    public String getTripDestination() {
        return tripDestination;
    }

    public void setTripDestination(String tripDestination) {
        this.tripDestination = tripDestination;
    }

    public String getTripDestinationName() {
        return tripDestinationName;
    }

    public void setTripDestinationName(String tripDestinationName) {
        this.tripDestinationName = tripDestinationName;
    }

    public String getTripReason() {
        return tripReason;
    }

    public void setTripReason(String tripReason) {
        this.tripReason = tripReason;
    }

    public String getTripStartDate() {
        return tripStartDate;
    }

    public void setTripStartDate(String tripStartDate) {
        this.tripStartDate = tripStartDate;
    }

    public String getTripEndDate() {
        return tripEndDate;
    }

    public void setTripEndDate(String tripEndDate) {
        this.tripEndDate = tripEndDate;
    }






    /**
     * Returns 0 when ExpListId was absent.
     */
    public int getExpListId() {
        return expListId;
    }

    public void setExpListId(int expListId) {
        this.expListId = expListId;
    }

    public int getExpMasterId() {
        return expMasterId;
    }

    public void setExpMasterId(int expMasterId) {
        this.expMasterId = expMasterId;
    }

    public String getExpNote() {
        return expNote;
    }

    public void setExpNote(String expNote) {
        this.expNote = expNote;
    }

    public String getExpRemark() {
        return expRemark;
    }

    public void setExpRemark(String expRemark) {
        this.expRemark = expRemark;
    }

    public String getExpAuditRemark() {
        return expAuditRemark;
    }

    public void setExpAuditRemark(String expAuditRemark) {
        this.expAuditRemark = expAuditRemark;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getExpTaxAmount() {
        return expTaxAmount;
    }

    public void setExpTaxAmount(String expTaxAmount) {
        this.expTaxAmount = expTaxAmount;
    }

    public String getExpRateQty() {
        return expRateQty;
    }

    public void setExpRateQty(String expRateQty) {
        this.expRateQty = expRateQty;
    }

    public String getExpRateMode() {
        return expRateMode;
    }

    public void setExpRateMode(String expRateMode) {
        this.expRateMode = expRateMode;
    }

    public String getExpIlAmount() {
        return expIlAmount;
    }

    public void setExpIlAmount(String expIlAmount) {
        this.expIlAmount = expIlAmount;
    }

    public String getExpReqAmount() {
        return expReqAmount;
    }

    public void setExpReqAmount(String expReqAmount) {
        this.expReqAmount = expReqAmount;
    }

    public String getExpAprAmount() {
        return expAprAmount;
    }

    public void setExpAprAmount(String expAprAmount) {
        this.expAprAmount = expAprAmount;
    }

    /**
     * Same typing rule as getUpdatedAt: the result may be a Double, a String, a map or null.
     */
    public Object getExpAuditAmount() {
        return expAuditAmount;
    }

    public void setExpAuditAmount(Object expAuditAmount) {
        this.expAuditAmount = expAuditAmount;
    }

    public String getExpFinalAmount() {
        return expFinalAmount;
    }

    public void setExpFinalAmount(String expFinalAmount) {
        this.expFinalAmount = expFinalAmount;
    }

    public String getExpPolicyKey() {
        return expPolicyKey;
    }

    public void setExpPolicyKey(String expPolicyKey) {
        this.expPolicyKey = expPolicyKey;
    }

    public String getExpLimit1() {
        return expLimit1;
    }

    public void setExpLimit1(String expLimit1) {
        this.expLimit1 = expLimit1;
    }

    public String getExpLimit2() {
        return expLimit2;
    }

    public void setExpLimit2(String expLimit2) {
        this.expLimit2 = expLimit2;
    }

    public String getCmpCard() {
        return cmpCard;
    }

    public void setCmpCard(String cmpCard) {
        this.cmpCard = cmpCard;
    }

    public ExpenseMaster getExpenseMaster() {
        return expenseMaster;
    }

    public void setExpenseMaster(ExpenseMaster expenseMaster) {
        this.expenseMaster = expenseMaster;
    }

    public String getPolicyKey() {
        return policyKey;
    }

    public void setPolicyKey(String policyKey) {
        this.policyKey = policyKey;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLimit1() {
        return limit1;
    }

    public void setLimit1(String limit1) {
        this.limit1 = limit1;
    }

    /**
     * May return null, and assigning the result to a primitive boolean then throws
     * NullPointerException.
     */
    public Boolean getValidated() {
        return validated;
    }

    public void setValidated(Boolean validated) {
        this.validated = validated;
    }

    /**
     * Null when the response had no "actions" key; iterate only after a null check.
     */
    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    /**
     * The list held here, not a copy; null when "emps" was absent.
     */
    public List<Emp> getEmps() {
        return emps;
    }

    public void setEmps(List<Emp> emps) {
        this.emps = emps;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public Emprec getEmprec() {
        return emprec;
    }

    public void setEmprec(Emprec emprec) {
        this.emprec = emprec;
    }

    public EmpDesignations getEmpDesignations() {
        return empDesignations;
    }

    public void setEmpDesignations(EmpDesignations empDesignations) {
        this.empDesignations = empDesignations;
    }

    public EmpBranch getEmpBranch() {
        return empBranch;
    }

    public void setEmpBranch(EmpBranch empBranch) {
        this.empBranch = empBranch;
    }

    /**
     * Null when the "value" key was absent.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Null unless the response carried a "Month" object.
     */
    public Month getMonth() {
        return month;
    }

    public void setMonth(Month month) {
        this.month = month;
    }
}
