/*
 * Publishes a job as a recruiter and checks what the stub server stored. A signed-in user is first
 * registered as a company's hr directly through the API. Each row of the publish screen is then
 * filled either on a child screen, built with open and returned with back, or on a bottom-sheet
 * picker found by its fragment tag. On the pickers, find locates the wheels and labels, and
 * clicking a label moves between wheels before the confirm. The first published job is compared
 * field by field.
 */
package com.e0575.job.activity.company;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.activity.job.JobNameActivity;
import com.e0575.job.activity.resume.IntentionIndustryJobActivity;
import com.e0575.job.activity.resume.JonContentActivity;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static com.e0575.job.activity.company.CompanyNameActivityTest.find;
import static com.e0575.job.activity.company.CreateCompanyActivityTest.back;
import static com.e0575.job.activity.company.CreateCompanyActivityTest.open;
import static com.e0575.job.activity.company.CreateCompanyActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A recruiter fills every row of the job through its pickers and the server keeps the job. */
public class PublishJobActivityTest extends ScreenTest {

    @Test
    public void aJobFilledThroughItsPickersIsPublished() throws Exception {
        register("13900000017", "secret1");
        assertTrue(AppConfig.fetchGlobal().blockingFirst());
        // Registering through the API skips the card screens; the job stored at the end is
        // expected to carry this company's full name.
        assertEquals("success", ApiClient.getInstance().request("hr", "register", RequestParams.of("userRealName", "赵敏",
                "workPosition", "人事", "companyFullName", "绍兴上虞新材料有限公司")).blockingFirst().status);
        PublishJobActivity job = Robolectric.buildActivity(PublishJobActivity.class).setup().get();

        tap(job.findViewById(R.id.ll_job_name));
        JobNameActivity name = open(job);
        ((EditText) name.findViewById(R.id.et_name)).setText("Java");
        // Row 0 of the suggestions for the typed "Java" is expected to be stored as "Java开发", so
        // the row's text, not the typed text, is kept.
        tapRow(name, R.id.recyclerview, 0);
        back(job, name);

        tap(job.findViewById(R.id.ll_job_type));
        IntentionIndustryJobActivity industry = open(job);
        // Row 2 is expected to be stored as industry "3"; tv_right confirms the choice before the
        // result is handed back.
        tapRow(industry, R.id.recyclerview, 2);
        tap(industry.findViewById(R.id.tv_right));
        back(job, industry);

        tap(job.findViewById(R.id.ll_jinyan));
        // One sheet holds three wheels, listed in layout order by find.
        View options = ((DialogFragment) job.getSupportFragmentManager().findFragmentByTag("PublishJobBottomDialog")).getView();
        List<View> wheels = find(options, NumberPicker.class);
        ((NumberPicker) wheels.get(0)).setValue(3);
        // Clicking a section label moves the sheet to the next wheel. By the stored values, wheel
        // 0's 3 becomes workExperience, wheel 1's 5 becomes degree and wheel 2's 3 becomes
        // wageRange.
        find(options, TextView.class, "学历").performClick();
        ((NumberPicker) wheels.get(1)).setValue(5);
        find(options, TextView.class, "薪资").performClick();
        ((NumberPicker) wheels.get(2)).setValue(3);
        find(options, TextView.class, "确定").performClick();

        tap(job.findViewById(R.id.ll_job_desc));
        JonContentActivity content = open(job);
        ((EditText) content.findViewById(R.id.te_content)).setText("负责后台服务开发");
        tap(content.findViewById(R.id.tv_right));
        back(job, content);

        tap(job.findViewById(R.id.ll_job_location));
        // The location is two screens deep: the place picker's result must reach the location
        // screen before the location screen's result is handed to the job screen.
        PublishJobLocationActivity location = open(job);
        tap(location.findViewById(R.id.ll_company_location));
        SelectLocationActivity place = open(location);
        ((EditText) place.findViewById(R.id.et_content)).setText("上虞区人民路1号");
        tap(place.findViewById(R.id.tv_right));
        back(location, place);
        ((EditText) location.findViewById(R.id.et_company_menpai)).setText("3楼");
        tap(location.findViewById(R.id.tv_right));
        back(job, location);
        // The row shows the address and doorplate joined with nothing between them, while the
        // server keeps them as separate fields.
        assertEquals("上虞区人民路1号3楼", ((TextView) job.findViewById(R.id.tv_job_location)).getText().toString());

        tap(job.findViewById(R.id.ll_job_city));
        View cities = ((DialogFragment) job.getSupportFragmentManager().findFragmentByTag("BottomBirListDialog")).getView();
        // The city sheet is confirmed without moving any wheel, and its starting choice is
        // expected to be stored as city "3301".
        find(cities, TextView.class, "确定").performClick();

        tap(job.findViewById(R.id.tv_next));
        // waitFor polls until the publish request's answer has finished the screen.
        waitFor(job::isFinishing);
        // get(0) reads the first job the stub server kept.
        JSONObject stored = backend.jobs.published().get(0);
        assertEquals("Java开发", stored.getString("workPostion"));
        assertEquals("3", stored.getString("industry"));
        assertEquals("3", stored.getString("workExperience"));
        assertEquals("5", stored.getString("degree"));
        assertEquals("3", stored.getString("wageRange"));
        assertEquals("负责后台服务开发", stored.getString("content"));
        assertEquals("3301", stored.getString("city"));
        assertEquals("上虞区人民路1号", stored.getString("address"));
        assertEquals("3楼", stored.getString("doorplate"));
        assertEquals("绍兴上虞新材料有限公司", stored.getString("companyFullName"));
    }
}
