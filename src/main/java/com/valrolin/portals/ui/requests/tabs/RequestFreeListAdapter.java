/*
 * Binds each RequestResponse to an item_request row, setting its location, details and
 * accepted-count text. Every field read is guarded against a null item. Item clicks are only
 * logged.
 */
package com.valrolin.portals.ui.requests.tabs;

import timber.log.Timber;
import android.view.View;

import com.valrolin.portals.R;
import com.valrolin.portals.network.response.RequestResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;


public final class RequestFreeListAdapter extends BaseQuickAdapter<RequestResponse, BaseViewHolder> implements
        com.chad.library.adapter.base.listener.OnItemClickListener {

    public RequestFreeListAdapter(List<RequestResponse> list) {
        super(R.layout.item_request, list);
    }

    @Override
    public void convert(BaseViewHolder holder, RequestResponse requestResponse) {
        holder.setText(R.id.item_req_locationTV, requestResponse == null ? null : requestResponse.getLocationText());
        holder.setText(R.id.item_req_detailsTV, requestResponse == null ? null : requestResponse.getDetails());
        // For example, a count of 3 gives "3 Accepted".
        holder.setText(R.id.item_req_accTV, String.valueOf(requestResponse == null ? null : requestResponse.getAccepted_count()) + " Accepted");
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // Only logs the click; nothing is opened or changed.
        Timber.d("from inside", new Object[0]);
    }
}
