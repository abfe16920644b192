/*
 * Acts on the option picked in the request dialog. Position 0 navigates to the map screen with the
 * request's coordinates, if both are known. Any other position sends the user to the account
 * screen when getCurrentUser returns null; otherwise, for a request with a known id, it shows
 * progress and starts checkLocation with LocationCheckCoroutine and LocationErrorHandler, each
 * given this callback.
 */
package app.portals.request.ui;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.valrolin.portals.network.response.RequestResponse;

import app.portals.request.navigation.ShowOnMapAction;

import androidx.navigation.ActionOnlyNavDirections;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrolin.portals.R;


public final class RequestItemDialogCallback extends Lambda implements kotlin.jvm.functions.Function3 {
    public final MaterialDialog dialog;
    public final RequestItemClickListener listener;
    public final RequestResponse response;

    public RequestItemDialogCallback(MaterialDialog dialog, RequestItemClickListener requestItemClickListener, RequestResponse requestResponse) {
        super(3);
        this.dialog = dialog;
        this.listener = requestItemClickListener;
        this.response = requestResponse;
    }

    // Unboxes the dialog callback arguments and forwards them to onItemSelected.
    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object o, Object o1, Object o2) {
        onItemSelected((MaterialDialog) o, ((Number) o1).intValue(), (CharSequence) o2);
        return Unit.INSTANCE;
    }

    public final void onItemSelected(MaterialDialog selectedDialog, int i, CharSequence charSequence) {
        if (selectedDialog == null) {
            Intrinsics.checkNotNullParameter(null, "dialog");
            throw null;
        } else if (charSequence == null) {
            Intrinsics.checkNotNullParameter(null, "text");
            throw null;
        } else if (i == 0) {
            // Latitude and longitude are each checked, and a null response counts as missing, so
            // navigation happens only when both coordinates exist.
            if ((this.response != null ? this.response.getLat() : null) != null) {
                if ((this.response != null ? this.response.getLon() : null) != null) {
                    // The doubles narrow to float for ShowOnMapAction, keeping about seven
                    // significant digits; 51.123456789 becomes roughly 51.12346.
                    float lon = (float) this.response.getLon().doubleValue();
                    float lat = (float) this.response.getLat().doubleValue();
                    ShowOnMapAction showOnMapAction = new ShowOnMapAction(lon, lat, null);
                    Intrinsics.checkNotNullExpressionValue((Object) showOnMapAction, "RequestFragmentDirection\u2026                        )");
                    NavHostFragment.findNavController(this.listener.parent).navigate(showOnMapAction);
                }
            }
        } else if (this.listener.parent.getCurrentUser() == null) {
            NavHostFragment.findNavController(this.listener.parent).navigate(new ActionOnlyNavDirections(R.id.action_requestFragment_to_accountFragment));
        } else {
            RequestResponse requestResponse = this.response;
            if (requestResponse != null) {
                Number id = requestResponse.getId();
                if (id != null) {
                    // Progress is shown just before the check starts; a missing response or id
                    // skips both.
                    this.listener.parent.showProgress();
                    int intValue = id.intValue();
                    this.listener.parent.checkLocation(new LocationCheckCoroutine(intValue, null, this), new LocationErrorHandler(this));
                }
            }
        }
    }
}
