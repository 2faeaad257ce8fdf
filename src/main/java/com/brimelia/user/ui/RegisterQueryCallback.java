/*
 * Receives a registration query, such as one that carries an entered verification code.
 */
package com.brimelia.user.ui;

import com.brimelia.user.entity.RegisterQuery;

public interface RegisterQueryCallback {
	public void onVerify(RegisterQuery query);
}
