/*
 * Fragment that inflates the paid request layout and holds no other logic; a null inflater fails
 * through Kotlin's parameter check, and false for attachToRoot leaves attaching the view to the
 * caller.
 */
package app.portals.request.ui;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valrolin.portals.R;


import java.util.HashMap;

public final class RequestPaidFragment extends Fragment {
    public HashMap cache;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_request_paid, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // The cache map is cleared only when it exists, since nothing here creates it.
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
