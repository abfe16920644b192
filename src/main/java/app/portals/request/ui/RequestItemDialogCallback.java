package app.portals.request.ui;

import com.valrolin.portals.network.response.RequestResponse;

import app.portals.request.navigation.ShowOnMapAction;

import d.w.v;

import f.k_2;
import f.p.c.i_2;
import f.p.c.j_2;

/**
 * Handles the choice made in the request dialog. The index follows the order of the items array
 * built in RequestItemClickListener.
 */
public final class RequestItemDialogCallback extends j_2 implements f.p.b.d_2 {
    public final a.a.a.f_2 dialog;
    public final RequestItemClickListener listener;
    public final RequestResponse response;

    public RequestItemDialogCallback(a.a.a.f_2 dialog, RequestItemClickListener requestItemClickListener, RequestResponse requestResponse) {
        super(3);
        this.dialog = dialog;
        this.listener = requestItemClickListener;
        this.response = requestResponse;
    }

    // Unboxes the dialog callback arguments and forwards them to onItemSelected.
    @Override // f.p.b.d_2
    public Object a(Object o, Object o1, Object o2) {
        onItemSelected((a.a.a.f_2) o, ((Number) o1).intValue(), (CharSequence) o2);
        return k_2.a;
    }

    public final void onItemSelected(a.a.a.f_2 selectedDialog, int i, CharSequence charSequence) {
        if (selectedDialog == null) {
            i_2.a("dialog");
            throw null;
        } else if (charSequence == null) {
            i_2.a("text");
            throw null;
        } else if (i == 0) {
            if ((this.response != null ? this.response.getLat() : null) != null) {
                if ((this.response != null ? this.response.getLon() : null) != null) {
                    float lon = (float) this.response.getLon().doubleValue();
                    float lat = (float) this.response.getLat().doubleValue();
                    ShowOnMapAction showOnMapAction = new ShowOnMapAction(lon, lat, null);
                    i_2.a((Object) showOnMapAction, "RequestFragmentDirection\u2026                        )");
                    c.a.a.a.a_2.a(this.listener.parent).a(showOnMapAction);
                }
            }
        } else if (RequestFreeFragment.getCurrentMap(this.listener.parent) == null) {
            c.a.a.a.a_2.a(this.listener.parent).a(v.a());
        } else {
            RequestResponse requestResponse = this.response;
            if (requestResponse != null) {
                Number id = requestResponse.getId();
                if (id != null) {
                    // Progress is shown before the check, and LocationErrorHandler runs if it
                    // fails. A null response or null id makes this option do nothing.
                    this.listener.parent.showProgress();
                    int intValue = id.intValue();
                    this.listener.parent.checkLocation(new LocationCheckCoroutine(intValue, null, this), new LocationErrorHandler(this));
                }
            }
        }
    }
}
