/*
 * Lets the user choose between creating a resume or a company, or log out. A create type saved in
 * UserManager before this screen opens sends it straight to the matching create screen, and the
 * type is then reset to 0 so it acts only once. Both create screens report back under request
 * codes 102 and 103. RESULT_OK from either one closes this screen through finishWithData.
 */
package com.e0575.job.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.activity.company.CreateCompanyActivity;
import com.e0575.job.activity.resume.CreateResumeActivity;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.UserManager;
import com.flyco.roundview.RoundTextView;

public class SelectTypeActivity extends BaseActivity {
    @BindView(R.id.tv_next_gongzuo)
    RoundTextView tvNextGongzuo;
    @BindView(R.id.tv_next_zhaoren)
    RoundTextView tvNextZhaoren;

    public static Intent newIntent(Context context) {
        return new Intent(context, SelectTypeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);
        ButterKnife.bind(this);

        // a pending type goes straight to the matching create screen
        if (UserManager.getCreateType() == 1) {
            startActivityForResult(CreateCompanyActivity.newIntent(getActivity()),103);
        } else if(UserManager.getCreateType() == 2){
            startActivityForResult(CreateResumeActivity.newIntent(getActivity()), 102);
        }

        // This runs on every onCreate, so a recreated activity sees 0 and does not launch the
        // create screen a second time.
        UserManager.setCreateType(0);
    }

    @OnClick({R.id.tv_next_gongzuo, R.id.tv_next_zhaoren, R.id.tv_logut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_logut:
                // Logging out closes this screen without starting either create flow.
                ResumeHelper.logout();
                finish();
                break;
            case R.id.tv_next_gongzuo:
                startActivityForResult(CreateResumeActivity.newIntent(getActivity()), 102);
                break;
            case R.id.tv_next_zhaoren:
                startActivityForResult(CreateCompanyActivity.newIntent(getActivity()),103);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled create screen leaves this screen open so the user can pick again.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                case 103:
                    finishWithData("");
                    break;
            }
        }
    }
}
