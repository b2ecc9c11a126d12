/*
 * Walks a company the server does not know from the name screen to a finished result in
 * Robolectric. The typed full name goes to the info screen. The short name and industry are set on
 * child screens, and the staff size on a bottom-sheet dialog. The info screen's result then
 * travels back, and the name screen finishes with it as JSON. Each child screen is built by open
 * from its parent's pending start request, and back later delivers that request's result. The two
 * find helpers walk the view tree depth-first.
 */
package com.e0575.job.activity.company;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.bean.user.CreateCompanyInfo;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.e0575.job.activity.company.CreateCompanyActivityTest.back;
import static com.e0575.job.activity.company.CreateCompanyActivityTest.open;
import static com.e0575.job.activity.company.CreateCompanyActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A company the server does not know gets its short name, industry and size before it is returned; the buttons start off. */
public class CompanyNameActivityTest extends ScreenTest {

    @Test
    public void aNewCompanyIsReturnedWithItsDetails() throws Exception {
        // The screens need a signed-in user and the fetched global config, so these steps come
        // before any activity is built; the assertTrue fails the test if the config fetch answers
        // false.
        register("13900000016", "secret1");
        assertTrue(AppConfig.fetchGlobal().blockingFirst());
        CompanyNameActivity name = Robolectric.buildActivity(CompanyNameActivity.class).setup().get();
        // With no name typed, the next button is disabled.
        assertFalse(name.findViewById(R.id.tv_next).isEnabled());
        ((EditText) name.findViewById(R.id.et_name)).setText("绍兴新昌茶业有限公司");
        tap(name.findViewById(R.id.tv_next));
        CreateCompanyInfoActivity info = open(name);
        assertEquals("绍兴新昌茶业有限公司", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertFalse(info.findViewById(R.id.tv_next).isEnabled());

        tap(info.findViewById(R.id.ll_company_name));
        CompanyJianChengActivity shortName = open(info);
        ((EditText) shortName.findViewById(R.id.et_name)).setText("新昌茶业");
        tap(shortName.findViewById(R.id.tv_right));
        back(info, shortName);

        tap(info.findViewById(R.id.ll_company_type));
        CompanyIndustryActivity industry = open(info);
        // tapRow idles the main looper first so the list is laid out; row 1's child view then
        // holds its tags under tf_content.
        tapRow(industry, R.id.recyclerview, 1);
        ViewGroup tags = ((ViewGroup) industry.findViewById(R.id.recyclerview)).getChildAt(1).findViewById(R.id.tf_content);
        // Clicking the first tag of row 1 picks the industry; the info screen is then expected to
        // show that row's title and to return channel "11".
        tags.getChildAt(0).performClick();
        back(info, industry);
        assertEquals("纺织服装", ((TextView) info.findViewById(R.id.tv_company_type)).getText().toString());

        tap(info.findViewById(R.id.ll_company_count));
        // The staff size is chosen on a dialog fragment found by its tag, not on a new activity,
        // so no open/back pair is needed here.
        DialogFragment sizes = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("BottomListDialog");
        View sheet = sizes.getView();
        ((NumberPicker) find(sheet, NumberPicker.class).get(0)).setValue(2);
        find(sheet, TextView.class, "确定").performClick();
        // Idling runs the work the confirm click posted before next is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        tap(info.findViewById(R.id.tv_next));
        // back asserts the info screen is finishing and delivers its result; the name screen then
        // finishes with the company in its own result.
        back(name, info);
        assertTrue(name.isFinishing());
        CreateCompanyInfo company = JsonUtil.fromJson(shadowOf(name).getResultIntent().getStringExtra("data1"),
                CreateCompanyInfo.class);
        assertEquals("绍兴新昌茶业有限公司", company.companyFullName);
        assertEquals("新昌茶业", company.companyShortName);
        assertEquals("11", company.companyChannel);
        assertEquals("3", company.companyStaffSize);
    }

    /** The first view of the type (with the text, when given) under root. */
    static View find(View root, Class<?> type, String text) {
        // Matches are tried in layout order and the first wins; a null text accepts any view of
        // the type. When text is given each match is cast to TextView, so type must be TextView or
        // a subclass. Returns null when nothing matches.
        for (View view : find(root, type)) {
            if (text == null || text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    /** Every view of the type under root, in layout order. */
    static List<View> find(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        // A matching view is added without searching its children, so a match inside a matching
        // group is not listed; searching for ViewGroup from a group root returns only the root.
        if (type.isInstance(root)) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
