/*
 * Reads the live broadcaster screen's required int requestId out of a navigation Bundle and
 * exposes it; equality, hashing and the string form all use that one value.
 */
package app.ui;

import androidx.navigation.NavArgs;
import android.os.Bundle;

import java.util.HashMap;

public class LiveBroadcasterFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public LiveBroadcasterFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static LiveBroadcasterFragmentArgs fromBundle(Bundle bundle) {
        LiveBroadcasterFragmentArgs __result = new LiveBroadcasterFragmentArgs();
        // Sets the class loader on the Bundle before any key is read, so unparcelling can find
        // this app's classes.
        bundle.setClassLoader(LiveBroadcasterFragmentArgs.class.getClassLoader());
        // A missing key throws IllegalArgumentException; a present int is boxed into the map, and
        // a non-int value under the key makes getInt return 0.
        if (bundle.containsKey("requestId")) {
            __result.arguments.put("requestId", Integer.valueOf(bundle.getInt("requestId")));
            return __result;
        }
        throw new IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue");
    }

    public int getRequestId() {
        return ((Integer) this.arguments.get("requestId")).intValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || LiveBroadcasterFragmentArgs.class != object.getClass()) {
            return false;
        }
        LiveBroadcasterFragmentArgs that = (LiveBroadcasterFragmentArgs) object;
        if (this.arguments.containsKey("requestId") != that.arguments.containsKey("requestId")) {
            return false;
        }
        return getRequestId() == that.getRequestId();
    }

    public int hashCode() {
        // Example: requestId 7 hashes to 38; equal args share requestId, so their hashes are equal
        // too.
        return getRequestId() + 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LiveBroadcasterFragmentArgs{");
        sb.append("requestId=");
        sb.append(getRequestId());
        sb.append("}");
        return sb.toString();
    }
}
