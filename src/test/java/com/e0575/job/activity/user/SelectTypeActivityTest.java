/*
 * Checks SelectTypeActivity after a registration. Tapping the job-seeker choice starts
 * CreateResumeActivity, and its RESULT_OK closes this screen with RESULT_OK too. A create type
 * stored through UserManager before the screen opens makes the screen start the matching creation
 * screen by itself and reset the stored value to 0. The logout button signs the user out and
 * closes the screen.
 */
package com.e0575.job.activity.user;

import android.app.Activity;
import android.content.Intent;

import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.activity.company.CreateCompanyActivity;
import com.e0575.job.activity.resume.CreateResumeActivity;
import com.e0575.job.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the account type, the type chosen on the guide, and logging out. */
public class SelectTypeActivityTest extends ScreenTest {

    @Test
    public void aJobSeekerGoesOnToTheResumeAndComesBackDone() {
        register("13800000041", "secret1");
        SelectTypeActivity activity = Robolectric.buildActivity(SelectTypeActivity.class).setup().get();
        tap(activity.findViewById(R.id.tv_next_gongzuo));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateResumeActivity.class.getName(), next.getComponent().getClassName());
        // The résumé screen's RESULT_OK is passed back against the same Intent, and this screen
        // closes with the same result.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theTypeChosenOnTheGuideOpensItsScreenOnce() {
        register("13800000042", "secret1");
        // With create type 1 stored, setup starts CreateCompanyActivity without a tap. The reset
        // to 0 checked below keeps a later opening from starting it again.
        UserManager.setCreateType(1);
        SelectTypeActivity activity = Robolectric.buildActivity(SelectTypeActivity.class).setup().get();
        assertEquals(CreateCompanyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, UserManager.getCreateType());
    }

    @Test
    public void logoutSignsOutAndCloses() {
        register("13800000043", "secret1");
        SelectTypeActivity activity = Robolectric.buildActivity(SelectTypeActivity.class).setup().get();
        // tv_logut is the logout button; one tap both signs out and finishes the screen.
        tap(activity.findViewById(R.id.tv_logut));
        assertFalse(UserManager.isLoggedIn());
        assertTrue(activity.isFinishing());
    }
}
