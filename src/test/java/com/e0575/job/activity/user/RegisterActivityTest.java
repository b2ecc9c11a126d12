/*
 * Walks the registration path that starts on the login screen. toCodeScreen builds each screen
 * from the Intent the previous one started, fills in the phone and password, accepts the
 * RegisterDialog, and returns the Intent for VerificationCodeActivity. The one-element arrays let
 * that helper hand the login and register screens back to the test. The test then feeds results up
 * the chain in reverse order. openCodeScreen waits until the backend has recorded a code for the
 * phone, so a test can read it back. The wrong-code test builds its Intent directly instead of
 * walking the chain.
 */
package com.e0575.job.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.fragment.dialog.RegisterDialog;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register (RegisterActivity, RegisterDialog) and the verification code it leads to. */
public class RegisterActivityTest extends ScreenTest {

    private static final String PHONE = "13800000021";

    /** From the login screen through the agreement to the code screen, as the app starts each. */
    private Intent toCodeScreen(LoginActivity[] login, RegisterActivity[] register) throws Exception {
        // A stored site keeps the login screen from turning to site selection when it is set up.
        ResumeHelper.saveSite("{\"id\":\"1\",\"name\":\"绍兴人才网\"}");
        login[0] = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login[0].findViewById(R.id.tv_register));
        register[0] = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login[0]).getNextStartedActivity()).setup().get();
        ((EditText) register[0].findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) register[0].findViewById(R.id.et_password)).setText("secret1");
        tap(register[0].findViewById(R.id.tv_next));
        // The dialog may not be attached when the tap returns, so this polls until the fragment
        // manager holds a fragment. The first fragment is then taken as the dialog and checked by
        // type.
        waitFor(() -> !register[0].getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment dialog = (DialogFragment) register[0].getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof RegisterDialog);
        tap(dialog.getDialog().findViewById(R.id.tv_next));
        // Not peekNextStartedActivityForResult: it still holds the login screen's start of this one.
        waitFor(() -> shadowOf(register[0]).peekNextStartedActivity() != null);
        return shadowOf(register[0]).getNextStartedActivity();
    }

    private VerificationCodeActivity openCodeScreen(Intent intent) throws Exception {
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        // Waiting here means every caller can read backend.lastCode(PHONE) without null.
        waitFor(() -> backend.lastCode(PHONE) != null);
        return code;
    }

    @Test
    public void registersWithTheSentCode() throws Exception {
        LoginActivity[] login = new LoginActivity[1];
        RegisterActivity[] register = new RegisterActivity[1];
        Intent intent = toCodeScreen(login, register);
        assertEquals(VerificationCodeActivity.class.getName(), intent.getComponent().getClassName());

        VerificationCodeActivity code = openCodeScreen(intent);
        ((EditText) code.findViewById(R.id.et_bg)).setText(backend.lastCode(PHONE));
        // tv_4 must show the typed code from index 3 onward; a code of 1234, for example, must
        // make it read 4.
        assertEquals(backend.lastCode(PHONE).substring(3), ((TextView) code.findViewById(R.id.tv_4)).getText().toString());
        tap(code.findViewById(R.id.tv_next));
        waitFor(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // Accepting the code also signs the user in.
        assertTrue(UserManager.isLoggedIn());

        // Back up the chain: registration closes, and the login screen goes on to the account type.
        shadowOf(register[0]).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(register[0].isFinishing());
        // The result is delivered against an Intent built with RegisterActivity.newIntent. On
        // RESULT_OK the login screen starts SelectTypeActivity.
        shadowOf(login[0]).receiveResult(RegisterActivity.newIntent(login[0]), Activity.RESULT_OK, null);
        assertEquals(SelectTypeActivity.class.getName(),
                shadowOf(login[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        VerificationCodeActivity code = openCodeScreen(VerificationCodeActivity.createIntent(
                application(), VerificationCodeActivity.registerType, PHONE, "secret1"));
        ((EditText) code.findViewById(R.id.et_bg)).setText(backend.lastCode(PHONE).equals("0000") ? "1111" : "0000");
        tap(code.findViewById(R.id.tv_next));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // On a refused code the screen stays open and no one is signed in.
        assertFalse(code.isFinishing());
        assertFalse(UserManager.isLoggedIn());
    }

    private static android.app.Application application() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
