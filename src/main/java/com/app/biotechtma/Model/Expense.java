package com.app.biotechtma.Model;

/**
 * One row of the local Expenses or TripFiltersNew table: id, SID and StatusName, the same
 * accessors and JSON keys as ExpenseFilter.
 */
public class Expense extends ExpenseFilter {
}
