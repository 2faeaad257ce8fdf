/*
 * Wraps a single Product under the summary field, with plain accessors.
 */
package com.brimelia.order.entry;

public class ProductDetail {
	private Product summary;

	public Product getSummary() {
		return summary;
	}

	public void setSummary(Product summary) {
		this.summary = summary;
	}

	
}
