/*
 * Launch screen that makes sure app configuration is present and then decides where the user goes.
 * checkAppConfig asks whether the config needs refreshing. loadGlobalConfig fetches it when it
 * does or when the check fails, and routeToNextPage runs after either path. routeToNextPage reads
 * the cached config, retrying the fetch a bounded number of times through the shared retryCount.
 * It then shows the guide fragment on first launch, and otherwise sends the user to login, the
 * advert fragment or MainActivity.
 */
package com.e0575.job.activity.other;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.e0575.job.R;
import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.activity.user.LoginActivity;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.bean.globalApp.AdvInfo;
import com.e0575.job.bean.setting.AppSetting;
import com.e0575.job.bean.setting.GlobalAPI;
import com.e0575.job.bean.user.Resume;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.fragment.start.StartAdvFragment;
import com.e0575.job.fragment.start.StartFragment;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.thirdparty.cache.CacheUtil;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.AppDataManager;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.SpUtil;
import com.e0575.job.util.UserManager;
import com.e0575.job.util.chat.ChatMessageHelper;
import com.gyf.immersionbar.BarHide;

public class StartActivity extends BaseActivity{

    /**
     * Counts routeToNextPage calls that found no cached config. Trace: the first miss sets 1 and
     * refetches, the second sets 2 and refetches, and the third sets 3 and returns, so at most two
     * refetches come from here.
     */
    public int retryCount=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelayout);

        GlobalAPI globalAPI = AppConfig.getGlobalApi();
        if (globalAPI != null){
            AppConfig.setGlobalApi(globalAPI);
        }

        checkAppConfig();
    }

    public void checkAppConfig(){
        AppDataManager.needUpdate()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new EmptyObserver<Boolean>() {

                    @Override
                    public void onComplete() {
                        // Chat setup runs when needUpdate ends, after an error too (EmptyObserver
                        // ends an error in onComplete).
                        ChatMessageHelper.init();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A true value fetches the global config before routing; false routes at
                        // once on whatever is cached.
                        if (aBoolean) {
                            loadGlobalConfig();
                        }else {
                            routeToNextPage();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed check is treated like a needed update, so the config is still
                        // fetched.
                        loadGlobalConfig();
                    }

                });
    }

    //加载全局配置
    public void loadGlobalConfig(){

        LogUtil.log("getGlobal");
        AppConfig.fetchGlobal()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new EmptyObserver<Boolean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The page is routed on any emitted value.
                        routeToNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed fetch routes too: with no config, that fetches it again.
                        routeToNextPage();
                    }
                });
    }

    public void routeToNextPage(){

        // Routing reads the AppSetting cached under "config" rather than any value emitted by the
        // fetch.
        AppSetting setting = CacheUtil.get("config",AppSetting.class);
        if (setting==null){
            retryCount++;
            if (retryCount<3){
                loadGlobalConfig();
            }
            return;
        }

        boolean isfirst = SpUtil.getBoolean(this, "first", true);
        if (isfirst) {      //引导页 true
            // The flag is cleared before the guide is shown, so later launches skip the guide even
            // if this one is left early.
            SpUtil.putBoolean(this, "first", false);

            setCurrentFragment(StartFragment.newInstance());
            replaceFragment(getCurrentFragment());
        } else {

            boolean showLogin=false;


            // 用户登录状态
            boolean isLogin = UserManager.isLoggedIn();

            if (isLogin) {
                UserData userData = UserManager.getUserData();

                // State 0 goes to login and state 1 does not. State 2 checks the resume, and any
                // other value leaves showLogin false.
                if (UserManager.getUserType() == 0) {
                    showLogin = true;
                } else if (UserManager.getUserType() == 1) {
                    showLogin = false;
                } else if (UserManager.getUserType() == 2) {
                    // The resume tests run in order and the first match wins. Example: a resume
                    // with education entries, no work entries, an assessment and no industry
                    // passes the first three tests and sets showLogin true at the industry test.
                    Resume resume = userData.getResume();

                    //教育经历
                    if (resume.getEduInfos() == null || resume.getEduInfos().size() == 0) {
                        showLogin = true;
                        //工作经历
                    } else if ((resume.getWorkInfos() == null || resume.getWorkInfos().size() == 0) && TextUtils.isEmpty(resume.getAssessment())) {
                        showLogin = true;
                        //自我评价
                    } else if (TextUtils.isEmpty(resume.getAssessment())) {
                        showLogin = true;
                        //意向职位
                    } else if (TextUtils.isEmpty(resume.getIndustry())) {
                        showLogin = true;
                    } else {
                        showLogin = false;
                    }
                }

            }else {
                showLogin = true;
            }

            //判断本地 rid
            String rid = ResumeHelper.getSiteId();
            // An empty site id forces the login screen even for a user who passed every check
            // above.
            if (!TextUtils.isEmpty(rid)) {

            }else {
                showLogin = true;
            }

            // 未登录
            if (showLogin) {
                startActivity(LoginActivity.newIntent(getActivity()));

                // (0, 0) turns off the transition animation, and finish removes this screen so
                // Back does not return to it.
                overridePendingTransition(0, 0);
                finish();

            // 已登录
            } else {

                // The launch URI is stored in UserManager.launchUri only on this logged-in path;
                // the login path leaves it unset.
                Uri uri = getIntent().getData();
                if (uri!=null){
                    LogUtil.log(uri.toString());
                    UserManager.launchUri=uri;
                }

                // The advert fragment is used only when launchScreen has at least one entry. A
                // null adv, a null list or an empty list goes straight to MainActivity.
                AdvInfo advInfo = AppDataManager.getAppData().adv;
                // 广告页面
                if (advInfo != null && advInfo.launchScreen != null && advInfo.launchScreen.size() != 0) {

                    setCurrentFragment(StartAdvFragment.newInstance());
                    replaceFragment(getCurrentFragment());
                    // 无广告或者广告图片为空
                } else {
                    goToMain();
                }
            }
        }
    }

    //切换 fragment
    @Override
    public void replaceFragment(BaseFragment baseFragment) {
        // Skips the change once the activity is gone or finishing, since this runs from Rx
        // callbacks that can arrive late. commitAllowingStateLoss lets the transaction go through
        // after state has been saved, where commit would throw, at the cost of the change not
        // being restored.
        if (getActivity() == null || isFinishing()) {
            return;
        }
        setBarHide(BarHide.FLAG_SHOW_BAR);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, baseFragment)
                .commitAllowingStateLoss();
    }

    //进入主页面
    public void goToMain() {

        // Finishing after starting MainActivity keeps this screen out of the back stack.
        startActivity(MainActivity.newIntent(getActivity()));

        if (getActivity() != null) {
            finish();
        }
    }

}
