/*
 * Callbacks the host activity implements to apply or keep a route change.
 */
package com.brimelia.incity.main.dialog;

import com.brimelia.route.entity.RouteDiff;

public interface RouteDiffListener {
  void onRouteDiffApply(RouteDiff routeDiff);
  void onRouteDiffKeep(RouteDiff routeDiff);
}
