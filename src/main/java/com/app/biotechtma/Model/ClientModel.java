/*
 * One flat Gson target whose fields cover several JSON shapes at once: a response envelope (data
 * list, statusCode, message, timestamp), a date with timezone fields, budget-group columns,
 * expense columns and employee columns. Gson fills only the fields whose keys appear in a given
 * payload and leaves the rest at their defaults, so which getters hold meaningful values depends
 * entirely on the JSON that was parsed. Nested values go to the Datum, Timestamp, Employee and
 * BudgetGroup types, and every accessor reads or writes its field unchanged.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientModel {

    /**
     * Primitive int fields default to 0 when their key is missing or null. For example, a payload
     * without "BudgetId" reads back 0 from getBudgetId, which cannot be told apart from a real id
     * of 0.
     */
    @SerializedName("BudgetId")
    @Expose
    private int budgetId;
    @SerializedName("Bgid")
    @Expose
    private int bgid;
    @SerializedName("GroupName")
    @Expose
    private String groupName;
    /**
     * These two use lower-camel keys, unlike the capitalised ones around them, so the JSON must
     * use exactly this spelling.
     */
    @SerializedName("expensesApprove")
    @Expose
    private int expensesApprove;
    @SerializedName("tripApprove")
    @Expose
    private int tripApprove;

    /**
     * The initializer runs when Gson constructs the object, so the list stays null rather than
     * empty when the payload has no "data" key; check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Envelope fields that Gson reads from the same JSON object level as "data".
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
    /**
     * "date", "timezone_type" and "timezone" are flat top-level keys here; their values stay as
     * raw text and an int, with no conversion into a date type.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("timezone_type")
    @Expose
    private int timezoneType;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    /**
     * Budget-group columns repeated at the top level, separate from the nested budgetGroup object
     * below; both are filled when the payload carries the keys in both places.
     */
    @SerializedName("Groupcode")
    @Expose
    private String groupcode;
    @SerializedName("Maxlimit")
    @Expose
    private String maxlimit;
    @SerializedName("Fincode")
    @Expose
    private String fincode;
    @SerializedName("Notes")
    @Expose
    private String notes;
    /**
     * Declared as Object so any JSON value fits: Gson stores text as a String, a number as a
     * Double, an object as a LinkedTreeMap, or null.
     */
    @SerializedName("CreatedAt")
    @Expose
    private Object createdAt;
    /**
     * Expense columns from ExpId through Readflag are read as top-level keys of the same object.
     */
    @SerializedName("ExpId")
    @Expose
    private int expId;
    @SerializedName("ExpenseDate")
    @Expose
    private String expenseDate;
    @SerializedName("ExpenseTrip")
    @Expose
    private int expenseTrip;
    @SerializedName("ExpensePlacewrk")
    @Expose
    private String expensePlacewrk;
    /**
     * All amounts are kept as Strings exactly as received, so any sum or comparison needs each
     * value parsed first; a null means the key was absent.
     */
    @SerializedName("ExpenseReqAmt")
    @Expose
    private String expenseReqAmt;
    @SerializedName("ExpenseApprovedAmt")
    @Expose
    private String expenseApprovedAmt;
    @SerializedName("ExpenseAdditionalAmt")
    @Expose
    private String expenseAdditionalAmt;
    @SerializedName("ExpenseTaxAmt")
    @Expose
    private String expenseTaxAmt;
    @SerializedName("ExpenseFinalAmt")
    @Expose
    private String expenseFinalAmt;
    /**
     * Status, mode, currency and read flag are carried as bare int codes; this class attaches no
     * meaning or range check to them.
     */
    @SerializedName("ExpenseStatus")
    @Expose
    private int expenseStatus;
    @SerializedName("EmployeeId")
    @Expose
    private int employeeId;
    @SerializedName("ExpenseMode")
    @Expose
    private int expenseMode;
    @SerializedName("ExpenseNote")
    @Expose
    private String expenseNote;
    /**
     * Distinct from orgUnitId further down: the two keys differ only by the capital U.
     */
    @SerializedName("OrgunitId")
    @Expose
    private int orgunitId;
    @SerializedName("TripCurrency")
    @Expose
    private int tripCurrency;
    @SerializedName("Readflag")
    @Expose
    private int readflag;
    @SerializedName("UpdatedAt")
    @Expose
    private Object updatedAt;
    /**
     * The nested objects bind to the Employee and BudgetGroup types, and each stays null when its
     * key is absent.
     */
    @SerializedName("Employee")
    @Expose
    private Employee employee;
    @SerializedName("BudgetGroup")
    @Expose
    private BudgetGroup budgetGroup;
    /**
     * Employee columns flattened into this object, separate from the nested employee above.
     */
    @SerializedName("CompanyId")
    @Expose
    private int companyId;
    @SerializedName("PositionId")
    @Expose
    private int positionId;
    @SerializedName("ReportingTo")
    @Expose
    private int reportingTo;
    @SerializedName("DepartmentId")
    @Expose
    private int departmentId;
    @SerializedName("DesignationId")
    @Expose
    private int designationId;
    @SerializedName("BranchId")
    @Expose
    private int branchId;
    @SerializedName("GradeId")
    @Expose
    private int gradeId;
    /**
     * Bound to "OrgUnitId", not to "OrgunitId", which fills orgunitId above.
     */
    @SerializedName("OrgUnitId")
    @Expose
    private int orgUnitId;
    /**
     * Text fields such as the employee code, names, email, phone and address stay null when their
     * key is absent.
     */
    @SerializedName("EmployeeCode")
    @Expose
    private String employeeCode;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Status")
    @Expose
    private int status;
    /**
     * Object-typed like createdAt, so these may hold a String, a Double, a map or null depending
     * on the JSON value.
     */
    @SerializedName("IpAddress")
    @Expose
    private Object ipAddress;
    @SerializedName("ProfilePicture")
    @Expose
    private Object profilePicture;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("LastLogin")
    @Expose
    private Object lastLogin;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Costnumber")
    @Expose
    private String costnumber;

    public int getExpensesApprove() {
        return expensesApprove;
    }

    public void setExpensesApprove(int expensesApprove) {
        this.expensesApprove = expensesApprove;
    }

    public int getTripApprove() {
        return tripApprove;
    }

    public void setTripApprove(int tripApprove) {
        this.tripApprove = tripApprove;
    }

    /**
     * Returns the field itself, not a copy, so changes to the returned list show through this
     * object.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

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

    public int getBgid() {
        return bgid;
    }

    public void setBgid(int bgid) {
        this.bgid = bgid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(String groupcode) {
        this.groupcode = groupcode;
    }

    public String getMaxlimit() {
        return maxlimit;
    }

    public void setMaxlimit(String maxlimit) {
        this.maxlimit = maxlimit;
    }

    public String getFincode() {
        return fincode;
    }

    public void setFincode(String fincode) {
        this.fincode = fincode;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * This overload takes an Object. A call with a String argument resolves to the String overload
     * at the end of the class instead, and both store into the same createdAt field.
     */
    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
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

    public Object getUpdatedAt() {
        return updatedAt;
    }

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

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public int getReportingTo() {
        return reportingTo;
    }

    public void setReportingTo(int reportingTo) {
        this.reportingTo = reportingTo;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public int getDesignationId() {
        return designationId;
    }

    public void setDesignationId(int designationId) {
        this.designationId = designationId;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getOrgUnitId() {
        return orgUnitId;
    }

    public void setOrgUnitId(int orgUnitId) {
        this.orgUnitId = orgUnitId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(Object ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Object getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(Object profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(Object lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCostnumber() {
        return costnumber;
    }

    public void setCostnumber(String costnumber) {
        this.costnumber = costnumber;
    }

    /**
     * Returns Object, so reading back a value set through either overload needs an instanceof
     * check or a cast.
     */
    public Object getCreatedAt() {
        return createdAt;
    }

    /**
     * Chosen over the Object overload whenever the argument's static type is String; a bare null
     * literal also picks this one, because String is the more specific parameter type.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
