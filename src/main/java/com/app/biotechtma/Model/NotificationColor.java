/*
 * Gson fills id, trips and expenses from "id", "Trips" and "Expenses", and the setters let local
 * rows fill the same object. Trips and expenses hold the colour text as given; nothing here parses
 * it.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "notificationColor" of api/getStatus, kept in the local notificationColor table: the
 * background colour of trip and of expense notifications.
 */
public class NotificationColor {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("Trips")
    @Expose
    private String trips;
    @SerializedName("Expenses")
    @Expose
    private String expenses;

    public void setId(int id) {
        this.id = id;
    }

    public String getTrips() {
        return trips;
    }

    public void setTrips(String trips) {
        this.trips = trips;
    }

    public String getExpenses() {
        return expenses;
    }

    public void setExpenses(String expenses) {
        this.expenses = expenses;
    }
}
