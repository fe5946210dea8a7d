package com.app.biotechtma.Model;

/**
 * Header of an expandable drawer group. DashBoardActivity declares a list of it but never fills
 * it, so it has no members.
 */
public class ExpandHeader {
}
