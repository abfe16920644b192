package com.valrolin.portals.ui;

import androidx.fragment.app.Fragment;

/**
 * The account destination. The app has no account screen of its own, so it shows nothing.
 */
public final class AccountFragment extends Fragment {
}
