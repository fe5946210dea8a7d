package com.app.biotechtma.Model;

/**
 * The "emprec" object of a team row: the employee record, read for its "Email".
 */
public class Emprec extends Employee {
}
