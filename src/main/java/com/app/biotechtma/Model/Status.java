/*
 * Carries a validation-style reply read by Gson from capitalised keys: an integer status, a policy
 * key, a message, a limit held as text and a validated flag, with no logic beyond getters and
 * setters.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    /**
     * The key is capitalised Status; a lower-case status key would not match, leaving 0, the same
     * value as an explicit zero.
     */
    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("PolicyKey")
    @Expose
    private String policyKey;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * The limit is kept as a string, so any numeric comparison needs the caller to parse it first.
     */
    @SerializedName("Limit1")
    @Expose
    private String limit1;
    /**
     * Boxed Boolean, so null means the key was absent; unboxing it unchecked throws
     * NullPointerException.
     */
    @SerializedName("Validated")
    @Expose
    private Boolean validated;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPolicyKey() {
        return policyKey;
    }

    public void setPolicyKey(String policyKey) {
        this.policyKey = policyKey;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLimit1() {
        return limit1;
    }

    public void setLimit1(String limit1) {
        this.limit1 = limit1;
    }

    public Boolean getValidated() {
        return validated;
    }

    public void setValidated(Boolean validated) {
        this.validated = validated;
    }
}
