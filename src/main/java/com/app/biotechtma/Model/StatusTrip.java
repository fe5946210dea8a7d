/*
 * Gson maps the keys "id", "SID", "status", "color" and "data" onto the fields, and the setters
 * let rows of the local table fill the same object. Only status and data can be read back.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One trip status (an element of "statusTrips" in api/getStatus), kept in the local statusTrips
 * table. data holds the status's description and its buttons.
 */
public class StatusTrip {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("SID")
    @Expose
    private String SID;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * Data is a separate type whose content this class does not touch; getData returns it as
     * stored, and it is null when the key is missing.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public void setId(int id) {
        this.id = id;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
