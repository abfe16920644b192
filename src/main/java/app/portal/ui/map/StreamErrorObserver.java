package app.portal.ui.map;

import android.content.Context;
import android.widget.Toast;

import com.valrolin.portals.ui.mapList.PortalMapFragment;

import d.o.p;

/**
 * Shows a toast only when the error value is 0. Null and any other value are ignored.
 */
public final class StreamErrorObserver<T> implements p {
    public final PortalMapFragment fragment;

    @Override
    public void a(Object obj) {
        Integer errorDetail = (Integer) obj;
        if (errorDetail != null && errorDetail == 0) {
            Context context = fragment.getContext();
            // A fragment without a context makes this throw.
            if (context == null) {
                f.p.c.i_2.a();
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
