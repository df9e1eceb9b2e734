/*
 * Receives a Province through the bundle built by setBundle and reads it back in initView. Once
 * initData has created the presenter, it asks for that province's cities by name. The presenter
 * answers through the ICityView callbacks: onGetCitySuccess replaces the contents of the list the
 * adapter was built on, while the dialog, error and token callbacks show loading, a toast or the
 * forced sign-out dialog. selectCity reads mProvince and onGetCitySuccess fills mCityList and its
 * adapter, all of which are set in initView, so both depend on initView having run first.
 */
package com.tt.ttqd.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tt.base.recyclerview.RecyclerViewDecoration;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.City;
import com.tt.ttqd.bean.Province;
import com.tt.ttqd.presenter.ICityPresenter;
import com.tt.ttqd.presenter.impl.CityPresenterImpl;
import com.tt.ttqd.view.adapter.CityAdapter;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.ICityView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市 界面：列出 ProvinceActivity 选中省份的城市，点选后以 RESULT_OK 带回 City（extra_select_city）。
 */
public class CityActivity extends BaseActivity implements ICityView {

    /**
     * Key shared by setBundle and initView; the two must stay equal, or initView reads null.
     */
    private static final String EXTRA_PROVINCE = "extra_province";

    private ICityPresenter mPresenter;

    private Province mProvince;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled, never replaced, so
     * click positions index into the same list the adapter shows.
     */
    private List<City> mCityList;
    private CityAdapter mCityAdapter;

    @BindView(R.id.city_recycler_view)
    RecyclerView mCityRv;

    /**
     * Builds the extras a caller passes when starting this screen; the Province travels through
     * the Intent as a Serializable.
     */
    public static Bundle setBundle(Province province) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PROVINCE, province);
        return bundle;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city);
    }

    @Override
    protected void initView() {
        mProvince = (Province) getIntent().getSerializableExtra(EXTRA_PROVINCE);
        mCityRv.setLayoutManager(new LinearLayoutManager(this));
        mCityList = new ArrayList<>();
        mCityAdapter = new CityAdapter(this, mCityList);
        // The clicked position indexes mCityList directly, which matches the row because the
        // adapter was built on that list.
        mCityAdapter.setOnItemClickListener((position, view) -> {
            setResult(RESULT_OK, new Intent().putExtra("extra_select_city", mCityList.get(position)));
            finish();
        });
        mCityRv.setAdapter(mCityAdapter);
        // Divider of thickness 2 in line_color, drawn under the last row too.
        mCityRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(getResources().getColor(R.color.line_color))
                .thickness(2).lastLineVisible(true).create());
    }

    @Override
    protected void initData() {
        mPresenter = new CityPresenterImpl(this);
        selectCity();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.choose_city)
                .builder();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetCitySuccess(List<City> cityList) {
        // Clearing first means a repeated query replaces rather than appends; a null result leaves
        // an empty list on screen.
        mCityList.clear();
        if (cityList != null) {
            mCityList.addAll(cityList);
        }
        mCityAdapter.notifyDataSetChanged();
    }

    /**
     * 查询省份下的城市
     */
    private void selectCity() {
        Map<String, String> params = new HashMap<>();
        // The server filters by the province's name, not by an id.
        params.put("province", mProvince.getName());
        mPresenter.selectCity(params);
    }
}
