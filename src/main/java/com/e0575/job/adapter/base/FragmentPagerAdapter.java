/*
 * Keeps three parallel lists, one entry per page, that addFragment and clear always change
 * together, so one position indexes a fragment, its title and its id alike. The support library's
 * FragmentPagerAdapter looks up a held fragment by the value of getItemId and calls getItem only
 * when none is found, so a never-used id makes it take the newly added instance. getItemPosition
 * answers POSITION_NONE for a fragment no longer in the list, so after notifyDataSetChanged the
 * pager drops that page.
 */
package com.e0575.job.adapter.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.e0575.job.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled fragments for a ViewPager. Every added fragment gets an id of its own, so fragments added
 * after clear() are new ones, not the ones the FragmentManager still holds under the old ids.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    /**
     * Static, so ids keep rising across every instance and across clear(); no id is handed out
     * twice in a process.
     */
    private static long nextId;

    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Long> ids = new ArrayList<>();

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void clear() {
        fragments.clear();
        titles.clear();
        ids.clear();
        notifyDataSetChanged();
    }

    public void addFragment(BaseFragment fragment, String title, boolean notify) {
        fragments.add(fragment);
        titles.add(title);
        // Post-increment: the first fragment added in the process gets 0, the next 1, and so on.
        ids.add(nextId++);
        // Passing false lets a caller add several pages and notify once after the last.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public List<String> getTitles() {
        return titles;
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf compares with equals; a fragment not found gives -1, which becomes
        // POSITION_NONE.
        int position = fragments.indexOf(object);
        return position >= 0 ? position : PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
