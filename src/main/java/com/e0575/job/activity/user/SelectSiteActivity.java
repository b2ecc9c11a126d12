/*
 * Lists the sites a user can register under and saves the one they pick. The list comes from the
 * site/list request. In parallel, if location permission is granted, the Baidu location is sent to
 * site/match, and any matched site is inserted at the top of the adapter and marked with type 1.
 * Because the two responses can arrive in either order, loadData carries a type-1 head item over
 * into each new list. Choosing a site other than the one already saved stores it as JSON through
 * ResumeHelper and closes the screen.
 */
package com.e0575.job.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.user.SelectAdapter;
import com.e0575.job.base.BaseListActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.user.Site;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.LocationHelper;
import com.e0575.job.util.PermissionUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.ToastUtil;

import io.reactivex.annotations.NonNull;

public class SelectSiteActivity extends BaseListActivity {
    @BindView(R.id.left)
    ImageView    left;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.tv_descr)
    TextView     tvDescr;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    public static Intent newIntent(Context context) {
        return new Intent(context, SelectSiteActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_site);
        ButterKnife.bind(this);

        initRecyclerView(recyclerview);
        tvTitle.setText("选择平台");
        tvDescr.setText("请选择注册的区域与平台");

        // Location is requested only after the permission callback reports granted; on refusal no
        // match request is made and the screen shows only the server list.
        PermissionUtil.requestLocationPermission(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    locateUser();
                }
            }
        });
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initListViews() {
        // Later code casts the adapter's items to Site.ListBean, so it must hold only that type.
        adapter = new SelectAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Site.ListBean listBean = (Site.ListBean) adapter.getData().get(i);
                // Picking the site that is already saved only shows a toast and keeps the screen
                // open; a different site replaces the saved one and ends the screen.
                if (TextUtils.equals(ResumeHelper.getSiteId(), listBean.getId())) {
                    ToastUtil.show("已经在" + listBean.getName() + "中，不需要切换");
                } else {
                    ResumeHelper.saveSite(JsonUtil.toJson(listBean));
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        ApiClient.getInstance()
                .request("site", "list")
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(new ResultObserver(getActivity()) {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        onResult((Result) o);
                    }

                    public void onResult(@NonNull Result result) throws Exception {
                        if (TextUtils.equals("success", result.status)) {
                            Site site = JsonUtil.fromJson(result.data, Site.class);
                            // A missing site or list leaves the current adapter data untouched
                            // instead of clearing it. A matched site already on top stays there.
                            if (site != null && site.getList() != null) {
                                // Example: if the match comes first, the adapter holds [A] with A
                                // of type 1, and a list reply [B, C] is then set as [A, B, C].
                                // With the replies reversed, [B, C] is shown first and A is
                                // inserted at index 0 later, ending the same. Only the head item
                                // is checked, so a non-empty adapter whose head has another type
                                // is simply replaced.
                                if (adapter.getData().size() != 0 && ((Site.ListBean) adapter.getData().get(0)).getType() == 1) {
                                    site.getList().add(0, (Site.ListBean) adapter.getData().get(0));
                                }
                                adapter.setNewData(site.getList());
                            }
                        }
                    }
                }).subscribe(new EmptyObserver());
    }

    public void locateUser() {
        LocationHelper.requestLocation(getActivity(), new LocationHelper.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null location ends here with no match request.
                if (bdLocation == null)
                    return;
                double longitude = bdLocation.getLongitude();
                double latitude = bdLocation.getLatitude();
                String province = bdLocation.getProvince();
                String city = bdLocation.getCity();
                String district = bdLocation.getDistrict();
                matchSite(longitude, latitude, province, city, district);
            }
        });
    }

    public void matchSite(double longitude, double latitude, String province, String city, String district) {
        // The doubles become strings through String.valueOf, so a longitude of 120.5 is sent as
        // "120.5".
        ApiClient.getInstance()
                .request("site", "match", RequestParams.of(
                        "longitude", String.valueOf(longitude),
                        "latitude", String.valueOf(latitude),
                        "province", province,
                        "city", city,
                        "district", district))
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(new ResultObserver(getActivity()) {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        onResult((Result) o);
                    }

                    public void onResult(@NonNull Result result) throws Exception {
                        if (TextUtils.equals("success", result.status)) {
                            // The matched site is read from the info key of result.data as its own
                            // JSON string; an empty or absent info adds nothing.
                            String info = JsonUtil.getString(result.data, "info");
                            if (!TextUtils.isEmpty(info)) {
                                Site.ListBean listBean = JsonUtil.fromJson(info, Site.ListBean.class);
                                if (listBean != null) {
                                    // Type 1 is the marker loadData looks for at index 0 to keep
                                    // this entry across a list reload; each successful match adds
                                    // one more entry at the top.
                                    listBean.setType(1);
                                    adapter.addData(0, listBean);
                                }
                            }
                        }
                    }
                }).subscribe(new EmptyObserver());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with codes 104 and 105 both finish this screen with empty data, but only on
        // RESULT_OK; any other code or a cancelled result leaves it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 104:
                    finishWithData("");
                    break;
                case 105:
                    finishWithData("");
                    break;
            }
        }
    }

}
