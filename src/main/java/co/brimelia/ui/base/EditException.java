/*
 * Checked exception that carries only a message for its caller.
 */
package co.brimelia.ui.base;

public class EditException extends Exception {
	public EditException(String msg) {
		super(msg);
	}
}
