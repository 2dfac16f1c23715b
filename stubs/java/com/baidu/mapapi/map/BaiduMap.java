// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap): keeps the map's state, which
// its MapView shows as text. Animated changes are applied at once.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	private final MapView view;
	private LatLng target;
	private float zoom = 12f;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.invalidate();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (update.zoom != null) {
			zoom = update.zoom;
		}
		view.invalidate();
	}

	/** The centre; null until one is set. */
	public LatLng getTarget() {
		return target;
	}

	public float getZoom() {
		return zoom;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/** null until one is set. */
	public MyLocationData getMyLocationData() {
		return myLocationData;
	}

	/** E.g. "31.2304, 121.4737 zoom 15.0"; what the stand-in view shows. */
	@Override
	public String toString() {
		return (target == null ? "-" : target.toString()) + " zoom " + zoom;
	}
}
