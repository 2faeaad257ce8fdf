/*
 * Unchecked exception that carries only a message, so callers need not declare it in throws
 * clauses.
 */
package com.brimelia;

public class BrimeliaInfoException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	public BrimeliaInfoException(String string) {
		super(string);
	}

	
}
