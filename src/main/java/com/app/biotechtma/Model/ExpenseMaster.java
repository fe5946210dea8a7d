/*
 * Holds one expense type definition as Gson maps it from JSON: ids, a name, policy keys, settings
 * kept as strings, a rate and timestamps. Every field is bound to its case-sensitive
 * @SerializedName key, and each accessor only reads or replaces one field, without checks.
 * ExpenseDetailMaster embeds an instance of this class under its "ExpenseMaster" key.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpenseMaster {
    /**
     * The int fields (expenseId, ledgerId, trips) stay 0 when their key is absent or null, because
     * Gson does not assign null to a primitive.
     */
    @SerializedName("ExpenseId")
    @Expose
    private int expenseId;
    @SerializedName("ExpenseName")
    @Expose
    private String expenseName;
    @SerializedName("LedgerId")
    @Expose
    private int ledgerId;
    @SerializedName("DefaultPolicykey")
    @Expose
    private String defaultPolicykey;
    /**
     * This and the other settings such as permonth, nonreimbursable, isdaily and commentreq are
     * plain strings. Their meaning rests on the exact text the server sends, and this class does
     * no comparison or conversion.
     */
    @SerializedName("Checkcity")
    @Expose
    private String checkcity;
    @SerializedName("Policykeya")
    @Expose
    private String policykeya;
    @SerializedName("Policykeyb")
    @Expose
    private String policykeyb;
    @SerializedName("Policykeyc")
    @Expose
    private String policykeyc;
    @SerializedName("Trips")
    @Expose
    private int trips;
    @SerializedName("Permonth")
    @Expose
    private String permonth;
    @SerializedName("Nonreimbursable")
    @Expose
    private String nonreimbursable;
    @SerializedName("Isdaily")
    @Expose
    private String isdaily;
    /**
     * Typed as Object, so Gson fills it with a String, Boolean, Double, map or null to match the
     * JSON value. Readers must check its runtime type before use.
     */
    @SerializedName("Israteapplied")
    @Expose
    private Object israteapplied;
    /**
     * Kept as text, so any calculation needs parsing first, and Double.parseDouble throws on null
     * or non-numeric input.
     */
    @SerializedName("Rate")
    @Expose
    private String rate;
    @SerializedName("Mode")
    @Expose
    private String mode;
    @SerializedName("Commentreq")
    @Expose
    private String commentreq;
    @SerializedName("AdditionalText")
    @Expose
    private String additionalText;
    /**
     * Object-typed, so it follows the same runtime-type rule as israteapplied; no date parsing
     * happens here.
     */
    @SerializedName("CreatedAt")
    @Expose
    private Object createdAt;
    @SerializedName("UpdatedAt")
    @Expose
    private Object updatedAt;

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

    public Object getIsrateapplied() {
        return israteapplied;
    }

    /**
     * Accepts any object, including types Gson would never produce from JSON, and stores it as
     * given.
     */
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

    public Object getCreatedAt() {
        return createdAt;
    }

    /**
     * This class has no String overload, unlike Employee, so every value goes through this Object
     * setter.
     */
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
