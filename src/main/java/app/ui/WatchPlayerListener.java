package app.ui;

import androidx.navigation.fragment.NavHostFragment;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import a.f.a.a.d1.y;
import a.f.a.a.k0;
import a.f.a.a.m0;
import a.f.a.a.n0;
import a.f.a.a.u0;
import a.f.a.a.v;

import android.content.Context;
import android.widget.FrameLayout;

import app.di.IdRes;

import com.valrolin.portals.R;
import com.valrolin.portals.ui.WatchFragment;
import com.google.android.exoplayer2.ui.PlayerView;


/**
 * Player callbacks for WatchFragment. An error opens a dialog whose OK leaves the screen, and
 * state changes drive keep-screen-on. The other callbacks forward unchanged to n0.
 */
public final class WatchPlayerListener implements m0.b_2 {
    public final WatchFragment fragment;

    public WatchPlayerListener(WatchFragment watchFragment) {
        this.fragment = watchFragment;
    }

    /**
     * Requires the fragment to be attached: a null context throws before the dialog is built.
     */
    @Override
    public void a(v error) {
        Timber.e(error);
        Context context = this.fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        a.a.a.f_2 dialog = new a.a.a.f_2(context, null, 2);
        d.w.v.a(dialog, this.fragment);
        dialog.a(Integer.valueOf(R.string.exo_stream_error), (String) null);
        dialog.a(Integer.valueOf(R.string.exo_stream_error_message), null, null);
        dialog.b(false);
        dialog.a(false);
        // Closes the dialog and leaves the player screen.
        final class CloseOnOk extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object o) {
                a.a.a.f_2 it = (a.a.a.f_2) o;
                if (it == null) {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // The dialog is dismissed first, then the screen is left.
                it.dismiss();
                NavHostFragment.findNavController(WatchPlayerListener.this.fragment).popBackStack();
                return kotlin.Unit.INSTANCE;
            }

            public CloseOnOk() {
                super(1);
            }
        }
        dialog.b(Integer.valueOf(R.string.ok), null, new CloseOnOk());
        dialog.show();
    }

    @Override
    public void a() {
        n0.a(this);
    }

    @Override
    public void a(int i2) {
        n0.a(this, i2);
    }

    @Override
    public void a(y yVar, a.f.a.a.f1.k_2 kVar) {
        n0.a(this, yVar, kVar);
    }

    @Override
    public void a(k0 k0Var) {
        n0.a(this, k0Var);
    }

    @Override
    public void a(u0 u0Var, Object obj, int i2) {
        n0.a(this, u0Var, obj, i2);
    }

    @Override
    public void a(boolean z) {
        n0.a(this, z);
    }

    // Keeps the screen on while playback is neither idle nor ended and is set to play.
    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // player_view is expected in the fragment's view; there is no null branch for a missing
        // view.
        FrameLayout layout = (PlayerView) this.fragment.findCachedView(IdRes.player_view);
        Intrinsics.checkNotNullExpressionValue(layout, "player_view");
        layout.setKeepScreenOn(playbackState != 1 && playbackState != 4 && playWhenReady);
    }

    @Override
    public void b(int i2) {
        n0.b(this, i2);
    }

    @Override
    public void b(boolean z) {
        n0.b(this, z);
    }
}
