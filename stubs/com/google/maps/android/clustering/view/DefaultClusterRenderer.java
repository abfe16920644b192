// Stand-in for android-maps-utils' DefaultClusterRenderer (the map renderer is not available under
// Robolectric). ClusterManager asks it to dress each item's MarkerOptions before the marker is added.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public class DefaultClusterRenderer<T extends ClusterItem> {
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
    }

    /** Called for each item before its marker is added; by default the marker takes the item's title. */
    public void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        markerOptions.title(item.getTitle());
    }
}
