/*
 * Reads the required float lon and lat navigation arguments from a Bundle and exposes them;
 * equality, hashing and toString cover both, with lon handled first.
 */
package app.ui;

import androidx.navigation.NavArgs;
import android.os.Bundle;

import java.util.HashMap;

public class ShowOnMapFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public ShowOnMapFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static ShowOnMapFragmentArgs fromBundle(Bundle bundle) {
        ShowOnMapFragmentArgs __result = new ShowOnMapFragmentArgs();
        bundle.setClassLoader(ShowOnMapFragmentArgs.class.getClassLoader());
        // lon is checked before lat, so a Bundle missing both reports lon as the missing argument.
        if (bundle.containsKey("lon")) {
            __result.arguments.put("lon", Float.valueOf(bundle.getFloat("lon")));
            if (bundle.containsKey("lat")) {
                __result.arguments.put("lat", Float.valueOf(bundle.getFloat("lat")));
                return __result;
            }
            throw new IllegalArgumentException("Required argument \"lat\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"lon\" is missing and does not have an android:defaultValue");
    }

    public float getLat() {
        // Unboxes the stored Float; fromBundle always stores both keys, but an instance made by
        // the no-argument constructor holds neither, so this call throws NullPointerException.
        return ((Float) this.arguments.get("lat")).floatValue();
    }

    public float getLon() {
        return ((Float) this.arguments.get("lon")).floatValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ShowOnMapFragmentArgs.class != object.getClass()) {
            return false;
        }
        ShowOnMapFragmentArgs that = (ShowOnMapFragmentArgs) object;
        if (this.arguments.containsKey("lon") != that.arguments.containsKey("lon")) {
            return false;
        }
        // Float.compare rather than == makes NaN equal NaN and 0.0f differ from -0.0f, which keeps
        // equals consistent with the floatToIntBits hash.
        if (Float.compare(that.getLon(), getLon()) != 0) {
            return false;
        }
        if (this.arguments.containsKey("lat") != that.arguments.containsKey("lat")) {
            return false;
        }
        return Float.compare(that.getLat(), getLat()) == 0;
    }

    public int hashCode() {
        // Example: lon 0.0 and lat 0.0 both have bits 0, giving (0 + 31) * 31 + 0 = 961.
        int result = ((Float.floatToIntBits(getLon()) + 31) * 31) + Float.floatToIntBits(getLat());
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShowOnMapFragmentArgs{");
        sb.append("lon=");
        sb.append(getLon());
        sb.append(", ");
        sb.append("lat=");
        sb.append(getLat());
        sb.append("}");
        return sb.toString();
    }
}
