/*
 * Binds each StreamData entry to an item_stream row. convert fills the holder's photo, name,
 * location, viewer-count and quality views. Every field it reads is guarded against a null item.
 * onItemClick only writes a debug log.
 */
package com.valrolin.portals.ui.portalList;

import timber.log.Timber;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.view.View;
import android.widget.ImageView;

import com.valrolin.portals.R;
import com.valrolin.portals.network.response.StreamData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;


public final class PortalListAdapter extends BaseQuickAdapter<StreamData, BaseViewHolder> implements
        com.chad.library.adapter.base.listener.OnItemClickListener {

    /**
     * Each entry of the given list becomes one item_stream row.
     */
    public PortalListAdapter(List<StreamData> list) {
        super(R.layout.item_stream, list);
    }

    @Override
    public void convert(BaseViewHolder holder, StreamData streamData) {
        Integer showAvatar = streamData != null ? streamData.getShowAvatar() : null;
        // The avatar loads only when the flag is exactly 1. The null check must come first,
        // because comparing a null Integer with 1 unboxes it and throws.
        if(showAvatar != null && showAvatar == 1) {
            RequestCreator imageRequest = Picasso.get().load(streamData.getAvatar());
            // The same person icon shows while the image loads and if the load fails.
            imageRequest.placeholder(R.drawable.ic_person_black_24dp);
            imageRequest.error(R.drawable.ic_person_black_24dp);
            imageRequest.into((ImageView) holder.getView(R.id.list_item_photoIV),null);
        }
        // Falls back to the name when there is no nickname
        String nickname = streamData != null ? streamData.getNickname() : null;
        // An empty nickname is treated the same as a null one, so either case shows the name.
        holder.setText(R.id.list_item_nameTV,
                nickname == null || nickname.length() == 0
                        ? (streamData != null ? streamData.getName() : null)
                        : (streamData != null ? streamData.getNickname() : null));
        holder.setText(R.id.list_item_location_TV,streamData != null ? streamData.getLocationText() : null);
        // For example, a count of 12 gives "12 Viewers".
        holder.setText(R.id.list_item_viewsTV,
                String.valueOf(streamData != null ? streamData.getHlsViewerCount() : null) + " Viewers");
        // For example, a quality of "HD" gives "Quality : HD".
        holder.setText(R.id.list_item_qualityTV,"Quality : " + (streamData != null ? streamData.getQuality() : null));
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // Only logs the click; nothing is opened or changed.
        Timber.d("from inside ??", new Object[0]);

    }
}
