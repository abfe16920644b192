/*
 * Navigation directions for the home-to-live-broadcaster action. The object holds one int
 * requestId, hands it back in a Bundle under the same key, and reports a fixed action id from R.
 * equals compares requestId only, and hashCode also mixes in the action id.
 */
package app.ui;

import androidx.navigation.NavDirections;
import android.os.Bundle;

import com.valrolin.portals.R;

import java.util.HashMap;

public class ActionHomeToLiveBroadcaster implements NavDirections {
    /**
     * Keyed by argument name; the constructor always stores requestId, so the getters find it
     * unless the public map is edited.
     */
    public final HashMap arguments;

    public ActionHomeToLiveBroadcaster(int requestId, NavArgsPlaceholder navArgsPlaceholder) {
        HashMap _arguments = new HashMap();
        this.arguments = _arguments;
        _arguments.put("requestId", requestId);
    }

    @Override
    public Bundle getArguments() {
        Bundle _args = new Bundle();
        if (this.arguments.containsKey("requestId")) {
            _args.putInt("requestId", ((Integer) this.arguments.get("requestId")).intValue());
        }
        return _args;
    }

    @Override
    public int getActionId() {
        return R.id.action_homeFragment_to_liveBroadcasterFragment;
    }

    public int getRequestId() {
        // Unboxes the stored Integer; with the key removed from the map, this would throw
        // NullPointerException.
        return ((Integer) this.arguments.get("requestId")).intValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionHomeToLiveBroadcaster.class != object.getClass()) {
            return false;
        }
        ActionHomeToLiveBroadcaster that = (ActionHomeToLiveBroadcaster) object;
        if (this.arguments.containsKey("requestId") != that.arguments.containsKey("requestId")) {
            return false;
        }
        return getRequestId() == that.getRequestId();
    }

    public int hashCode() {
        // Example: requestId 5 gives (5 + 31) * 31 = 1116, plus the action id. Equal objects share
        // requestId, so their hashes match.
        return ((getRequestId() + 31) * 31) + R.id.action_homeFragment_to_liveBroadcasterFragment;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionHomeFragmentToLiveBroadcasterFragment(actionId=");
        sb.append((int) R.id.action_homeFragment_to_liveBroadcasterFragment);
        sb.append("){");
        sb.append("requestId=");
        sb.append(getRequestId());
        sb.append("}");
        return sb.toString();
    }
}
