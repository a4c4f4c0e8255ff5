package com.draderen.shell.locator;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

public abstract class BaseMapActivity extends FragmentActivity implements OnMapReadyCallback {
    private GoogleMap map;

    /**
     * This method should return the view's layout id.
     *
     * @return the view's layout id
     */
    protected abstract int getLayoutId();

    /**
     * Disables the map's UI controls and sets up the map once it is ready
     */
    @Override
    public void onMapReady(GoogleMap map) {
        // Ignores any later callbacks once a map is held, so the UI settings and setupMap run only
        // once per activity instance, even though getMapAsync is requested again in onResume.
        if (this.map != null) {
            return;
        }

        this.map = map;
        // Turns off four of the map's UI settings before setupMap runs, so subclasses start with
        // these controls disabled.
        this.map.getUiSettings().setMapToolbarEnabled(false);
        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
        this.map.getUiSettings().setCompassEnabled(false);
        setupMap();
    }

    /**
     * Set up the map and perform any action that makes sense with the map in hand
     */
    protected abstract void setupMap();

    /**
     * Returns the map member variable
     *
     * @return map
     */
    protected GoogleMap getMap() {
        // Null until onMapReady has run; subclasses should use it from setupMap onward.
        return this.map;
    }

    protected void clearMap() {
        // Throws NullPointerException if called before the map is ready.
        map.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        loadMapFragment();
    }

    private void loadMapFragment() {
        // The layout returned by getLayoutId must contain a SupportMapFragment with id mapview,
        // otherwise the cast or the getMapAsync call fails.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapview);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the map again on every resume; the guard in onMapReady keeps this from setting
        // it up twice.
        loadMapFragment();
    }
}
