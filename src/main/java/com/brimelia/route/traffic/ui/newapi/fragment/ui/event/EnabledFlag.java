/*
 * Holds one private boolean, enabled, which starts as true.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui.event;

/**
 * 可用标志
 */
public class EnabledFlag {

  private boolean enabled = true;

}
