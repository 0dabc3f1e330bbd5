/*
 * Robolectric tests of the map screen opened by the grave screen's Navigate button. They cover the
 * intent passed on, the map type, the camera, the markers and the direction text. They also check
 * that the own-location layer needs a location permission, and that Back reopens the same grave.
 * mapOf reads the GoogleMap handed to getMapAsync, whose public fields keep what the activity told
 * it.
 */
package com.QUADEZA.kieron.dspc_explorer;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.QUADEZA.kieron.dspc_explorer.Flow.next;
import static com.QUADEZA.kieron.dspc_explorer.Flow.open;
import static com.QUADEZA.kieron.dspc_explorer.Flow.search;
import static com.QUADEZA.kieron.dspc_explorer.Flow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private static GoogleMap mapOf(MapActivity screen) {
        List<GoogleMap> ready = new ArrayList<>();
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready::add);
        // This assumes getMapAsync has called back before it returns. If it has not, ready is
        // empty and get(0) throws.
        return ready.get(0);
    }

    private static MapActivity navigateFrom(GraveActivity grave) throws Exception {
        tap(grave.getWindow().getDecorView(), "Navigate");
        return (MapActivity) next(grave);
    }

    @Test
    public void navigateShowsTheGraveOnTheMapWithDirections() throws Exception {
        GraveActivity grave = open(search("Anne", "", "Kelly"), 0);
        tap(grave.getWindow().getDecorView(), "Navigate");
        Intent navigate = shadowOf(grave).peekNextStartedActivity();
        assertEquals(MapActivity.class.getName(), navigate.getComponent().getClassName());
        // assertSame requires the very same record object to reach the map screen, not an equal
        // copy.
        assertSame(grave.getIntent().getSerializableExtra("Record"), navigate.getSerializableExtra("Record"));
        assertEquals("Anne", navigate.getStringExtra("first Name"));
        assertEquals("Simple Search", navigate.getStringExtra("search Type"));

        MapActivity map = (MapActivity) next(grave);
        // Anne Kelly's grave is C-04-06, and it reads as section C, row 4, grave 6.
        assertEquals("C section, row 4, grave 6", ((TextView) map.findViewById(R.id.direction)).getText().toString());
        GoogleMap shown = mapOf(map);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, shown.mapType);
        // A delta of 0 demands exact float values after narrowing the stored doubles.
        assertEquals(54.020866f, (float) shown.camera.target.latitude, 0);
        assertEquals(-6.39548f, (float) shown.camera.target.longitude, 0);
        assertEquals(18.0f, shown.camera.zoom, 0);
        // Markers are kept in the order they were added: the entrance is first and the grave
        // second.
        MarkerOptions entrance = shown.markers.get(0);
        assertEquals("Main Entrance", entrance.getTitle());
        assertEquals(54.021042, entrance.getPosition().latitude, 1e-6);
        assertEquals(-6.394506, entrance.getPosition().longitude, 1e-6);
        assertEquals(BitmapDescriptorFactory.HUE_BLUE, entrance.getIcon().hue, 0);
        MarkerOptions place = shown.markers.get(1);
        assertEquals("Kelly Grave: 54.020866, -6.39548", place.getTitle());
        // The grave marker and the camera share one LatLng object.
        assertSame(shown.camera.target, place.getPosition());
        // No permission is granted in this test, so the own-location layer stays off.
        assertFalse(shown.myLocationEnabled);
    }

    @Test
    public void ownLocationShowsOnlyWithALocationPermission() throws Exception {
        // Coarse location alone is enough to turn the layer on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(mapOf(navigateFrom(open(search("", "", "Taylor"), 0))).myLocationEnabled);
    }

    @Test
    public void backFromTheMapOpensTheSameGrave() throws Exception {
        GraveActivity grave = open(search("", "", "Hamilton"), 0);
        MapActivity map = navigateFrom(grave);
        tap(map.getWindow().getDecorView(), "Back");
        Intent back = shadowOf(map).peekNextStartedActivity();
        assertEquals(GraveActivity.class.getName(), back.getComponent().getClassName());
        // The back intent carries the same keys as the intent that opened the grave, so the grave
        // screen can rebuild the same record.
        assertEquals(grave.getIntent().getExtras().keySet(), back.getExtras().keySet());
        assertEquals("Hamilton", back.getStringExtra("last Name"));
        assertEquals("C-02-04", ((TextView) next(map).findViewById(R.id.grave_code)).getText().toString());
    }
}
