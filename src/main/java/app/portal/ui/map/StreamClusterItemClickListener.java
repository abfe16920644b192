/*
 * Handles a tap on a stream marker by opening a dialog that describes the stream. It builds a
 * Material dialog from the map info layout, tied to the fragment's lifecycle. It then fills in the
 * avatar, name, viewer count and quality from the item's stream data, and starts a coroutine in
 * the fragment's scope with the dialog view. The watch button gets a StreamWatchClickListener,
 * which closes the dialog and navigates to the watch screen.
 */
package app.portal.ui.map;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StreamClusterItemClickListener implements ClusterManager.OnClusterItemClickListener<StreamClusterItem> {
    @Override
    public boolean onClusterItemClick(StreamClusterItem item) {
        Timber.d("cluster item clicked " + item, new Object[0]);
        StreamData streamData = item.getStreamData();
        Context context = fragment.getContext();
        // getContext returns null once the fragment is detached, and a tap then throws a
        // NullPointerException instead of showing a dialog.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            int layoutId = R.layout.map_info_dialog;
            // Inflates the map info layout as a scrollable dialog body, with the default padding
            // and width.
            DialogCustomViewExtKt.customView(dialog, Integer.valueOf(layoutId), null, true, false, false, false);
            // Binding the dialog to the fragment's lifecycle makes the dialog close when the
            // fragment is destroyed.
            LifecycleExtKt.lifecycleOwner(dialog, this.fragment);
            View view = DialogCustomViewExtKt.getCustomView(dialog);
            Integer showAvatar = streamData.getShowAvatar();
            // Only a showAvatar value of exactly 1 loads the avatar; null or any other value
            // leaves the image view as the layout defines it. While the image loads, and if
            // loading fails, Picasso shows the person icon.
            if (showAvatar != null && showAvatar == 1) {
                RequestCreator request = Picasso.get().load(streamData.getAvatar());
                request.placeholder(R.drawable.ic_person_black_24dp);
                request.error(R.drawable.ic_person_black_24dp);
                request.into((ImageView) view.findViewById(R.id.list_item_photoIV));
            }

            View child = view.findViewById(R.id.list_item_nameTV);
            Intrinsics.checkNotNullExpressionValue(child, "customView.findViewById<\u2026w>(R.id.list_item_nameTV)");
            TextView nameTV = (TextView) child;
            CharSequence nickname = streamData.getNickname();
            // fall back to the name when no nickname is set
            boolean useName = nickname == null || nickname.length() == 0;
            nameTV.setText(useName ? streamData.getName() : streamData.getNickname());
            // The launched block runs SingleLocationLoader with the stream data, this listener and
            // the dialog view; the tap handler does not wait for it to finish.
            BuildersKt.launch(this.fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new SingleLocationLoader(streamData, this, view, streamData).invoke(c));
            child = view.findViewById(R.id.list_item_location_TV);
            Intrinsics.checkNotNullExpressionValue(child, "customView.findViewById<\u2026id.list_item_location_TV)");
            ((TextView) child).setText("...");
            TextView viewsText = (TextView) view.findViewById(R.id.list_item_viewsTV);
            Intrinsics.checkNotNullExpressionValue(viewsText, "customView.findViewById<\u2026>(R.id.list_item_viewsTV)");
            // The count is joined with the text as it is, so a count of 12 shows "12 Viewers".
            viewsText.setText(streamData.getHlsViewerCount() + " Viewers");
            child = view.findViewById(R.id.list_item_qualityTV);
            Intrinsics.checkNotNullExpressionValue(child, "customView.findViewById<\u2026R.id.list_item_qualityTV)");
            ((TextView) child).setText("Quality : " + streamData.getQuality());
            String streamId = streamData.getStreamId();
            // Without a stream id the watch button gets no listener, because the navigation action
            // throws on a null id.
            if (streamId != null) {
                ((Button) view.findViewById(R.id.watchBTN)).setOnClickListener(new StreamWatchClickListener(streamId, this, view, dialog));
            }

            dialog.show();
            // Returning true marks the click as consumed, so the map's default marker handling
            // (info window, camera move) does not run.
            return true;
        }
    }

    /**
     * Fragment that supplies the context, lifecycle owner, coroutine scope and, through
     * StreamWatchClickListener, the navigation controller.
     */
    public final PortalMapFragment fragment;

    public StreamClusterItemClickListener(PortalMapFragment fragment) {
        this.fragment = fragment;
    }
}
