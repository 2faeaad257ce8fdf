/*
 * An Android screen that gives its base activity a fixed page name and otherwise keeps the base
 * onCreate behavior.
 */
package com.brimelia.pay.traveler.ui;

import android.os.Bundle;

import co.brimelia.base.BaseActivity;

public class TravelerEditListAty extends BaseActivity
{

	@Override
	public String getPageName() {
		return "旅客列表编辑页面";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}


}
