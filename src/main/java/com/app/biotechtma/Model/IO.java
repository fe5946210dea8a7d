package com.app.biotechtma.Model;

/**
 * An element of "IO": a budget, with BudgetNew's keys.
 */
public class IO extends BudgetNew {
}
