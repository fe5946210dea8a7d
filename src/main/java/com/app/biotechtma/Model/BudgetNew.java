/*
 * Gson fills both fields from the keys "id" and "Purpose". There are no setters, so only
 * deserialization sets them, and they stay null when a key is missing.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One budget (IO) of "budgetNew" in api/gettripandio: its id, sent back as BudgetId, and its
 * purpose, shown in the IO spinner.
 */
public class BudgetNew {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("Purpose")
    @Expose
    private String purpose;

    public String getId() {
        return id;
    }

    public String getPurpose() {
        return purpose;
    }
}
