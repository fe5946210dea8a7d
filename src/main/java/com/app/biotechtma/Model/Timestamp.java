package com.app.biotechtma.Model;

/**
 * The "timestamp" object of an answer. No screen reads it through this class, so it has no
 * members.
 */
public class Timestamp {
}
