/*
 * Abstract tab activity built on BaseFragmentActivity that holds a HashMap of fragments keyed by
 * string.
 */
package co.brimelia.base;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseTabFragmentAty extends BaseFragmentActivity implements ActivityHost{

    private Map<String,Fragment> fragmentMap = new HashMap<String,Fragment>();
}
