/*
 * Exercises the last résumé step against the test server. The first test fills every field through
 * wheels and the expected-job and industry screens, then reads the stored codes after a fresh
 * login. The second test checks a negotiable wage. The third walks a new account through every
 * wizard screen from login and passes RESULT_OK back down the chain until MainActivity starts. The
 * helpers wait for a step's handoff, fill the objective quickly, and hand a caller a result
 * directly in place of its child screen.
 */
package com.e0575.job.activity.resume;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.activity.user.LoginActivity;
import com.e0575.job.activity.user.SelectTypeActivity;
import com.e0575.job.bean.user.Resume;
import com.e0575.job.util.ResumeHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The career objective, with the expected-job and industry screens, as the server keeps it; the whole wizard. */
public class CareerObjectiveActivityTest extends ResumeScreenTest {

    @Test
    public void theObjectiveIsStoredAndEndsTheWizard() throws Exception {
        registerJobSeeker("13800000019");
        CareerObjectiveActivity activity = Robolectric.buildActivity(CareerObjectiveActivity.class).setup().get();

        tap(activity, R.id.ll_job_status);
        // Wheel 0 holds the status. The entry picked here is stored as code 3, as asserted below.
        pickInWheel(0, "在职，考虑机会");
        tapText("确定");

        tap(activity, R.id.ll_expect_job);
        ExpectJobActivity expectJob = opened(activity, ExpectJobActivity.class);
        RecyclerView groups = expectJob.findViewById(R.id.recyclerview);
        waitFor(() -> groups.getChildCount() > 0);
        // Clicking the first group expands it so its tag layout exists. Tags 1 then 0 are chosen,
        // and they come back in tap order as "102,101".
        groups.getChildAt(0).performClick();
        JobExperienceActivityTest.tapTag(groups.getChildAt(0), 1);
        JobExperienceActivityTest.tapTag(groups.getChildAt(0), 0);
        tap(expectJob, R.id.tv_right);
        returnResult(expectJob, activity);

        tap(activity, R.id.ll_expect_job_type);
        IntentionIndustryJobActivity industry = opened(activity, IntentionIndustryJobActivity.class);
        RecyclerView industries = industry.findViewById(R.id.recyclerview);
        // Waits for at least three rows because row 2 is tapped. Row 2 then row 0 come back in tap
        // order as "3,1".
        waitFor(() -> industries.getChildCount() > 2);
        industries.getChildAt(2).performClick();
        industries.getChildAt(0).performClick();
        tap(industry, R.id.tv_right);
        returnResult(industry, activity);

        tap(activity, R.id.ll_expect_job_city);
        pickInWheel(1, "柯桥区");
        tapText("确定");
        tap(activity, R.id.ll_expect_job_money);
        // Wheels 0 and 1 are the lower and upper bound. 5K and 8K reach the server as 5000 and
        // 8000.
        pickInWheel(0, "5K");
        pickInWheel(1, "8K");
        tapText("确定");
        tap(activity, R.id.tv_next);
        // The step reports success by finishing with RESULT_OK. The wait covers the server round
        // trip.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A fresh login returns the résumé as the server stored it, so these values are codes
        // rather than the labels picked on screen.
        Resume resume = login("13800000019", "secret1").getResume();
        assertEquals("3", resume.getNowStatus());
        assertEquals("102,101", resume.getWorkPosition());
        assertEquals("3,1", resume.getIndustry());
        assertEquals("330602", resume.getCity());
        assertEquals("5000", resume.getWageMinNum());
        assertEquals("8000", resume.getWageMaxNum());
    }

    @Test
    public void aNegotiableWageIsSentAsZeroToZero() throws Exception {
        registerJobSeeker("13800000020");
        CareerObjectiveActivity activity = Robolectric.buildActivity(CareerObjectiveActivity.class).setup().get();
        // The label stays on screen as picked, yet both wage bounds reach the server as 0.
        chooseObjective(activity, "面议");
        assertEquals("面议", ((TextView) activity.findViewById(R.id.tv_expect_job_money)).getText().toString());
        tap(activity, R.id.tv_next);
        waitFor(activity::isFinishing);
        Resume resume = login("13800000020", "secret1").getResume();
        assertEquals("0", resume.getWageMinNum());
        assertEquals("0", resume.getWageMaxNum());
    }

    @Test
    public void aNewJobSeekerWhoEndsTheWizardIsLoggedInToTheMainScreen() throws Exception {
        register("13800000022", "secret1");
        ResumeHelper.saveSite("{\"id\":\"1\",\"name\":\"绍兴人才网\"}");
        // With the account registered and a site saved, the login screen opens SelectTypeActivity
        // straight away.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SelectTypeActivity type = opened(login, SelectTypeActivity.class);
        tap(type, R.id.tv_next_gongzuo);
        CreateResumeActivity basics = opened(type, CreateResumeActivity.class);
        ((EditText) basics.findViewById(R.id.et_name)).setText("赵敏");
        tap(basics, R.id.ll_bir);
        tapText("确定");
        tap(basics, R.id.ll_job_date);
        tapText("确定");
        tap(basics, R.id.ll_girl);
        tap(basics, R.id.tv_next);
        EducationExperienceActivity education = next(basics, EducationExperienceActivity.class);
        tap(education, R.id.ll_school);
        // The school screen's answer carries only a name, with no ids.
        answer(education, "绍兴文理学院", null);
        tap(education, R.id.ll_education);
        tapText("确定");
        tap(education, R.id.ll_profession_date);
        tapText("确定");
        tap(education, R.id.tv_next);
        JobExperienceActivity job = next(education, JobExperienceActivity.class);
        // The right bar button skips work experience and opens AdvantageActivity without storing a
        // job.
        tap(job, R.id.tv_right);
        AdvantageActivity advantage = opened(job, AdvantageActivity.class);
        ((EditText) advantage.findViewById(R.id.et_content)).setText("认真负责");
        tap(advantage, R.id.tv_next);
        CareerObjectiveActivity objective = next(advantage, CareerObjectiveActivity.class);
        chooseObjective(objective, "面议");
        tap(objective, R.id.tv_next);
        waitFor(objective::isFinishing);

        // each step hands RESULT_OK down to the one that opened it, back to the login screen
        returnResult(objective, advantage);
        returnResult(advantage, job);
        returnResult(job, education);
        returnResult(education, basics);
        returnResult(basics, type);
        returnResult(type, login);
        // The login screen starts MainActivity only after the whole chain has returned.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The step opens the next one once the server has stored it. */
    private static <T extends Activity> T next(Activity step, Class<T> type) throws Exception {
        // peek leaves the request queued, so opened can still take it.
        waitFor(() -> shadowOf(step).peekNextStartedActivityForResult() != null);
        return opened(step, type);
    }

    /** Every choice of the objective made, the wage as given. */
    private static void chooseObjective(CareerObjectiveActivity activity, String wage) throws Exception {
        tap(activity, R.id.ll_job_status);
        tapText("确定");
        tap(activity, R.id.ll_expect_job);
        // Gives the caller id 101 and its name in data1 and data2, the extras the expected-job
        // screen returns.
        answer(activity, "101", "Java开发");
        tap(activity, R.id.ll_expect_job_type);
        answer(activity, "1", "互联网");
        tap(activity, R.id.ll_expect_job_city);
        tapText("确定");
        tap(activity, R.id.ll_expect_job_money);
        // Only wheel 0 is turned, to the caller's wage label.
        pickInWheel(0, wage);
        tapText("确定");
    }

    /** The screen started last for a result answers with these ids and names. */
    private static void answer(Activity caller, String ids, String names) throws Exception {
        // Takes the newest started-for-result intent off the queue, so the caller must have just
        // opened its child screen.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("data1", ids).putExtra("data2", names));
        // An already-true condition makes this a single pass of waitFor, so the result is handled
        // before the caller's next tap.
        waitFor(() -> true);
    }
}
