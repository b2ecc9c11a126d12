/*
 * Builds one position group with three tags and caps selection at two. Each tag tap goes through
 * the listener back into the adapter's toggleSelection. The test taps tags through the rendered
 * TagFlowLayout, then checks the adapter's selected list and the toast shown when the cap is hit.
 * The group is marked shown before the data is set, and every tap idles the main looper so the
 * click has been handled before the next tap or assertion.
 */
package com.e0575.job.adapter.resume;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.e0575.job.R;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.thirdparty.flowlayoutlib.TagFlowLayout;
import com.e0575.job.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Expected jobs: tags of an open group are picked by tapping them, up to the limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpectJobAdapterTest {

    @Test
    public void tappedTagsAreSelectedUpToTheLimitAndCanBeDeselected() {
        UserManager.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppSetCompany.WorkPositionOptonsBean group = new AppSetCompany.WorkPositionOptonsBean();
        final AppSetCompany.WorkPositionOptonsBean.SubListBeanX java = new AppSetCompany.WorkPositionOptonsBean.SubListBeanX("Java");
        final AppSetCompany.WorkPositionOptonsBean.SubListBeanX go = new AppSetCompany.WorkPositionOptonsBean.SubListBeanX("Go");
        final AppSetCompany.WorkPositionOptonsBean.SubListBeanX sql = new AppSetCompany.WorkPositionOptonsBean.SubListBeanX("SQL");
        group.setSubList(Arrays.asList(java, go, sql));
        group.isShow = true;
        final ExpectJobAdapter adapter = new ExpectJobAdapter();
        adapter.setMaxSelectCount(2);
        // As ExpectJobActivity does.
        adapter.setOnSubItemSelectListener(new ExpectJobAdapter.OnSubItemSelectListener() {
            @Override
            public void onSubItemSelect(AppSetCompany.WorkPositionOptonsBean.SubListBeanX item) {
                adapter.toggleSelection(item);
            }
        });
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(new ArrayList<>(Collections.singletonList(group)));
        // Idling after setNewData lets the RecyclerView lay out row 0, so tapTag can find its view
        // holder.
        shadowOf(Looper.getMainLooper()).idle();

        // Taps Java, SQL, then Go. The third tap would exceed the limit of two, so the selection
        // stays [Java, SQL] in tap order and the limit toast is the latest one shown.
        tapTag(recyclerView, 0);
        tapTag(recyclerView, 2);
        tapTag(recyclerView, 1);
        assertEquals(Arrays.asList(java, sql), adapter.getSelectedItems());
        assertEquals("最多选择2个", ShadowToast.getTextOfLatestToast());

        // Tapping Java again deselects it and frees one slot, so Go is now accepted and appended
        // after SQL, giving [SQL, Go].
        tapTag(recyclerView, 0);
        tapTag(recyclerView, 1);
        assertEquals(Arrays.asList(sql, go), adapter.getSelectedItems());
    }

    /**
     * Clicks the index-th child of the tag layout in row 0. The holder is looked up on every call
     * rather than kept, and the looper is idled so the selection listener has run before the
     * caller asserts.
     */
    private void tapTag(RecyclerView recyclerView, int index) {
        TagFlowLayout tags = recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tf_content);
        tags.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
