/*
 * Declares an empty package-private class with no fields or methods.
 */
package co.brimelia.common.widget.swiperefresh;

class UnusedPlaceholder {
}
