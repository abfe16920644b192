package app.portals.request.ui;

import android.widget.Toast;

import f.k_2;
import f.p.c.j_2;

/**
 * No-argument callback run when the location check fails. It reports the broadcast error to the
 * parent fragment, then shows a short toast.
 */
public final class LocationErrorHandler extends j_2 implements f.p.b.a_2 {
    public final RequestItemDialogCallback callback;

    public LocationErrorHandler(RequestItemDialogCallback requestItemDialogCallback) {
        super(0);
        this.callback = requestItemDialogCallback;
    }

    @Override // f.p.b.a_2
    public k_2 invoke() {
        showLocationError();
        return k_2.a;
    }

    public final void showLocationError() {
        this.callback.listener.parent.broadcastError();
        Toast.makeText(this.callback.dialog.getContext(), "Error Checking location", 0).show();
    }
}
