/*
 * Activity that shows one place as a single marker on a full-screen map. start serializes a
 * FullMapItem into the "item" extra; onCreate reads it back and finishes when it is absent.
 * Otherwise it sets the title bar, adds one marker layer and centres the map on the place. Pause,
 * resume and destroy are forwarded to the map view.
 */
package co.brimelia.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import co.brimelia.base.BaseActivity;
import co.brimelia.config.TransportIcons;
import co.brimelia.map.vtm.ExtendedMapView;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.R;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class FullMapAty extends BaseActivity {
	private ExtendedMapView mapView;
	private FullMapItem mapItem;
	private Map<Integer, MarkerSymbol> markerCache = new HashMap<Integer, MarkerSymbol>();
	private Map<Integer, MarkerSymbol> iconMarkerCache = new HashMap<Integer, MarkerSymbol>();
	/**
	 * One symbol per view type, drawn from TransportIcons.getRouteIcon, so unmapped types get the
	 * mask-2 route icon.
	 */
	private MarkerSymbol getMarker(int viewType) {
			MarkerSymbol icon = markerCache.get(viewType);
			if (icon == null) {
				icon = new MarkerSymbol(org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(getResources(), TransportIcons.getRouteIcon(viewType)),
						org.oscim.layers.marker.MarkerSymbol.HotspotPlace.CENTER);
				markerCache.put(viewType, icon);
			}
			return icon;
	}

	private org.oscim.layers.marker.ItemizedLayer.OnItemGestureListener<MarkerItem> markerListener = new FullMapMarkerListener(this);
	public static final void start(Context context, FullMapItem mapItem) {
		Intent intent = new Intent(context, FullMapAty.class);
		intent.putExtra("item", mapItem);
		context.startActivity(intent);
	}

	@Override
	public String getPageName() {
		return "大地图";
	}


	/**
	 * Carried through the intent as a Serializable; the setters return this for chaining, and
	 * coord must be "longitude,latitude".
	 */
	public static class FullMapItem implements Serializable {
		int viewType;
		String title;
		String name;
		String address;
		String coord;
		public FullMapItem setViewType(int viewType) {
			this.viewType = viewType;
			return this;
		}
		public FullMapItem setTitle(String title) {
			this.title = title;
			return this;
		}
		public FullMapItem setName(String name) {
			this.name = name;
			return this;
		}
		public FullMapItem setAddress(String address) {
			this.address = address;
			return this;
		}
		public FullMapItem setCoord(String coord) {
			this.coord = coord;
			return this;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			mapItem = (FullMapItem) getIntent().getSerializableExtra("item");
		}
		if (mapItem == null) {
			finish();
		} else {
			setContentView(R.layout.activity_full_map);
			TitleBarHolder titleBar = new TitleBarHolder(findViewById(R.id.full_map_title_bar));
			// A null or empty title shows as blank text.
			titleBar.titleText.setText(TextUtils.isEmpty(mapItem.title) ? "" : mapItem.title);
			titleBar.imageView.setOnClickListener(new FullMapCloseListener(this));
			mapView = (ExtendedMapView) findViewById(R.id.full_map_view);
			
			List<MarkerItem> itemList = new ArrayList<MarkerItem>();
			// No default symbol; the single item gets one from getMarker.
			ItemizedLayer<MarkerItem> markers = new ItemizedLayer<MarkerItem>(mapView.map(),
					itemList, 
					(org.oscim.layers.marker.MarkerSymbol) null, markerListener);
			mapView.map().layers().add(markers);

			String[] lngLat = mapItem.coord.split(",");
			// Part 1 is latitude and part 0 longitude, e.g. "121.5,31.2" becomes latitude 31.2,
			// longitude 121.5.
			GeoPoint position = new GeoPoint(Double.valueOf(lngLat[1]), Double.valueOf(lngLat[0]));
			MarkerItem marker = new MarkerItem(mapItem.title, "", position);
			marker.setMarker(getMarker(mapItem.viewType));
			markers.addItem(marker);
			// Centres on the marker at the fixed scale 16384.0.
			mapView.map().setMapPosition(position.getLatitude(), position.getLongitude(), 16384.0);
		}
	}
	
	@Override
	protected void onDestroy() {
		// mapView stays null when onCreate finished early, hence the check.
		if (mapView != null)
			mapView.destroyMap();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Finishing inside onCreate skips pause and resume, so these run only when onCreate has
		// set mapView.
		mapView.pauseMap();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.resumeMap();
		super.onResume();
	}
}
