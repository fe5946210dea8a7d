/*
 * Holds one filter or status entry as Gson maps it from JSON: an id, text fields, an approval flag
 * and two lists of Button entries, with accessors that pass values through unchecked. It
 * implements Serializable, so an instance can also be written with Java serialization. That works
 * only if every object it reaches, including each Button in the lists, is serializable too.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExpenseFilter implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("SID")
    @Expose
    private String SID;
    @SerializedName("StatusName")
    @Expose
    private String StatusName;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        this.Data = data;
    }

    @SerializedName("Data")
    @Expose
    private String Data;
    /**
     * Starts null and stays null when the "Button" key is missing. getButton returns this list
     * itself, not a copy, so callers share and can change it.
     */
    @SerializedName("Button")
    @Expose
    private List<Button> Button = null;
    @SerializedName("AlterButton")
    @Expose
    private List<Button> AlterButton = null;

    @SerializedName("Approval")
    @Expose
    private boolean approval;




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        this.StatusName = statusName;
    }

    public List<Button> getButton() {
        return Button;
    }

    public void setButton(List<Button> button) {
        this.Button = button;
    }

    public List<Button> getAlterButton() {
        return AlterButton;
    }

    public void setAlterButton(List<Button> alterButton) {
        this.AlterButton = alterButton;
    }

    public boolean getApproval() {
        return approval;
    }

    public void setApproval(boolean approval) {
        this.approval = approval;
    }
}
