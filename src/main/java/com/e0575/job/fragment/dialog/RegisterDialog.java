/*
 * A bottom sheet offers three actions before registration. One opens the registration URL from
 * AppConfig through RouteUtil, one closes the sheet, and one passes the fixed string "123" to the
 * host activity's CodeCallback and closes.
 */
package com.e0575.job.fragment.dialog;

import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.base.BaseBottomSheetDialog;
import com.e0575.job.base.BaseActivityCallbacks;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.RouteUtil;
import com.flyco.roundview.RoundTextView;

public class RegisterDialog extends BaseBottomSheetDialog {
    @BindView(R.id.ll_go_web)
    LinearLayout llGoWeb;
    @BindView(R.id.tv_back)
    RoundTextView tvBack;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;

    public static RegisterDialog newInstance() {
        return new RegisterDialog();
    }


    @Override
    protected void setupDialog(BottomSheetDialog dialog) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_register;
    }


    @OnClick({R.id.ll_go_web, R.id.tv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_web:
                // If RouteUtil returns no intent for the URL, nothing starts and the sheet stays
                // open.
                Intent intent = RouteUtil.getIntent(getActivity(), AppConfig.getRegisterUrl());
                if (intent != null) startActivity(intent);
                break;
            case R.id.tv_back: //返回
                dismiss();
                break;
            case R.id.tv_next: // 下一步
                ((BaseActivityCallbacks.CodeCallback) getActivity()).onCallback("123");
                dismiss();
                break;
        }
    }
}
