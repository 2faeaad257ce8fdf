/*
 * Supplies only its page name to BaseActivity; onCreate adds no behaviour of its own.
 */
package co.brimelia.ui.rentcar;

import android.os.Bundle;

import co.brimelia.base.BaseActivity;

public class RentCarListAty extends BaseActivity{

	@Override
	public String getPageName() {
		return "租车";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
