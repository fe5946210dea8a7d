/*
 * Holds a month's name and id as Gson reads them from the keys MonthName and Monthid, keeping both
 * as strings so the id is never converted or checked.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Month {

    @SerializedName("MonthName")
    @Expose
    private String monthName;
    @SerializedName("Monthid")
    @Expose
    private String monthid;

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getMonthid() {
        return monthid;
    }

    public void setMonthid(String monthid) {
        this.monthid = monthid;
    }

}
