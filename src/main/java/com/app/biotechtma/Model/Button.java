/*
 * Gson-bound record of a button: an int id, its label text and a reason flag, exposed through
 * plain accessors.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Button {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("btnText")
    @Expose
    private String btnText;
    /**
     * The flag is a boxed Boolean, so it is null when the key is absent, and unboxing that null
     * into a boolean throws NullPointerException.
     */
    @SerializedName("reason")
    @Expose
    private Boolean reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public Boolean getReason() {
        return reason;
    }

    public void setReason(Boolean reason) {
        this.reason = reason;
    }

}
