/*
 * Holds one city entry read by Gson: ids, name, code, parent district, state and country ids,
 * created and modified stamps and a status string. Field names are the lower-cased keys, and the
 * annotations restore the exact casing Gson must match.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Value {

    /**
     * The city id is a String while district, state and country ids are ints, so a numeric city id
     * is kept as its text.
     */
    @SerializedName("Icityid")
    @Expose
    private String icityid;
    @SerializedName("Scityname")
    @Expose
    private String scityname;
    @SerializedName("Scitycode")
    @Expose
    private String scitycode;
    /**
     * Primitive ints read 0 when a key is missing, so 0 cannot be told apart from an absent parent
     * id.
     */
    @SerializedName("Idistrictid")
    @Expose
    private int idistrictid;
    @SerializedName("Istateid")
    @Expose
    private int istateid;
    @SerializedName("Icountryid")
    @Expose
    private int icountryid;
    /**
     * Both stamps stay raw strings with no parsing, so any date handling belongs to the caller.
     */
    @SerializedName("Dcreateddate")
    @Expose
    private String dcreateddate;
    @SerializedName("Dmodifydate")
    @Expose
    private String dmodifydate;
    /**
     * The status is free text, and nothing limits it to particular values.
     */
    @SerializedName("Sstatus")
    @Expose
    private String sstatus;

    public String getIcityid() {
        return icityid;
    }

    public void setIcityid(String icityid) {
        this.icityid = icityid;
    }

    public String getScityname() {
        return scityname;
    }

    public void setScityname(String scityname) {
        this.scityname = scityname;
    }

    public String getScitycode() {
        return scitycode;
    }

    public void setScitycode(String scitycode) {
        this.scitycode = scitycode;
    }

    public int getIdistrictid() {
        return idistrictid;
    }

    public void setIdistrictid(int idistrictid) {
        this.idistrictid = idistrictid;
    }

    public int getIstateid() {
        return istateid;
    }

    public void setIstateid(int istateid) {
        this.istateid = istateid;
    }

    public int getIcountryid() {
        return icountryid;
    }

    public void setIcountryid(int icountryid) {
        this.icountryid = icountryid;
    }

    public String getDcreateddate() {
        return dcreateddate;
    }

    public void setDcreateddate(String dcreateddate) {
        this.dcreateddate = dcreateddate;
    }

    public String getDmodifydate() {
        return dmodifydate;
    }

    public void setDmodifydate(String dmodifydate) {
        this.dmodifydate = dmodifydate;
    }

    public String getSstatus() {
        return sstatus;
    }

    public void setSstatus(String sstatus) {
        this.sstatus = sstatus;
    }

}
