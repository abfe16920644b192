/*
 * Cluster renderer that draws each stream marker as a generated icon chosen by stream type. The
 * constructor builds one IconGenerator whose content is a fixed-size ImageView. Before each item
 * marker is added, that shared view gets either the live-stream or the camera drawable. The
 * generator then turns the view into a bitmap, which is set on the marker options along with the
 * item's title. Because one view is reused for every marker, each icon must be generated right
 * after its drawable is set.
 */
package app.portal.ui.map;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrolin.portals.R;
import com.valrolin.portals.network.response.StreamData;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class StreamClusterRenderer extends DefaultClusterRenderer<StreamClusterItem> {
    public IconGenerator iconGenerator;
    public ImageView iconView;
    /**
     * Width and height of the icon view in pixels, as passed to its layout params.
     */
    public final int iconSize = 60;

    @Override
    public void onBeforeClusterItemRendered(StreamClusterItem item, MarkerOptions markerOptions) {
        // The base class runs first, so the icon and title set below are applied after it.
        super.onBeforeClusterItemRendered(item, markerOptions);
        StreamData streamData;
        String type;


        streamData = item != null ? item.getStreamData() : null;
        type = streamData != null ? streamData.getType() : null;
        // Only a type of exactly "liveStream" gets the portal drawable; any other type, a null
        // type or a null item gets the camera drawable.
        if (Intrinsics.areEqual((Object) type, (Object) "liveStream")) {
            if (this.iconView != null) {
                this.iconView.setImageResource(R.drawable.ic_portal_60p);
            }
        } else if (this.iconView != null) {
            this.iconView.setImageResource(R.drawable.ic_linked_camera_60dp);
        }

        // makeIcon renders the content view as it stands now, so it must come after the
        // setImageResource call above.
        Bitmap icon = this.iconGenerator != null ? this.iconGenerator.makeIcon() : null;
        // set the marker's icon and title
        if (markerOptions != null) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
        }
        if (markerOptions != null) {
            markerOptions.title(item != null ? item.getTitle() : null);
        }
    }

    public StreamClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);
        // These checks run only after the super call has already received the arguments.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (map == null) {
            Intrinsics.checkNotNullParameter(null, "map");
            throw null;
        } else if (clusterManager == null) {
            Intrinsics.checkNotNullParameter(null, "clusterManager");
            throw null;
        } else {
            this.iconGenerator = new IconGenerator(context);
            this.iconView = new ImageView(context);
            ImageView imageView = this.iconView;
            if (imageView != null) {
                // Gives the view a fixed size of 60 by 60 pixels before it becomes the generator's
                // content view.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(this.iconSize, this.iconSize));
            }

            IconGenerator generator = this.iconGenerator;
            if (generator != null) {
                generator.setContentView(this.iconView);
            }
        }
    }
}
