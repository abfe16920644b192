/*
 * Reads the required non-null String streamId navigation argument from a Bundle; equality, hashing
 * and toString use that one value.
 */
package app.ui;

import androidx.navigation.NavArgs;
import android.os.Bundle;

import java.util.HashMap;

public class WatchFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public WatchFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static WatchFragmentArgs fromBundle(Bundle bundle) {
        WatchFragmentArgs __result = new WatchFragmentArgs();
        bundle.setClassLoader(WatchFragmentArgs.class.getClassLoader());
        // Two failures stay distinct: a missing key, or a key holding a null String. Each throws
        // IllegalArgumentException with its own message.
        if (bundle.containsKey("streamId")) {
            String streamId = bundle.getString("streamId");
            if (streamId != null) {
                __result.arguments.put("streamId", streamId);
                return __result;
            }
            throw new IllegalArgumentException("Argument \"streamId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"streamId\" is missing and does not have an android:defaultValue");
    }

    public String getStreamId() {
        return (String) this.arguments.get("streamId");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || WatchFragmentArgs.class != object.getClass()) {
            return false;
        }
        WatchFragmentArgs that = (WatchFragmentArgs) object;
        if (this.arguments.containsKey("streamId") != that.arguments.containsKey("streamId")) {
            return false;
        }
        // The comparison handles null: streamId from fromBundle is never null, but an instance
        // made by the bare constructor has none.
        if (getStreamId() == null ? that.getStreamId() != null : !getStreamId().equals(that.getStreamId())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: streamId "a" has hashCode 97, so the result is 31 + 97 = 128; a missing
        // streamId gives 31.
        return (1 * 31) + (getStreamId() != null ? getStreamId().hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WatchFragmentArgs{");
        sb.append("streamId=");
        sb.append(getStreamId());
        sb.append("}");
        return sb.toString();
    }
}
