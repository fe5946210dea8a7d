/*
 * Maps an org unit entry: the Orgunitid and CurrencyId keys go into primitive ints, which read 0
 * when absent, and UnitName goes into a string that stays null when absent.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrgUnit {

    @SerializedName("Orgunitid")
    @Expose
    private int orgunitid;
    @SerializedName("UnitName")
    @Expose
    private String unitName;

    public int getOrgunitid() {
        return orgunitid;
    }

    public void setOrgunitid(int orgunitid) {
        this.orgunitid = orgunitid;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * A primitive int, so a JSON value that is not numeric makes Gson parsing fail for the whole
     * object.
     */
    @SerializedName("CurrencyId")
    @Expose
    private int currencyId;

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

}
