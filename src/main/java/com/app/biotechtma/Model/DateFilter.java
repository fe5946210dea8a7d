/*
 * A Gson-mapped model for a date range sent or received as JSON. It combines a selected Month with
 * plain start and end strings, plus two further pairs stored under the keys "SMstartDate",
 * "SMendDate", "EMendStartDate" and "EMendDate". No value is parsed or checked, and the dates stay
 * in whatever string format the payload uses.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DateFilter {

    /**
     * Holds a whole nested Month object, which Gson fills from the "month" key.
     */
    @Expose
    @SerializedName("month")
    private Month month;
    /**
     * Kept as raw text: nothing here checks that the start date comes before the end date.
     */
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;

    /**
     * These four fields follow the same rules, and each one stays null when its key is missing.
     */
    @Expose
    @SerializedName("SMstartDate")
    private String sMstartDate;
    @Expose
    @SerializedName("SMendDate")
    private String sMendDate;
    @Expose
    @SerializedName("EMendStartDate")
    private String eMendStartDate;
    @Expose
    @SerializedName("EMendDate")
    private String eMendDate;

    public Month getMonth() {
        return month;
    }

    public void setMonth(Month month) {
        this.month = month;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Accepts any string, including null, with no check on its format.
     */
    public void setStartDate(String value) {
        this.startDate = value;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public String getSMstartDate() {
        return sMstartDate;
    }

    public void setSMstartDate(String sMstartDate) {
        this.sMstartDate = sMstartDate;
    }

    public String getSMendDate() {
        return sMendDate;
    }

    public void setSMendDate(String sMendDate) {
        this.sMendDate = sMendDate;
    }

    public String getEMendStartDate() {
        return eMendStartDate;
    }

    public void setEMendStartDate(String eMendStartDate) {
        this.eMendStartDate = eMendStartDate;
    }

    public String getEMendDate() {
        return eMendDate;
    }

    public void setEMendDate(String eMendDate) {
        this.eMendDate = eMendDate;
    }
}
