package app.portal.ui.map;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import a.h.a.u;
import a.h.a.y;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrolin.portals.R;
import com.valrolin.portals.network.response.StreamData;
import com.valrolin.portals.ui.mapList.PortalMapFragment;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import d.w.v;

/**
 * Shows an info dialog for a tapped stream marker and fills it from that item's stream data.
 */
public final class StreamClusterItemClickListener<T extends ClusterItem> implements ClusterManager.OnClusterItemClickListener<StreamClusterItem> {
    @Override
    public boolean onClusterItemClick(StreamClusterItem item) {
        Timber.d("cluster item clicked " + item, new Object[0]);
        StreamData streamData = item.getStreamData();
        Context context = fragment.getContext();
        // A fragment with no context makes this path throw, and no dialog is shown.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            a.a.a.f_2 dialog = new a.a.a.f_2(context, null, 2);
            int layoutId = R.layout.map_info_dialog;
            v.a(dialog, Integer.valueOf(layoutId), null, true, false, false, false, 58);
            v.a(dialog, this.fragment);
            View view = v.a(dialog);
            Integer showAvatar = streamData.getShowAvatar();
            // The avatar is loaded only when showAvatar is exactly 1, with the person drawable as
            // fallback. Null or any other value leaves the image view as laid out.
            if (showAvatar != null && showAvatar == 1) {
                y request = u.a().a(streamData.getAvatar());
                request.b(R.drawable.ic_person_black_24dp);
                request.a(R.drawable.ic_person_black_24dp);
                request.a((ImageView) view.findViewById(R.id.list_item_photoIV));
            }

            View child = view.findViewById(R.id.list_item_nameTV);
            Intrinsics.checkNotNullExpressionValue(child, "customView.findViewById<\u2026w>(R.id.list_item_nameTV)");
            TextView nameTV = (TextView) child;
            CharSequence nickname = streamData.getNickname();
            // fall back to the name when no nickname is set
            boolean useName = nickname == null || nickname.length() == 0;
            nameTV.setText(useName ? streamData.getName() : streamData.getNickname());
            // The location field gets "..." after this loader is started with the dialog view and
            // stream data.
            a.f.a.c.g0.e_2.a(this.fragment, null, null, new SingleLocationLoader(streamData, null, this, view, streamData), 3, null);
            child = view.findViewById(R.id.list_item_location_TV);
            Intrinsics.checkNotNullExpressionValue(child, "customView.findViewById<\u2026id.list_item_location_TV)");
            ((TextView) child).setText("...");
            TextView viewsText = (TextView) view.findViewById(R.id.list_item_viewsTV);
            Intrinsics.checkNotNullExpressionValue(viewsText, "customView.findViewById<\u2026>(R.id.list_item_viewsTV)");
            viewsText.setText(streamData.getHlsViewerCount() + " Viewers");
            child = view.findViewById(R.id.list_item_qualityTV);
            Intrinsics.checkNotNullExpressionValue(child, "customView.findViewById<\u2026R.id.list_item_qualityTV)");
            ((TextView) child).setText("Quality : " + streamData.getQuality());
            String streamId = streamData.getStreamId();
            // Without a stream id the Watch button gets no listener. The navigation action would
            // reject a null id.
            if (streamId != null) {
                ((Button) view.findViewById(R.id.watchBTN)).setOnClickListener(new StreamWatchClickListener(streamId, this, view, dialog));
            }

            dialog.show();
            // Returning true marks the click as consumed, so the cluster manager skips its default
            // marker handling.
            return true;
        }
    }

    public final PortalMapFragment fragment;

    public StreamClusterItemClickListener(PortalMapFragment fragment) {
        this.fragment = fragment;
    }
}
