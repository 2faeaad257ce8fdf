/*
 * Sparse table from three integer keys to opaque ARGB colours; get on any other key returns 0.
 */
package co.brimelia.map;

import android.util.SparseIntArray;

final class MarkerColorMap extends SparseIntArray {
    MarkerColorMap() {
        put(256, 0xFFFFD800);
        put(2, 0xFF00CA1D);
        put(8, 0XFFFF7500);
    }
}
