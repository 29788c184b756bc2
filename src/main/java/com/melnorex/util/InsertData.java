/*
 * Declares an empty public class with no fields or methods.
 */
package com.melnorex.util;

public class InsertData {
}
