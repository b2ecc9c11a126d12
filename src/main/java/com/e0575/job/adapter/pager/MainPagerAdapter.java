/*
 * Shows Pages in a ViewPager by attaching each page's own ready-made view to the container rather
 * than inflating one. The Page itself is the key object the pager keeps, which is why destroyItem
 * and isViewFromObject cast the object back to Page and work with its view.
 */
package com.e0575.job.adapter.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.e0575.job.page.Page;

import java.util.List;

/**
 * The main screen's tabs: each item is a Page's view.
 */
public class MainPagerAdapter extends PagerAdapter {
    private final List<Page> pages;

    public MainPagerAdapter(List<Page> pages) {
        // The list is held, not copied, so a caller's changes to it take effect after
        // notifyDataSetChanged.
        this.pages = pages;
    }

    public Page getPage(int position) {
        return pages.get(position);
    }

    public List<Page> getPages() {
        return pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getView has to return the same view each time, since isViewFromObject matches by
        // identity.
        container.addView(pages.get(position).getView());
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((Page) object).getView());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((Page) object).getView();
    }
}
