package co.brimelia.common.widget;

/**
 * A side bar listener, under the name the city index uses.
 */
public interface OnLetterSelectedListener extends OnTouchingLetterChangedListener {
}
