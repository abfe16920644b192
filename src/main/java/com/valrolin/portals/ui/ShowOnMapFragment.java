/*
 * Shows a Google map centred on a point passed in the fragment's arguments under the float keys
 * "lat" and "lon", puts a marker there, and routes back presses through navigation. The layout is
 * inflated first, then the map is fetched asynchronously from the child SupportMapFragment; the
 * camera and marker are set only once that callback runs. Back presses first try to navigate up,
 * and fall through to the activity only when there is nothing to pop.
 */
package com.valrolin.portals.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.valrolin.portals.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

public final class ShowOnMapFragment extends Fragment {
    /**
     * Set when the map callback fires; null before then.
     */
    public GoogleMap mMap;
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_show_on_map, container, false);

        // The map fragment must be declared in fragment_show_on_map with id map; without it this
        // throws.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            throw new NullPointerException();
        }
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.setBuildingsEnabled(true);
                Bundle arguments = getArguments();
                Double lon;
                // Bundle.getFloat gives 0 for a missing key, so a non-null Bundle always yields a
                // point; lat and lon stay null only when there are no arguments at all.
                if (arguments != null) {
                    lon = (double) arguments.getFloat("lon");
                } else {
                    lon = null;
                }
                Bundle latArguments = getArguments();
                Double lat;
                if (latArguments != null) {
                    lat = (double) latArguments.getFloat("lat");
                } else {
                    lat = null;
                }
                if (lat != null && lon != null) {
                    LatLng targetLatLon = new LatLng(lat, lon);

                    // North-up bearing, 45 degree tilt and zoom level 8, animated over 5000 ms;
                    // for example lat 40.7 and lon -74.0 leave the camera centred there.
                    CameraPosition nycCamera = CameraPosition.builder().target(targetLatLon).bearing(0F).tilt(45F).zoom(8f).build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(nycCamera), 5000, null);

                    GoogleMap map = mMap;
                    if (map != null) {
                        map.addMarker(new MarkerOptions().position(targetLatLon));
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enabled from the start; when navigateUp has nothing to pop, the callback disables itself
        // before calling the activity so the dispatcher does not route the same press back here.
        OnBackPressedCallback mBackPressed = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!NavHostFragment.findNavController(ShowOnMapFragment.this).navigateUp()) {
                    setEnabled(false);
                    ComponentActivity activity = ShowOnMapFragment.this.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }
        };
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // Registered against this fragment's lifecycle, so the callback is dropped when
                // the fragment is destroyed.
                onBackPressedDispatcher.addCallback(this, mBackPressed);
            }
        }
    }

    /**
     * Empties the view cache if it has been created; onDestroyView calls this.
     */
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
