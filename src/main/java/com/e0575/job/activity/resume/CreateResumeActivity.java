/*
 * Collects the basics of a new resume (name, gender, birth year and month, work start date and an
 * avatar) and posts them as the resume "mainadd" request. Every input change goes through
 * updateNextButton, which enables the next button only when name, birth date, work date and a
 * gender are all set. The avatar is a camera shot cropped with UCrop and uploaded from
 * onActivityResult, a gallery image uploaded directly, or the gender's default URL. After a
 * successful submit the cached UserData is updated, the education-experience screen is started
 * with request code 207, and a RESULT_OK from it finishes this screen.
 */
package com.e0575.job.activity.resume;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.util.AppConfig;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.setting.ResumeSet;
import com.e0575.job.bean.user.Resume;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.fragment.dialog.BottomBirthDialog;
import com.e0575.job.fragment.dialog.BottomListDialog;
import com.e0575.job.fragment.dialog.BottomPairPickerDialog;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.thirdparty.multi_image_selector.bean.CropInfo;
import com.e0575.job.thirdparty.rounded_image_view.RoundedImageView;
import com.e0575.job.util.ApkIntentUtil;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.ImagePickCallback;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ListUtil;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.ToastUtil;
import com.e0575.job.util.UserManager;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.flyco.roundview.RoundTextView;
import com.yalantis.ucrop.UCrop;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新建简历
 */
public class CreateResumeActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descr)
    TextView tvDescr;
    @BindView(R.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R.id.iv_boy)
    ImageView ivBoy;
    @BindView(R.id.ll_boy)
    LinearLayout llBoy;
    @BindView(R.id.iv_girl)
    ImageView ivGirl;
    @BindView(R.id.ll_girl)
    LinearLayout llGirl;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_bir)
    TextView tvBir;
    @BindView(R.id.ll_bir)
    LinearLayout llBir;
    @BindView(R.id.tv_job_date)
    TextView tvJobDate;
    @BindView(R.id.ll_job_date)
    LinearLayout llJobDate;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;

    /**
     * 0 means no choice yet, 1 is set by the boy row and 2 by the girl row; the value is sent as
     * its decimal string, so 2 becomes "2".
     */
    private int gender = 0;
    /**
     * URL returned by the avatar upload. Null or empty means the default avatar is used, and the
     * default-avatar menu item resets it to "".
     */
    private String avatarUrl;
    /**
     * Starts as the male default and is switched by updateGenderSelection, so an unset avatar
     * always follows the chosen gender.
     */
    private String defaultAvatarUrl;

    /**
     * Set only by the birth dialog callback, which also fills tvBir, so a non-empty tvBir implies
     * both parts were picked.
     */
    private String birthYear;
    private String birthMonth;
    /**
     * workStartYear is always the picked option's value; workStartMonth stays empty when the
     * option takes no month.
     */
    private String workStartYear;
    private String workStartMonth;

    public static Intent newIntent(Context activity) {
        return new Intent(activity, CreateResumeActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the views exist, and binding must happen before
        // initView touches them.
        setContentView(R.layout.activity_create_resume);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("创建简历");
        tvDescr.setText("介绍一下自己吧");
        // One watcher serves all three fields. tvBir and tvJobDate are only changed by the dialog
        // callbacks, so a pick re-runs the button check.
        TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButton();
            }
        };
        etName.addTextChangedListener(textWatcherAdapter);
        tvBir.addTextChangedListener(textWatcherAdapter);
        tvJobDate.addTextChangedListener(textWatcherAdapter);

        InputFilterUtils.setMaxLength(etName, AppConfig.getNameMaxLength());

        defaultAvatarUrl = AppConfig.getDefaultMaleAvatarUrl();
        ImageLoader.load(defaultAvatarUrl, ivIcon);
        // The button starts disabled because the fields are empty and gender is 0.
        updateNextButton();
    }

    @OnClick({R.id.iv_icon, R.id.ll_boy, R.id.ll_girl, R.id.ll_bir, R.id.ll_job_date, R.id.tv_next, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                showAvatarPicker();
                break;
            case R.id.ll_boy:
                gender = 1;
                updateGenderSelection();
                break;
            case R.id.ll_girl:
                gender = 2;
                updateGenderSelection();
                break;
            case R.id.ll_bir: {
                // The current year and month are handed to the dialog. They are null on the first
                // open.
                BottomBirthDialog bottomListDialog = BottomBirthDialog.newInstance(0, birthYear, birthMonth);
                bottomListDialog.setOnBirthSelectedListener(new BottomBirthDialog.OnBirthSelectedListener() {
                    @Override
                    public void onBirthSelected(String year, String month) {
                        birthYear = year;
                        birthMonth = month;
                        // A pick of year "1990" and month "05" shows "1990.05".
                        tvBir.setText(birthYear + "." + birthMonth);
                    }
                });
                bottomListDialog.show(getSupportFragmentManager(), "BottomBirListDialog");
                break;
            }
            case R.id.ll_job_date: {
                BottomPairPickerDialog bottomListDialog = BottomPairPickerDialog.newInstance(0, workStartYear, workStartMonth);
                bottomListDialog.setOnCityPickedListener(new BottomPairPickerDialog.OnCityPickedListener() {
                    @Override
                    public void onCityPicked(String optionJson, String month) {
                        // The first callback argument is WorkStartYearOptionsBean JSON; the second
                        // argument is the picked month.
                        ResumeSet.WorkStartYearOptionsBean bean = JsonUtil.fromJson(optionJson, ResumeSet.WorkStartYearOptionsBean.class);
                        // An option with isSelectMonth 0 shows its name and clears the month. Any
                        // other option with value "2015" and month "03" shows "2015.03" and keeps
                        // both parts.
                        if (bean.getIsSelectMonth() == 0) {
                            tvJobDate.setText(bean.getName());
                            workStartYear = bean.getValue();
                            workStartMonth = "";
                        } else {
                            tvJobDate.setText(bean.getValue() + "." + month);
                            workStartYear = bean.getValue();
                            workStartMonth = month;
                        }

                    }
                });
                bottomListDialog.show(getSupportFragmentManager(), "BottomBirListDialog2");
                break;
            }
            case R.id.tv_next:
                submitResume();
                break;
            case R.id.left:
                finish();
                break;
        }
    }

    public void submitResume() {
        final String userRealName;
        final String userSex;
        final String userHeadPortraitUrl;
        final String birthDate;
        final String workStartDate;

        // submitting is the in-flight guard here. It is set before the request and cleared 200
        // ms after the request finishes, so repeated taps on next send one request.
        if (!submitting) {
            submitting = true;
            userRealName = etName.getText().toString();
            userSex = gender + "";
            // When no avatar was uploaded, the current gender's default URL is sent instead.
            if (TextUtils.isEmpty(avatarUrl)) {
                userHeadPortraitUrl = defaultAvatarUrl;
            } else {
                userHeadPortraitUrl = avatarUrl;
            }
            // Joined with a dash, so year "1990" and month "05" become "1990-05".
            birthDate = birthYear + "-" + birthMonth;
            // With month "03" the result is "2015-03"; with an empty month only the year, "2015",
            // is sent.
            if (!TextUtils.isEmpty(workStartMonth)) {
                workStartDate = workStartYear + "-" + workStartMonth;
            } else {
                workStartDate = workStartYear;
            }

            HashMap<String, String> params = RequestParams.of("userRealName", userRealName, "userSex", userSex,
                    "userHeadPortraitUrl", userHeadPortraitUrl,
                    "birthDate", birthDate);

            params.put("workStartDate", workStartDate);

            // The result is handled in doOnNext, and the subscriber only takes care of releasing
            // the submit guard.
            ApiClient.getInstance().request("resume", "mainadd", params)
                    .compose(RxSchedulers.applySchedulers())
                    .doOnNext(new ResultObserver<Result>(getActivity()) {
                        @Override
                        public void handleResult(@NonNull Result result) throws Exception {
                            // The cached user is updated only on a "success" status, with the same
                            // values that were sent. The user type is set to 2.
                            if (TextUtils.equals("success", result.status)) {
                                UserData userData = UserManager.getUserData();
                                userData.setUserName(userRealName);
                                userData.setUserSex(gender);
                                userData.setUserType(2);

                                userData.setUserHeadPortraitUrl(userHeadPortraitUrl);
                                Resume resume = new Resume();
                                resume.setBirthDate(birthDate);
                                resume.setWorkStartDate(workStartDate);
                                userData.setResume(resume);

                                UserManager.saveUserData(userData);

                                // Request code 207 is matched in onActivityResult, so the two must
                                // stay in step.
                                startActivityForResult(EducationExperienceActivity.createIntent(getActivity()), 207);
                                ResumeHelper.refresh();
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
                    // The reset is posted on tvNext with a 200 ms delay. Taps arriving in that
                    // window are still ignored.
                    tvNext.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submitting = false;
                        }
                    }, 200);
                }
            });

        }
    }

    private void updateGenderSelection() {
        // Marks one icon as selected, or neither for 0. For genders 1 and 2 it also switches the
        // default avatar.
        if (gender == 0) {
            ivBoy.setImageResource(R.drawable.create_resume_nuselect);
            ivGirl.setImageResource(R.drawable.create_resume_nuselect);
        } else if (gender == 1) {
            ivBoy.setImageResource(R.drawable.create_resume_select);
            ivGirl.setImageResource(R.drawable.create_resume_nuselect);
            defaultAvatarUrl = AppConfig.getDefaultMaleAvatarUrl();
            // The default is reloaded only when no uploaded avatar exists, so switching gender
            // never replaces an uploaded picture.
            if (TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.load(defaultAvatarUrl, ivIcon);
            }
        } else if (gender == 2) {
            ivBoy.setImageResource(R.drawable.create_resume_nuselect);
            ivGirl.setImageResource(R.drawable.create_resume_select);
            defaultAvatarUrl = AppConfig.getDefaultFemaleAvatarUrl();
            if (TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.load(defaultAvatarUrl, ivIcon);
            }
        }
        updateNextButton();
    }

    /**
     * Offers three choices: camera, gallery and default avatar. Clicks are dispatched by the
     * clicked item's text, so the list labels and the case labels must match exactly.
     */
    public void showAvatarPicker() {
        final List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("从相册中选");
        items.add("默认头像");
        BottomListDialog bottomListDialog = BottomListDialog.newInstance(1, (ArrayList<String>) items);
        bottomListDialog.setOnItemClickListener(new BaseRecyclerViewAdapter.EmptyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (items.get(position)) {
                    case "拍照":
                        ImageLoader.takePhoto(getActivity(), new ImagePickCallback() {
                            @Override
                            public void onPicked(List<String> photos) {
                                if (!ListUtil.isEmpty(photos)) {
                                    // A camera shot goes through cropping first, and its upload
                                    // starts later in onActivityResult when the crop returns.
                                    cropAvatar(ApkIntentUtil.getFile(getActivity(), photos.get(0)));
                                }
                            }
                        });
                        break;
                    case "从相册中选":
                        ImageLoader.pickImages(getActivity(), 1, new ImagePickCallback() {
                            @Override
                            public void onPicked(List<String> photos) {
                                if (!ListUtil.isEmpty(photos)) {
                                    // A gallery pick skips cropping and uploads the first chosen
                                    // file right away.
                                    uploadAvatar(new File(photos.get(0)));
                                }
                            }
                        });
                        break;

                    case "默认头像":
                        // Clearing avatarUrl makes submit and gender switches fall back to
                        // defaultAvatarUrl again.
                        avatarUrl = "";
                        ImageLoader.load(defaultAvatarUrl, ivIcon);
                        updateNextButton();
                        break;
                }
            }
        });
        bottomListDialog.show(getSupportFragmentManager(), "BottomDialog");
    }

    private void cropAvatar(File file) {
        // The cropped copy is written to the app's imagecache directory under a millisecond
        // timestamp name, for example 1700000000000.jpg. The directory is created if it is absent.
        File cacheDir = new File(AppConfig.appDir + "/imagecache");
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        File toFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");

        // Aspect ratio and maximum output size come from the avatar crop settings. UCrop reports
        // back to onActivityResult with REQUEST_CROP.
        CropInfo cropInfo = ImageLoader.getCropInfo(ImageLoader.CropType.AVATAR);
        UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(toFile.getAbsolutePath())))
                .withAspectRatio(cropInfo.aspectX, cropInfo.aspectY)
                .withMaxResultSize(cropInfo.maxWidth, cropInfo.maxHeight).start(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the education screen's result. A RESULT_OK under code 207 ends this screen as
        // well.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 207:
                    finishWithData("");
                    break;
            }
        }
        // Checked separately from the switch above. A successful crop uploads UCrop's output file,
        // and a crop error shows its message.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    uploadAvatar(new File(resultUri.getPath()));
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    ToastUtil.show(cropError.getMessage());
                }
            }
        }
    }

    /**
     * A non-cancelable progress dialog blocks the screen during upload and is dismissed in
     * onComplete.
     */
    private void uploadAvatar(File file) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在上传头像...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, RequestBody> params = new HashMap<>();
        // The part name carries the file name, so a file 123.jpg gives the key image";
        // filename="123.jpg, which yields a multipart header naming the part "image" with that
        // filename.
        params.put("image\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        ApiClient.getInstance().upload("resume", "headportraitupload", params)
                .compose(bindLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(new ResultObserver<Result>(getActivity()) {
                    @Override
                    public void handleResult(@NonNull Result result) throws Exception {
                        // avatarUrl is replaced only when the response is "success" and carries a
                        // non-empty imageUrl. Otherwise the previous avatar stays.
                        if (TextUtils.equals(result.status, "success")) {
                            String imageUrl = JsonUtil.getString(result.data, "imageUrl");
                            LogUtil.debug("imageUrl " + imageUrl);
                            if (!TextUtils.isEmpty(imageUrl)) {
                                avatarUrl = imageUrl;
                                ImageLoader.load(avatarUrl, ivIcon);
                                updateNextButton();
                            }
                        }
                    }
                }).subscribe(new EmptyObserver<Result>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failure toast asks the user to upload again.
                ToastUtil.show("网络异常,请重新上传");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * The avatar is not required. Name "Li", birth "1990.05" and job date "2015" still leave the
     * button disabled while gender is 0.
     */
    public void updateNextButton() {
        boolean enable = etName.getText().length() != 0
                && tvBir.getText().length() != 0
                && tvJobDate.getText().length() != 0
                && gender != 0;
        ButtonStateUtil.setEnabled(getActivity(), tvNext, enable);
    }
}
