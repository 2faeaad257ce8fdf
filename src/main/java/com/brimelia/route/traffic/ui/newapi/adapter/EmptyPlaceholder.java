/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

class EmptyPlaceholder {
}
