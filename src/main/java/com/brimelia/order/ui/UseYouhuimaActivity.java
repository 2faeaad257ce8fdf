/*
 * An empty activity with no members beyond what Activity itself provides.
 */
package com.brimelia.order.ui;

import android.app.Activity;

public class UseYouhuimaActivity extends Activity{
}
