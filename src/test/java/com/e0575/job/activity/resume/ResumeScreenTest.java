package com.e0575.job.activity.resume;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.e0575.job.ScreenTest;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.user.Resume;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.UserManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the résumé wizard's tests share: the settings the app fetches at start, taps that let
 * ButterKnife's one-tap-per-frame guard settle, and the résumé the server returns on log-in.
 */
public abstract class ResumeScreenTest extends ScreenTest {

    @Before
    public void fetchSettings() {
        AppConfig.fetchGlobal().blockingFirst();
    }

    /** Taps a view as a finger would: a disabled one cannot be tapped. */
    static void tap(Activity activity, int id) throws Exception {
        assertTrue("disabled", activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Taps the view showing this text in the topmost dialog (a picker's 确定, a list's item). */
    static void tapText(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        waitFor(() -> true);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Selects this value in the topmost dialog's wheel number index, as a swipe would. */
    static void pickInWheel(int index, String value) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        NumberPicker wheel = wheels.get(index);
        int position = Arrays.asList(wheel.getDisplayedValues()).indexOf(value);
        assertTrue(value, position >= 0);
        wheel.setValue(position);
        if (shadowOf(wheel).getOnValueChangeListener() != null) {
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, position);
        }
    }

    private static void wheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** A signed-in user who has done the first résumé step, as the later steps require. */
    void registerJobSeeker(String phone) {
        register(phone, "secret1");
        assertEquals("success", ApiClient.getInstance().request("resume", "mainadd", RequestParams.of(
                "userRealName", "张伟", "userSex", "1", "userHeadPortraitUrl", AppConfig.getDefaultMaleAvatarUrl(),
                "birthDate", "1995-3", "workStartDate", "2017-7")).blockingFirst().status);
        UserData user = UserManager.getUserData();
        user.setResume(new Resume());
        UserManager.saveUserData(user);
    }

    /** Opens the screen the caller started last for a result, with the Intent it built. */
    static <T extends Activity> T opened(Activity caller, Class<T> type) {
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next step, opened as the caller started it, succeeds: the caller closes with it, back to the start. */
    static void nextStepDone(Activity caller, Class<? extends BaseActivity> next) throws Exception {
        BaseActivity step = opened(caller, next);
        step.finishWithData("");
        returnResult(step, caller);
        assertTrue(caller.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(caller).getResultCode());
    }

    /** Hands what a finished screen set back to the screen that started it. */
    static void returnResult(Activity finished, Activity caller) throws Exception {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        waitFor(() -> true);
    }

    /** What the server keeps of the user, as a later log-in returns it. */
    static UserData login(String phone, String password) {
        return JsonUtil.fromJson(ApiClient.getInstance().request("user", "login",
                RequestParams.of("userAccount", phone, "userPassword", password)).blockingFirst().data, UserData.class);
    }
}
