/*
 * Plays an HLS stream full-screen in landscape, with the stream id taken from navigation
 * arguments. prepareStream locks the orientation, hides the status bar and builds streamUri;
 * onResume then builds a SimpleExoPlayer, binds it to player_view and prepares an HLS source for
 * that URI with a custom user agent. onPause releases the player and clears the field, so each
 * resume after a pause builds a fresh one. onDestroy puts the activity back to portrait.
 */
package com.valrolin.portals.ui;

import app.ui.WatchFragmentArgs;
import app.ui.WatchPlayerListener;
import app.ui.base.ScopedFragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.navigation.NavArgsLazy;

import com.valrolin.portals.MyApp;
import com.valrolin.portals.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import timber.log.Timber;

public final class WatchFragment extends ScopedFragment {
    /**
     * Built by prepareStream and read in onResume; it must be set before the HLS source is
     * created.
     */
    public Uri streamUri;
    /**
     * Non-null only between onResume and onPause; null tells onResume to build a new player.
     */
    public SimpleExoPlayer player;
    public HashMap viewCache;
    /**
     * Parsed from the fragment's arguments on the first getValue; FragmentArgumentsProvider throws
     * if the fragment has none.
     */
    public final NavArgsLazy<WatchFragmentArgs> args =
            new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(WatchFragmentArgs.class), new FragmentArgumentsProvider(this));

    @Override
    public void setupViews() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_watch, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the host activity exists, so getActivity is available for the orientation and
        // window changes; onResume repeats it.
        prepareStream();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the landscape lock set in prepareStream.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Locks the orientation, hides the status bar and builds the stream URI. The URI is the base
     * HLS URL followed by the stream id and ".m3u8": id "42" gives base + "42.m3u8".
     */
    public final void prepareStream() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        Activity windowActivity = getActivity();
        Window window;
        View decorView;
        // The window is read inside the condition, so a missing activity or window leaves
        // decorView null and the flag is skipped.
        if (windowActivity != null && (window = windowActivity.getWindow()) != null) {
            decorView = window.getDecorView();
        } else {
            decorView = null;
        }
        if (decorView != null) {
            // Hide status bar
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        String streamUrl = MyApp.Companion.getHlsBaseUrl() + args.getValue().getStreamId() + ".m3u8";
        Timber.d("stream url = " + streamUrl);
        streamUri = Uri.parse(streamUrl);
    }

    @Override
    public void onResume() {
        super.onResume();

        // True on the first resume and after each onPause, which released and nulled the player.
        if (player == null) {
            // Ensures streamUri is set before the HLS source below is created.
            prepareStream();

            ((PlayerView) findCachedViewById(R.id.player_view)).requestFocus();

            Context context = getContext();
            // getContext is null when the fragment is detached, and the player cannot be built
            // without a context.
            if (context == null) {
                throw new NullPointerException();
            }
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            Looper looper = Util.getCurrentOrMainLooper();
            AnalyticsCollector analyticsCollectorFactory = new AnalyticsCollector(com.google.android.exoplayer2.util.Clock.DEFAULT);
            BandwidthMeter defaultBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);

            // The player runs on the current thread's looper, or on the main looper when the
            // current thread has none.
            player = new SimpleExoPlayer.Builder(
                    context, renderersFactory, trackSelector, new DefaultMediaSourceFactory(context), loadControl,
                    defaultBandwidthMeter, analyticsCollectorFactory).setLooper(looper).build();

            if (player != null) {
                player.setPlayWhenReady(true);
            }

            if (player != null) {
                player.setVolume(1F);
            }

            if (player != null) {
                player.addListener(new WatchPlayerListener(this));
            }

            // Bind the player to the view.
            PlayerView playerView = (PlayerView) findCachedViewById(R.id.player_view);
            playerView.setPlayer(player);

            new DefaultBandwidthMeter();

            Context packageContext = getContext();
            if (packageContext == null) {
                throw new NullPointerException();
            }
            // Stays "?" when the package lookup fails, so the user agent can still be built.
            String versionName = "?";
            try {
                String packageName = packageContext.getPackageName();
                versionName = packageContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {}
            // With versionName "1.2" on Android 11 this gives "app-name/1.2 (Linux;Android 11)
            // ExoPlayerLib/2.10.4".
            String userAgent = "app-name/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.10.4";
            DefaultHttpDataSourceFactory userAgentDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent);
            // Playlist and segment requests go through HTTP data sources that send this user
            // agent.
            HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(userAgentDataSourceFactory).createMediaSource(streamUri);

            if (player != null) {
                player.prepare(hlsMediaSource);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing frees the player's resources while the fragment is paused; clearing the field
        // makes the next onResume rebuild it.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Returns the view with the given id from the fragment's root and caches it in viewCache keyed
     * by id; returns null before a root view exists, and a lookup that found nothing is retried on
     * the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Called from onDestroyView so views from a destroyed hierarchy are not handed out after the
     * view is recreated.
     */
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
