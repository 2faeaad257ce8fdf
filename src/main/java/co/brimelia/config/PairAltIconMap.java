/*
 * Same four keys as PairIconMap, but keys 2 and 8 map to placeholder drawables instead of alt mask
 * icons.
 */
package co.brimelia.config;

import android.util.SparseIntArray;
import com.brimelia.R;

final class PairAltIconMap extends SparseIntArray {
	PairAltIconMap() {
		this.put(2, R.drawable.shop_image_placeholder);
		this.put(4, R.drawable.icon_pair_alt_mask_4);
		this.put(8, R.drawable.detail_image_placeholder);
		this.put(256, R.drawable.icon_pair_alt_mask_256);
	}
}
