/*
 * Callback from the comparison pages; the index passed is the select button's page position.
 */
package co.brimelia.ui.routeplan;

/**
 * Told which plan the user chose on the comparison pages: 0 the old plan, 1 the new one.
 */
public interface PlanChoiceListener {
    void finishWithChoice(int index);
}
