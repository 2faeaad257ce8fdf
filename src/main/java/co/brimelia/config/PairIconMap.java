/*
 * Maps type masks 2, 4, 8 and 256 to pair icons for TransportIcons.getPairIcon.
 */
package co.brimelia.config;

import android.util.SparseIntArray;
import com.brimelia.R;

final class PairIconMap extends SparseIntArray {
	PairIconMap() {
		this.put(2, R.drawable.icon_pair_mask_2);
		this.put(4, R.drawable.icon_pair_mask_4);
		this.put(8, R.drawable.icon_pair_mask_8);
		this.put(256, R.drawable.icon_pair_mask_256);
	}
}
