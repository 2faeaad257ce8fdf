/*
 * Receives the result of a contact-exists check together with the registration query that was
 * checked.
 */
package com.brimelia.user.ui;

import com.brimelia.user.entity.ContactExistInfo;
import com.brimelia.user.entity.RegisterQuery;

public interface ContactExistCallback {
	public void onContactChecked(ContactExistInfo info, RegisterQuery query);
}
