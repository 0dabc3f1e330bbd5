// Stand-in for the Google Maps fragment: an empty view, and one GoogleMap stand-in that it hands
// to each callback once the fragment is resumed.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (isResumed()) {
            handOver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handOver();
    }

    private void handOver() {
        while (!waiting.isEmpty()) {
            waiting.remove(0).onMapReady(map);
        }
    }
}
