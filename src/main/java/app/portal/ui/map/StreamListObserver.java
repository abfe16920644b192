/*
 * Observer that rebuilds the stream markers each time a new stream list arrives. It clears the
 * fragment's cluster manager, then asks the fragment to add a marker for each stream that has both
 * latitude and longitude. An empty list only logs.
 */
package app.portal.ui.map;

import androidx.lifecycle.Observer;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import com.valrolin.portals.network.response.StreamData;
import com.valrolin.portals.ui.mapList.PortalMapFragment;
import com.google.maps.android.clustering.ClusterManager;


import java.util.List;

public final class StreamListObserver implements Observer {
    public final PortalMapFragment fragment;

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;

        ClusterManager<StreamClusterItem> clusterManager = fragment.clusterManager;
        if (clusterManager != null) {
            // Clearing first removes markers for streams missing from the new list. With a null
            // manager the clear is skipped, but markers are still added through the fragment.
            clusterManager.clearItems();
        }

        Intrinsics.checkNotNullExpressionValue(list, "list");
        if (list.size() == 0) {
            Timber.d("no streams ", new Object[0]);
        } else {
            for (StreamData streamData : (List<StreamData>) list) {
                // A stream missing either coordinate is skipped, since a marker needs a position.
                if (streamData.getLat() != null && streamData.getLon() != null) {
                    fragment.addStreamMarker(streamData);
                }
            }
        }

    }

    public StreamListObserver(PortalMapFragment fragment) {
        this.fragment = fragment;
    }
}
