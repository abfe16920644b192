/*
 * Navigation action from the request screen to a map screen, carrying a longitude and a latitude
 * as float arguments in a map that getArguments copies into a Bundle under "lon" and "lat".
 * equals, hashCode and toString are all built from those two floats.
 */
package app.portals.request.navigation;

import androidx.navigation.NavDirections;
import android.os.Bundle;

import com.valrolin.portals.R;


import java.util.HashMap;

public class ShowOnMapAction implements NavDirections {
    public final HashMap arguments;

    @Override // NavDirections
    public int getActionId() {
        return R.id.action_requestFragment_to_showOnMapFragment;
    }

    public ShowOnMapAction(float lon, float lat, RequestNavArgs navArgs) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // Both coordinates are always stored, so the getters can unbox them without null checks.
        hashMap.put("lon", Float.valueOf(lon));
        hashMap.put("lat", Float.valueOf(lat));
    }

    @Override // NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("lon")) {
            bundle.putFloat("lon", ((Float) this.arguments.get("lon")).floatValue());
        }
        if (this.arguments.containsKey("lat")) {
            bundle.putFloat("lat", ((Float) this.arguments.get("lat")).floatValue());
        }
        return bundle;
    }

    public float getLon() {
        return ((Float) this.arguments.get("lon")).floatValue();
    }

    public float getLat() {
        return ((Float) this.arguments.get("lat")).floatValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ShowOnMapAction.class != obj.getClass()) {
            return false;
        }
        ShowOnMapAction showOnMapAction = (ShowOnMapAction) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // floatToIntBits in hashCode so equal actions hash alike.
        if (this.arguments.containsKey("lon") != showOnMapAction.arguments.containsKey("lon") || Float.compare(showOnMapAction.getLon(), getLon()) != 0 || this.arguments.containsKey("lat") != showOnMapAction.arguments.containsKey("lat") || Float.compare(showOnMapAction.getLat(), getLat()) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For lon 0f and lat 0f, both bit patterns are 0: (0 + 31) * 31 = 961, then (0 + 961) * 31
        // = 29791, plus the fixed constant.
        return ((Float.floatToIntBits(getLat()) + ((Float.floatToIntBits(getLon()) + 31) * 31)) * 31) + 2131230797;
    }

    public String toString() {
        return "ActionRequestFragmentToShowOnMapFragment(actionId=" + R.id.action_requestFragment_to_showOnMapFragment + "){lon=" + getLon() + ", lat=" + getLat() + "}";
    }
}
