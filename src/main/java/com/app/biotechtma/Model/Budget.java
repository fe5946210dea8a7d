/*
 * Gson-bound holder for three text values under the numeric JSON keys "54", "56" and "60", plus an
 * id and a name.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Budget {

    String budgetId;
    String budgetname;
    /**
     * A Java identifier cannot start with a digit, so the field names add an underscore; the
     * accessors leave it out again.
     */
    @SerializedName("54")
    @Expose
    private String _54;
    @SerializedName("56")
    @Expose
    private String _56;
    @SerializedName("60")
    @Expose
    private String _60;

    public String get54() {
        return _54;
    }

    public void set54(String _54) {
        this._54 = _54;
    }

    public String get56() {
        return _56;
    }

    public void set56(String _56) {
        this._56 = _56;
    }

    public String get60() {
        return _60;
    }

    public void set60(String _60) {
        this._60 = _60;
    }

    public String getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(String budgetId) {
        this.budgetId = budgetId;
    }

    public String getBudgetname() {
        return budgetname;
    }

    public void setBudgetname(String budgetname) {
        this.budgetname = budgetname;
    }

}
