/*
 * Navigation action from the portal list to the watch screen, carrying one required string
 * argument, streamId, in a map that getArguments copies into a Bundle. The constructor rejects a
 * null id, and equals, hashCode and toString all derive from that one argument.
 */
package app.portal.ui.list;

import androidx.navigation.NavDirections;
import android.os.Bundle;

import com.valrolin.portals.R;


import java.util.HashMap;

public class WatchFragmentAction implements NavDirections {
    /**
     * Keyed by argument name; the only key stored is "streamId".
     */
    public final HashMap arguments;

    @Override // NavDirections
    public int getActionId() {
        return R.id.action_portalListFragment_to_watchFragment;
    }

    public WatchFragmentAction(String str, PortalListDirections directions) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null id throws IllegalArgumentException here, so every constructed action holds a
        // non-null streamId.
        if (str != null) {
            hashMap.put("streamId", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"streamId\" is marked as non-null but was passed a null value.");
    }

    @Override // NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only keys present in the map are copied, so the bundle holds exactly the stored
        // arguments.
        if (this.arguments.containsKey("streamId")) {
            bundle.putString("streamId", (String) this.arguments.get("streamId"));
        }
        return bundle;
    }

    public String getStreamId() {
        return (String) this.arguments.get("streamId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || WatchFragmentAction.class != obj.getClass()) {
            return false;
        }
        WatchFragmentAction watchFragmentAction = (WatchFragmentAction) obj;
        // Two actions are equal when both have or both lack the key and their ids match, with two
        // null ids counting as equal.
        if (this.arguments.containsKey("streamId") != watchFragmentAction.arguments.containsKey("streamId")) {
            return false;
        }
        if (getStreamId() != null) {
            if (getStreamId().equals(watchFragmentAction.getStreamId())) {
                return true;
            }
        } else if (watchFragmentAction.getStreamId() == null) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int streamIdHash;
        if (getStreamId() != null) {
            streamIdHash = getStreamId().hashCode();
        } else {
            streamIdHash = 0;
        }
        // For id "a" (hash 97): (97 + 31) * 31 = 3968, plus the fixed constant.
        return ((streamIdHash + 31) * 31) + 2131230792;
    }

    public String toString() {
        return "ActionPortalListFragmentToWatchFragment(actionId=" + R.id.action_portalListFragment_to_watchFragment + "){streamId=" + getStreamId() + "}";
    }
}
