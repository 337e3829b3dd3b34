/*
 * Declares SetArrow, an empty public class with no members.
 */
package com.application.vfeed.utils;

public class SetArrow {
}
