/*
 * Gson-bound record for one budget group: an id, name, code, limit, finance code and notes, plus
 * creation and update stamps, all passed through unchanged by plain accessors.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BudgetGroup {

    /**
     * A missing "Bgid" key leaves 0 here because the field is a primitive int.
     */
    @SerializedName("Bgid")
    @Expose
    private int bgid;
    @SerializedName("GroupName")
    @Expose
    private String groupName;
    @SerializedName("Groupcode")
    @Expose
    private String groupcode;
    /**
     * The limit is held as a String, not a number, so comparing an amount against it requires
     * parsing first; null means the key was absent.
     */
    @SerializedName("Maxlimit")
    @Expose
    private String maxlimit;
    @SerializedName("Fincode")
    @Expose
    private String fincode;
    @SerializedName("Notes")
    @Expose
    private String notes;
    /**
     * Typed Object so that any JSON value fits. Gson fills it with a String for text, a Double for
     * a number, a LinkedTreeMap for an object, or null, so callers must check the runtime type
     * before casting.
     */
    @SerializedName("CreatedAt")
    @Expose
    private Object createdAt;
    @SerializedName("UpdatedAt")
    @Expose
    private Object updatedAt;

    public int getBgid() {
        return bgid;
    }

    public void setBgid(int bgid) {
        this.bgid = bgid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(String groupcode) {
        this.groupcode = groupcode;
    }

    public String getMaxlimit() {
        return maxlimit;
    }

    public void setMaxlimit(String maxlimit) {
        this.maxlimit = maxlimit;
    }

    public String getFincode() {
        return fincode;
    }

    public void setFincode(String fincode) {
        this.fincode = fincode;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

}
