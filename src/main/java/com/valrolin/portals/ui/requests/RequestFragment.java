/*
 * Shows a tab strip above a swipeable pager of three request lists. onCreateView inflates the
 * layout. onViewCreated fills a pager adapter with the free, community and paid fragments and
 * links the tabs to the pager. onDestroyView empties the cache that findCachedView fills, so
 * lookups after the view is rebuilt search the new hierarchy.
 */
package com.valrolin.portals.ui.requests;

import timber.log.Timber;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valrolin.portals.R;
import app.portals.request.navigation.RequestPagerAdapter;
import app.portals.request.ui.RequestCommunityFragment;
import app.portals.request.ui.RequestFreeFragment;
import app.portals.request.ui.RequestPaidFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;


public final class RequestFragment extends Fragment {
    /**
     * Maps view ids to views already found under the current root. It is created on the first
     * lookup and cleared when the view is destroyed.
     */
    public HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.i("on create view", new Object[0]);
        return inflater.inflate(R.layout.fragment_request, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.i("created view", new Object[0]);
        // The child manager ties the page fragments to this fragment's lifecycle, not the
        // activity's.
        FragmentManager childFragmentManager = getChildFragmentManager();
        RequestPagerAdapter adapter = new RequestPagerAdapter(childFragmentManager);
        // Pages appear in the order they are added, so Free is the first tab and Paid the last.
        // Each string becomes its tab's title.
        adapter.addFragment(new RequestFreeFragment(), "Free");
        adapter.addFragment(new RequestCommunityFragment(), "community");
        adapter.addFragment(new RequestPaidFragment(), "Paid");

        ViewPager viewPager = (ViewPager) findCachedView(R.id.viewPager);
        // The adapter is set before the tabs are linked, because setupWithViewPager builds its
        // tabs from the pager's current adapter.
        viewPager.setAdapter(adapter);

        ((TabLayout) findCachedView(R.id.tabs)).setupWithViewPager((ViewPager) findCachedView(R.id.viewPager));
    }

    // Looks up a view by id once and keeps it for later calls
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View rootView = getView();
            // Before the view is created or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            // An id that is not found stores null, which the next call treats as a miss and
            // searches again.
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops views from the destroyed hierarchy being returned after a new view
        // is created.
        clearCachedViews();
    }

    public void clearCachedViews() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

}
