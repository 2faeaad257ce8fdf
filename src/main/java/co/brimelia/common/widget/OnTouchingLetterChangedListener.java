/*
 * Called by SideBar each time the finger moves onto a different letter.
 */
package co.brimelia.common.widget;

/**
 * Told the letter of the side bar that the finger is on.
 */
public interface OnTouchingLetterChangedListener {
    void onLetterSelected(String letter);
}
