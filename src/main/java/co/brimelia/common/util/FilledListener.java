/*
 * Receives whether every watched field is filled, as reported by RequiredFieldsWatcher.
 */
package co.brimelia.common.util;

public interface FilledListener {
    void onFilledChanged(boolean isAllFilled);
}
