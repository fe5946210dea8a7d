/*
 * Same key and accessors as Designations; it declares nothing of its own.
 */
package com.app.biotechtma.Model;

public class EmpDesignations extends Designations {
}
