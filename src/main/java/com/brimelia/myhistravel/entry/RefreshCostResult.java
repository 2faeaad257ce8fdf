/*
 * Declares an empty public class with no fields or methods.
 */
package com.brimelia.myhistravel.entry;

public class RefreshCostResult {
}
