/*
 * Supplies pages and tab titles to a ViewPager from two parallel lists filled by addFragment. Each
 * call appends one fragment and its title together, so index i in both lists describes the same
 * page and getCount, getItem and getPageTitle stay in step.
 */
package app.portals.request.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class RequestPagerAdapter extends FragmentPagerAdapter {
    /**
     * Pages in the order they were added; the position given to getItem indexes this list
     * directly.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public RequestPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        if (fragmentManager == null) {
            Intrinsics.checkNotNullParameter(null, "supportFragmentManager");
            throw null;
        }
    }

    /**
     * Both arguments must be non-null; a null fails through Kotlin's parameter check before either
     * list changes, so the two lists keep equal length.
     */
    public final void addFragment(Fragment fragment, String str) {
        if (fragment == null) {
            Intrinsics.checkNotNullParameter(null, "fragment");
            throw null;
        } else if (str != null) {
            this.fragments.add(fragment);
            this.titles.add(str);
        } else {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
