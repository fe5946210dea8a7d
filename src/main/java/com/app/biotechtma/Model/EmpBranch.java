/*
 * Same keys and accessors as Branch; it declares nothing of its own.
 */
package com.app.biotechtma.Model;

public class EmpBranch extends Branch {
}
