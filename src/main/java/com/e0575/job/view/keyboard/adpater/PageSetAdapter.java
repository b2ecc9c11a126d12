/*
 * Lays the pages of all added emoticon sets end to end in one pager, so a pager position maps to a
 * set and a page within it by subtracting the page counts of the sets before it. Each page is
 * built on demand as an EmoticonPageView whose grid always has rows x columns cells. The page's
 * emoticons fill the front cells, leftover cells stay blank, and the last cell is the delete key.
 * Taps go to the listener given at construction: the emoticon for an emoticon cell, or null with
 * the delete flag for the delete key.
 */
package com.e0575.job.view.keyboard.adpater;

import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e0575.job.view.keyboard.data.EmojiBean;
import com.e0575.job.view.keyboard.data.PageSetEntity;
import com.e0575.job.view.keyboard.interfaces.EmoticonClickListener;
import com.e0575.job.view.keyboard.widget.EmoticonPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of every emoticon set, one after the other; each page is a grid whose last cell is the
 * delete key.
 */
public class PageSetAdapter extends PagerAdapter {
    private static final String DEL_KEY = "\u232B";
    /**
     * Insertion order is pager order, and the lookups below match sets by identity, not equals.
     */
    private final ArrayList<PageSetEntity> mPageSetEntityList = new ArrayList<>();
    private final EmoticonClickListener mListener;

    public PageSetAdapter(EmoticonClickListener listener) {
        mListener = listener;
    }

    public void add(PageSetEntity pageSetEntity) {
        mPageSetEntityList.add(pageSetEntity);
    }

    /**
     * Returns the field itself, so changes made through it change the pages.
     */
    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return mPageSetEntityList;
    }

    /**
     * The pager position of the set's first page.
     */
    public int getPageSetStartPosition(PageSetEntity pageSetEntity) {
        // Sums the page counts of the sets ahead of this one: with sets of 4 and 2 pages, the
        // second starts at position 4.
        int start = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            if (entity == pageSetEntity) {
                return start;
            }
            start += entity.getPageCount();
        }
        // A set not in the list gives 0, the first page.
        return 0;
    }

    /**
     * The set that the pager position falls in.
     */
    public PageSetEntity getPageSetEntity(int position) {
        // Subtracts each set's page count until the position fits: position 5 with sets of 4 and 2
        // pages gives 5 - 4 = 1, which is below 2, so the second set.
        for (PageSetEntity entity : mPageSetEntityList) {
            if (position < entity.getPageCount()) {
                return entity;
            }
            position -= entity.getPageCount();
        }
        // A position past the last page gives null.
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            count += entity.getPageCount();
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageSetEntity entity = getPageSetEntity(position);
        // Turns the pager position into the page index within the set: position 5 in the example
        // above is page 1 of the second set.
        final List<EmojiBean> page = entity.getPage(position - getPageSetStartPosition(entity));
        // The grid has this many cells whatever the page holds; with 3 x 7 that is 21, so indexes
        // 0 to 19 hold emoticons and 20 is delete.
        final int cells = entity.getRows() * entity.getColumns();
        EmoticonPageView pageView = new EmoticonPageView(container.getContext());
        pageView.setNumColumns(entity.getColumns());
        pageView.getEmoticonsGridView().setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return cells;
            }

            @Override
            public Object getItem(int i) {
                // Cells past the page's emoticons, as on a short last page, give null.
                return i < page.size() ? page.get(i) : null;
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                TextView cell = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                cell.setPadding(0, 12, 0, 12);
                // Blank cells on a short last page get empty text, but the last cell is the delete
                // key even there.
                cell.setText(i == cells - 1 ? DEL_KEY : i < page.size() ? page.get(i).emoji : "");
                return cell;
            }
        });
        pageView.getEmoticonsGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (i == cells - 1) {
                    mListener.onEmoticonClick(null, 0, true);
                } else if (i < page.size()) {
                    mListener.onEmoticonClick(page.get(i), 0, false);
                }
            }
        });
        // The pager needs instantiateItem to add the view itself; isViewFromObject then matches
        // the returned view, and destroyItem removes that same view.
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
