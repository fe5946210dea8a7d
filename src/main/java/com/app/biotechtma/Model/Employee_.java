package com.app.biotechtma.Model;

/**
 * The nested "Employee" object of an expense row, read for its "EmployeeId".
 */
public class Employee_ extends Employee {
}
