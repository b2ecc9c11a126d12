package com.e0575.job.activity.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.activity.user.SelectTypeActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user who chose to hire registers as a recruiter of a company the server suggests, the form's button off until it is filled. */
public class CreateCompanyActivityTest extends ScreenTest {

    @Test
    public void recruiterCardIsStoredWithTheSuggestedCompany() throws Exception {
        register("13900000015", "secret1");
        assertTrue(AppConfig.fetchGlobal().blockingFirst());
        SelectTypeActivity type = Robolectric.buildActivity(SelectTypeActivity.class).setup().get();
        tap(type.findViewById(R.id.tv_next_zhaoren));
        CreateCompanyActivity card = open(type);
        // The empty form's button is off: an early tap does nothing.
        assertFalse(card.findViewById(R.id.tv_next).isEnabled());
        touch(card.findViewById(R.id.tv_next));
        ((EditText) card.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) card.findViewById(R.id.et_job)).setText("人事经理");

        tap(card.findViewById(R.id.ll_company));
        CompanyNameActivity name = open(card);
        ((EditText) name.findViewById(R.id.et_name)).setText("柯桥轻纺");
        waitFor(() -> name.findViewById(R.id.recyclerview).isShown()
                && ((ViewGroup) name.findViewById(R.id.recyclerview)).getChildCount() > 0);
        tapRow(name, R.id.recyclerview, 0);
        back(card, name);

        tap(card.findViewById(R.id.ll_email));
        CreateCompanyEmailActivity email = open(card);
        ((EditText) email.findViewById(R.id.et_name)).setText("hr@kq.com");
        tap(email.findViewById(R.id.tv_right));
        back(card, email);

        tap(card.findViewById(R.id.tv_next));
        waitFor(card::isFinishing);
        back(type, card);
        assertTrue(type.isFinishing());
        assertEquals(1, UserManager.getUserData().getUserType());
        Result login = ApiClient.getInstance().request("user", "login",
                RequestParams.of("userAccount", "13900000015", "userPassword", "secret1")).blockingFirst();
        JSONObject user = JSONObject.parseObject(login.data);
        assertEquals(1, user.getIntValue("userType"));
        assertEquals("王芳", user.getString("userName"));
        JSONObject hr = user.getJSONObject("hr");
        assertEquals("人事经理", hr.getString("workPosition"));
        assertEquals("hr@kq.com", hr.getString("email"));
        assertEquals("绍兴柯桥轻纺网络科技有限公司", hr.getJSONObject("company").getString("fullName"));
    }

    /** A finger's tap on the view, down then up: one that is off takes it and does nothing. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's row at the position, once the list is laid out. */
    static void tapRow(Activity activity, int list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ViewGroup) activity.findViewById(list)).getChildAt(position));
    }

    /** The screen the activity asked for, started from its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from) throws Exception {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    static void back(Activity to, Activity finished) {
        assertTrue(finished.isFinishing());
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
