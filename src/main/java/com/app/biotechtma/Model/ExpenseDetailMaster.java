/*
 * Holds one expense line as Gson maps it from JSON. Each field is bound to its case-sensitive
 * @SerializedName key, and the accessors only read or replace fields, without checks or
 * conversion. Ids are ints, while most amounts, limits and the date are kept as text, and a nested
 * ExpenseMaster object travels with the line. Keys a reply omits leave ints at 0 and references
 * null.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpenseDetailMaster {
    /**
     * An absent or JSON-null key leaves this and the other int ids at 0, since Gson does not
     * assign null to a primitive. A stored 0 therefore cannot be told apart from a missing value.
     */
    @SerializedName("ExpListId")
    @Expose
    private int expListId;
    @SerializedName("ExpId")
    @Expose
    private int expId;
    @SerializedName("ExpMasterId")
    @Expose
    private int expMasterId;
    @SerializedName("ExpNote")
    @Expose
    private String expNote;
    @SerializedName("ExpRemark")
    @Expose
    private String expRemark;
    @SerializedName("ExpAuditRemark")
    @Expose
    private String expAuditRemark;
    /**
     * Kept as the raw text from the JSON; no date parsing or format check happens here.
     */
    @SerializedName("ExpDate")
    @Expose
    private String expDate;
    /**
     * This and the amount fields below are strings, not numbers. Totals need parsing first, and
     * Double.parseDouble throws on null or non-numeric text.
     */
    @SerializedName("ExpTaxAmount")
    @Expose
    private String expTaxAmount;
    @SerializedName("ExpRateQty")
    @Expose
    private String expRateQty;
    @SerializedName("ExpRateMode")
    @Expose
    private String expRateMode;
    @SerializedName("ExpIlAmount")
    @Expose
    private String expIlAmount;
    @SerializedName("ExpReqAmount")
    @Expose
    private String expReqAmount;
    @SerializedName("ExpAprAmount")
    @Expose
    private String expAprAmount;
    /**
     * Unlike its neighbours, this is typed as Object. Gson stores a String, a Double, a map or
     * null depending on the JSON value, so callers must check the runtime type before casting.
     */
    @SerializedName("ExpAuditAmount")
    @Expose
    private Object expAuditAmount;
    @SerializedName("ExpFinalAmount")
    @Expose
    private String expFinalAmount;
    @SerializedName("ExpPolicyKey")
    @Expose
    private String expPolicyKey;
    /**
     * Stored as text, like the amounts. Nothing in this class compares any amount against
     * expLimit1 or expLimit2.
     */
    @SerializedName("ExpLimit1")
    @Expose
    private String expLimit1;
    @SerializedName("ExpLimit2")
    @Expose
    private String expLimit2;
    @SerializedName("EmployeeId")
    @Expose
    private int employeeId;
    @SerializedName("CmpCard")
    @Expose
    private String cmpCard;
    /**
     * Built from the nested "ExpenseMaster" JSON object, and null when that key is absent. This
     * class does not tie the nested object's ExpenseId to expMasterId, so setting one never
     * updates the other.
     */
    @SerializedName("ExpenseMaster")
    @Expose
    private ExpenseMaster expenseMaster;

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

    public Object getExpAuditAmount() {
        return expAuditAmount;
    }

    /**
     * Accepts any object, so a value of a type Gson would not produce from JSON can be stored
     * here.
     */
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

    /**
     * Stores the given instance itself, not a copy, so later changes to that ExpenseMaster show
     * through this line.
     */
    public void setExpenseMaster(ExpenseMaster expenseMaster) {
        this.expenseMaster = expenseMaster;
    }
}
