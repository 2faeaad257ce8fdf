/*
 * One wheel entry: its shown text and numeric year, month or day value.
 */
package co.brimelia.ui.datepicker;

class DateItem {
    String text = "";
    int value = 0;
}
