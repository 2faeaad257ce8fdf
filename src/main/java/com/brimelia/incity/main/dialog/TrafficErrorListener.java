/*
 * Callbacks the host activity implements for the route traffic error dialog.
 */
package com.brimelia.incity.main.dialog;

public interface TrafficErrorListener {
  void onIgnoreError();
  void onRetryRoute();
  void onErrorDismissed();
}
