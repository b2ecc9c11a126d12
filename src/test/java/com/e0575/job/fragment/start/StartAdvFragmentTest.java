package com.e0575.job.fragment.start;

import android.os.Looper;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.activity.other.StartActivity;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppDataManager;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's launch ad, once its image is cached, counts down to the main screen; a tap opens its page. */
public class StartAdvFragmentTest extends ScreenTest {

    /** A signed-in recruiter starts the app again after the ad's image came in. */
    private StartActivity startWithAd() throws Exception {
        UserData user = register("13800000051", "secret1");
        user.setUserType(1);
        ResumeHelper.saveUser(user, 0);
        ResumeHelper.saveSite("{\"id\":\"1\",\"name\":\"绍兴人才网\"}");
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), "first", false);
        AppDataManager.needUpdate().blockingFirst();
        String image = AppDataManager.getAppData().adv.launchScreen.get(0).imageUrl;
        waitFor(() -> AppDataManager.isCached("splashCache", image));

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.iv_ad) != null);
        return activity;
    }

    @Test
    public void theCountdownEndsOnTheMainScreen() throws Exception {
        StartActivity activity = startWithAd();
        TextView skip = activity.findViewById(R.id.tv_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("跳过 3", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("跳过 1", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOpensTheAdsPageAndIsReported() throws Exception {
        StartActivity activity = startWithAd();
        tap(activity.findViewById(R.id.iv_ad));
        // The page opens over the main screen, which the ad started first.
        assertEquals(X5WebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each look at the count is a click too: the count runs ahead of the looks once the app's tap is in.
        int[] looks = {0};
        waitFor(() -> JsonUtil.getInt(ApiClient.getInstance().request("adv", "click",
                RequestParams.of("id", "1")).blockingFirst().data, "clickNum") > ++looks[0]);
    }
}
