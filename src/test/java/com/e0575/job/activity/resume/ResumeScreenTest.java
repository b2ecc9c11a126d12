package com.e0575.job.activity.resume;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e0575.job.ScreenTest;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppConfig2;
import com.e0575.job.util.JsonUtil;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * What the résumé wizard's tests share: the settings the app fetches at start, taps that let
 * ButterKnife's one-tap-per-frame guard settle, and the résumé the server returns on log-in.
 */
public abstract class ResumeScreenTest extends ScreenTest {

    @Before
    public void fetchSettings() {
        AppConfig2.fetchGlobal().blockingFirst();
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

    /** What the server keeps of the user, as a later log-in returns it. */
    static UserData login(String phone, String password) {
        return JsonUtil.fromJson(ApiClient.getInstance().request("user", "login",
                RequestParams.of("userAccount", phone, "userPassword", password)).blockingFirst().data, UserData.class);
    }
}
