package com.app.biotechtma.Model;

/**
 * An element of "currency" in data of api/currencyMaster: the same keys as GetCurrencyMaster.
 */
public class Currency extends GetCurrencyMaster {
}
