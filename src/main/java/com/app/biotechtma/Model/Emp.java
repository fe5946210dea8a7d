package com.app.biotechtma.Model;

/**
 * An element of "emps" in the notification answer: an employee record with Employee's keys.
 */
public class Emp extends Employee {
}
