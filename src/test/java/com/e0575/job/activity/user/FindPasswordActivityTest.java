/*
 * Drives the reset-password flow from end to end. The phone and new password are typed into
 * FindPasswordActivity, and its tap starts VerificationCodeActivity, which the test builds from
 * the Intent that was started. The code the backend recorded for the phone is typed there. When
 * the code screen closes with RESULT_OK, that result is handed back to the first screen, which
 * must close as well. Logging in straight against the server then shows that the password changed.
 */
package com.e0575.job.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.ResumeHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new password through the sent code; the server takes it, so the new one logs in. */
public class FindPasswordActivityTest extends ScreenTest {

    private static final String PHONE = "13800000031";

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        // The account is registered and then signed out, so the reset works on an existing account
        // with no one signed in.
        register(PHONE, "secret1");
        ResumeHelper.logout();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) find.findViewById(R.id.et_password)).setText("secret2");
        tap(find.findViewById(R.id.tv_next));
        waitFor(() -> shadowOf(find).peekNextStartedActivityForResult() != null);
        // This pops the start that the peek above only waited for, and the code screen is built
        // from its Intent.
        Intent intent = shadowOf(find).getNextStartedActivity();

        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        waitFor(() -> backend.lastCode(PHONE) != null);
        ((EditText) code.findViewById(R.id.et_bg)).setText(backend.lastCode(PHONE));
        tap(code.findViewById(R.id.tv_next));
        waitFor(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        shadowOf(find).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(find.isFinishing());

        // Both checks go to the server rather than to a screen: the new password succeeds and the
        // old one now fails.
        assertEquals("success", login("secret2"));
        assertEquals("fail", login("secret1"));
    }

    private static String login(String password) {
        return ApiClient.getInstance().request("user", "login",
                RequestParams.of("userAccount", PHONE, "userPassword", password)).blockingFirst().status;
    }
}
