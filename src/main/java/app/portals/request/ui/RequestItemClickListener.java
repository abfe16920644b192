/*
 * Opens a two-option dialog when a request row is tapped: "View Location on Map" at position 0 and
 * "Start Broadcasting this Request" at position 1. It looks up the tapped RequestResponse in the
 * parent fragment's adapter, wraps it with the dialog in a RequestItemDialogCallback, and installs
 * that callback as the list's selection handler before showing the dialog. What each choice does
 * is decided by the callback from the chosen position.
 */
package app.portals.request.ui;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.portals.network.response.RequestResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;



import java.util.List;

public final class RequestItemClickListener implements OnItemClickListener {
    public final RequestFreeFragment parent;

    public RequestItemClickListener(RequestFreeFragment requestFreeFragment) {
        this.parent = requestFreeFragment;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        RequestResponse requestResponse;
        // With no adapter the response stays null; it is still passed to the callback, which
        // checks for null before using it.
        BaseQuickAdapter adapter = this.parent.adapter;
        if (adapter != null) {
            requestResponse = (RequestResponse) adapter.getItem(i);
        } else {
            requestResponse = null;
        }
        Timber.d("onItemClick: " + requestResponse + ' ', new Object[0]);
        Context context = this.parent.getContext();
        // The dialog needs a context, so a fragment without one makes this throw a
        // NullPointerException instead of showing anything.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue((Object) context, "context!!");
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        // Order matters: RequestItemDialogCallback treats position 0 as the map option and any
        // other position as broadcasting.
        String[] items = {"View Location on Map", "Start Broadcasting this Request"};
        List listItems = items.length > 0 ? ArraysKt.asList(items) : CollectionsKt.emptyList();
        RequestItemDialogCallback requestItemDialogCallback = new RequestItemDialogCallback(dialog, this, requestResponse);
        if (listItems != null) {
            // If the dialog already holds a list adapter, it must be a PlainListDialogAdapter,
            // whose items and selection callback are replaced and redrawn; any other adapter type
            // raises IllegalStateException.
            if (DialogListExtKt.getListAdapter(dialog) != null) {
                Log.w("MaterialDialogs", "Prefer calling updateListItems(...) over listItems(...) again.");
                RecyclerView.Adapter currentAdapter = DialogListExtKt.getListAdapter(dialog);
                if (!(currentAdapter instanceof PlainListDialogAdapter)) {
                    throw new IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog.".toString());
                }
                PlainListDialogAdapter listAdapter = (PlainListDialogAdapter) currentAdapter;
                if (listItems != null) {
                    listAdapter.setItems$com_afollestad_material_dialogs_core(listItems);
                    listAdapter.setSelection$com_afollestad_material_dialogs_core(requestItemDialogCallback);
                    listAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.checkNotNullParameter(null, "items");
                    throw null;
                }
            } else {
                // Otherwise a new plain list adapter is built over the two items with the callback
                // attached.
                DialogListExtKt.customListAdapter(dialog, new PlainListDialogAdapter(dialog, listItems, null, true, requestItemDialogCallback), null);
            }
            dialog.show();
            return;
        }
        throw new IllegalArgumentException("listItems".concat(": You must specify a resource ID or literal value"));
    }
}
