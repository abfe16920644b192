/*
 * Observer that shows an "error getting streams" toast only when the observed error value is
 * exactly 0; null or any other value shows nothing.
 */
package app.portal.ui.map;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.Toast;

import com.valrolin.portals.ui.mapList.PortalMapFragment;


public final class StreamErrorObserver implements Observer {
    public final PortalMapFragment fragment;

    @Override
    public void onChanged(Object obj) {
        Integer errorDetail = (Integer) obj;
        if (errorDetail != null && errorDetail == 0) {
            Context context = fragment.getContext();
            // A detached fragment has no context, so an error reported at that time throws a
            // NullPointerException instead of showing the toast.
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Toast.makeText(context, "error getting streams", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public StreamErrorObserver(PortalMapFragment fragment) {
        this.fragment = fragment;
    }
}
