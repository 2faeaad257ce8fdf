/*
 * Screen that only declares a page name and adds no layout of its own.
 */
package com.brimelia.route.ui;

import co.brimelia.base.BaseActivity;

@Deprecated
public class RouteCity extends BaseActivity {

    @Override
    public String getPageName() {
        return "城市内行程";
    }

}
