/*
 * Click handler for the dialog's watch button: it logs the stream id, closes the dialog, and
 * navigates from the map fragment to the watch screen with that id.
 */
package app.portal.ui.map;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import timber.log.Timber;
import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;

public final class StreamWatchClickListener implements View.OnClickListener {
    public final String streamId;
    public final StreamClusterItemClickListener clickListener;
    public final MaterialDialog dialog;

    @Override
    public final void onClick(View view) {
        Timber.i("Stream clicked " + this.streamId, new Object[0]);
        dialog.dismiss();
        NavController navController = NavHostFragment.findNavController(clickListener.fragment);
        // The id is non-null here because the dialog only attaches this listener when the stream
        // id is non-null, and the action's constructor would throw on null.
        navController.navigate(new ActionPortalMapToWatch(this.streamId, null));
    }

    public StreamWatchClickListener(String streamId, StreamClusterItemClickListener clickListener, View view, MaterialDialog dialog) {
        this.streamId = streamId;
        this.clickListener = clickListener;
        this.dialog = dialog;
    }
}
