/*
 * Failure callback passed to checkLocation when broadcasting is chosen: invoke reports the error
 * to the request fragment through broadcastError and shows a short toast using the dialog's
 * context.
 */
package app.portals.request.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.widget.Toast;


public final class LocationErrorHandler extends Lambda implements kotlin.jvm.functions.Function0 {
    public final RequestItemDialogCallback callback;

    public LocationErrorHandler(RequestItemDialogCallback requestItemDialogCallback) {
        super(0);
        this.callback = requestItemDialogCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        showLocationError();
        return Unit.INSTANCE;
    }

    public final void showLocationError() {
        this.callback.listener.parent.broadcastError();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.callback.dialog.getContext(), "Error Checking location", 0).show();
    }
}
