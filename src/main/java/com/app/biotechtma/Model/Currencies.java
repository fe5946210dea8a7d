package com.app.biotechtma.Model;

/**
 * The "Currencies" object of an expense record: the currency, with GetCurrencyMaster's keys.
 */
public class Currencies extends GetCurrencyMaster {
}
