package app.portal.ui.map;

import com.valrolin.portals.network.response.StreamData;
import com.valrolin.portals.ui.mapList.PortalMapFragment;
import com.google.maps.android.clustering.ClusterManager;

import d.o.p;

import java.util.List;

/**
 * Rebuilds the map's cluster items each time the stream list changes.
 */
public final class StreamListObserver<T> implements p {
    public final PortalMapFragment fragment;

    @Override
    public void a(Object obj) {
        List list = (List) obj;

        ClusterManager<StreamClusterItem> clusterManager = fragment.clusterManager;
        // Old items are cleared before the new list is read, even when it is empty or null.
        if (clusterManager != null) {
            clusterManager.clearItems();
        }

        f.p.c.i_2.a(list, "list");
        if (list.size() == 0) {
            k.a.a_2.d.a("no streams ", new Object[0]);
        } else {
            for (StreamData streamData : (List<StreamData>) list) {
                // Streams missing latitude or longitude have no map position and are skipped.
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
