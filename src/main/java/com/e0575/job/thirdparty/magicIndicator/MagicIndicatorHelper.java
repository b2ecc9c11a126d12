/*
 * Builds a CommonNavigator for a MagicIndicator from parallel title and badge-count lists,
 * attaches it and binds it to the ViewPager so that pager scrolling drives the tab selection. The
 * adapter reads both lists each time it builds a title view, so their indices are expected to
 * match the pager pages. The navigator is returned for the caller to keep.
 */
package com.e0575.job.thirdparty.magicIndicator;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.e0575.job.R;
import com.e0575.job.thirdparty.magicIndicator.titles.BadgeTitleView;
import com.e0575.job.thirdparty.magicIndicator.titles.ScalePagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

/**
 * Tabs over a pager: one BadgeTitleView per title (a tap opens its page), with an unread dot where
 * the count at the same index is not 0. An indicator as wide as its parent shares the width out
 * equally; a narrower one sits the titles side by side.
 */
public class MagicIndicatorHelper {

    public static CommonNavigator createNavigator(Activity activity, MagicIndicator indicator, final ViewPager viewPager,
                                                  final List<String> titles, final List<Integer> badgeCounts) {
        CommonNavigator navigator = new CommonNavigator(activity);
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        // Adjust mode follows the indicator's declared width; with no layout params yet, as for an
        // indicator created in code, it stays off.
        navigator.setAdjustMode(params != null && params.width == ViewGroup.LayoutParams.MATCH_PARENT);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a ScalePagerTitleView wrapped in a BadgeTitleView, which passes
                // the selection and scroll callbacks on to it.
                ScalePagerTitleView titleView = new ScalePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_66));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // 12 dp of horizontal padding, truncated to whole pixels: at density 2.75 this is
                // 33 px.
                int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured final parameter, so each title opens its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                BadgeTitleView badgeTitleView = new BadgeTitleView(context, titleView);
                // No badge when the count list is null, shorter than the titles, or holds 0 at
                // this index; any other value, negatives included, shows the same dot.
                if (badgeCounts != null && index < badgeCounts.size() && badgeCounts.get(index) != 0) {
                    // A 6 dp square dot, for example 16 px at density 2.75 after 16.5 is
                    // truncated.
                    int size = (int) (6 * context.getResources().getDisplayMetrics().density);
                    // Inflated without a parent, so only the FrameLayout params given here size
                    // the dot.
                    badgeTitleView.setBadgeView(LayoutInflater.from(context).inflate(R.layout.badge_message_top, null),
                            new FrameLayout.LayoutParams(size, size));
                }
                return badgeTitleView;
            }
        });
        indicator.setNavigator(navigator);
        // Binding after setNavigator lets pager scrolls and page changes reach the navigator.
        ViewPagerHelper.bind(indicator, viewPager);
        return navigator;
    }
}
