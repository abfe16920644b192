/*
 * Map cluster item for one stream. It holds a position built from latitude and longitude, a title,
 * a snippet and the stream's data, and hands them to the clustering library through the
 * ClusterItem getters. The constructors apply the default bits before the null checks, so a caller
 * can ask for empty strings instead of passing them.
 */
package app.portal.ui.map;

import kotlin.jvm.internal.Intrinsics;
import com.valrolin.portals.network.response.StreamData;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public final class StreamClusterItem implements ClusterItem {
    public LatLng position;
    public String title;
    public String snippet;
    public StreamData streamData;


    public final StreamData getStreamData() {
        return this.streamData;
    }

    @Override
    public LatLng getPosition() {
        return this.position;
    }

    @Override
    public String getSnippet() {
        return this.snippet;
    }

    @Override
    public String getTitle() {
        // A null or empty title is reported as "", so this getter never returns null.
        return (this.title == null || this.title.length() == 0) ? "" : this.title;
    }

    @Override
    public String toString() {
        return this.title + "---" + this.streamData;
    }

    /** The map's marker item: the snippet takes its default, "" (bit 16). */
    public StreamClusterItem(double lat, double lng, StreamData streamData, String title) {
        this(lat, lng, streamData, title, null, 16);
    }

    // bits 8 and 16 of defaults replace title and snippet with ""
    public StreamClusterItem(double lat, double lng, StreamData streamData, String title, String snippet, int defaults) {
        if ((defaults & 8) != 0) {
            title = "";
        }

        if ((defaults & 16) != 0) {
            snippet = "";
        }

        // Stream data and snippet must be non-null once the defaults are applied, but title may
        // stay null. For example the four-argument constructor passes defaults 16, so its null
        // snippet becomes "" and passes this check.
        if (streamData == null) {
            Intrinsics.checkNotNullParameter(null, "streamData");
            throw null;
        } else if (snippet == null) {
            Intrinsics.checkNotNullParameter(null, "snippet");
            throw null;
        } else {
            this.title = "";
            this.snippet = "";
            this.title = title;
            this.snippet = snippet;
            this.streamData = streamData;
            this.position = new LatLng(lat, lng);
        }
    }
}
