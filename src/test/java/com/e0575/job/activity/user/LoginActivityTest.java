/*
 * Exercises LoginActivity against the test backend. Most tests build the screen through open(),
 * which stores a site first. They then type credentials or look at what the screen starts on its
 * own. Outcomes are read from the Intents the shadow recorded and from UserManager's signed-in
 * state; the next screens are never run. Each test registers a phone number that no other test
 * here uses. The last test builds the screen with no site stored.
 */
package com.e0575.job.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.activity.resume.EducationExperienceActivity;
import com.e0575.job.activity.resume.JobExperienceActivity;
import com.e0575.job.bean.user.Resume;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in and the steps after it; a refused login. */
public class LoginActivityTest extends ScreenTest {

    /**
     * Storing a site first keeps the screen from starting SelectSiteActivity, which the last test
     * shows it does without one.
     */
    private LoginActivity open() {
        ResumeHelper.saveSite("{\"id\":\"1\",\"name\":\"绍兴人才网\"}");
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and taps next; each caller waits for the server's answer itself.
     */
    private static void type(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        tap(activity.findViewById(R.id.tv_next));
    }

    @Test
    public void loginWithoutAccountTypeOpensTypeSelection() throws Exception {
        // The account is only registered and never given a type, so a correct login must end on
        // SelectTypeActivity with the user signed in.
        register("13800000011", "secret1");
        ResumeHelper.logout();
        LoginActivity activity = open();
        type(activity, "13800000011", "secret1");
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectTypeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.isLoggedIn());
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndStays() throws Exception {
        register("13800000012", "secret1");
        ResumeHelper.logout();
        LoginActivity activity = open();
        type(activity, "13800000012", "wrong12");
        // The wait ends only when this exact refusal text is the latest toast.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.isLoggedIn());
        assertFalse(activity.isFinishing());
        // Nothing may have been started, so the refused user stays on this screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aJobSeekerIsSentToTheFirstMissingResumeStep() {
        // With user type 2 saved before the screen opens, setup alone starts the first résumé step
        // the saved user lacks, without any typing.
        UserData user = register("13800000013", "secret1");
        user.setUserType(2);
        ResumeHelper.saveUser(user, 0);
        LoginActivity activity = open();
        Intent education = shadowOf(activity).getNextStartedActivity();
        assertEquals(EducationExperienceActivity.class.getName(), education.getComponent().getClassName());

        // The résumé gets one education entry and the step returns RESULT_OK, so the screen moves
        // on to the next missing step, job experience.
        user.getResume().setEduInfos(Collections.singletonList(new Resume.EduInfosBean()));
        ResumeHelper.saveUser(user, 0);
        shadowOf(activity).receiveResult(education, Activity.RESULT_OK, null);
        assertEquals(JobExperienceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePasswordIsMaskedUntilItsEyeIsTapped() {
        LoginActivity activity = open();
        EditText password = activity.findViewById(R.id.et_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // iv_paseeword is the eye beside the field; tapping it removes the password mask.
        tap(activity.findViewById(R.id.iv_paseeword));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void withoutSiteTheScreenOpensSiteSelection() {
        // Unlike open(), this saves no site, so the screen starts site selection as soon as it is
        // set up.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SelectSiteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
