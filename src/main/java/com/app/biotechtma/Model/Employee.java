/*
 * Holds one employee-centred record as Gson maps it to and from JSON. Each annotated field is
 * bound to the exact, case-sensitive key in its @SerializedName, and the getters and setters only
 * read or replace those fields, with no checks or conversion. Besides identity and organisation
 * data, the class carries expense, budget and amount fields and several nested objects, so one
 * type can stand for differently shaped replies. Keys a reply lacks leave their fields at Java
 * defaults. A few fields carry no annotations, so Gson binds them only by their Java names, or
 * skips them when it is set to require @Expose.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Employee {
    /**
     * Like every int field here, this stays 0 when its key is absent or JSON null, because Gson
     * does not assign null to a primitive. So a reply without "EmployeeId" gives getEmployeeId()
     * == 0, which looks the same as a real id of 0.
     */
    @SerializedName("EmployeeId")
    @Expose
    private int employeeId;

    /**
     * Starts false on every new instance, including each one Gson builds through the implicit
     * no-argument constructor, since that constructor runs the field initializer.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private boolean checked = false;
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
    @SerializedName("OrgUnitId")
    @Expose
    private int orgUnitId;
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
     * Typed as Object, so Gson stores whatever the JSON value is: a String for text, a Double for
     * a number, a map for an object, or null. Readers must check the runtime type before casting,
     * and the same holds for lastLogin, createdAt and updatedAt.
     */
    @SerializedName("IpAddress")
    @Expose
    private Object ipAddress;
    @SerializedName("ProfilePicture")
    @Expose
    private String profilePicture;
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
    @SerializedName("CreatedAt")
    @Expose
    private Object createdAt;
    @SerializedName("UpdatedAt")
    @Expose
    private Object updatedAt;
    /**
     * Nested JSON objects are built into their own model types. A missing key leaves the reference
     * null, so callers must null-check it before reading through it, as with orgUnit, designations
     * and gradeMaster.
     */
    @SerializedName("Branch")
    @Expose
    private Branch branch;
    @SerializedName("OrgUnit")
    @Expose
    private OrgUnit orgUnit;
    @SerializedName("Designations")
    @Expose
    private Designations designations;
    @SerializedName("GradeMaster")
    @Expose
    private GradeMaster gradeMaster;
    @SerializedName("Readflag")
    @Expose
    private int readflag;
    /**
     * The expense fields from here on share one class with the employee fields above. A reply that
     * carries only one group leaves the other group at 0 or null.
     */
    @SerializedName("ExpId")
    @Expose
    private int expId;
    @SerializedName("ExpenseDate")
    @Expose
    private String expenseDate;
    @SerializedName("BudgetId")
    @Expose
    private int budgetId;
    @SerializedName("ExpenseTrip")
    @Expose
    private int expenseTrip;
    @SerializedName("ExpensePlacewrk")
    @Expose
    private String expensePlacewrk;
    /**
     * The amounts in this group are kept as the text the JSON sent, not as numbers. Any sum or
     * comparison needs parsing first, and Double.parseDouble throws on a null or non-numeric
     * value.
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
    @SerializedName("ExpenseStatus")
    @Expose
    private int expenseStatus;
    @SerializedName("ExpenseMode")
    @Expose
    private int expenseMode;
    @SerializedName("ExpenseNote")
    @Expose
    private String expenseNote;
    /**
     * Bound to "OrgunitId", which is a different key from "OrgUnitId" on orgUnitId, because Gson
     * matches names case-sensitively. Each field is filled only when its own spelling appears, and
     * the other stays 0.
     */
    @SerializedName("OrgunitId")
    @Expose
    private int orgunitId;
    @SerializedName("TripCurrency")
    @Expose
    private int tripCurrency;

    /**
     * Same type as designations but bound to a separate key. The two references are filled
     * independently, and either may be null.
     */
    @SerializedName("empDesignations")
    @Expose
    private Designations empDesignations;


    /**
     * A separate string from firstName and lastName; nothing in this class builds it from them or
     * keeps it in step with them.
     */
    @SerializedName("employeeName")
    @Expose
    private String employeeName;


    /**
     * Returns the object read from the "Employee" key, whose field is declared further down; it is
     * null when the reply has no such key.
     */
    public Employee_ getEmployee() {
        return employee;
    }

    /**
     * This pair and getEmpdata/setEmpdata below read and write the same empdata field, so a value
     * set through either spelling is seen by both.
     */
    public Object getEmpData() {
        return empdata;
    }

    public void setEmpData(Object empData) {
        this.empdata = empData;
    }

    /**
     * Unlike the text-based expense amounts, this is a double, and a missing or null key leaves it
     * at 0.0.
     */
    @SerializedName("Amount")
    @Expose
    private double amount;

    /**
     * Filled from the lowercase "emprec" key, and null when that key is absent.
     */
    @SerializedName("emprec")
    @Expose

    private Emprec emprec;

    public void setEmployee(Employee_ employee) {
        this.employee = employee;
    }

    public BudgetGroup getBudgetGroup() {
        return budgetGroup;
    }

    public void setBudgetGroup(BudgetGroup budgetGroup) {
        this.budgetGroup = budgetGroup;
    }

    @SerializedName("Employee")
    @Expose
    private Employee_ employee;

    /**
     * Null until the "BudgetGroup" key is read or setBudgetGroup is called.
     */
    @SerializedName("BudgetGroup")
    @Expose
    private BudgetGroup budgetGroup;

    Object  empdata ;

    public Object getEmpdata() {
        return empdata;
    }

    public void setEmpdata(Object empdata) {
        this.empdata = empdata;
    }

    /**
     * Follows the same binding rule as empdata, under the name "DescignationData".
     */
    Object  DescignationData ;

    public Object getDescignationData() {
        return DescignationData;
    }

    /**
     * The assignment needs no "this." because the parameter differs from the field in the case of
     * its first letter, and Java names are case-sensitive.
     */
    public void setDescignationData(Object descignationData) {
        DescignationData = descignationData;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Emprec getEmprec() {
        return emprec;
    }

    public void setEmprec(Emprec emprec) {
        this.emprec = emprec;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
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

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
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

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Overloads the Object setter, and both store into the same createdAt field. A String
     * argument, including a bare null literal, selects this version because String is the more
     * specific type. getCreatedAt still returns the value as Object.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public OrgUnit getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(OrgUnit orgUnit) {
        this.orgUnit = orgUnit;
    }

    public Designations getDesignations() {
        return designations;
    }

    public void setDesignations(Designations designations) {
        this.designations = designations;
    }

    public GradeMaster getGradeMaster() {
        return gradeMaster;
    }

    public void setGradeMaster(GradeMaster gradeMaster) {
        this.gradeMaster = gradeMaster;
    }

    public int getExpId() {
        return expId;
    }

    public void setExpId(int expId) {
        this.expId = expId;
    }

    /**
     * Returns the date as the JSON's text; no parsing or format check is done here.
     */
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

    /**
     * Returns the raw int status; this class defines no named values for it.
     */
    public int getExpenseStatus() {
        return expenseStatus;
    }

    public void setExpenseStatus(int expenseStatus) {
        this.expenseStatus = expenseStatus;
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

    public Designations getEmpDesignations() {
        return empDesignations;
    }

    /**
     * Replaces only the empDesignations reference; designations, which setDesignations sets, is
     * left unchanged.
     */
    public void setEmpDesignations(Designations empDesignations) {
        this.empDesignations = empDesignations;
    }
}
