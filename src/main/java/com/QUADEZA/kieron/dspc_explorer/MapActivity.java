/*
 * Shows a hybrid map centred on one grave, taken from the SearchRecord in the "Record" extra, with
 * a fixed blue entrance marker, a grave marker and written section, row and grave directions.
 * onCreate requests the map from the fragment, and onMapReady does all the drawing once it
 * arrives. goBack copies the search extras it was given into a new Intent for GraveActivity.
 */
package com.QUADEZA.kieron.dspc_explorer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/* This manages the google map to display the users location and a marker for where the grave is. */
public class MapActivity extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Assigned only in onMapReady, so it stays null until the map callback has run.
     */
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Displays a grave icon on a map fragment.
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        SearchRecord record = (SearchRecord) getIntent().getSerializableExtra("Record");
        // The location is expected as "latitude, longitude" with one character between the comma
        // and the longitude. For example, "54.02, -6.39" gives 54.02 and -6.39. A location with no
        // comma makes indexOf return -1, and the substring call then throws.
        String location = record.getGrave_location();
        // First number is the latitude.
        float latitude = Float.parseFloat(location.substring(0, location.indexOf(",")));
        // Second number is the longitude.
        float longitude = Float.parseFloat(location.substring(location.indexOf(",") + 2));
        // display record directions
        TextView directions = findViewById(R.id.direction);
        // Joins the section code, row label, row, grave label and depth, in that order.
        directions.setText(String.format("%s%s%s%s%s", record.getSection_code(), getString(R.string.navigation_row), record.getGrave_row(), getString(R.string.navigation_grave), record.getGrave_depth()));
        // Display the marker on the graveyard map.
        LatLng grave = new LatLng(latitude, longitude);
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(grave, 18.0f));
        mMap.addMarker(new MarkerOptions()
                .position(new LatLng(54.021042, -6.394506))
                .title("Main Entrance")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
        // The marker title uses the first person on the record, so the people list must not be
        // empty.
        mMap.addMarker(
                new MarkerOptions().position(grave).title(record.getPeople().get(0)
                        .getReg_last_name() + " Grave: " + latitude + ", " + longitude));
        // Permission is only checked here, not requested. Without either location permission, the
        // map simply omits the user's position.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ActivityCompat.
                checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }

    }

    // Back button listener.
    public void goBack(View v) {
        Intent oldIntent = getIntent();
        Intent intent = new Intent(MapActivity.this, GraveActivity.class);
        intent.putExtra("Record",
                oldIntent.getSerializableExtra("Record"));
        intent.putExtra("search Type", oldIntent.getStringExtra("search Type"));
        intent.putExtra("first Name", oldIntent.getStringExtra("first Name"));
        intent.putExtra("middle Name", oldIntent.getStringExtra("middle Name"));
        intent.putExtra("last Name", oldIntent.getStringExtra("last Name"));
        // equals is called on the stored search type, so that extra must be present. The filter
        // extras are copied only for "Advanced Search", matching how MainActivity added them.
        if (oldIntent.getStringExtra("search Type").equals("Advanced Search")) {
            intent.putExtra("death Date", oldIntent.getStringExtra("death Date"));
            intent.putExtra("age", oldIntent.getStringExtra("age"));
            intent.putExtra("religion", oldIntent.getStringExtra("religion"));
            intent.putExtra("burial Date", oldIntent.getStringExtra("burial Date"));
            intent.putExtra("gender", oldIntent.getStringExtra("gender"));
        }
        startActivity(intent);
    }
}
