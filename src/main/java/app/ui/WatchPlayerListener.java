/*
 * Every callback reaches its surroundings only through the fragment field. It uses the fragment's
 * context and lifecycle for the error dialog, its NavController to leave the screen, and its
 * cached player_view for keep-screen-on. Errors must therefore arrive while the fragment is
 * attached, and state changes while its view exists.
 */
package app.ui;

import androidx.navigation.fragment.NavHostFragment;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;

import android.content.Context;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import android.widget.FrameLayout;


import com.valrolin.portals.R;
import com.valrolin.portals.ui.WatchFragment;
import com.google.android.exoplayer2.ui.PlayerView;


/**
 * Player callbacks for WatchFragment. An error opens a dialog whose OK leaves the screen, and
 * state changes drive keep-screen-on. The other callbacks keep Player.EventListener's defaults.
 */
public final class WatchPlayerListener implements Player.EventListener {
    public final WatchFragment fragment;

    public WatchPlayerListener(WatchFragment watchFragment) {
        this.fragment = watchFragment;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The error is logged first, so it is recorded even when no dialog can be built.
        Timber.e(error);
        Context context = this.fragment.getContext();
        // A detached fragment has no context; throwNpe then throws and no dialog is shown.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        // Binding the dialog to the fragment's lifecycle lets material-dialogs dismiss it when the
        // fragment is destroyed.
        LifecycleExtKt.lifecycleOwner(dialog, this.fragment);
        dialog.title(Integer.valueOf(R.string.exo_stream_error), (String) null);
        dialog.message(Integer.valueOf(R.string.exo_stream_error_message), null, null);
        // With both cancel paths off, back presses and outside taps are ignored, so OK is the only
        // way out.
        dialog.cancelable(false);
        dialog.cancelOnTouchOutside(false);
        // Closes the dialog and leaves the player screen.
        final class CloseOnOk extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object o) {
                MaterialDialog it = (MaterialDialog) o;
                if (it == null) {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                it.dismiss();
                // Dismissing first and then popping returns the user to the previous destination
                // with no dialog left behind.
                NavHostFragment.findNavController(WatchPlayerListener.this.fragment).popBackStack();
                return kotlin.Unit.INSTANCE;
            }

            public CloseOnOk() {
                super(1);
            }
        }
        // The null text argument keeps the OK label from the string resource.
        dialog.positiveButton(Integer.valueOf(R.string.ok), null, new CloseOnOk());
        dialog.show();
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    // Keeps the screen on while playback is neither idle nor ended and is set to play.
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // PlayerView is a FrameLayout, so the assignment holds; a missing view fails the non-null
        // check and throws.
        FrameLayout layout = (PlayerView) this.fragment.findCachedViewById(R.id.player_view);
        Intrinsics.checkNotNullExpressionValue(layout, "player_view");
        // Examples: STATE_READY with playWhenReady true keeps the screen on; pausing sets
        // playWhenReady false and releases it; STATE_BUFFERING while set to play stays on.
        layout.setKeepScreenOn(playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playWhenReady);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }
}
