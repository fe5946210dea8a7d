package com.app.biotechtma.Model;

/**
 * An element of "TripFiltersNew" in api/getStatus: a trip filter with TripFilter's keys ("id",
 * "desc", ...).
 */
public class TripFiltersNew extends TripFilter {
}
