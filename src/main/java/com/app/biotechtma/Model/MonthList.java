/*
 * Maps the keys monthidtrip and monthnametrip to one string pair per month entry, with no
 * conversion, so a missing key leaves null and a numeric id is kept as its text.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthList {

    @SerializedName("monthidtrip")
    @Expose
    private String monthidtrip;
    @SerializedName("monthnametrip")
    @Expose
    private String monthnametrip;

    public String getMonthidtrip() {
        return monthidtrip;
    }

    public void setMonthidtrip(String monthidtrip) {
        this.monthidtrip = monthidtrip;
    }

    public String getMonthnametrip() {
        return monthnametrip;
    }

    public void setMonthnametrip(String monthnametrip) {
        this.monthnametrip = monthnametrip;
    }

}
