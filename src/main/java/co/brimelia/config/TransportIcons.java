/*
 * Static lookups from transport types to drawable ids over one shared instance of each icon map,
 * built at class load. Mask lookups use SparseIntArray defaults, so an unmapped mask 64 gives the
 * mask-2 route icon. Name lookups join their arguments with commas and fall back to a fixed
 * drawable when that key is absent.
 */
package co.brimelia.config;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.brimelia.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransportIcons {
	public static SparseIntArray defaultIcons = new DefaultIconMap();
	static SparseIntArray routeIcons = new RouteIconMap();
	static SparseIntArray routeAltIcons = new RouteAltIconMap();
	static SparseIntArray pairIcons = new PairIconMap();
	static SparseIntArray pairAltIcons = new PairAltIconMap();
	static Map<String, Integer> pairNameIcons = new PairNameIconMap();
	static Map<String, Integer> pairNameAltIcons = new PairNameAltIconMap();

	public static final int getIconRes(int typeMask) {
		return getRouteIcon(typeMask);
	}

	public static final int getRouteIcon(int typeMask) {
		return routeIcons.get(typeMask, R.drawable.icon_route_mask_2);
	}

	/**
	 * 获取路径的合并后的预览图标
	 */
	public static final int getPairNameIcon(String... onLine) {
		String typeKey;
		if (onLine.length > 1) {
			// With several names only the first two entries that differ from their predecessor are
			// kept, e.g. ("train","train","flight","bus") becomes "train,flight" and yields the
			// train-flight icon, while ("bus","bus") collapses to "bus".
			typeKey = TextUtils.join(",", distinctPrefix(onLine));
		} else {
			typeKey = TextUtils.join(",", onLine);
		}
		return pairNameIcons.containsKey(typeKey) ? pairNameIcons.get(typeKey) : R.drawable.icon_pair_default;
	}

	private static final String lastOf(List<String> list) {
		return list.size() > 0 ? list.get(list.size() - 1) : "";
	}

	/**
	 * 获取路径的图标
	 */
	public static final int getPairIcon(int typeMask) {
		return pairIcons.get(typeMask, R.drawable.icon_pair_mask_2);
	}

	/**
	 * 获取路径合并后的预览图标
	 */
	public static final int getPairNameAltIcon(String... onLine) {
		String typeKey = TextUtils.join(",", onLine);
		// Unlike getPairNameIcon, no collapsing happens here, and unmatched keys also get the
		// flight alt icon.
		return pairNameAltIcons.containsKey(typeKey) ? pairNameAltIcons.get(typeKey) : R.drawable.icon_pair_alt_flight;
	}

	/**
	 * 获取不重复的数据列表
	 */
	private static final List<String> distinctPrefix(String[] list) {
		List<String> lst = new ArrayList<String>();
		for (String type : list) {
			if (lst.size() == 2) {
				break;
			}
			if (!type.equals(lastOf(lst))) {
				lst.add(type);
			}
		}
		return lst;
	}
}
