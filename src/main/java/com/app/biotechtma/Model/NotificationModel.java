/*
 * A row built only through setters: an int image value and five texts, each stored as given. It
 * declares no getters, so none of these values can be read back through this class.
 */
package com.app.biotechtma.Model;

/**
 * One sample row of the notification screen.
 */
public class NotificationModel {

    private int img;
    private String trip;
    private String name;
    private String approved;
    private String date;
    private String time;

    public void setImg(int img) {
        this.img = img;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
