/*
 * Hosts an X5 WebView that loads the URL passed in the launch intent and connects its pages to
 * native features. A JsBridge routes named handlers for payment, media upload, sharing and
 * location; all but sharing are gated by checkSafeDomain, which matches the host of currentUrl
 * against the configured safe domains. Each waiting bridge responder is parked in a field until a
 * picker, payment or location callback answers it. PageViewClient keeps currentUrl in step with
 * navigation and, once a page finishes, injects scripts that push meta-tag values into
 * MetaJsBridge for openShareDialog to use. ChromeClient drives the title, JS dialogs, fullscreen
 * video, file choosers and the progress bar, and the start URL loads on the first onResume after
 * onCreate has configured the view.
 */
package com.e0575.job.activity.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.e0575.job.R;
import com.e0575.job.activity.other.WXPageActivity;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.event.EventBean;
import com.e0575.job.bean.setting.AppSetting;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.bean.webview.WXResponse;
import com.e0575.job.thirdparty.jsbridge.BridgeCallbacks;
import com.e0575.job.thirdparty.jsbridge.JsBridge;
import com.e0575.job.util.ApkIntentUtil;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ClipboardUtil;
import com.e0575.job.util.DeviceUtil;
import com.e0575.job.util.DialogUtil;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.util.ImagePickCallback;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.KeyboardUtils;
import com.e0575.job.util.ListUtil;
import com.e0575.job.util.LocationHelper;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.MediaUpload;
import com.e0575.job.util.NumberFormatUtil;
import com.e0575.job.util.PayManager;
import com.e0575.job.util.PermissionUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.util.ShareUtil;
import com.e0575.job.util.ToastUtil;
import com.e0575.job.util.UserManager;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The lint suppression covers enabling JavaScript in initWebView; the activity is also the click
 * listener for the top-bar back icons and the share icon.
 */
@SuppressLint("SetJavaScriptEnabled")
public class X5WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the page address; createIntent writes it and loadStartUrl reads it on
     * the first resume.
     */
    public static final String EXTRA_URL = "URL";
    /**
     * The views below are bound by ButterKnife in onCreate and stay null until that bind has run.
     */
    @BindView(R.id.wv_main)
    WebView mWvMain;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.fl_content)
    FrameLayout mContent;
    @BindView(R.id.ll_top_bar)
    LinearLayout ll_top_bar;
    @BindView(R.id.left)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.right)
    ImageView mIvShare;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    private WebSettings webSettings;
    /**
     * Holds the single-URI callback of the older openFileChooser path, while filesCallback holds
     * the array callback of onShowFileChooser. Each is non-null only while a chooser is pending,
     * and new chooser requests are ignored while it is set, so every path must deliver a value and
     * clear it or later file inputs will not open a picker.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filesCallback;
    /**
     * Captured once from the settings on the first updateUserAgent call and restored whenever the
     * page is outside the safe domains.
     */
    private String defaultUserAgent;
    /**
     * Built lazily the first time a safe-domain page loads, then reused unchanged for later
     * safe-domain pages in this activity.
     */
    private String userAgentWithSite;
    /**
     * Host source for every domain check; it is rewritten by loadStartUrl, onPageStarted,
     * onPageFinished and shouldOverrideUrlLoading so that checks follow the page being shown or
     * about to load.
     */
    private String currentUrl = "";
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Responders waiting for a native result, one per feature. Each is stored when its handler
     * runs and set to null after its single reply, so a second request made before the first
     * completes replaces the earlier responder.
     */
    private BridgeCallbacks.JsResponder uploadImageCallback;
    private BridgeCallbacks.JsResponder uploadVideoCallback;
    private BridgeCallbacks.JsResponder wechatPayCallback;
    private BridgeCallbacks.JsResponder aliPayCallback;
    /**
     * onProgressChanged shows the loading bar only while this is true; shouldOverrideUrlLoading
     * sets it to true for each navigation.
     */
    private boolean showProgress = true;
    /**
     * Share overrides read from the page's meta tags; an empty value makes openShareDialog fall
     * back to the title, current URL or default image. resetMetaState clears them at every page
     * start.
     */
    private String metaShareTitle;// meta share
    private String metaShareDesc;
    private String metaShareImageUrl;
    private String metaShareUrl;
    /**
     * Per-platform share flags written through MetaJsBridge. A page without the matching meta tag
     * leaves the reset value true, because the injected querySelector yields null and the
     * getAttribute call throws before reaching the bridge.
     */
    private boolean wechatShareVisible;
    private boolean wechatMomentShareVisible;
    private boolean qqShareVisible;
    private boolean qqZoneShareVisible;
    private boolean weiboShareVisible;
    private BridgeCallbacks.JsResponder pendingCallback;
    private AppSetting appSetting;
    /**
     * Forwards the image picker's result string to the waiting upload responder. The finally block
     * clears the responder even when respond throws, so the next upload request starts with an
     * empty slot.
     */
    MediaUpload.MediaPicker.PickCallback cameraPickCallback = new MediaUpload.MediaPicker.PickCallback() {
        @Override
        public void onResult(String msg) {
            try {
                LogUtil.log("msg " + msg);
                uploadImageCallback.respond(msg);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                uploadImageCallback = null;
            }
        }
    };

    /**
     * Posts to the UI thread because page titles arrive on WebView callbacks. Any title containing
     * the letter u, such as Menu, has every u rewritten to a backslash-u escape and is passed to
     * unicodeToString; the raw title is shown only when that conversion throws or returns null.
     */
    public void updateTitle(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String data = null;
                // try to decode titles written as unicode escapes without the backslash
                if (msg != null && msg.contains("u") && !msg.contains("\\u")) {
                    String str = msg.replaceAll("u", "\\\\u");
                    try {
                        data = NumberFormatUtil.unicodeToString(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A null or empty title clears the toolbar text rather than leaving the previous
                // page's title in place.
                if (data == null) {
                    if (!TextUtils.isEmpty(msg))
                        mTvTitle.setText(msg);
                    else
                        mTvTitle.setText("");
                } else mTvTitle.setText(data);
            }
        });

    }

    /**
     * Same pattern as cameraPickCallback for video: reply once, then clear the responder in
     * finally whether or not the reply succeeded.
     */
    MediaUpload.MediaPicker.PickCallback videoPickCallback = new MediaUpload.MediaPicker.PickCallback() {
        @Override
        public void onResult(String msg) {
            try {
                uploadVideoCallback.respond(msg);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                uploadVideoCallback = null;
            }
        }
    };
    /**
     * Guards loadStartUrl so the intent URL loads only on the first onResume and not each time the
     * activity returns to the foreground.
     */
    private boolean urlLoaded;

    /**
     * Builds the launch intent; shouldOverrideUrlLoading also uses it to open target=blank links
     * in a new instance of this activity.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    /**
     * Views must be bound before initViews, because initViews attaches listeners to them and
     * configures mWvMain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5webview);
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * Resumes the WebView, performs the one-time start load, then installs a fresh PayManager
     * callback on every resume. That callback forwards only resultCode 0 to a pending WeChat
     * responder; any other code leaves the responder waiting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mWvMain != null) {
            mWvMain.onResume();
        }

        if (!urlLoaded) {
            urlLoaded = true;
            loadStartUrl();
        }
        PayManager.getInstance().setCallback(new PayManager.PayCallback() {
            @Override
            public void onResult(int resultCode, String msg) {
                if (resultCode == 0 && wechatPayCallback != null) {
                    try {
                        wechatPayCallback.respond(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        wechatPayCallback = null;
                    }
                }
            }
        });
    }

    /**
     * Pauses WebView work while the activity is in the background; onResume undoes this.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mWvMain != null) {
            mWvMain.onPause();
        }
    }

    /**
     * Runs releaseResources before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    /**
     * Destroys the WebView only when finish has not already done so, since finish sets mWvMain to
     * null.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWvMain != null)
            mWvMain.destroy();
    }

    /**
     * Destroys the WebView and nulls the field; the null checks in onResume, onPause, onKeyDown,
     * reloadPage and goBackOrFinish rely on this. It also releases the payment manager and hides
     * the keyboard before finishing.
     */
    @Override
    public void finish() {
        if (mWvMain != null) {
            mWvMain.destroy();
            mWvMain = null;
        }

        PayManager.getInstance().release();
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }

    private void loadStartUrl() {
        currentUrl = getIntent().getStringExtra(EXTRA_URL);
        if (currentUrl.contains(AppConfig.SCHEME + "://")) {
            Uri uri = Uri.parse(currentUrl);
            switch (uri.getHost()) {
                case "openWebPage":
                    currentUrl = uri.getQueryParameter("url");
                    break;
            }
        }
        LogUtil.log("X5Webview " + currentUrl);
        loadUrlWithUserAgent(mWvMain, currentUrl);
    }

    /**
     * Refreshes the user agent for currentUrl before loading; a missing view or address shows an
     * error toast instead.
     */
    private void loadUrlWithUserAgent(WebView view, String url) {
        updateUserAgent();
        if (view != null && url != null)
            view.loadUrl(url);
        else ToastUtil.show("载入错误");
    }

    /**
     * 控件的初始化
     */
    private void initViews() {
        // Settings are read once here, so every domain check in this activity uses this snapshot
        // of the safe-domain list.
        appSetting = AppConfig.getAppSetting();
        mIvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        iv_left_back.setOnClickListener(this);
        mIvShare.setImageResource(R.drawable.webview_share_black);
        initWebView();
    }

    /**
     * Configures the WebView settings, attaches the bridge, page and chrome clients, download
     * handling, image long-press and the meta interface. It runs once from initViews, before any
     * URL is loaded.
     */
    private void initWebView() {
        mWvMain.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 获得webview的配置信息
        webSettings = mWvMain.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setUseWideViewPort(true);// 是否使用一个宽视角，将图片调整到适合 WebView 的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);// 加载进来后，是否以屏幕宽度来缩放网页
        // 网站页面缓存
        webSettings.setAppCacheEnabled(true);
        // 插件有全屏效果的，比如网页Flash为视频为网页添加全屏效果
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The page client is handed to the bridge rather than set on the view directly, and the
        // handlers registered below are reached through that bridge.
        JsBridge jsBridge = JsBridge.create(this, mWvMain);
        jsBridge.setWebViewClient(new PageViewClient());
        mWvMain.setWebChromeClient(new ChromeClient());
        registerJsHandlers(jsBridge);
        mWvMain.setDownloadListener(new MediaUpload.DownloadHandler(this));
        mWvMain.setLongClickable(true);
        // A long press on an image or image link copies the image URL to the clipboard and
        // consumes the event; any other target returns false so default handling continues.
        mWvMain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                boolean ret = false;
                WebView.HitTestResult result = mWvMain.getHitTestResult();
                if (result != null) {
                    switch (result.getType()) {
                        case WebView.HitTestResult.IMAGE_TYPE:
                        case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                            String url = result.getExtra();
                            ClipboardUtil.copy(X5WebViewActivity.this, url);
                            ret = true;
                            break;
                    }
                }
                return ret;
            }
        });

        // Exposed to pages as window.meta, which the scripts in injectMetaScripts call after each
        // page load.
        mWvMain.addJavascriptInterface(new MetaJsBridge(), "meta");

        // drop the legacy bridge object that older WebViews expose
        try {
            // Any failure from removing this interface is logged and ignored so setup still
            // completes.
            mWvMain.removeJavascriptInterface("searchBoxJavaBridge_");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Every handler name is AppConfig.SCHEME plus a suffix. All handlers except _share first call
     * checkSafeDomain(true), so on a page outside the safe domains the user sees a dialog and the
     * responder is never answered.
     */
    public void registerJsHandlers(JsBridge jsBridge) {
        // Stores the responder and starts a payment of type 0; the per-call callback replies with
        // whatever message comes back, for any result code, and then clears the responder.
        jsBridge.registerHandler(AppConfig.SCHEME + "_aliPay", new BridgeCallbacks.JsHandler() {
            @Override
            public void handle(JSONObject request, BridgeCallbacks.JsResponder responder) {
                if (checkSafeDomain(true)) {
                    aliPayCallback = responder;
                    PayManager.getInstance().pay(getActivity(), 0, request, new PayManager.PayCallback() {
                        @Override
                        public void onResult(int resultCode, String msg) {
                            try {
                                aliPayCallback.respond(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                aliPayCallback = null;
                            }
                        }
                    });
                }
            }

        });


        // Replies at once with status 0 when WeChat is not installed. Otherwise it parks the
        // responder, which the PayManager callback installed in onResume answers.
        jsBridge.registerHandler(AppConfig.SCHEME + "_wechatPay", new BridgeCallbacks.JsHandler() {
            @Override
            public void handle(JSONObject request, BridgeCallbacks.JsResponder responder) {
                if (checkSafeDomain(true)) {
                    if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                        responder.respond(JsonUtil.toJson(new WXResponse(0, "没有安装" + ShareUtil.getPlatformName(SHARE_MEDIA.WEIXIN))));
                    } else {
                        wechatPayCallback = responder;
                        PayManager.getInstance().wechatPay(getActivity(), request);
                    }
                }
            }
        });

        // Parks the responder and opens the camera or album choice; cameraPickCallback later sends
        // the result back to the page.
        jsBridge.registerHandler(AppConfig.SCHEME + "_uploadImage", new BridgeCallbacks.JsHandler() {
            @Override
            public void handle(JSONObject request, BridgeCallbacks.JsResponder responder) {
                LogUtil.log("_uploadImage");
                if (checkSafeDomain(true)) {
                    uploadImageCallback = responder;
                    showPhotoChooser(request);
                }
            }

        });

        // Parks the responder, then asks for camera and microphone permission before capture;
        // videoPickCallback replies.
        jsBridge.registerHandler(AppConfig.SCHEME + "_uploadVideo", new BridgeCallbacks.JsHandler() {
            @Override
            public void handle(JSONObject request, BridgeCallbacks.JsResponder responder) {
                LogUtil.log("_uploadVideo");
                if (checkSafeDomain(true)) {
                    uploadVideoCallback = responder;
                    requestVideoCapture(request);
                }
            }
        });

        // Sharing is not domain-gated. The reply is status 1 on success, 0 on error with the error
        // text appended, and 2 on cancel; onStart sends nothing.
        jsBridge.registerHandler(AppConfig.SCHEME + "_share", new BridgeCallbacks.JsHandler() {
            @Override
            public void handle(JSONObject request, final BridgeCallbacks.JsResponder responder) {
                ShareUtil.getInstance().share(getActivity(), request, new ShareUtil.ShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        super.onStart(share_media);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        super.onResult(share_media);
                        WXResponse response = new WXResponse(1, "分享成功");
                        sendResponse(response, responder);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        super.onError(share_media, throwable);
                        WXResponse response = new WXResponse(0, "分享失败," + throwable.getLocalizedMessage());
                        sendResponse(response, responder);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        super.onCancel(share_media);
                        WXResponse response = new WXResponse(2, "用户主动取消分享");
                        sendResponse(response, responder);
                    }
                });
            }
        });

        // Replies once per location fix: status 1 with longitude, latitude, province, city and
        // district when province and city are both present, status 0 with an empty data bean when
        // the fix is null or lacks them, and status -1 when permission is denied.
        jsBridge.registerHandler(AppConfig.SCHEME + "_currentPosition", new BridgeCallbacks.JsHandler() {
            @Override
            public void handle(JSONObject request, final BridgeCallbacks.JsResponder responder) {
                LogUtil.log("_currentPosition");
                if (checkSafeDomain(true))
                    PermissionUtil.requestLocationPermission(getActivity(), new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                LocationHelper.requestLocation(X5WebViewActivity.this, new LocationHelper.LocationCallback() {
                                    @Override
                                    public void onReceiveLocation(BDLocation data) {
                                        super.onReceiveLocation(data);
                                        if (data != null && !TextUtils.isEmpty(data.getProvince()) && !TextUtils.isEmpty(data.getCity())) {
                                            WXResponse.DataBean dataBean = new WXResponse.DataBean(String.valueOf(data.getLongitude()), String.valueOf(data.getLatitude()), data.getProvince(), data.getCity(), data.getDistrict());
                                            sendDataResponse(1, "获取成功", dataBean, responder);
                                        } else {
                                            sendDataResponse(0, "获取失败", new WXResponse.DataBean(), responder);
                                        }
                                    }

                                });
                            } else {
                                sendDataResponse(-1, "取消了地理定位服务的权限，请前往“设置”进行开启", new WXResponse.DataBean(), responder);
                            }
                        }

                    });

            }
        });
    }


    /**
     * Converts picked paths to file URIs in an array of the same length; an entry whose file does
     * not exist stays null. The array goes to the pending multi-file callback, which is then
     * cleared so another chooser can open.
     */
    public void chooseVideoFile() {
        ImageLoader.pick(this, new ImagePickCallback() {
            @Override
            public void onPicked(List<String> data) {
                Uri[] uris = new Uri[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    File file = new File(data.get(i));
                    if (file.exists())
                        uris[i] = Uri.fromFile(file);
                }
                if (filesCallback != null) {
                    filesCallback.onReceiveValue(uris);
                    filesCallback = null;
                }

            }
        });
    }

    /**
     * Limits the picker to 9 images when multiple selection is allowed and to 1 otherwise. With
     * useUris the whole list goes to filesCallback; otherwise only the first path goes to
     * fileCallback, as null if that file is missing.
     */
    public void chooseFiles(final boolean useUris, boolean allowMultiple) {

        ImageLoader.pickImages(this, allowMultiple ? 9 : 1, new ImagePickCallback() {
            @Override
            public void onPicked(List<String> data) {
                if (!ListUtil.isEmpty(data)) {
                    if (useUris) {
                        Uri[] uris = new Uri[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            File file = ApkIntentUtil.getFile(getActivity(), data.get(i));
                            if (file.exists())
                                uris[i] = Uri.fromFile(file);
                        }
                        if (filesCallback != null) {
                            filesCallback.onReceiveValue(uris);
                            filesCallback = null;
                        }
                    } else {
                        File file = ApkIntentUtil.getFile(getActivity(), data.get(0));
                        Uri uri = null;
                        if (file.exists())
                            uri = Uri.fromFile(file);
                        if (fileCallback != null) {
                            fileCallback.onReceiveValue(uri);
                            fileCallback = null;
                        }
                    }

                } else {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }

                    if (filesCallback != null) {
                        filesCallback.onReceiveValue(null);
                        filesCallback = null;
                    }
                }
            }
        });
    }

    /**
     * Request code 1 with a cancel answers both pending file callbacks with null. A successful
     * video capture passes its path, cover path and duration extras to the media picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }

                if (filesCallback != null) {
                    filesCallback.onReceiveValue(null);
                    filesCallback = null;
                }

            }

        }

        if (requestCode == MediaUpload.MediaPicker.REQUEST_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("path");
                String coverPath = data.getStringExtra("coverPath");
                String duration = data.getStringExtra("mDuration");
                MediaUpload.MediaPicker.getInstance().handleVideoResult(getActivity(), path, coverPath, duration);
            }
        }
        // Called after the local handling so that results for other request codes still reach the
        // base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back goes through the page history while there is any; only when there is none does the
     * default back handling close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvMain != null && mWvMain.canGoBack()) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refreshes the user agent before reloading so the header matches the domain of currentUrl.
     */
    private void reloadPage() {
        LogUtil.log("refresh");
        if (mWvMain != null) {
            updateUserAgent();
            mWvMain.reload();
        }
    }

    /**
     * Goes back one history entry when possible and finishes the activity otherwise; nothing
     * happens once the WebView has been destroyed.
     */
    private void goBackOrFinish() {
        if (mWvMain != null)
            if (mWvMain.canGoBack())
                mWvMain.goBack();
            else finish();
    }

    /**
     * Both back icons close the activity outright, without walking the page history; the share
     * icon opens the share dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
            case R.id.left:
                finish();
                break;
            case R.id.right:
                openShareDialog();
                break;
        }
    }

    public void releaseResources() {
    }

    /**
     * For a safe-domain page the agent is the default string plus a pipe and the device id, then
     * site:<id>| when a site id exists, then user:<login key>. With default UA, device D1, site 7
     * and key K it becomes UA|D1site:7|user:K. Pages outside the safe domains get the default
     * string, so the device and user values go only to safe hosts, and because the extended string
     * is cached, later site or login changes are not reflected.
     */
    private void updateUserAgent() {
        if (TextUtils.isEmpty(defaultUserAgent))
            defaultUserAgent = webSettings.getUserAgentString();

        if (isInSafeDomain()) {
            if (TextUtils.isEmpty(userAgentWithSite)) {
                userAgentWithSite = defaultUserAgent + "|" + DeviceUtil.getDeviceId(this);
                String site = ResumeHelper.getSiteId();
                if (!TextUtils.isEmpty(site))
                    userAgentWithSite += "site:" + site + "|";
                if (isInSafeDomain()) {
                    UserData user = UserManager.getUserData();
                    userAgentWithSite += "user:" + user.getUserLoginKey();
                }
            }
            webSettings.setUserAgentString(userAgentWithSite);
        } else webSettings.setUserAgentString(defaultUserAgent);
    }

    /**
     * Silent variant of checkSafeDomain, used for user-agent decisions where no dialog should
     * appear.
     */
    public boolean isInSafeDomain() {
        return checkSafeDomain(false);
    }

    /**
     * Returns true only when the settings, their webview section and the domain list all exist,
     * currentUrl is non-empty, and its lowercased host matches some entry. In every other case it
     * returns false, showing the restriction dialog only when showTips is set.
     */
    public boolean checkSafeDomain(boolean showTips) {
        if (appSetting != null && appSetting.webview != null && appSetting.webview.safeDomains != null
                && !TextUtils.isEmpty(currentUrl)) {
            String host = Uri.parse(currentUrl).getHost();
            if (!TextUtils.isEmpty(host)) {
                host = host.toLowerCase(Locale.ROOT);
                List<String> domains = appSetting.webview.safeDomains;
                for (int i = 0; i < domains.size(); i++) {
                    if (hostMatchesDomain(host, domains.get(i)))
                        return true;
                }
            }
        }
        if (showTips)
            DialogUtil.showMessage(this, "此功能受安全域名限制", null);
        return false;
    }

    private static boolean hostMatchesDomain(String host, String domain) {
        if (TextUtils.isEmpty(domain))
            return false;
        String d = domain.trim().toLowerCase(Locale.ROOT);
        if (d.contains("://")) {
            d = Uri.parse(d).getHost();
            if (TextUtils.isEmpty(d))
                return false;
        }
        int slash = d.indexOf('/');
        if (slash >= 0)
            d = d.substring(0, slash);
        if (d.startsWith("."))
            d = d.substring(1);
        if (d.isEmpty())
            return false;
        return host.equals(d) || host.endsWith("." + d);
    }

    /**
     * Uses the meta-tag values when present and otherwise falls back to the toolbar title, an
     * empty description, the configured default share image and currentUrl.
     */
    public void openShareDialog() {
        LogUtil.log("mMetaShareTitle " + metaShareTitle + " mMetaShareDesc " + metaShareDesc + " mMetaShareImageUrl " + metaShareImageUrl + " mMetaShareUrl " + metaShareUrl);
        String title = TextUtils.isEmpty(metaShareTitle) ? mTvTitle.getText().toString() : metaShareTitle;
        String desc = TextUtils.isEmpty(metaShareDesc) ? "" : metaShareDesc;
        String image = TextUtils.isEmpty(metaShareImageUrl) ? AppConfig.getShareImageUrl() : metaShareImageUrl;
        String url = TextUtils.isEmpty(metaShareUrl) ? currentUrl : metaShareUrl;
        ShareUtil.getInstance().showShareDialog(getActivity(), getSupportFragmentManager(), title, desc, image, url);
    }

    /**
     * Shows a native dialog for a JS alert, confirm or prompt. Confirm always answers
     * result.confirm; a cancel button that answers result.cancel exists only when cancelable is
     * true, and no dialog appears while the activity is finishing.
     */
    protected void showJsDialog(String message, final JsResult result, final boolean cancelable) {
        if (X5WebViewActivity.this != null && !X5WebViewActivity.this.isFinishing()) {
            DialogUtil.showConfirm(X5WebViewActivity.this, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }, cancelable ? new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            } : null, cancelable, false);
        }
    }

    /**
     * Public entry point for reloading the page, with the user agent refreshed first.
     */
    public void refresh() {
        reloadPage();
    }

    /**
     * Called at every page start so that share overrides from the previous page do not carry over;
     * all platform flags return to visible.
     */
    public void resetMetaState() {
        metaShareTitle = "";
        metaShareDesc = "";
        metaShareImageUrl = "";
        metaShareUrl = "";
        wechatShareVisible = true;
        wechatMomentShareVisible = true;
        qqShareVisible = true;
        qqZoneShareVisible = true;
        weiboShareVisible = true;
    }

    /**
     * Runs after each page finishes. Each javascript: URL is a separate script, so a meta tag
     * missing from one statement makes only that statement fail while the others still run. Tag
     * ids are AppConfig.SCHEME plus a suffix, and each script passes the tag's content attribute
     * to the matching MetaJsBridge method.
     */
    public void injectMetaScripts(WebView view) {
        if (view != null) {
            view.loadUrl("javascript:window.handler.getContent(document.body.innerHTML);");
            view.loadUrl("javascript:window.meta.getMenuButtonShowStatus(document.querySelector('meta[id=\"" + AppConfig.SCHEME + "_menuButtonShowStatus" + "\"]').getAttribute('content'));");

            view.loadUrl("javascript:window.meta.getShareTitle(document.querySelector('meta[id=\"" + AppConfig.SCHEME + "_shareTitle" + "\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta.getShareDescr(document.querySelector('meta[id=\"" + AppConfig.SCHEME + "_shareDescr" + "\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta.getShareImageUrl(document.querySelector('meta[id=\"" + AppConfig.SCHEME + "_shareImageUrl" + "\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta.getShareUrl(document.querySelector('meta[id=\"" + AppConfig.SCHEME + "_sharePageUrl" + "\"]').getAttribute('content'));");

            view.loadUrl("javascript:window.meta.getWechatShareButtonShowStatus(document.querySelector('meta[id=\"" + AppConfig.SCHEME + "_wechatShareButtonShowStatus" + "\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta.getWechatMomentShareButtonShowStatus(document.querySelector('meta[id=\"" + AppConfig.SCHEME + "_wechatMomentShareButtonShowStatus" + "\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta.getQQShareButtonShowStatus(document.querySelector('meta[id=\"" + AppConfig.SCHEME + "_qqShareButtonShowStatus" + "\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta.getQQZoneShareButtonShowStatus(document.querySelector('meta[id=\"" + AppConfig.SCHEME + "_qqZoneShareButtonShowStatus" + "\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta.getWeiboShareButtonShowStatus(document.querySelector('meta[id=\"" + AppConfig.SCHEME + "_weiboShareButtonShowStatus" + "\"]').getAttribute('content'));");

        }
    }

    /**
     * Offers a camera entry and an album entry; the chosen index, 0 or 1, is passed to the media
     * picker together with the bridge request, and the result returns through cameraPickCallback.
     */
    public void showPhotoChooser(final Object object) {
        DialogUtil.showListDialog(this, new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MediaUpload.MediaPicker.getInstance().setCallback(cameraPickCallback).pick(X5WebViewActivity.this, object, which);
            }
        });
    }

    /**
     * Capture needs both CAMERA and RECORD_AUDIO. On denial only a toast is shown and the stored
     * video responder gets no reply.
     */
    public void requestVideoCapture(final Object object) {
        PermissionUtil.request(X5WebViewActivity.this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (!granted) {
                    ToastUtil.show(getString(R.string.permission_cameraorvoice));
                } else MediaUpload.MediaPicker.getInstance().setCallback(videoPickCallback).pickVideo(X5WebViewActivity.this, object);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public void onWebUrlChanged(String url) {

    }

    /**
     * Chrome-side callbacks; all of them act on the enclosing activity's views and pending
     * callbacks.
     */
    public class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.log("setTitle " + title);
            updateTitle(title);
        }

        /**
         * Enters fullscreen by hiding the WebView and top bar, placing the supplied view in
         * mContent and forcing landscape; the callback is kept so onHideCustomView can notify the
         * player.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            mWvMain.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
            mContent.addView(view);
            customViewCallback = callback;
            ll_top_bar.setVisibility(View.GONE);
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            super.onShowCustomView(view, callback);
        }

        /**
         * Reverses onShowCustomView and always returns to portrait, whatever the orientation was
         * before fullscreen.
         */
        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            mWvMain.setVisibility(View.VISIBLE);
            mContent.removeAllViews();
            mContent.setVisibility(View.GONE);
            ll_top_bar.setVisibility(View.VISIBLE);
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        /**
         * Returning true tells the WebView the app shows the dialog itself; only confirm gets a
         * cancel button, while prompt and alert do not.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            showJsDialog(message, result, true);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            showJsDialog(message, jsPromptResult, false);
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            showJsDialog(message, result, false);
            return true;
        }

        /**
         * Ignores the request while a single-file chooser is already pending; otherwise it stores
         * the callback and opens a one-image picker.
         */
        void requestFileCallback(ValueCallback<Uri> valueCallback) {
            if (fileCallback == null) {
                fileCallback = valueCallback;
                chooseFiles(false, false);
            }
        }

        /**
         * Routes to the same single-file path as openFileChooser; the accept type is ignored.
         */
        public void openFileChooserWithType(ValueCallback<Uri> uploadMsg, String acceptType) {
            requestFileCallback(uploadMsg);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            requestFileCallback(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (filesCallback == null) {
                filesCallback = filePathCallback;
                if ("video/*".equals(fileChooserParams.getAcceptTypes()[0])){
                    chooseVideoFile();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    chooseFiles(true, fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
                } else {
                    chooseFiles(true, false);
                }
            }
            return true;
        }

        /**
         * The bar is visible below 100 and hidden at 100. A progress of 0 is shown as 5 so a
         * sliver is visible as loading starts.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (showProgress) {
                if (newProgress < 100) {
                    mPbLoading.setVisibility(View.VISIBLE);
                } else if (newProgress == 100) {
                    mPbLoading.setVisibility(View.GONE);
                }
                if (newProgress == 0) mPbLoading.setProgress(5);
                else mPbLoading.setProgress(newProgress);
            } else mPbLoading.setVisibility(View.GONE);
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Page-side callbacks that keep currentUrl, the title and the meta state in step with
     * navigation.
     */
    public class PageViewClient extends WebViewClient {
        PageViewClient() {
        }

        /**
         * Clears the title and meta overrides and records the new URL, so domain checks during
         * loading refer to this page.
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            mTvTitle.setText(""); // force to clear webview's default title
            resetMetaState();
            currentUrl = url;
            super.onPageStarted(webView, url, bitmap);
        }

        /**
         * The parameter shadows the field, so the outer field is assigned explicitly before the
         * meta scripts run on the finished page.
         */
        @Override
        public void onPageFinished(WebView webView, String currentUrl) {
            LogUtil.log("onPageFinished ");
            X5WebViewActivity.this.currentUrl = currentUrl;
            injectMetaScripts(mWvMain);
            super.onPageFinished(webView, currentUrl);
        }

        /**
         * Returning true means the app handled the URL. Checks run in order: the same URL as
         * currentUrl reloads the page, a tel: URL opens the dialer, the app scheme is routed only
         * when the current page is in a safe domain, and bridge or javascript: URLs go to the base
         * client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean ret = true;
            LogUtil.log("url " + url);
            showProgress = true;
            if (TextUtils.equals(url, currentUrl))
                reloadPage();
            else if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.contains(AppConfig.SCHEME + "://")) {
                if (checkSafeDomain(true))
                    RouteUtil.route(getActivity(), url);
            } else if (url.startsWith("wvjbscheme://") || url.startsWith("javascript:"))
                ret = super.shouldOverrideUrlLoading(webView, url);
            else if (url.contains("://") && !(url.startsWith("http://") || url.startsWith("https://"))) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains("target=blank")) {
                String targetBlankUrl = url.replace("target=blank", "");
                startActivity(X5WebViewActivity.createIntent(getActivity(), targetBlankUrl));
            } else {
                // The agent is chosen for the page about to load, not the one that linked to it.
                currentUrl = url;
                updateUserAgent();
                ret = super.shouldOverrideUrlLoading(webView, url);
            }
            return ret;
        }
    }

    /**
     * Methods here are called from the WebView's JavaScript thread; only the menu-button status
     * touches a view, so only it hops to the UI thread, while the others just write fields.
     */
    public final class MetaJsBridge {
        @JavascriptInterface
        public void getMenuButtonShowStatus(final String getMenuButtonShowStatus) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the exact value hidden hides the share icon; any other value shows it.
                    mIvShare.setVisibility(TextUtils.equals(getMenuButtonShowStatus, "hidden") ? View.GONE : View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void getShareTitle(String getShareTitle) {
            metaShareTitle = getShareTitle;
        }

        @JavascriptInterface
        public void getShareImageUrl(String getShareImageUrl) {
            metaShareImageUrl = getShareImageUrl;
        }

        @JavascriptInterface
        public void getShareDescr(String getShareDescr) {
            metaShareDesc = getShareDescr;
        }

        @JavascriptInterface
        public void getShareUrl(String getShareUrl) {
            metaShareUrl = getShareUrl;
        }

        @JavascriptInterface
        public void getWechatShareButtonShowStatus(String getWechatButtonShowStatus) {
            // Only the exact value show sets a platform flag to true; any other value, including
            // null, sets it to false.
            wechatShareVisible = TextUtils.equals("show", getWechatButtonShowStatus);
        }

        @JavascriptInterface
        public void getWechatMomentShareButtonShowStatus(String getWechatMomentButtonShowStatus) {
            wechatMomentShareVisible = TextUtils.equals("show", getWechatMomentButtonShowStatus);
        }

        @JavascriptInterface
        public void getQQShareButtonShowStatus(String getQQButtonShowStatus) {
            qqShareVisible = TextUtils.equals("show", getQQButtonShowStatus);
        }

        @JavascriptInterface
        public void getQQZoneShareButtonShowStatus(String getQQZoneButtonShowStatus) {
            qqZoneShareVisible = TextUtils.equals("show", getQQZoneButtonShowStatus);
        }

        @JavascriptInterface
        public void getWeiboShareButtonShowStatus(String getWeiboButtonShowStatus) {
            weiboShareVisible = TextUtils.equals("show", getWeiboButtonShowStatus);
        }
    }

    /**
     * Wraps the status, message and data bean in a WXResponse, serialises it to JSON and replies;
     * any exception from the reply is logged and swallowed.
     */
    public void sendDataResponse(int statusCode, String msg, WXResponse.DataBean dataBean, BridgeCallbacks.JsResponder responder) {
        WXResponse response = new WXResponse(statusCode, msg, dataBean);
        String data = JsonUtil.toJson(response);
        try {
            responder.respond(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as sendDataResponse for an already built response without a data bean.
     */
    public void sendResponse(WXResponse response, BridgeCallbacks.JsResponder responder) {
        String data = JsonUtil.toJson(response);
        try {
            responder.respond(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        switch (event.action) {

        }
    }

    /**
     * Reads the url query parameter of the configured address, URL-decodes it as UTF-8 and
     * replaces the __url__ placeholder with the encoded currentUrl before opening WXPageActivity.
     * A parameter of page?from=__url__ becomes page?from= followed by the encoded current address,
     * and nothing opens when the configured address or the decoded result is empty.
     */
    public void openWxPage() {
        String wxUrl = AppConfig.getWxUrl();
        if (!TextUtils.isEmpty(wxUrl)) {
            Uri uri = Uri.parse(wxUrl);
            String url = uri.getQueryParameter("url");
            try {
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(url)) {
                url = url.replace("__url__", NumberFormatUtil.encodeUrl(currentUrl));
                startActivity(WXPageActivity.createIntent(getActivity(), url));
            }
        }
    }
}
