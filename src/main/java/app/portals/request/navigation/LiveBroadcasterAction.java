/*
 * Navigation action from the request screen to the live broadcaster screen, holding one int
 * argument, requestId, boxed in a map and copied into a Bundle by getArguments; equality, hashing
 * and the string form all derive from that id.
 */
package app.portals.request.navigation;

import androidx.navigation.NavDirections;
import android.os.Bundle;

import com.valrolin.portals.R;


import java.util.HashMap;

public class LiveBroadcasterAction implements NavDirections {
    public final HashMap arguments;

    @Override // NavDirections
    public int getActionId() {
        return R.id.action_requestFragment_to_liveBroadcasterFragment;
    }

    public LiveBroadcasterAction(int i, RequestNavArgs navArgs) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // The id is always stored, so getRequestId can unbox it without a null check.
        hashMap.put("requestId", Integer.valueOf(i));
    }

    @Override // NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("requestId")) {
            bundle.putInt("requestId", ((Integer) this.arguments.get("requestId")).intValue());
        }
        return bundle;
    }

    public int getRequestId() {
        return ((Integer) this.arguments.get("requestId")).intValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LiveBroadcasterAction.class != obj.getClass()) {
            return false;
        }
        LiveBroadcasterAction liveBroadcasterAction = (LiveBroadcasterAction) obj;
        // Key presence is compared before the ids, so two actions are equal only when both agree
        // on the key and their ids match.
        if (this.arguments.containsKey("requestId") != liveBroadcasterAction.arguments.containsKey("requestId") || getRequestId() != liveBroadcasterAction.getRequestId()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For requestId 5: (5 + 31) * 31 = 1116, plus the fixed constant; very large ids wrap
        // around as int arithmetic does.
        return ((getRequestId() + 31) * 31) + 2131230796;
    }

    public String toString() {
        return "ActionRequestFragmentToLiveBroadcasterFragment(actionId=" + R.id.action_requestFragment_to_liveBroadcasterFragment + "){requestId=" + getRequestId() + "}";
    }
}
