/*
 * Navigation directions from the portal map screen to the watch screen, carrying one stream id.
 * The constructor rejects a null id and stores it in the arguments map. getArguments copies the id
 * into a Bundle under the same "streamId" key, and getActionId names the navigation action to run.
 * equals and hashCode look only at the stored id, so two actions built with the same id compare
 * equal.
 */
package app.portal.ui.map;

import androidx.navigation.NavDirections;
import android.os.Bundle;

import com.valrolin.portals.R;


import java.util.HashMap;

public class ActionPortalMapToWatch implements NavDirections {
    /**
     * Raw map keyed by argument name; the constructor puts the only entry, under "streamId".
     */
    public final HashMap arguments = new HashMap<>();

    @SuppressWarnings("unchecked")
    public ActionPortalMapToWatch(String streamId, StreamArgsPlaceholder placeholder) {
        if (streamId == null) {
            throw new IllegalArgumentException("Argument \"streamId\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("streamId", streamId);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // With the constructor as shown the key is always present, so the Bundle always holds the
        // id.
        if (this.arguments.containsKey("streamId")) {
            String streamId = (String)this.arguments.get("streamId");
            __result.putString("streamId", streamId);
        }

        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_portalMapFragment_to_watchFragment;
    }

    @SuppressWarnings("unchecked")
    public String getStreamId() {
        return (String)this.arguments.get("streamId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class otherClass = object.getClass();
            if (ActionPortalMapToWatch.class == otherClass) {
                ActionPortalMapToWatch other = (ActionPortalMapToWatch) object;
                // Key presence must match before the values are compared, so a missing id differs
                // from a stored null.
                if (this.arguments.containsKey("streamId") != other.arguments.containsKey("streamId")) {
                    return false;
                }
                if (this.getStreamId() != null ? !this.getStreamId().equals(other.getStreamId()) : other.getStreamId() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        String streamId = this.getStreamId();
        // Folds with the usual multiplier of 31: first the id's hash (0 for null), then a fixed
        // constant, so equal ids always give equal hashes, as equals requires.
        result = 31 * result + (streamId != null ? streamId.hashCode() : 0);
        result = 31 * result + 2131230794;
        return result;
    }

    @Override
    public String toString() {
        String result = ("ActionPortalMapFragmentToWatchFragment(actionId=" + R.id.action_portalMapFragment_to_watchFragment + "){streamId=" + this.getStreamId() + "}");
        return result;
    }
}
