/*
 * Starts a Backend before each test, after UserManager.init, and points AppConfig.baseUrl at it;
 * tearDown stops it. The test runs needUpdate, then fetchGlobal, and checks each result where it
 * is stored: the global API, AppDataManager's splash cache, CacheUtil's config entry and the
 * option lists in SpUtil. needUpdate must report true on the first run and false once the same
 * version has been fetched.
 */
package com.e0575.job.util;

import android.app.Application;

import com.e0575.job.bean.globalApp.AdvInfo;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.bean.setting.AppSetting;
import com.e0575.job.thirdparty.cache.CacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start-up configuration as StartActivity runs it (AppDataManager.needUpdate, then
 * AppConfig.fetchGlobal) against stubs/server, and where the screens read it afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupConfigTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        UserManager.init(RuntimeEnvironment.getApplication());
        backend = new Backend().start();
        // Set before any request, so both AppDataManager and AppConfig fetch from this Backend.
        AppConfig.baseUrl = backend.url();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void firstStartFetchesTheConfigurationAndStoresItForTheScreens() {
        // On a fresh store the version check reports an update, and after it the global API's
        // default URL is the Backend's.
        assertTrue(AppDataManager.needUpdate().blockingFirst());
        assertEquals(backend.url(), AppConfig.getGlobalApi().getHttpDefaultUrl());
        // The launch-screen ad of today gets its image into the folder StartAdvFragment shows it from.
        AdvInfo.LaunchScreenBean ad = AppDataManager.getAppData().adv.launchScreen.get(0);
        assertTrue(ad.showDates.contains(TimeUtils.getCurrentDate()));
        // The ad image arrives in the background, so the loop polls for up to 5 s, yielding the
        // thread, before asserting.
        long until = System.currentTimeMillis() + 5000;
        while (!AppDataManager.isCached("splashCache", ad.imageUrl) && System.currentTimeMillis() < until) {
            Thread.yield();
        }
        assertTrue(AppDataManager.isCached("splashCache", ad.imageUrl));

        assertTrue(AppConfig.fetchGlobal().blockingFirst());
        // fetchGlobal keeps AppSetting under config in CacheUtil and the option lists as JSON
        // strings in SpUtil, and each is read back here.
        AppSetting setting = CacheUtil.get("config", AppSetting.class);
        assertNotNull(setting.resume.getEduDegreeOptions());
        List<AppSetCompany.WorkPositionOptonsBean> positions = JsonUtil.parseList(
                SpUtil.getString(UserManager.getAppContext(), "workPositionOptons", ""), AppSetCompany.WorkPositionOptonsBean.class);
        assertFalse(positions.get(0).getSubList().get(0).getSkillTags().isEmpty());
        // Each of these preference keys must hold a non-empty JSON list.
        for (String key : new String[]{"industryOptions", "staffSizeOptions", "channelOptions"}) {
            assertFalse(key, JsonUtil.parseList(SpUtil.getString(UserManager.getAppContext(), key, ""), Object.class).isEmpty());
        }

        // Same configuration version on the next start: nothing to fetch.
        assertFalse(AppDataManager.needUpdate().blockingFirst());
    }
}
