/*
 * Drives TagFlowLayout through a TagAdapter of strings with taps on its children, a data change,
 * and a measure and layout pass. layout() builds the view and keeps the adapter in a field, so a
 * test can call notifyDataChanged on it. Every tag is a TextView with fixed 60 x 20 margin params,
 * and the wrap arithmetic in the second test relies on that size. The first test records click and
 * select callbacks in events, so one assertion checks both what is reported and that onTagClick
 * comes before each selection report.
 */
package com.e0575.job.thirdparty.flowlayoutlib;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutTest {

    /**
     * Listener calls in the order they happen, compared as one list.
     */
    private final List<String> events = new ArrayList<>();

    private TagAdapter<String> adapter;

    private TagFlowLayout layout(List<String> tags) {
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = new TextView(parent.getContext());
                view.setText(s);
                // A fixed 60 x 20 size with no margins makes positions predictable: two tags fit
                // in 130 px, and the next one wraps.
                view.setLayoutParams(new ViewGroup.MarginLayoutParams(60, 20));
                return view;
            }
        };
        layout.setAdapter(adapter);
        return layout;
    }

    @Test
    public void tapGoesToOnTagClickThenTogglesAndReportsTheSelection() {
        TagFlowLayout layout = layout(Arrays.asList("Java", "SQL", "Go"));
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                events.add("click " + position + " " + ((TextView) view).getText());
                // Returns true; the expected events show that selection still toggles after this,
                // so the return value does not block the toggle.
                return true;
            }
        });
        layout.setOnSelectListener(new TagFlowLayout.OnTagSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet, int clickPosition) {
                events.add("selected " + selectPosSet + " " + clickPosition);
            }

            @Override
            public boolean isSelectable() {
                return true;
            }
        });

        // Trace: tapping 1 selects {1}, tapping 2 adds it to make {1, 2}, and tapping 1 again
        // removes it to leave {2}, with clickPosition 1.
        layout.getChildAt(1).performClick();
        layout.getChildAt(2).performClick();
        layout.getChildAt(1).performClick();

        assertEquals(Arrays.asList("click 1 SQL", "selected [1] 1", "click 2 Go", "selected [1, 2] 2",
                "click 1 SQL", "selected [2] 1"), events);
    }

    @Test
    public void notifyDataChangedShowsTheChangedListAndTagsWrapOntoNewLines() {
        List<String> tags = new ArrayList<>(Arrays.asList("a", "b", "c"));
        TagFlowLayout layout = layout(tags);
        // The adapter holds this same list, so inserting at index 2 and notifying is enough for
        // the layout to show four children with "new" third.
        tags.add(2, "new");
        adapter.notifyDataChanged();

        assertEquals(4, layout.getChildCount());
        assertEquals("new", ((TextView) layout.getChildAt(2)).getText().toString());
        // 60 px tags in 130 px: two per line, two lines.
        layout.measure(View.MeasureSpec.makeMeasureSpec(130, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 130, layout.getMeasuredHeight());
        // Each line is 20 px high. a and b sit on line one at left 0 and 60; "new" wraps to left
        // 0, top 20; so the height is 40.
        assertEquals(40, layout.getMeasuredHeight());
        assertEquals(60, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(20, layout.getChildAt(2).getTop());
    }
}
