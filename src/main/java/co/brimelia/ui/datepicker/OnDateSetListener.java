/*
 * Receives the confirmed date; monthOfYear is zero-based, as in Calendar.
 */
package co.brimelia.ui.datepicker;

public interface OnDateSetListener {

	void onDateSet(int year, int monthOfYear, int dayOfMonth);

}
