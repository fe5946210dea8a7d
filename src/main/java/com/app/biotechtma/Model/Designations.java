/*
 * Wraps the single JSON key "Designation", which Gson reads into designation and which the getter
 * and setter expose unchanged.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Designations {

    @SerializedName("Designation")
    @Expose
    private String designation;

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }
}
