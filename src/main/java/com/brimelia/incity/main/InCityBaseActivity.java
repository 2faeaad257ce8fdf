/*
 * Empty subclass adding no members; all behaviour comes from BaseAppCompatActivity.
 */
package com.brimelia.incity.main;

import co.brimelia.base.BaseAppCompatActivity;

public class InCityBaseActivity extends BaseAppCompatActivity{
}
