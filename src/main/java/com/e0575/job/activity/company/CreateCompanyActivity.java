/*
 * Collects a recruiter card: real name, job title, company, an optional email and an avatar, then
 * registers it with the server. Company name and email are chosen on separate screens, started for
 * results with codes 202 and 205; their returned "data1" extras fill the form. The avatar can come
 * from the camera (cropped with UCrop, then uploaded), from the gallery (uploaded as is), or be
 * reset to the default URL. Next is enabled once name, company text and job are non-empty. A
 * successful submit marks the stored user as type 1 and finishes.
 */
package com.e0575.job.activity.company;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.user.CreateCompanyInfo;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.fragment.dialog.BottomListDialog;
import com.e0575.job.util.AppConfig;
import com.e0575.job.thirdparty.multi_image_selector.bean.CropInfo;
import com.e0575.job.thirdparty.rounded_image_view.RoundedImageView;
import com.e0575.job.util.ToastUtil;
import com.e0575.job.util.UserManager;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.ApkIntentUtil;
import com.e0575.job.util.ImagePickCallback;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ListUtil;
import com.e0575.job.util.LogUtil;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.flyco.roundview.RoundTextView;
import com.yalantis.ucrop.UCrop;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 创建名片
 */
public class CreateCompanyActivity extends BaseActivity {
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext
                , CreateCompanyActivity.class);
    }
    String content;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descr)
    TextView tvDescr;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;

    @BindView(R.id.tv_company)TextView tvCompany;
    @BindView(R.id.iv_icon) RoundedImageView ivIcon;
    @BindView(R.id.fl_icon) FrameLayout flIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyboardEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("创建名片");
        tvDescr.setText("向求职者介绍一下自己吧");

        // A single watcher is shared by the three fields, so any edit in one re-evaluates Next for
        // all of them.
        TextWatcherAdapter watcherAdapter = new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshNextButton();
            }
        };
        etName.addTextChangedListener(watcherAdapter);
        tvCompany.addTextChangedListener(watcherAdapter);
        etJob.addTextChangedListener(watcherAdapter);

        // The avatar starts as the default male avatar URL; defaultAvatar is kept so the dialog's
        // third option can restore it later.
        defaultAvatar = AppConfig.getDefaultMaleAvatarUrl();
        avatarUrl = defaultAvatar;
        ImageLoader.load(avatarUrl, ivIcon);
        // Starts disabled, as the fields are empty.
        refreshNextButton();
    }

    public void refreshNextButton(){
        // Only these three texts decide the button. Email and avatar are optional here, and
        // tvCompany only gets text from the company-name result.
        boolean enable = etName.getText().length() != 0
                && tvCompany.getText().length() != 0
                && etJob.getText().length() != 0;
        ButtonStateUtil.setEnabled(getActivity(), tvNext, enable);
    }

    @OnClick({R.id.left, R.id.tv_next, R.id.ll_company, R.id.ll_email, R.id.fl_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_next:
                submit();
                break;
            case R.id.ll_company:
                // The result under code 202 carries the company info JSON that fills companyInfo.
                startActivityForResult(CompanyNameActivity.newIntent(getActivity())
                        ,202);
                break;
            case R.id.ll_email:
                // Passes the current email to prefill the email screen, or an empty string when
                // none is set; the answer comes back under code 205.
                startActivityForResult(CreateCompanyEmailActivity.newIntent(getActivity()
                        ,!TextUtils.isEmpty(tvEmail.getText().toString()) ? tvEmail.getText().toString() : "")
                        ,205);
                break;
            case R.id.fl_icon:
                showAvatarDialog();
                break;
        }
    }

    private String defaultAvatar;
    private String avatarUrl;
    public void showAvatarDialog() {
        // The labels also serve as the switch cases in onItemClick, so changing a label means
        // changing its case as well.
        final List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("从相册中选");
        items.add("默认头像");
        BottomListDialog listDialog = BottomListDialog.newInstance(1, (ArrayList<String>) items);
        listDialog.setOnItemClickListener(new BaseRecyclerViewAdapter.EmptyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (items.get(position)) {
                    case "拍照":
                        // Camera photos are cropped before upload, while a gallery pick is
                        // uploaded uncropped.
                        ImageLoader.takePhoto(getActivity(), new ImagePickCallback() {
                            @Override
                            public void onPicked(List<String> list) {
                                if (!ListUtil.isEmpty(list)) {
                                    cropAvatar(ApkIntentUtil.getFile(getActivity(), list.get(0)));
                                }
                            }
                        });
                        break;
                    case "从相册中选":
                        ImageLoader.pickImages(getActivity(), 1, new ImagePickCallback() {
                            @Override
                            public void onPicked(List<String> list) {
                                if (!ListUtil.isEmpty(list)) {
                                    uploadAvatar(new File(list.get(0)));
                                }
                            }
                        });
                        break;
                    case "默认头像":
                        // Restores the default URL locally, without a server call.
                        avatarUrl = defaultAvatar;
                        ImageLoader.load(avatarUrl,ivIcon);
                        refreshNextButton();
                        break;
                    default:
                        break;
                }
            }
        });
        listDialog.show(getSupportFragmentManager(), "BottomDialog");
    }

    private void cropAvatar(File sourceFile) {
        // Crops go into imagecache under the app directory, which is created if needed. Each file
        // is named by the current time in milliseconds, so successive crops don't overwrite each
        // other.
        File iconFile = new File(AppConfig.appDir+"/imagecache");
        if (!iconFile.exists()) {
            iconFile.mkdirs();
        }
        File desFile = new File(iconFile, System.currentTimeMillis() + ".jpg");
        // Aspect ratio and maximum size come from the avatar crop profile. The cropped file
        // arrives later in onActivityResult under UCrop.REQUEST_CROP.
        CropInfo cropInfo = ImageLoader.getCropInfo(ImageLoader.CropType.AVATAR);
        UCrop.of(Uri.fromFile(sourceFile)
                , Uri.fromFile(new File(desFile.getAbsolutePath())))                 // Output Uri
                .withAspectRatio(cropInfo.aspectX,cropInfo.aspectY)      // Crop frame ratio (used X and Y)
                .withMaxResultSize(cropInfo.maxWidth, cropInfo.maxHeight)    // Max width and max height
                .start(getActivity());
    }

    /**
     * Filled from CompanyNameActivity's result. submit requires it and sends its full name, plus
     * short name, channel and staff size when those are non-empty.
     */
    private CreateCompanyInfo companyInfo;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for codes 202 and 205 are read only on RESULT_OK, so a cancelled screen leaves
        // the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 202:
//                  公司名称
                    companyInfo = JsonUtil.fromJson(
                            data.getStringExtra("data1"), CreateCompanyInfo.class);
                    // If the JSON can't be parsed into an object, the company field keeps its
                    // previous text.
                    if (companyInfo != null) {
                        tvCompany.setText(companyInfo.companyFullName);
                    }
                    break;
                case 205:
//                  邮箱
                    tvEmail.setText(data.getStringExtra("data1"));
                    break;
            }
        }

        // The crop result is checked on its own, apart from the switch above. Success uploads the
        // cropped file; a crop error shows its message.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    uploadAvatar(new File(resultUri.getPath()));
                }
            } else if (resultCode == UCrop.RESULT_ERROR){
                Throwable cropError = UCrop.getError(data);
                if (cropError != null){
                    ToastUtil.show(cropError.getMessage());
                }
            }
        }
    }

    public void submit(){
        // submitting guards against a second submit while one is running. It is set here and
        // cleared by the delayed task at the end of this method.
        if (submitting) return;
        submitting = true;
        // Sends nothing when name, job or company info is missing.
        if (etName.getText().length() == 0
                || etJob.getText().length() == 0
                || companyInfo == null) {
            return;
        }
        // avatarUrl is either the default URL or the one returned by the last successful upload.
        HashMap<String, String> params = RequestParams.of(
                "userRealName", etName.getText().toString()
                , "workPosition", etJob.getText().toString()
                , "userHeadPortraitUrl", avatarUrl
                , "companyFullName", companyInfo.companyFullName
        );
        // Optional values are added only when non-empty, so the server never gets empty strings
        // for them.
        if (tvEmail.getText().length() != 0) {
            params.put("email", tvEmail.getText().toString());
        }
        if (!TextUtils.isEmpty(companyInfo.companyShortName)) {
            params.put("companyShortName", companyInfo.companyShortName);
        }
        if (!TextUtils.isEmpty(companyInfo.companyChannel)) {
            params.put("companyChannel", companyInfo.companyChannel);
        }
        if (!TextUtils.isEmpty(companyInfo.companyStaffSize)) {
            params.put("companyStaffSize", companyInfo.companyStaffSize);
        }

        // Registers through module "hr", action "register".
        ApiClient.getInstance().request("hr", "register", params).compose(RxSchedulers.applySchedulers())
                .doOnNext(new ResultObserver(getActivity()) {

                    public void handleResult(@NonNull Result result) throws Exception {
                        if (TextUtils.equals("success", result.status)) {
                            // On success the stored user type is set to 1 and saved before the
                            // screen finishes with an empty result.
                            UserData userData = UserManager.getUserData();
                            userData.setUserType(1);
                            UserManager.saveUserData(userData);
                            finishWithData("");
                        }
                    }
                }).subscribe(new EmptyObserver<Result>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Clears the flag 200 ms after completion, so a tap that lands right after a
                // request still gets ignored.
                tvNext.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitting = false;
                    }
                },200);
            }
        });
    }

    /**
     * Shows a non-cancellable progress dialog while the file is uploaded as an image part. On
     * success the new URL replaces avatarUrl and is loaded into the avatar view.
     */
    private void uploadAvatar(File file) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在上传头像...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        HashMap<String, RequestBody> map = new HashMap<>();
        RequestBody filePart = RequestBody.create(MediaType.parse("image/*"), file);
        map.put("image\"; filename=\"" + file.getName(), filePart);

        ApiClient.getInstance().upload("hr", "headportraitupload", map).compose(bindLifecycle()).compose(RxSchedulers.applySchedulers())
                .doOnNext(new ResultObserver(getActivity()) {

                    public void handleResult(@NonNull Result result) throws Exception {
                        if (TextUtils.equals(result.status ,"success")){
                            // The new URL is read from "imageUrl" in the data; an empty value
                            // keeps the current avatar.
                            String url = JsonUtil.getString(result.data, "imageUrl");
                            LogUtil.log("imageUrl " + url);
                            if (!TextUtils.isEmpty(url)) {
                                avatarUrl = url;
                                ImageLoader.load(avatarUrl, ivIcon);
                                refreshNextButton();
                            }
                        }
                    }
                }).subscribe(new EmptyObserver<Result>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Network failures show a toast asking the user to upload again.
                ToastUtil.show("网络异常,请重新上传");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The dialog is dismissed when the upload stream completes.
                progressDialog.dismiss();
            }
        });
    }
}
