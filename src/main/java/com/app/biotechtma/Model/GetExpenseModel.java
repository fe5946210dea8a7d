/*
 * Holds one expense entry that Gson maps to and from JSON by each field's @SerializedName key,
 * plus one unannotated field, RequestAmt. The getters and setters pass values straight through
 * without checks. Most amounts, limits, rates and flags are kept as strings, so converting them to
 * numbers or booleans happens wherever they are read. RequestAmt is the only float amount, held
 * boxed so it can be null until set. Implementing Serializable lets an instance go through Java
 * object serialization, which needs every field value at that moment, including the nested
 * ExpenseMaster and the Object fields, to be serializable too.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding,
 * removing or retyping a field changes it, and a stream written before such a change then fails to
 * deserialize with InvalidClassException.
 */
public class GetExpenseModel implements Serializable {

    /**
     * Three separate integer ids come from "ExpListId", "ExpId" and "ExpMasterId". Each defaults
     * to 0 when its key is absent or null, so 0 cannot be told apart from a missing id.
     */
    @Expose
    @SerializedName("ExpListId")
    private int expListId;
    @Expose
    @SerializedName("ExpId")
    private int expId;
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
    /**
     * The tax, request, approved, audit and final amounts all stay strings. Gson's string adapter
     * reads the JSON number 250 as "250" and 250.0 as "250.0", so comparing two amounts as strings
     * can disagree with comparing them as numbers.
     */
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
    @Expose
    @SerializedName("ExpReqAmount")
    private String expReqAmount;
    @Expose
    @SerializedName("ExpAprAmount")
    private String expAprAmount;
    @Expose
    @SerializedName("ExpAuditAmount")
    private String expAuditAmount;
    @Expose
    @SerializedName("ExpFinalAmount")
    private String expFinalAmount;
    @Expose
    @SerializedName("ExpPolicyKey")
    private String expPolicyKey;
    /**
     * Both limits are text, so a limit check has to parse them first, and parsing null or an empty
     * value throws.
     */
    @Expose
    @SerializedName("ExpLimit1")
    private String expLimit1;
    @Expose
    @SerializedName("ExpLimit2")
    private String expLimit2;
    @Expose
    @SerializedName("EmployeeId")
    private int employeeId;
    @Expose
    @SerializedName("CmpCard")
    private String cmpCard;
    /**
     * Filled from the nested JSON object under "ExpenseMaster", or null when that key is absent or
     * null.
     */
    @Expose
    @SerializedName("ExpenseMaster")
    private ExpenseMaster expenseMaster;
    /**
     * These keys are read at the same level as "ExpId", not from inside ExpenseMaster. They are
     * filled only when the JSON puts them flat on the entry, and nothing here copies values
     * between the flat fields and the nested object.
     */
    @Expose
    @SerializedName("ExpenseId")
    private int expenseId;
    @Expose
    @SerializedName("ExpenseName")
    private String expenseName;
    @Expose
    @SerializedName("LedgerId")
    private int ledgerId;
    @Expose
    @SerializedName("DefaultPolicykey")
    private String defaultPolicykey;
    @Expose
    @SerializedName("Checkcity")
    private String checkcity;
    @Expose
    @SerializedName("Policykeya")
    private String policykeya;
    @Expose
    @SerializedName("Policykeyb")
    private String policykeyb;
    @Expose
    @SerializedName("Policykeyc")
    private String policykeyc;
    @Expose
    @SerializedName("Trips")
    private int trips;
    @Expose
    @SerializedName("Permonth")
    private String permonth;
    @Expose
    @SerializedName("Nonreimbursable")
    private String nonreimbursable;
    /**
     * Flags such as Permonth, Nonreimbursable, Isdaily and Commentreq are strings, so Gson's
     * string adapter turns a JSON true into "true" and a JSON 1 into "1". Code testing these flags
     * must match the text form actually sent.
     */
    @Expose
    @SerializedName("Isdaily")
    private String isdaily;
    /**
     * Declared Object, so its Java type follows the JSON value: Boolean for true or false, Double
     * for a number, String for text and null for null.
     */
    @Expose
    @SerializedName("Israteapplied")
    private Object israteapplied;
    @Expose
    @SerializedName("Rate")
    private String rate;
    @Expose
    @SerializedName("Mode")
    private String mode;
    @Expose
    @SerializedName("Commentreq")
    private String commentreq;
    @Expose
    @SerializedName("AdditionalText")
    private String additionalText;
    /**
     * Both timestamps are Object here, unlike the String CreatedAt in Expenses. A string timestamp
     * comes back as String, a number as Double and a null as null.
     */
    @Expose
    @SerializedName("CreatedAt")
    private Object createdAt;
    @Expose
    @SerializedName("UpdatedAt")
    private Object updatedAt;

    private Float RequestAmt;

    /**
     * Returns a boxed Float that is null until setRequestAmt is called, so unboxing it to a float
     * before then throws NullPointerException.
     */
    public Float getRequestAmt() {
        return RequestAmt;
    }

    /**
     * Assigns without "this." because the parameter name differs from the field only in its first
     * letter's case.
     */
    public void setRequestAmt(Float requestAmt) {
        RequestAmt = requestAmt;
    }

    public int getExpListId() {
        return expListId;
    }

    public void setExpListId(int expListId) {
        this.expListId = expListId;
    }

    public int getExpId() {
        return expId;
    }

    public void setExpId(int expId) {
        this.expId = expId;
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

    public String getExpAuditAmount() {
        return expAuditAmount;
    }

    public void setExpAuditAmount(String expAuditAmount) {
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

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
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

    public int getExpenseId() {
        return expenseId;
    }

    public void setExpenseId(int expenseId) {
        this.expenseId = expenseId;
    }

    public String getExpenseName() {
        return expenseName;
    }

    public void setExpenseName(String expenseName) {
        this.expenseName = expenseName;
    }

    public int getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(int ledgerId) {
        this.ledgerId = ledgerId;
    }

    public String getDefaultPolicykey() {
        return defaultPolicykey;
    }

    public void setDefaultPolicykey(String defaultPolicykey) {
        this.defaultPolicykey = defaultPolicykey;
    }

    public String getCheckcity() {
        return checkcity;
    }

    public void setCheckcity(String checkcity) {
        this.checkcity = checkcity;
    }

    public String getPolicykeya() {
        return policykeya;
    }

    public void setPolicykeya(String policykeya) {
        this.policykeya = policykeya;
    }

    public String getPolicykeyb() {
        return policykeyb;
    }

    public void setPolicykeyb(String policykeyb) {
        this.policykeyb = policykeyb;
    }

    public String getPolicykeyc() {
        return policykeyc;
    }

    public void setPolicykeyc(String policykeyc) {
        this.policykeyc = policykeyc;
    }

    public int getTrips() {
        return trips;
    }

    public void setTrips(int trips) {
        this.trips = trips;
    }

    public String getPermonth() {
        return permonth;
    }

    public void setPermonth(String permonth) {
        this.permonth = permonth;
    }

    public String getNonreimbursable() {
        return nonreimbursable;
    }

    public void setNonreimbursable(String nonreimbursable) {
        this.nonreimbursable = nonreimbursable;
    }

    public String getIsdaily() {
        return isdaily;
    }

    public void setIsdaily(String isdaily) {
        this.isdaily = isdaily;
    }

    /**
     * The runtime type depends on the JSON, so use an instanceof check before any cast.
     */
    public Object getIsrateapplied() {
        return israteapplied;
    }

    public void setIsrateapplied(Object israteapplied) {
        this.israteapplied = israteapplied;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCommentreq() {
        return commentreq;
    }

    public void setCommentreq(String commentreq) {
        this.commentreq = commentreq;
    }

    public String getAdditionalText() {
        return additionalText;
    }

    public void setAdditionalText(String additionalText) {
        this.additionalText = additionalText;
    }

    /**
     * Returns Object, so a caller expecting a String must check the type first; a numeric
     * timestamp would come back as Double.
     */
    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }
}
