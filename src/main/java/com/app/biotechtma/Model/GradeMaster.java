package com.app.biotechtma.Model;

/**
 * The "GradeMaster" object of an employee record. No screen reads its content.
 */
public class GradeMaster {
}
