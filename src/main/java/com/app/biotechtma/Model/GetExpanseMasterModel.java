package com.app.biotechtma.Model;

/**
 * Holder of the answer of api/getEmployeetoExpenses. Its elements are read as the nested Employee.
 */
public class GetExpanseMasterModel {

    /**
     * One expense line of a team member (ExpId, ExpenseDate, ExpenseTrip, ExpenseFinalAmt and the
     * nested "Employee" with its EmployeeId): the keys of the employee/expense record.
     */
    public static class Employee extends com.app.biotechtma.Model.Employee {
    }
}
