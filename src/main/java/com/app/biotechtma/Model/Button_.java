/*
 * Has the same JSON shape and accessors as Button but is a separate type, so an instance of one
 * cannot be assigned or cast to the other.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Button_ {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("btnText")
    @Expose
    private String btnText;
    /**
     * Boxed like the flag in Button: it is null when absent, and auto-unboxing a null throws
     * NullPointerException.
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
