// Stand-in for the Android support library's FragmentStatePagerAdapter: adds each page's fragment to
// the pager through the framework's FragmentManager, and removes it when the page goes.
package android.support.v4.app;

import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter {
    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Pages the system restored after the screen was recreated give way to new ones from getItem.
        android.app.FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        for (android.app.Fragment restored : fragmentManager.manager.getFragments()) {
            transaction.remove(restored);
        }
        transaction.commitNowAllowingStateLoss();
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Returns the page's live fragment, making it from getItem when it has none. */
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = getItem(position);
            fragments.put(position, fragment);
            fragmentManager.manager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        // Saves no state for the page, unlike the support library, which keeps the fragment's
        // saved state for when the page comes back.
        fragmentManager.manager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
    }
}
