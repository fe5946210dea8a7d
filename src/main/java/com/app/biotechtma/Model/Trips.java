/*
 * The four strings have no setters or constructor here, so they hold whatever Gson reads into them
 * and stay null otherwise.
 */
package com.app.biotechtma.Model;

/**
 * Origin and destination of a trip, each as city id and city name.
 */
public class Trips {

    private String originId;
    private String origin;
    private String destinationId;
    private String destination;

    public String getOriginId() {
        return originId;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getDestination() {
        return destination;
    }
}
