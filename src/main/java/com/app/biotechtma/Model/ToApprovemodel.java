/*
 * Two display texts, working and final_price, are set and read back unchanged through plain
 * getters and setters; no JSON annotations or parsing are involved.
 */
package com.app.biotechtma.Model;

/**
 * One sample row of the approval-requested screen.
 */
public class ToApprovemodel {

    private String working;
    private String final_price;

    public String getWorking() {
        return working;
    }

    public void setWorking(String working) {
        this.working = working;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }
}
