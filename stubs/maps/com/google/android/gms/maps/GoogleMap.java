// Stand-in for the Google Maps renderer, which needs Google Play services: it draws nothing and
// keeps what it is told.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_HYBRID = 4;

    public int mapType;
    public CameraUpdate camera;
    public final List<MarkerOptions> markers = new ArrayList<>();
    public boolean myLocationEnabled;

    public void setMapType(int type) {
        mapType = type;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
