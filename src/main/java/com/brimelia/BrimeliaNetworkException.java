package com.brimelia;

/**
 * Subclass, so catching BrimeliaInfoException also catches network failures.
 */
public class BrimeliaNetworkException extends BrimeliaInfoException {

	private static final long serialVersionUID = 1L;
	
	public BrimeliaNetworkException(String string) {
		super(string);
	}
	
	
	
	
}
