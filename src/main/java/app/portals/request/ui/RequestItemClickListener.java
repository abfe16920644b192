package app.portals.request.ui;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.portals.network.response.RequestResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.w.v;


import java.util.List;

/**
 * Shows a two-option dialog for a tapped request: view on map at index 0, or start broadcasting at
 * index 1.
 */
public final class RequestItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RequestFreeFragment parent;

    public RequestItemClickListener(RequestFreeFragment requestFreeFragment) {
        this.parent = requestFreeFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
        RequestResponse requestResponse;
        // The item is null when there is no adapter. The dialog still opens, and the callback then
        // treats the response as null.
        BaseQuickAdapter adapter = this.parent.adapter;
        if (adapter != null) {
            requestResponse = (RequestResponse) adapter.getItem(i);
        } else {
            requestResponse = null;
        }
        Timber.d("onItemClick: " + requestResponse + ' ', new Object[0]);
        // A fragment with no context makes the click fail with an exception.
        Context context = this.parent.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue((Object) context, "context!!");
        a.a.a.f_2 dialog = new a.a.a.f_2(context, null, 2);
        String[] items = {"View Location on Map", "Start Broadcasting this Request"};
        List listItems = items.length > 0 ? a.f.a.c.g0.e_2.a(items) : f.m.e_2.e;
        RequestItemDialogCallback requestItemDialogCallback = new RequestItemDialogCallback(dialog, this, requestResponse);
        if (listItems != null) {
            // If the dialog already has a list adapter, its items and callback are replaced in
            // place. Any other adapter type throws IllegalStateException.
            if (v.c(dialog) != null) {
                Log.w("MaterialDialogs", "Prefer calling updateListItems(...) over listItems(...) again.");
                RecyclerView.g_2 currentAdapter = v.c(dialog);
                if (!(currentAdapter instanceof a.a.a.o.a.c_2)) {
                    throw new IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog.".toString());
                }
                a.a.a.o.a.c_2 listAdapter = (a.a.a.o.a.c_2) currentAdapter;
                if (listItems != null) {
                    listAdapter.g = listItems;
                    listAdapter.i = requestItemDialogCallback;
                    listAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.checkNotNullParameter(null, "items");
                    throw null;
                }
            } else {
                v.a(dialog, new a.a.a.o.a.c_2(dialog, listItems, null, true, requestItemDialogCallback), null, 2);
            }
            dialog.show();
            return;
        }
        throw new IllegalArgumentException("listItems".concat(": You must specify a resource ID or literal value"));
    }
}
