// Stand-in for android-maps-utils' ClusterManager (the map renderer is not available under
// Robolectric). It does not group items: each item gets its own marker, made through the renderer.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClusterManager<T extends ClusterItem>
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    private final GoogleMap map;
    private final Map<T, Marker> items = new LinkedHashMap<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    /** Sets the renderer and redraws the items with it. */
    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
        render();
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /** Adds the item and puts its marker on the map at once. */
    public boolean addItem(T item) {
        Marker old = items.put(item, addMarker(item));
        if (old != null) old.remove();
        return true;
    }

    /** Forgets every item and takes its marker off the map. */
    public void clearItems() {
        for (Marker marker : items.values()) marker.remove();
        items.clear();
    }

    /** Redraws every item's marker (a marker cleared off the map comes back). */
    @Override
    public void onCameraIdle() {
        render();
    }

    /** Calls the item click listener for the item of this marker; false if none handled it. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        for (Map.Entry<T, Marker> entry : items.entrySet()) {
            if (entry.getValue() == marker) {
                return itemClickListener != null && itemClickListener.onClusterItemClick(entry.getKey());
            }
        }
        return false;
    }

    private void render() {
        for (Map.Entry<T, Marker> entry : items.entrySet()) {
            entry.getValue().remove();
            entry.setValue(addMarker(entry.getKey()));
        }
    }

    private Marker addMarker(T item) {
        MarkerOptions options = new MarkerOptions().position(item.getPosition());
        renderer.onBeforeClusterItemRendered(item, options);
        return map.addMarker(options);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
