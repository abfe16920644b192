package app.portals.request.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import d.l.a.i_2;
import d.l.a.q;

import java.util.ArrayList;

/**
 * Pager adapter whose page count equals the number of added fragments.
 */
public final class RequestPagerAdapter extends q {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public RequestPagerAdapter(i_2 fragmentManager) {
        super(fragmentManager);
        if (fragmentManager == null) {
            Intrinsics.checkNotNullParameter(null, "supportFragmentManager");
            throw null;
        }
    }

    /**
     * Fragments and titles are appended together, so index i in each list describes the same page.
     * A null fragment or title throws.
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
    public int a() {
        return this.fragments.size();
    }
}
