/*
 * Fills the education step through its child screens and reads the stored entry back after a fresh
 * login. The school comes from the suggestions ResumeSchoolActivity lists while text is typed. The
 * major is typed into the same screen and confirmed with its right button. The degree and date
 * come from wheels.
 */
package com.e0575.job.activity.resume;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.e0575.job.R;
import com.e0575.job.bean.user.Resume;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The education step, with the school and major screens, as the server keeps it. */
public class EducationExperienceActivityTest extends ResumeScreenTest {

    @Test
    public void aSuggestedSchoolATypedMajorAndTheDegreeAreStored() throws Exception {
        registerJobSeeker("13800000012");
        EducationExperienceActivity activity = Robolectric.buildActivity(EducationExperienceActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);

        tap(activity, R.id.ll_school);
        ResumeSchoolActivity school = opened(activity, ResumeSchoolActivity.class);
        ((EditText) school.findViewById(R.id.et_name)).setText("绍兴文理");
        RecyclerView suggestions = school.findViewById(R.id.recyclerview);
        // The partial name must give exactly two visible suggestions, and the second is chosen.
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() == 2);
        suggestions.getChildAt(1).performClick();
        returnResult(school, activity);

        tap(activity, R.id.ll_education);
        pickInWheel(0, "本科");
        tapText("确定");
        // This degree reveals the major row, which the next tap needs.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_zhuanye).getVisibility());
        tap(activity, R.id.ll_profession);
        ResumeSchoolActivity major = opened(activity, ResumeSchoolActivity.class);
        ((EditText) major.findViewById(R.id.et_name)).setText("软件工程（嵌入式）");
        tap(major, R.id.tv_right);
        returnResult(major, activity);
        tap(activity, R.id.ll_profession_date);
        tapText("确定");
        tap(activity, R.id.tv_next);
        waitFor(() -> screen.peekNextStartedActivityForResult() != null);
        nextStepDone(activity, JobExperienceActivity.class);

        Resume.EduInfosBean education = login("13800000012", "secret1").getResume().getEduInfos().get(0);
        assertEquals("绍兴文理学院元培学院", education.getSchool());
        // The degree is stored as code 5, and the untouched date wheel gives 2030 as the start
        // date.
        assertEquals("5", education.getDegree());
        assertEquals("软件工程（嵌入式）", education.getProfessional());
        assertEquals("2030", education.getStartDate());
    }
}
