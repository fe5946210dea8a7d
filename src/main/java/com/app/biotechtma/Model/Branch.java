/*
 * Holds one branch record: Gson fills the five annotated fields from the JSON keys named in
 * @SerializedName, and the setters let other code fill the same fields, email included. Branchcode
 * and email can be set but have no getter here.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Branch {

    /**
     * Gson reads "BranchId" into an int, so a missing key leaves 0.
     */
    @SerializedName("BranchId")
    @Expose
    private int branchId;
    /**
     * The keys differ from the field names in the case of the first letter, and Gson matches names
     * by case, so these annotations are what makes the keys match.
     */
    @SerializedName("Branchcode")
    @Expose
    private String branchcode;
    @SerializedName("Branchname")
    @Expose
    private String branchname;
    @SerializedName("Brancharea")
    @Expose
    private String brancharea;
    @SerializedName("Branchlocation")
    @Expose
    private String branchlocation;
    /**
     * Filled only from the LoginData table, which keeps the employee's Email beside the branch
     * columns; the "Branch" JSON object carries no email.
     */
    private String email;

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setBranchcode(String branchcode) {
        this.branchcode = branchcode;
    }

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getBrancharea() {
        return brancharea;
    }

    public void setBrancharea(String brancharea) {
        this.brancharea = brancharea;
    }

    public String getBranchlocation() {
        return branchlocation;
    }

    public void setBranchlocation(String branchlocation) {
        this.branchlocation = branchlocation;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
