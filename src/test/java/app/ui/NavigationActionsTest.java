package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

import app.portal.ui.list.WatchFragmentAction;
import app.portal.ui.map.ActionPortalMapToWatch;
import app.portals.request.navigation.LiveBroadcasterAction;
import app.portals.request.navigation.ShowOnMapAction;

import com.valrolin.portals.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationActionsTest {

    private NavGraph graph() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
        return new NavInflater(activity, provider).inflate(R.navigation.nav_graph);
    }

    /** The action leaves `from` for `to`, and its bundle holds just the arguments `to` declares. */
    private Bundle land(NavGraph graph, int from, NavDirections action, int to) {
        assertEquals(to, graph.findNode(from).getAction(action.getActionId()).getDestinationId());
        Bundle args = action.getArguments();
        assertEquals(graph.findNode(to).getArguments().keySet(), args.keySet());
        return args;
    }

    @Test
    public void actionsCarryTheirArgumentsToTheDestinations() {
        NavGraph graph = graph();
        assertEquals(R.id.homeFragment, graph.getStartDestination());

        Bundle live = land(graph, R.id.homeFragment, new ActionHomeToLiveBroadcaster(7, null), R.id.liveBroadcasterFragment);
        assertEquals(7, LiveBroadcasterFragmentArgs.fromBundle(live).getRequestId());
        live = land(graph, R.id.requestFragment, new LiveBroadcasterAction(-3, null), R.id.liveBroadcasterFragment);
        assertEquals(-3, LiveBroadcasterFragmentArgs.fromBundle(live).getRequestId());

        ShowOnMapFragmentArgs map = ShowOnMapFragmentArgs.fromBundle(
                land(graph, R.id.requestFragment, new ShowOnMapAction(2.5f, 41.25f, null), R.id.showOnMapFragment));
        assertEquals(2.5f, map.getLon(), 0f);
        assertEquals(41.25f, map.getLat(), 0f);

        assertEquals("s1", WatchFragmentArgs.fromBundle(
                land(graph, R.id.portalListFragment, new WatchFragmentAction("s1", null), R.id.watchFragment)).getStreamId());
        assertEquals("s2", WatchFragmentArgs.fromBundle(
                land(graph, R.id.portalMapFragment, new ActionPortalMapToWatch("s2", null), R.id.watchFragment)).getStreamId());
    }

    @Test
    public void hashCodesUseThePinnedActionIds() {
        assertEquals((5 + 31) * 31 + R.id.action_requestFragment_to_liveBroadcasterFragment,
                new LiveBroadcasterAction(5, null).hashCode());
        assertEquals((0 + 31) * 31 * 31 + R.id.action_requestFragment_to_showOnMapFragment,
                new ShowOnMapAction(0f, 0f, null).hashCode());
        assertEquals(("s".hashCode() + 31) * 31 + R.id.action_portalListFragment_to_watchFragment,
                new WatchFragmentAction("s", null).hashCode());
        assertEquals(("s".hashCode() + 31) * 31 + R.id.action_portalMapFragment_to_watchFragment,
                new ActionPortalMapToWatch("s", null).hashCode());
    }

    @Test
    public void missingOrNullArgumentsAreRefused() {
        Bundle empty = new Bundle();
        assertThrows(IllegalArgumentException.class, () -> LiveBroadcasterFragmentArgs.fromBundle(empty));
        assertThrows(IllegalArgumentException.class, () -> WatchFragmentArgs.fromBundle(empty));
        Bundle lonOnly = new Bundle();
        lonOnly.putFloat("lon", 1f);
        IllegalArgumentException noLat = assertThrows(IllegalArgumentException.class, () -> ShowOnMapFragmentArgs.fromBundle(lonOnly));
        assertEquals("Required argument \"lat\" is missing and does not have an android:defaultValue", noLat.getMessage());
        Bundle nullId = new Bundle();
        nullId.putString("streamId", null);
        assertThrows(IllegalArgumentException.class, () -> WatchFragmentArgs.fromBundle(nullId));
        assertThrows(IllegalArgumentException.class, () -> new WatchFragmentAction(null, null));
    }
}
