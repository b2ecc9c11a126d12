/*
 * Fills the work-experience step through its company, job type, skill tag and content screens,
 * then reads the stored job back after a fresh login. A second test types a custom job type, sees
 * the tag section hidden and skips the step. A third drives SkillTagActivity alone to check the
 * five-tag limit and the duplicate refusal. tapTag is shared with CareerObjectiveActivityTest.
 */
package com.e0575.job.activity.resume;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.bean.user.Resume;
import com.e0575.job.thirdparty.flowlayoutlib.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The work-experience step with its job type, skill tag and content screens, as the server keeps it. */
public class JobExperienceActivityTest extends ResumeScreenTest {

    @Test
    public void aJobStillHeldWithTypeTagsAndContentIsStored() throws Exception {
        registerJobSeeker("13800000013");
        JobExperienceActivity activity = Robolectric.buildActivity(JobExperienceActivity.class).setup().get();

        tap(activity, R.id.ll_company_name);
        ResumeSchoolActivity company = opened(activity, ResumeSchoolActivity.class);
        ((EditText) company.findViewById(R.id.et_name)).setText("轻纺");
        RecyclerView suggestions = company.findViewById(R.id.recyclerview);
        // The partial company name must give exactly one suggestion, which is then chosen.
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() == 1);
        suggestions.getChildAt(0).performClick();
        returnResult(company, activity);
        tap(activity, R.id.tv_job_date1);
        // Wheels 0 and 1 are year and month, stored joined as "2019-3".
        pickInWheel(0, "2019");
        pickInWheel(1, "3");
        tapText("确定");
        // The end-date wheel is confirmed as it stands, and the stored end date is null.
        tap(activity, R.id.tv_job_date2);
        tapText("确定");

        tap(activity, R.id.ll_job_type);
        JobTypeActivity jobType = opened(activity, JobTypeActivity.class);
        RecyclerView groups = jobType.findViewById(R.id.recyclerview);
        waitFor(() -> groups.getChildCount() > 0);
        groups.getChildAt(0).performClick();
        tapTag(groups.getChildAt(0), 0);
        returnResult(jobType, activity);
        // A preset job type shows the tag and content rows below it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_job_bottom).getVisibility());

        tap(activity, R.id.ll_job_tag);
        SkillTagActivity skillTag = opened(activity, SkillTagActivity.class);
        tapTag(skillTag.findViewById(R.id.tf_content), 2);
        tapTag(skillTag.findViewById(R.id.tf_content), 0);
        // Tags 2 then 0 come back in tap order. Index 4 opens the dialog for a custom tag, which
        // is appended last as "MySQL,Java,Redis".
        tapTag(skillTag.findViewById(R.id.tf_content), 4);
        Dialog custom = ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.et_content)).setText("Redis");
        tap(custom.findViewById(R.id.tv_yes));
        tap(skillTag, R.id.tv_right);
        returnResult(skillTag, activity);

        tap(activity, R.id.ll_job_content);
        JonContentActivity content = opened(activity, JonContentActivity.class);
        ((EditText) content.findViewById(R.id.te_content)).setText("负责订单系统的开发");
        tap(content, R.id.tv_right);
        returnResult(content, activity);

        tap(activity, R.id.tv_next);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        nextStepDone(activity, AdvantageActivity.class);

        Resume.WorkInfosBean work = login("13800000013", "secret1").getResume().getWorkInfos().get(0);
        assertEquals("绍兴柯桥轻纺网络科技有限公司", work.getCompany());
        assertEquals("2019-3", work.getStartDate());
        assertNull(work.getEndDate());
        assertEquals("101", work.getWorkPosition());
        assertEquals("MySQL,Java,Redis", work.getSkillTags());
        assertEquals("负责订单系统的开发", work.getDescr());
    }

    @Test
    public void aCustomJobTypeComesBackAsTypedAndOffersNoTagsAndTheStepCanBeSkipped() throws Exception {
        registerJobSeeker("13800000014");
        JobExperienceActivity activity = Robolectric.buildActivity(JobExperienceActivity.class).setup().get();
        tap(activity, R.id.ll_job_type);
        JobTypeActivity jobType = opened(activity, JobTypeActivity.class);
        RecyclerView groups = jobType.findViewById(R.id.recyclerview);
        waitFor(() -> groups.getChildCount() > 0);
        groups.getChildAt(1).performClick();
        // Tag 3 of the second group opens the custom dialog instead of picking a preset.
        tapTag(groups.getChildAt(1), 3);
        Dialog custom = ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.et_content)).setText("纺织跟单");
        tap(custom.findViewById(R.id.tv_yes));
        returnResult(jobType, activity);
        assertEquals("纺织跟单", ((TextView) activity.findViewById(R.id.tv_job_type)).getText().toString());
        // A custom type offers no preset tags, so the tag and content section stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_job_bottom).getVisibility());
        // The right button skips the step, and AdvantageActivity still comes next.
        tap(activity, R.id.tv_right);
        nextStepDone(activity, AdvantageActivity.class);
    }

    @Test
    public void skillTagsStopAtTheLimitAndACustomTagIsNotAddedTwice() throws Exception {
        // The intent carries a job with four preset tags, all tapped below, so only one custom tag
        // fits under the limit.
        SkillTagActivity activity = Robolectric.buildActivity(SkillTagActivity.class, SkillTagActivity.createIntent(
                getApplication(), "{\"name\":\"Java开发\",\"value\":\"101\",\"skillTags\":[\"Java\",\"Spring\",\"MySQL\",\"微服务\"]}"))
                .setup().get();
        TagFlowLayout tags = activity.findViewById(R.id.tf_content);
        for (int i = 0; i < 4; i++) {
            tapTag(tags, i);
        }
        addCustomTag(tags, "Redis");
        addCustomTag(tags, "Go");
        // Four presets plus Redis reach the limit of five, so adding Go brings the limit toast.
        assertEquals("最多只能选择5个", ShadowToast.getTextOfLatestToast());
        addCustomTag(tags, "Java");
        // Java matches a tag already present and gets the duplicate toast.
        assertEquals("已存在技术标签", ShadowToast.getTextOfLatestToast());
        assertEquals(7, tags.getChildCount());
        tap(activity, R.id.tv_right);
        // data1 holds the chosen tags, comma-joined in the order they were chosen.
        assertEquals("Java,Spring,MySQL,微服务,Redis", shadowOf(activity).getResultIntent().getStringExtra("data1"));
    }

    private static void addCustomTag(TagFlowLayout tags, String tag) throws Exception {
        // The last child is the entry that opens the custom-tag dialog.
        tapTag(tags, tags.getChildCount() - 1);
        Dialog custom = ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.et_content)).setText(tag);
        tap(custom.findViewById(R.id.tv_yes));
    }

    /** Taps the tag at this index of a tag layout (or of the one inside this row). */
    static void tapTag(View view, int index) throws Exception {
        // Accepts the tag layout itself or a row that holds one under tf_content, as the job-type
        // groups do.
        TagFlowLayout tags = view instanceof TagFlowLayout ? (TagFlowLayout) view : view.findViewById(R.id.tf_content);
        // Waits until a child exists at this index, since tags may appear after the screen opens.
        waitFor(() -> tags.getChildCount() > index);
        tap(tags.getChildAt(index));
        waitFor(() -> true);
    }
}
