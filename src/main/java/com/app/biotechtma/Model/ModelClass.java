/*
 * Plain row holder with no JSON annotations, so Gson uses the field names themselves (start_date,
 * strtime, ...) as keys when the list is written to and read back from the extra. Approvalworking,
 * reason and trips have getters but no setters, so they stay null unless Gson fills them.
 */
package com.app.biotechtma.Model;

/**
 * One row of the trip and expense lists. The drawer rows carry the trip filter in expense; the
 * sample screens fill the text fields. A list of it travels as Gson JSON in the "Trips_Data" extra.
 */
public class ModelClass {

    private String working;
    private String date;
    private String price;
    private String type;
    /**
     * Dates and times are kept as display text; nothing here parses them.
     */
    private String start_date;
    private String end_date;
    private String strtime;
    private String endtime;
    private String approvalworking;
    private String reason;
    /**
     * The trip filter that a drawer row stands for; getExpense returns it as stored, and it is
     * null on rows that carry none.
     */
    private Expense expense;
    private Trips trips;

    public String getWorking() {
        return working;
    }

    public void setWorking(String working) {
        this.working = working;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getStrtime() {
        return strtime;
    }

    public void setStrtime(String strtime) {
        this.strtime = strtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getApprovalworking() {
        return approvalworking;
    }

    public String getReason() {
        return reason;
    }

    public Expense getExpense() {
        return expense;
    }

    public void setExpense(Expense expense) {
        this.expense = expense;
    }

    public Trips getTrips() {
        return trips;
    }
}
