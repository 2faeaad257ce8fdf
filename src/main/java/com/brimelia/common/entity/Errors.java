package com.brimelia.common.entity;

/**
 * Wrapper that holds one BrimeliaError under an "error" field; null until set.
 */
public class Errors {
	private BrimeliaError error;
	public BrimeliaError getError() {
		return error;
	}

	public void setError(BrimeliaError error) {
		this.error = error;
	}
}
