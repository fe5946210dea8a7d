package com.app.biotechtma.Model;

/**
 * Answer type of RestApi.getBestOfferData. Nothing calls that API or reads its answer, so it has
 * no members.
 */
public class BestOfferDataModel {
}
