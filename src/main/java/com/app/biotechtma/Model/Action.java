/*
 * Holds one workflow request record as read from or written to JSON through Gson, with each field
 * bound to a capitalised key such as "WfReqId" by @SerializedName. It carries no logic: the
 * getters and setters only read and write the private fields, so every value is exactly what the
 * JSON supplied or what a caller last set.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Action {

    /**
     * The int fields are primitives, so a key that is missing or null in the JSON leaves 0 here,
     * which cannot be told apart from a real zero id, status or level.
     */
    @SerializedName("WfReqId")
    @Expose
    private int wfReqId;
    @SerializedName("WfId")
    @Expose
    private int wfId;
    @SerializedName("WfDocId")
    @Expose
    private int wfDocId;
    @SerializedName("WfDocPk")
    @Expose
    private int wfDocPk;
    @SerializedName("WfDocStatus")
    @Expose
    private int wfDocStatus;
    /**
     * Unlike the ints, String fields stay null when their key is absent.
     */
    @SerializedName("WfEntityName")
    @Expose
    private String wfEntityName;
    @SerializedName("WfOriginEmployee")
    @Expose
    private int wfOriginEmployee;
    @SerializedName("WfStepId")
    @Expose
    private int wfStepId;
    @SerializedName("WfStepLevel")
    @Expose
    private int wfStepLevel;
    @SerializedName("WfReqStatus")
    @Expose
    private int wfReqStatus;
    @SerializedName("WfReqEmployee")
    @Expose
    private int wfReqEmployee;
    @SerializedName("WfDesc")
    @Expose
    private String wfDesc;
    @SerializedName("WfRoute")
    @Expose
    private String wfRoute;
    /**
     * Kept as the raw text from the JSON; this class does no date parsing.
     */
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;

    public int getWfReqId() {
        return wfReqId;
    }

    public void setWfReqId(int wfReqId) {
        this.wfReqId = wfReqId;
    }

    public int getWfId() {
        return wfId;
    }

    public void setWfId(int wfId) {
        this.wfId = wfId;
    }

    public int getWfDocId() {
        return wfDocId;
    }

    public void setWfDocId(int wfDocId) {
        this.wfDocId = wfDocId;
    }

    public int getWfDocPk() {
        return wfDocPk;
    }

    public void setWfDocPk(int wfDocPk) {
        this.wfDocPk = wfDocPk;
    }

    public int getWfDocStatus() {
        return wfDocStatus;
    }

    public void setWfDocStatus(int wfDocStatus) {
        this.wfDocStatus = wfDocStatus;
    }

    public String getWfEntityName() {
        return wfEntityName;
    }

    public void setWfEntityName(String wfEntityName) {
        this.wfEntityName = wfEntityName;
    }

    public int getWfOriginEmployee() {
        return wfOriginEmployee;
    }

    public void setWfOriginEmployee(int wfOriginEmployee) {
        this.wfOriginEmployee = wfOriginEmployee;
    }

    public int getWfStepId() {
        return wfStepId;
    }

    public void setWfStepId(int wfStepId) {
        this.wfStepId = wfStepId;
    }

    public int getWfStepLevel() {
        return wfStepLevel;
    }

    public void setWfStepLevel(int wfStepLevel) {
        this.wfStepLevel = wfStepLevel;
    }

    public int getWfReqStatus() {
        return wfReqStatus;
    }

    public void setWfReqStatus(int wfReqStatus) {
        this.wfReqStatus = wfReqStatus;
    }

    public int getWfReqEmployee() {
        return wfReqEmployee;
    }

    public void setWfReqEmployee(int wfReqEmployee) {
        this.wfReqEmployee = wfReqEmployee;
    }

    public String getWfDesc() {
        return wfDesc;
    }

    public void setWfDesc(String wfDesc) {
        this.wfDesc = wfDesc;
    }

    public String getWfRoute() {
        return wfRoute;
    }

    public void setWfRoute(String wfRoute) {
        this.wfRoute = wfRoute;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
