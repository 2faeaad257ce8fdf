/*
 * Abstract hooks that a caller implements to show loading and then navigate once a step succeeds
 * or fails.
 */
package co.brimelia.ui.routeplan;

/**
 * Where to go once an order step is over: to the route detail on success or on error, with a
 * loading state while it is being decided.
 */
public abstract class RouteDetailCallback {

    public abstract void navigateOnSuccess();

    public abstract void navigateOnError(Exception e);

    public abstract void showLoadingDialog();
}
