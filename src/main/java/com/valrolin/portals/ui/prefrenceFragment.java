/*
 * Displays the preference screen defined in privacy_preferences, starting at the root key the
 * framework passes in, and clears its view cache when the view is destroyed.
 */
package com.valrolin.portals.ui;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.valrolin.portals.R;

import java.util.HashMap;

public final class prefrenceFragment extends PreferenceFragmentCompat {
    public HashMap viewCache;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A non-null rootKey selects a nested PreferenceScreen within that XML instead of the
        // top-level one.
        setPreferencesFromResource(R.xml.privacy_preferences, rootKey);
    }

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
