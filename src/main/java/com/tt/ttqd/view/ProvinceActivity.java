/*
 * Shows a list of provinces fetched through a presenter and lets the user pick one, which opens a
 * city chooser. A city result coming back from that chooser is handed straight to this screen's
 * caller, and this screen closes. initView must run before initData, because the presenter's
 * success callback fills mProvinceList and refreshes the adapter, both of which initView creates.
 * The presenter reports back through the IProvinceView callbacks. An empty result swaps in an
 * error page whose click retries the query.
 */
package com.tt.ttqd.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tt.base.recyclerview.RecyclerViewDecoration;
import com.tt.base.utils.ToastUtil;
import com.tt.base.widget.ErrorPage;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Province;
import com.tt.ttqd.presenter.IProvincePresenter;
import com.tt.ttqd.presenter.impl.ProvincePresenterImpl;
import com.tt.ttqd.view.adapter.ProvinceAdapter;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IProvinceView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份 界面
 */
public class ProvinceActivity extends BaseActivity implements IProvinceView {

    /**
     * Request code marking results that come back from CityActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_CITY = 1;

    private IProvincePresenter mPresenter;

    /**
     * Owned list shared with the adapter; it is refilled in place rather than replaced so the
     * adapter keeps seeing the same instance.
     */
    private List<Province> mProvinceList;
    private ProvinceAdapter mProvinceAdapter;

    @BindView(R.id.content)
    LinearLayout mContentLl;
    @BindView(R.id.province_recycler_view)
    RecyclerView mProvinceRv;

    /**
     * Null until the first empty result; kept so a later query can reset that page before running
     * again.
     */
    private ErrorPage mErrorPage;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_province);
    }

    @Override
    protected void initView() {
        mProvinceRv.setLayoutManager(new LinearLayoutManager(this));
        mProvinceList = new ArrayList<>();
        mProvinceAdapter = new ProvinceAdapter(this, mProvinceList);
        mProvinceAdapter.setOnItemClickListener((position, view) -> {
            // The click position indexes mProvinceList directly, which matches because the adapter
            // was built on this same list.
            startActivity(CityActivity.class, CityActivity.setBundle(mProvinceList.get(position)), REQUEST_CODE_CHOOSE_CITY);
        });
        mProvinceRv.setAdapter(mProvinceAdapter);
        mProvinceRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(getResources().getColor(R.color.line_color))
                .thickness(2).lastLineVisible(true).create());
    }

    @Override
    protected void initData() {
        mPresenter = new ProvincePresenterImpl(this);
        selectProvince();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.choose_province)
                .builder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data is forwarded; cancelling the city screen leaves this
        // list open for another pick.
        if (requestCode == REQUEST_CODE_CHOOSE_CITY && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 显示Dialog
     */
    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    /**
     * 隐藏Dialog
     */
    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    /**
     * 错误提示
     *
     * @param error 错误描述
     */
    @Override
    public void showError(String error) {
        ToastUtil.showToast(this, error);
    }

    /**
     * Token过期时调用
     */
    @Override
    public void onTokenInvalid() {
        // 登陆过期，弹出前往重新登陆Dialog
        LogoutDialog.buildForceSignOutDialog(this);
    }

    /**
     * 获取省份成功回调
     *
     * @param provinceList 省份 数据
     */
    @Override
    public void onGetProvinceSuccess(List<Province> provinceList) {
        // A null list is treated like an empty one: old items are cleared, the adapter is
        // refreshed, and with zero items the error page is shown.
        mProvinceList.clear();
        if (provinceList != null) {
            mProvinceList.addAll(provinceList);
        }
        mProvinceAdapter.notifyDataSetChanged();
        if (mProvinceList.size() == 0) {
            // 显示错误页面
            showErrorPage();
        }
    }

    /**
     * 查询省份
     */
    private void selectProvince() {
        // Resets any error page left by an earlier empty result before querying again.
        if (mErrorPage != null) {
            mErrorPage.resetPage();
        }
        mPresenter.selectProvince();
    }

    /**
     * 显示加载错误
     */
    private void showErrorPage() {
        // The error page is attached over mContentLl, and its click calls selectProvince, so each
        // tap retries the query.
        mErrorPage = new ErrorPage.Builder()
                .with(this)
                .setContent(mContentLl)
                .setText("没有省份数据。")
                .setOnClickListener(v -> selectProvince())
                .showError();
    }
}
