/*
 * Maps one trip filter entry: a string id, a description, a list of Button_ under the Button key,
 * and a boxed approval flag that is null when absent.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripFilter {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * The list stays null rather than empty when the reply has no Button key, so callers must
     * null-check it before looping.
     */
    @SerializedName("Button")
    @Expose
    private List<Button_> button = null;
    @SerializedName("Approval")
    @Expose
    private Boolean approval;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<Button_> getButton() {
        return button;
    }

    public void setButton(List<Button_> button) {
        this.button = button;
    }

    public Boolean getApproval() {
        return approval;
    }

    public void setApproval(Boolean approval) {
        this.approval = approval;
    }
}
