/*
 * Hosts a web page in an embedded WebView and connects it to native features: payment, image and
 * video upload, location and sharing requests arrive through a JS bridge, and file choosers, JS
 * dialogs and fullscreen video arrive through the chrome client. Most native features are gated by
 * checkSafeDomain, which compares the host of currentUrl with the safe domain list in the app
 * settings; currentUrl is updated on page start, on page finish and on in-app navigation, so the
 * gate follows the page being shown. Payment and upload requests and file choosers keep their
 * responder or file callback in a field until a result arrives, then clear it. After each page
 * finishes, injectMeta runs scripts that read meta tags and pass their values back through
 * MetaJsInterface into share fields that are reset at each page start. The first onResume loads
 * the URL given to newInstance, and before loads the user agent is rewritten to carry device and
 * login data only for safe hosts.
 */
package com.e0575.job.fragment.other;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.e0575.job.R;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.bean.setting.AppSetting;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.bean.webview.WXResponse;
import com.e0575.job.thirdparty.jsbridge.BridgeCallbacks;
import com.e0575.job.thirdparty.jsbridge.JsBridge;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ApkIntentUtil;
import com.e0575.job.util.ClipboardUtil;
import com.e0575.job.util.DeviceUtil;
import com.e0575.job.util.DialogUtil;
import com.e0575.job.util.ImagePickCallback;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.KeyboardUtils;
import com.e0575.job.util.ListUtil;
import com.e0575.job.util.LocationHelper;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.NumberFormatUtil;
import com.e0575.job.util.PayManager;
import com.e0575.job.util.PermissionUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.util.ShareUtil;
import com.e0575.job.util.ToastUtil;
import com.e0575.job.util.UserManager;
import com.e0575.job.util.MediaUpload.DownloadHandler;
import com.e0575.job.util.MediaUpload.MediaPicker;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class WebviewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The page view; initData configures it, and onDestroy blanks it and destroys it.
     */
    @BindView(R.id.wv_main)
    WebView mWvMain;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    /**
     * Holds a fullscreen custom view while the page view is hidden; it is empty and gone at all
     * other times.
     */
    @BindView(R.id.fl_content)
    FrameLayout mContent;
    /**
     * Pending single-file callback from the older chooser entry points; while it is non-null,
     * handleFileChooser ignores new requests until chooseFiles or onActivityResult delivers a
     * value and clears it.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Pending multi-file callback from onShowFileChooser, guarded and cleared the same way as the
     * single-file one.
     */
    private ValueCallback<Uri[]> filePathsCallback;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private WebSettings webSettings;
    /**
     * URL that checkSafeDomain tests; it starts empty, is set from the arguments in loadData, and
     * is then updated by the page client as pages start, finish or are loaded in place.
     */
    private String currentUrl = "";
    private boolean urlNavigated = true;
    private AppSetting appSetting;
    /**
     * Makes onResume call loadData only on the first resume, so returning to the fragment does not
     * reload the page.
     */
    private boolean loaded;
    /**
     * Default agent string, captured once from the settings and restored for hosts outside the
     * safe list.
     */
    private String userAgent;
    /**
     * Extended agent string, built on the first load of a safe host and then reused without being
     * rebuilt.
     */
    private String userAgentExtra;
    /**
     * Share metadata filled by MetaJsInterface from the page's meta tags; resetJsState sets these
     * back to empty strings and the flags to true at every page start.
     */
    private String shareTitle;
    private String shareDescr;
    private String shareImageUrl;
    private String shareUrl;
    private boolean wechatShareShown;
    private boolean wechatMomentShareShown;
    private boolean qqShareShown;
    private boolean qqZoneShareShown;
    private boolean weiboShareShown;
    /**
     * The payment and upload responders are held while the native operation runs; each is cleared
     * after its answer is sent, and a new request of the same kind replaces the one held.
     */
    private BridgeCallbacks.JsResponder aliPayCallback;
    private BridgeCallbacks.JsResponder wechatPayCallback;
    private BridgeCallbacks.JsResponder uploadImageCallback;
    private BridgeCallbacks.JsResponder uploadVideoCallback;
    private BridgeCallbacks.JsResponder positionCallback;

    /**
     * Argument key under which newInstance stores the page URL and loadData reads it back.
     */
    public static final String URL_KEY = "URL";

    /**
     * Runs on the UI thread. When the title contains 'u' but no backslash-u sequence, every 'u' is
     * rewritten and the result is passed to NumberFormatUtil.unicodeToString; a parse failure is
     * only printed.
     */
    public void fixTitle(final String title) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (title != null && title.contains("u") && !title.contains("\\u")) {
                    String str = title.replaceAll("u", "\\\\u");
                    try {
                        NumberFormatUtil.unicodeToString(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Stores the URL in the fragment arguments, which survive fragment recreation; loadData reads
     * it back on the first resume.
     */
    public static WebviewFragment newInstance(String url) {

        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Settings are read before the web view is built, because checkSafeDomain returns false while
     * appSetting is null.
     */
    @Override
    protected void initData() {
        appSetting = AppConfig.getAppSetting();
        initWebSettings();
    }

    @SuppressWarnings({ "deprecation", "ConstantConditions" })
    private void initWebSettings() {
        mWvMain.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings = mWvMain.getSettings();
        // Mixed content mode only exists from Lollipop on; this value lets HTTPS pages load HTTP
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The page client is handed to the bridge rather than set on the view directly, and
        // registerBridgeHandlers then adds the named native handlers to the same bridge.
        JsBridge bridge = JsBridge.create(getActivity(), mWvMain);
        bridge.setWebViewClient(new WebClient());
        mWvMain.setWebChromeClient(new ChromeClient());
        registerBridgeHandlers(bridge);
        // Downloads that the page starts go to DownloadHandler.
        mWvMain.setDownloadListener(new DownloadHandler(getActivity()));
        mWvMain.setLongClickable(true);
        // A long press on an image copies the hit's extra value to the clipboard and consumes the
        // event; any other target, or a null hit result, returns false so that default handling
        // continues.
        mWvMain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                boolean result = false;

                WebView.HitTestResult hitTestResult = mWvMain.getHitTestResult();
                if (hitTestResult == null) {
                    return result;
                }

                switch (hitTestResult.getType()) {
                // 图片
                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                    // There is no break here, so the anchor-image case falls through into the
                    // image case and also copies.
                    result = true;

                case WebView.HitTestResult.IMAGE_TYPE:
                    String extra = hitTestResult.getExtra();
                    ClipboardUtil.copy(getActivity(), extra);
                    result = true;
                    break;
                }

                return result;
            }
        });
        // Exposes MetaJsInterface as window.meta, which the scripts built by injectMeta call.
        mWvMain.addJavascriptInterface(new MetaJsInterface(), "meta");
        try {
            // The removal is wrapped in a catch for Throwable, so a failure on any build only
            // prints a trace.
            mWvMain.removeJavascriptInterface("searchBoxJavaBridge_");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @SuppressWarnings("deprecation")
    public void registerBridgeHandlers(JsBridge bridge) {
        bridge.registerHandler(AppConfig.SCHEME + "_aliPay", new BridgeCallbacks.JsHandler() {

            @Override
            public void handle(JSONObject data, BridgeCallbacks.JsResponder jsResponder) {
                if (checkSafeDomain(true)) {
                    // The responder is stored and answered from the pay callback whatever the
                    // code, then cleared.
                    aliPayCallback = jsResponder;
                    PayManager.getInstance().pay(getActivity(), 0, data, new PayManager.PayCallback() {

                        @Override
                        public void onResult(int code, String message) {
                            aliPayCallback.respond(message);
                            aliPayCallback = null;
                        }
                    });
                }
            }
        });


        bridge.registerHandler(AppConfig.SCHEME + "_wechatPay", new BridgeCallbacks.JsHandler() {

            @Override
            public void handle(JSONObject data, BridgeCallbacks.JsResponder jsResponder) {
                if (checkSafeDomain(true)) {
                    UMShareAPI share = UMShareAPI.get(getActivity());
                    // If the WEIXIN app is not installed, the page gets an immediate response with
                    // code 0. Otherwise the responder waits for the result delivered through the
                    // PayManager callback that onResume registers.
                    if (!share.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                        jsResponder.respond(JsonUtil
                                .toJson(new WXResponse(0, "没有安装"
                                        + ShareUtil.getPlatformName(SHARE_MEDIA.WEIXIN))));
                    } else {
                        wechatPayCallback = jsResponder;
                        PayManager.getInstance().wechatPay(getActivity(), data);
                    }
                }
            }
        });

        // 图片上传
        bridge.registerHandler(AppConfig.SCHEME + "_uploadImage", new BridgeCallbacks.JsHandler() {
            @Override
            public void handle(JSONObject data, BridgeCallbacks.JsResponder jsResponder) {
                LogUtil.log("_uploadImage");
                if (checkSafeDomain(true)) {
                    uploadImageCallback = jsResponder;
                    showImageChooser(data);
                }
            }
        });

        // 视频上传
        bridge.registerHandler(AppConfig.SCHEME + "_uploadVideo", new BridgeCallbacks.JsHandler() {
            @Override
            public void handle(JSONObject data, BridgeCallbacks.JsResponder jsResponder) {
                LogUtil.log("_uploadVideo");
                if (checkSafeDomain(true)) {
                    uploadVideoCallback = jsResponder;
                    showVideoChooser(data);
                }
            }
        });

        // 获取当前定位
        bridge.registerHandler(AppConfig.SCHEME + "_currentPosition", new BridgeCallbacks.JsHandler() {
            @Override
            public void handle(JSONObject data, BridgeCallbacks.JsResponder jsResponder) {
                LogUtil.log("_currentPosition");
                if (checkSafeDomain(true)) {
                    // Location is requested only after permission is granted. A denial answers -1;
                    // a null result or a missing province or city answers 0 with empty data;
                    // success answers 1 with longitude, latitude, province, city and district as
                    // strings.
                    PermissionUtil.requestLocationPermission(getActivity(),
                            new PermissionUtil.PermissionCallback() {
                                @Override
                                public void onResult(boolean flag) {
                                    if (flag) {
                                        LocationHelper.requestLocation(getActivity(),
                                                new LocationHelper.LocationCallback() {
                                                    @Override
                                                    public void onReceiveLocation(BDLocation position) {
                                                        super.onReceiveLocation(position);
                                                        if (position == null
                                                                || TextUtils
                                                                .isEmpty(position
                                                                        .getProvince())
                                                                || TextUtils
                                                                .isEmpty(position
                                                                        .getCity())) {
                                                            sendResponse(0,
                                                                    "获取失败",
                                                                    new WXResponse.DataBean(),
                                                                    jsResponder);
                                                        } else {
                                                            WXResponse.DataBean dataBean = new WXResponse.DataBean(
                                                                    String.valueOf(position
                                                                            .getLongitude()),
                                                                    String.valueOf(position
                                                                            .getLatitude()),
                                                                    position.getProvince(),
                                                                    position.getCity(),
                                                                    position.getDistrict());
                                                            sendResponse(1,
                                                                    "获取成功",
                                                                    dataBean,
                                                                    jsResponder);
                                                        }
                                                    }
                                                });
                                    } else {
                                        sendResponse(-1, "取消了地理定位服务的权限，请前往“设置”进行开启",
                                                new WXResponse.DataBean(), jsResponder);
                                    }
                                }
                            });
                }
            }
        });

        bridge.registerHandler(AppConfig.SCHEME + "_share", new BridgeCallbacks.JsHandler() {
            @Override
            public void handle(JSONObject data, final BridgeCallbacks.JsResponder jsResponder) {
                // Sharing is not domain-gated. The listener maps outcomes to code 1 for success, 0
                // for an error with the throwable's message appended, and 2 for a cancel by the
                // user.
                ShareUtil.getInstance().share(getActivity(), data, new ShareUtil.ShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        super.onStart(platform);
                        // 开始分享
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        super.onResult(platform);
                        WXResponse response = new WXResponse(1, "分享成功");
                        sendResponse(response, jsResponder);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        super.onError(platform, t);
                        WXResponse response = new WXResponse(0, "分享失败,"
                                + t.getLocalizedMessage());
                        sendResponse(response, jsResponder);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        super.onCancel(platform);
                        // 用户主动取消分享
                        WXResponse response = new WXResponse(2, "用户主动取消分享");
                        sendResponse(response, jsResponder);
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        // Reads the URL from the arguments; a null URL makes loadPage show a toast instead of
        // loading.
        currentUrl = getArguments().getString(URL_KEY);
        LogUtil.log("X5Webview " + currentUrl);
        loadPage(mWvMain, currentUrl);
    }

    private void loadPage(WebView webview, String url) {
        // The agent is set before loadUrl so that the request for this URL carries the agent
        // chosen for currentUrl.
        updateUserAgent();
        if (webview != null && url != null) {
            webview.loadUrl(url);
        } else {
            ToastUtil.show("载入错误");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x5webview;
    }

    @Override
    public void onResume() {
        // The pay callback is replaced on every resume. It answers the held WEIXIN-pay responder
        // only when the code is 0, and leaves the responder held for any other code.
        super.onResume();
        if (mWvMain != null) {
            mWvMain.onResume();
        }
        if (!loaded) {
            loaded = true;
            loadData();
        }
        PayManager.getInstance().setCallback(new PayManager.PayCallback() {

            @Override
            public void onResult(int code, String message) {
                if (code == 0 && wechatPayCallback != null) {
                    wechatPayCallback.respond(message);
                    wechatPayCallback = null;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWvMain != null) {
            mWvMain.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Loading about:blank stops the current page before the view is destroyed.
        release();
        super.onDestroy();
        if (mWvMain != null) {
            mWvMain.loadUrl("about:blank");
            mWvMain.destroy();
        }
        KeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * Page client: keeps currentUrl in step with navigation, reads meta tags when a page finishes,
     * and decides which URLs leave the view.
     */
    public class WebClient extends WebViewClient {

        WebClient() {
        }

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap favicon) {
            // The share fields are reset at page start. If the new page lacks the meta tags, the
            // values from the previous page are not reused.
            resetJsState();
            currentUrl = url;
            super.onPageStarted(webview, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webview, String url) {
            currentUrl = url;
            // Meta tags are read only when the page has finished, once the document exists.
            injectMeta(mWvMain);
            super.onPageFinished(webview, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            boolean result = true;
            LogUtil.log("url " + url);
            urlNavigated = true;
            // Uses contains, so "tel:" anywhere in the URL opens the dialer.
            if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.contains(AppConfig.SCHEME + "://")) {
                if (checkSafeDomain(true)) {
                    RouteUtil.route(getActivity(), url);
                }
            } else if (url.startsWith("wvjbscheme://") || url.startsWith("javascript:")) {
                result = super.shouldOverrideUrlLoading(webview, url);
            } else if (url.contains("://") && !url.startsWith("http://")
                    && !url.startsWith("https://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains("target=blank")) {
                url = url.replace("target=blank", "");
                startActivity(X5WebViewActivity.createIntent(getActivity(), url));
            } else if (!super.shouldOverrideUrlLoading(webview, url)) {
                // The agent is chosen for the page about to load, not the one that linked to it.
                currentUrl = url;
                updateUserAgent();
                webview.loadUrl(url);
            }
            return result;
        }
    }

    /**
     * Opens the image picker with a limit of 9 images when multiple selection is allowed, else 1.
     * The result goes to whichever pending callback matches useUris, and that callback is cleared
     * so the next chooser request is accepted.
     */
    public void chooseFiles(final boolean useUris, boolean allowMultiple) {
        ImageLoader.pickImages(getActivity(), allowMultiple ? 9 : 1, new ImagePickCallback() {

            @Override
            public void onPicked(List<String> images) {
                if (!ListUtil.isEmpty(images)) {
                    if (useUris) {
                        Uri[] uris = new Uri[images.size()];
                        for (int i = 0; i < images.size(); i++) {
                            File file = ApkIntentUtil.getFile(
                                    getActivity(), images.get(i));
                            // Each array slot is filled only when its file exists.
                            if (file.exists()) {
                                uris[i] = Uri.fromFile(file);
                            }
                        }
                        if (filePathsCallback != null) {
                            filePathsCallback.onReceiveValue(uris);
                            filePathsCallback = null;
                        }
                    } else {
                        // Single mode uses only the first picked image; if its file is missing,
                        // null is sent.
                        Uri uri = null;
                        File file = ApkIntentUtil
                                .getFile(getActivity(), images.get(0));
                        if (file.exists()) {
                            uri = Uri.fromFile(file);
                        }
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(uri);
                            filePathCallback = null;
                        }
                    }
                } else {
                    // An empty or null pick answers both pending callbacks with null; clearing
                    // them also lifts the guard in handleFileChooser and onShowFileChooser.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (filePathsCallback != null) {
                        filePathsCallback.onReceiveValue(null);
                        filePathsCallback = null;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result for request code 1 settles both file callbacks with null, as the
        // empty-pick path does.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathsCallback != null) {
                filePathsCallback.onReceiveValue(null);
                filePathsCallback = null;
            }
        }
        // A finished video result is handed to MediaPicker together with its path, cover path and
        // duration extras.
        if (requestCode == MediaPicker.REQUEST_VIDEO && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("path");
            String coverPath = data.getStringExtra("coverPath");
            String mDuration = data.getStringExtra("mDuration");
            MediaPicker.getInstance()
                    .handleVideoResult(getActivity(), path, coverPath, mDuration);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Chrome client: turns page dialogs into native dialogs, serves file choosers, hides the
     * progress bar and swaps fullscreen views in and out.
     */
    private class ChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            fixTitle(title);
        }

        /**
         * Returning true tells the view that the dialog is handled here, so showJsDialog must
         * confirm or cancel the result.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            showJsDialog(message, result, true);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Prompts and alerts get a dialog with only a confirm button.
            showJsDialog(message, result, false);
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            showJsDialog(message, result, false);
            return true;
        }

        /**
         * Ignores a request while one is still pending, so an earlier callback is never
         * overwritten; this path always picks a single image.
         */
        void handleFileChooser(ValueCallback<Uri> uploadFile) {
            if (filePathCallback == null) {
                filePathCallback = uploadFile;
                chooseFiles(false, false);
            }
        }

        public void openFileChooserCompat(ValueCallback<Uri> uploadFile, String acceptType) {
            handleFileChooser(uploadFile);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            handleFileChooser(uploadFile);
        }

        /**
         * The parameter shadows the single-file field, so the fragment field is named explicitly.
         * The mode is read only on Lollipop and later; older builds get a single pick. Returns
         * true even when the request is ignored because another one is pending.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (WebviewFragment.this.filePathsCallback == null) {
                WebviewFragment.this.filePathsCallback = filePathCallback;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    chooseFiles(true, fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
                } else {
                    chooseFiles(true, false);
                }
                LogUtil.log("openFileChooser4");
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the progress bar on the first progress report, whatever the percentage.
            mPbLoading.setVisibility(View.GONE);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Shows fullscreen content by hiding the page and adding the view to mContent; the
         * callback is kept so onHideCustomView can tell the view it was hidden.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            mWvMain.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
            mContent.addView(view);
            customViewCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            mWvMain.setVisibility(View.VISIBLE);
            mContent.removeAllViews();
            mContent.setVisibility(View.GONE);
            super.onHideCustomView();
        }
    }

    @Override
    public void onClick(View view) {
        // The back and left buttons finish the host activity; the right button calls showShare.
        switch (view.getId()) {
        case R.id.iv_left_back:
        case R.id.left:
            getActivity().finish();
            break;
        case R.id.right:
            showShare();
            break;
        default:
            break;
        }
    }

    public void release() {
    }

    /**
     * The agent is updated before reload because the page may have moved to another host since the
     * last load.
     */
    @Override
    public void refresh() {
        if (mWvMain != null) {
            updateUserAgent();
            mWvMain.reload();
        }

    }

    /**
     * Its methods are called by the scripts from injectMeta and only store the values they
     * receive.
     */
    public final class MetaJsInterface {

        @JavascriptInterface
        public void getMenuButtonShowStatus(String str) {
        }

        @JavascriptInterface
        public void getShareTitle(String str) {
            shareTitle = str;
        }

        @JavascriptInterface
        public void getShareImageUrl(String str) {
            shareImageUrl = str;
        }

        @JavascriptInterface
        public void getShareDescr(String str) {
            shareDescr = str;
        }

        @JavascriptInterface
        public void getShareUrl(String str) {
            shareUrl = str;
        }

        @JavascriptInterface
        public void getWechatShareButtonShowStatus(String str) {
            // A flag is true only for the exact string "show"; null or any other value makes it
            // false.
            wechatShareShown = TextUtils.equals("show", str);
        }

        @JavascriptInterface
        public void getWechatMomentShareButtonShowStatus(String str) {
            wechatMomentShareShown = TextUtils.equals("show", str);
        }

        @JavascriptInterface
        public void getQQShareButtonShowStatus(String str) {
            qqShareShown = TextUtils.equals("show", str);
        }

        @JavascriptInterface
        public void getQQZoneShareButtonShowStatus(String str) {
            qqZoneShareShown = TextUtils.equals("show", str);
        }

        @JavascriptInterface
        public void getWeiboShareButtonShowStatus(String str) {
            weiboShareShown = TextUtils.equals("show", str);
        }
    }

    /**
     * Captures the default agent once, then sets either the extended agent or the default one,
     * depending on whether currentUrl's host is safe.
     */
    private void updateUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = webSettings.getUserAgentString();
        }
        if (isUrlSafe()) {
            if (TextUtils.isEmpty(userAgentExtra)) {
                // The extended agent is built as default, "|", device id, then "site:" plus id and
                // "|" when a site id exists, then "user:" plus the login key. With default "UA",
                // device "D" and site "7", it becomes "UA|Dsite:7|user:" followed by the key.
                userAgentExtra = userAgent + "|"
                        + DeviceUtil.getDeviceId(getActivity());
                String siteId = ResumeHelper.getSiteId();
                if (!TextUtils.isEmpty(siteId)) {
                    userAgentExtra = userAgentExtra + "site:" + siteId + "|";
                }
                if (isUrlSafe()) {
                    UserData userData = UserManager.getUserData();
                    userAgentExtra = userAgentExtra + "user:" + userData.getUserLoginKey();
                }
            }
            webSettings.setUserAgentString(userAgentExtra);
        } else {
            webSettings.setUserAgentString(userAgent);
        }
    }

    @SuppressWarnings("deprecation")
    private void syncCookies(CookieManager cookieManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(getActivity());
            CookieSyncManager.getInstance().sync();
        }
    }

    public boolean isUrlSafe() {
        return checkSafeDomain(false);
    }

    /**
     * Returns false when currentUrl, the settings or the domain list is missing, or when the URL
     * has no host, as for about:blank or a javascript: URL. With showTip set, a failed check also
     * shows a dialog.
     */
    public boolean checkSafeDomain(boolean showTip) {
        boolean result = false;
        if (currentUrl != null && appSetting != null && appSetting.webview != null
                && appSetting.webview.safeDomains != null) {
            List<String> domains = appSetting.webview.safeDomains;
            String host = Uri.parse(currentUrl).getHost();
            if (!TextUtils.isEmpty(host)) {
                for (int i = 0; i < domains.size(); i++) {
                    if (hostMatches(host, domains.get(i))) {
                        result = true;
                        break;
                    }
                }
            }
        }
        if (!result && showTip) {
            DialogUtil.showMessage(getActivity(), "此功能受安全域名限制", null);
        }
        return result;
    }

    /**
     * Matches case-insensitively on the exact host or any subdomain, and ignores a leading dot in
     * the entry. With the entry ".Example.com", "example.com" and "a.example.com" match but
     * "badexample.com" does not, because the suffix must start with a dot. Empty or dot-only
     * entries never match.
     */
    private static boolean hostMatches(String host, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        String d = domain.trim().toLowerCase(Locale.US);
        String bare = d.startsWith(".") ? d.substring(1) : d;
        if (bare.isEmpty()) {
            return false;
        }
        return h.equals(bare) || h.endsWith("." + bare);
    }

    private void showShare() {
    }

    /**
     * Returns without a dialog while the activity is finishing. When needCancel is false, no
     * cancel listener is passed, so only confirm settles the result.
     */
    protected void showJsDialog(final String message, final JsResult result, boolean needCancel) {
        if (this == null || getActivity().isFinishing()) {
            return;
        }
        DialogInterface.OnClickListener cancelListener = null;
        if (needCancel) {
            cancelListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            };
        }
        DialogUtil.showConfirm(getActivity(), message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        }, cancelListener, needCancel, false);
    }

    public void refreshPage() {
        refresh();
    }

    /**
     * Share buttons default to shown, so a page without the status tags keeps every platform
     * visible.
     */
    public void resetJsState() {
        shareTitle = "";
        shareDescr = "";
        shareImageUrl = "";
        shareUrl = "";
        wechatShareShown = true;
        wechatMomentShareShown = true;
        qqShareShown = true;
        qqZoneShareShown = true;
        weiboShareShown = true;
    }


    /**
     * Each script after the first reads one meta tag whose id is AppConfig.SCHEME plus a suffix,
     * and passes its content attribute to window.meta. A page that lacks a tag makes that script
     * fail on null, and the matching field keeps its reset value. The share URL comes from the tag
     * ending in _sharePageUrl.
     */
    public void injectMeta(WebView view) {
        if (view != null) {
            view.loadUrl("javascript:window.handler" + ".getContent(document.body.innerHTML);");
            view.loadUrl("javascript:window.meta" + ".getMenuButtonShowStatus(document.querySelector('meta[id=\""
                    + AppConfig.SCHEME
                    + "_menuButtonShowStatus\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta" + ".getShareTitle(document.querySelector('meta[id=\"" + AppConfig.SCHEME
                    + "_shareTitle\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta" + ".getShareDescr(document.querySelector('meta[id=\"" + AppConfig.SCHEME
                    + "_shareDescr\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta" + ".getShareImageUrl(document.querySelector('meta[id=\""
                    + AppConfig.SCHEME
                    + "_shareImageUrl\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta" + ".getShareUrl(document.querySelector('meta[id=\"" + AppConfig.SCHEME
                    + "_sharePageUrl\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta" + ".getWechatShareButtonShowStatus(" + "document.querySelector('meta[" + "id=\""
                    + AppConfig.SCHEME
                    + "_wechatShareButtonShowStatus" + "\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta" + ".getWechatMomentShareButtonShowStatus(" + "document.querySelector('meta[" + "id=\""
                    + AppConfig.SCHEME
                    + "_wechatMomentShareButtonShowStatus" + "\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta" + ".getQQShareButtonShowStatus(document.querySelector('meta[" + "id=\""
                    + AppConfig.SCHEME
                    + "_qqShareButtonShowStatus\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta" + ".getQQZoneShareButtonShowStatus(" + "document.querySelector('meta[" + "id=\""
                    + AppConfig.SCHEME
                    + "_qqZoneShareButtonShowStatus" + "\"]').getAttribute('content'));");
            view.loadUrl("javascript:window.meta" + ".getWeiboShareButtonShowStatus(" + "document.querySelector('meta[" + "id=\""
                    + AppConfig.SCHEME
                    + "_weiboShareButtonShowStatus" + "\"]').getAttribute('content'));");
        }
    }

    /**
     * Answers the held image-upload responder with the picker's result string and then clears it;
     * it is set on MediaPicker each time the chooser dialog is used.
     */
    MediaPicker.PickCallback imagePickCallback = new MediaPicker.PickCallback() {

        @Override
        public void onResult(String result) {
            uploadImageCallback.respond(result);
            uploadImageCallback = null;
        }
    };

    /**
     * The index of the chosen list item is passed to pick as its mode: 0 for the first item, 1 for
     * the second.
     */
    public void showImageChooser(final Object data) {
        String[] items = { "拍照", "从相册选择" };
        DialogUtil.showListDialog(getActivity(), items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                MediaPicker.getInstance()
                        .setCallback(imagePickCallback)
                        .pick(getActivity(), data, which);
            }
        });
    }

    MediaPicker.PickCallback videoPickCallback = new MediaPicker.PickCallback() {

        @Override
        public void onResult(String result) {
            uploadVideoCallback.respond(result);
            uploadVideoCallback = null;
        }
    };

    /**
     * Picking a video needs camera and audio permission; a denial shows a toast, and
     * uploadVideoCallback stays held with no reply.
     */
    public void showVideoChooser(final Object data) {
        PermissionUtil.request(getActivity(),
                new PermissionUtil.PermissionCallback() {

                    @Override
                    public void onResult(boolean flag) {
                        if (!flag) {
                            ToastUtil.show(getString(R.string.permission_cameraorvoice));
                        } else {
                            MediaPicker.getInstance()
                                    .setCallback(videoPickCallback)
                                    .pickVideo(getActivity(), data);
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Wraps code, message and data in a WXResponse and sends its JSON; unlike the two-argument
     * overload, an exception from respond propagates.
     */
    public void sendResponse(int code, String msg, WXResponse.DataBean data,
            BridgeCallbacks.JsResponder jsResponder) {
        WXResponse response = new WXResponse(code, msg,
                data);
        jsResponder.respond(JsonUtil
                .toJson(response));
    }

    // 回写JS接口返回数据
    public void sendResponse(WXResponse response,
            BridgeCallbacks.JsResponder jsResponder) {
        // Any exception from respond is printed and not rethrown.
        String res = JsonUtil.toJson(response);
        try {
            jsResponder.respond(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
