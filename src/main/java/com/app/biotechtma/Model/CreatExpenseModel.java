package com.app.biotechtma.Model;

/**
 * Holder for the answer of api/createExpenses. AddExpenseActivity creates it but reads the answer
 * with org.json, so it has no members.
 */
public class CreatExpenseModel {
}
