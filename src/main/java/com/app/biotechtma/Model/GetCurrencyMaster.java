/*
 * Maps one currency record: Gson fills the fields from the keys in @SerializedName, and the
 * setters let local rows fill the same object. Only currencyId has a getter, which
 * OpenAddExpenseActivity reads from the first LoginData row to choose the currency passed to each
 * expense line.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One currency of the currency master (data.currency of api/currencyMaster), also kept in the
 * local currencyMaster table.
 */
public class GetCurrencyMaster {

    @SerializedName("CurrencyId")
    @Expose
    private int currencyId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Shortcode")
    @Expose
    private String shortcode;
    /**
     * The rate is held as an int, like the id, and no getter reads it here.
     */
    @SerializedName("Conversionrate")
    @Expose
    private int conversionrate;
    /**
     * Fordate, CreatedAt and UpdatedAt stay as the raw text of the answer; nothing here parses
     * them as dates.
     */
    @SerializedName("Fordate")
    @Expose
    private String fordate;
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;
    @SerializedName("UpdatedAt")
    @Expose
    private String updatedAt;

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public void setConversionrate(int conversionrate) {
        this.conversionrate = conversionrate;
    }

    public void setFordate(String fordate) {
        this.fordate = fordate;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
