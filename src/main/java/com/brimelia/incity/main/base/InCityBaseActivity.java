/*
 * Activity base that reports the fixed page name InCity to its parent class.
 */
package com.brimelia.incity.main.base;

public class InCityBaseActivity extends co.brimelia.base.BaseActivity {

    @Override
    public String getPageName() {
        return "InCity";
    }
}
