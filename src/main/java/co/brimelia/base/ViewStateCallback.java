/*
 * Pair of callbacks called when a view enters or leaves a state.
 */
package co.brimelia.base;

public interface ViewStateCallback {
    void onEnterState();

    void onExitState();

}
