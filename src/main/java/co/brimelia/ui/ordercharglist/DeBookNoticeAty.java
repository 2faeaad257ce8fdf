/*
 * An activity with no layout or logic of its own: onCreate only calls the base class, and
 * getPageName returns null.
 */
package co.brimelia.ui.ordercharglist;

import android.os.Bundle;

import co.brimelia.base.BaseActivity;

public class DeBookNoticeAty extends BaseActivity {

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
