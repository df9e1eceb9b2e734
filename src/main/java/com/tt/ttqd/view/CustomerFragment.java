/*
 * Shows a paged, filterable list of customers and lets the user call a customer, open their detail
 * screen, or confirm a loan for them. initView builds the list adapter over mCustomerList and the
 * two option grids in the filter drawer; initData registers with EventBus, creates the presenter
 * and requests the first page. Every reload path (pull-to-refresh, tab switch, filter reset or
 * confirm, loan success, sticky event) follows the same order: set page to 1, clear the list,
 * notify the adapter, then call selectCustomer. selectCustomer builds the request from the page,
 * the current tab's status and the drawer filters. The presenter answers through the ICustomerView
 * callbacks, and onGetCustomerSuccess appends the rows and decides whether more pages can load.
 */
package com.tt.ttqd.view;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.base.dialog.ApplicationDialog;
import com.tt.base.recyclerview.RecyclerViewDecoration;
import com.tt.base.utils.DisplayUtil;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Customer;
import com.tt.ttqd.bean.MainOption;
import com.tt.ttqd.presenter.ICustomerPresenter;
import com.tt.ttqd.presenter.impl.CustomerPresenterImpl;
import com.tt.ttqd.view.adapter.CustomerAdapter;
import com.tt.ttqd.view.adapter.MainOptionAdapter;
import com.tt.ttqd.view.base.BaseFragment;
import com.tt.ttqd.view.dialog.CallPhoneDialog;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.ICustomerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户
 */
public class CustomerFragment extends BaseFragment implements ICustomerView {
    @BindView(R.id.left_tab)
    View mLeftTabV;
    @BindView(R.id.left_text)
    TextView mLeftTextTv;
    @BindView(R.id.right_tab)
    View mRightTabV;
    @BindView(R.id.right_text)
    TextView mRightTextTv;
    @BindView(R.id.customer_state_grid_view)
    GridView mCustomerStateGv;
    @BindView(R.id.customer_qualification_grid_view)
    GridView mCustomerQualityGv;

    @BindView(R.id.station_view)
    View mStationV;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.customer_recycler_view)
    RecyclerView mCustomerRv;
    @BindView(R.id.amount_scope_lower)
    EditText mAmountScopeLowerEt;
    @BindView(R.id.amount_scope_higher)
    EditText mAmountScopeHigherEt;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_station_view)
    View mDrawerStationV;

    private ICustomerPresenter mPresenter;
    /**
     * One-based page number sent as "page"; load-more increments it and every reload sets it back
     * to 1.
     */
    private int page = 1;
    /**
     * Sent as "size"; a response with fewer rows than this is taken as the last page.
     */
    private final int pageSize = 10;
    private CustomerAdapter mCustomerAdapter;
    private List<Customer> mCustomerList;
    private ApplicationDialog mLoanDialog;
    private MainOptionAdapter mCustomerQualityAdapter;
    private MainOptionAdapter mCustomerStateAdapter;
    private List<MainOption> mQualityList;
    private List<MainOption> mCustomerStateList;
    /**
     * Sent as "order_status": checkLeft sets 1 and checkRight sets 2, so the starting value
     * matches the left tab.
     */
    private int orderStatus = 1;
    /**
     * No-data footer; kept so the next result can remove it before deciding whether to show it
     * again.
     */
    private View emptyView;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_customer, parent, false);
    }

    @Override
    protected void initView() {
        // On KITKAT and later, both placeholder views are sized to the status bar height and
        // shown; on older versions they are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight());
            mStationV.setLayoutParams(para);
            mStationV.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight());
            mDrawerStationV.setLayoutParams(params);
            mDrawerStationV.setVisibility(View.VISIBLE);
        } else {
            mStationV.setVisibility(View.GONE);
            mDrawerStationV.setVisibility(View.GONE);
        }

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The list is cleared before the request so stale rows are not shown; the spinner is
        // stopped in hiddenDialog.
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            mCustomerList.clear();
            mCustomerAdapter.notifyDataSetChanged();
            selectCustomer();
        });
        mCustomerRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCustomerList = new ArrayList<>();
        mCustomerAdapter = new CustomerAdapter(mCustomerList);
        // Advances the page and requests it; onGetCustomerSuccess appends the new rows rather than
        // replacing the list.
        mCustomerAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            selectCustomer();
        });
        // The position indexes mCustomerList directly, because the adapter was built on that same
        // list instance.
        mCustomerAdapter.setOnItemClickListener((position, view) -> {
            startActivity(CustomerDetailActivity.class, CustomerDetailActivity.setBundle(mCustomerList.get(position).getId()));
        });
        mCustomerAdapter.setOnOperateClickListener(new CustomerAdapter.OnOperateClickListener() {
            @Override
            public void onContactClick(int position) {
                // An empty mobile number shows a toast and opens no call dialog.
                if (TextUtils.isEmpty(mCustomerList.get(position).getMobile())) {
                    showError("电话信息为空");
                    return;
                }
                CallPhoneDialog.buildCallPhoneDialog(getActivity(), mCustomerList.get(position).getMobile());
            }

            @Override
            public void onReturnOrder(int position) {
                // Customers with is_lend equal to 1 are refused; any other value opens the detail
                // screen, just as an item click does.
                if (mCustomerList.get(position).getIs_lend() == 1) {
                    showError("已放款不能退单");
                    return;
                }
                startActivity(CustomerDetailActivity.class, CustomerDetailActivity.setBundle(mCustomerList.get(position).getId()));
            }

            @Override
            public void onLoanSuccess(int position) {
                buildLoanDialog(mCustomerList.get(position));
            }
        });
        mCustomerRv.setAdapter(mCustomerAdapter);
        mCustomerRv.addItemDecoration(new RecyclerViewDecoration.Builder(getActivity())
                .mode(0)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(10))
                .firstLineVisible(true)
                .create());

        // Quality options are multi-select: a tap only flips that item. The type codes of checked
        // items are joined by getCheckedQuality, so checking the first and last items sends "4,1".
        mQualityList = new ArrayList<>();
        MainOption option1 = new MainOption();
        option1.setQualityName("有房/车");
        option1.setType("4");
        mQualityList.add(option1);
        MainOption option2 = new MainOption();
        option2.setQualityName("有社保/公积金");
        option2.setType("3");
        mQualityList.add(option2);
        MainOption option3 = new MainOption();
        option3.setQualityName("有微粒贷");
        option3.setType("2");
        mQualityList.add(option3);
        MainOption option4 = new MainOption();
        option4.setQualityName("有保单");
        option4.setType("5");
        mQualityList.add(option4);
        MainOption option5 = new MainOption();
        option5.setQualityName("有信用卡");
        option5.setType("1");
        mQualityList.add(option5);
        mCustomerQualityAdapter = new MainOptionAdapter(mQualityList);
        mCustomerQualityGv.setAdapter(mCustomerQualityAdapter);
        mCustomerQualityGv.setOnItemClickListener((parent, view, position, id) -> {
            mQualityList.get(position).setChecked(!mQualityList.get(position).isChecked());
            mCustomerQualityAdapter.notifyDataSetChanged();
        });

        // State options are single-select or none: checking one unchecks every other, and tapping
        // the checked one leaves nothing checked.
        mCustomerStateList = new ArrayList<>();
        MainOption option6 = new MainOption();
        option6.setQualityName("未处理");
        option6.setType("0");
        mCustomerStateList.add(option6);
        MainOption option7 = new MainOption();
        option7.setQualityName("已放款");
        option7.setType("1");
        mCustomerStateList.add(option7);
        mCustomerStateAdapter = new MainOptionAdapter(mCustomerStateList);
        mCustomerStateGv.setAdapter(mCustomerStateAdapter);
        // Example: with index 0 checked, tapping index 1 flips it to true and the loop unchecks
        // index 0; tapping index 1 again only flips it back to false.
        mCustomerStateGv.setOnItemClickListener((parent, view, position, id) -> {
            mCustomerStateList.get(position).setChecked(!mCustomerStateList.get(position).isChecked());
            if (mCustomerStateList.get(position).isChecked()) {
                for (int i = 0; i < mCustomerStateList.size(); i++) {
                    if (i != position) {
                        mCustomerStateList.get(i).setChecked(false);
                    }
                }
            }
            mCustomerStateAdapter.notifyDataSetChanged();
        });

    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new CustomerPresenterImpl(this);
        // The loading dialog opened here is closed through hiddenDialog.
        showDialog();
        selectCustomer();
    }

    /**
     * Handles the two tab headers, the drawer opener and the drawer's reset and confirm buttons.
     */
    @OnClick({R.id.left_view, R.id.right_view, R.id.filter_view, R.id.reset, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                checkLeft();
                break;
            case R.id.right_view:
                checkRight();
                break;
            case R.id.filter_view:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            // Clears both amount fields and every checked option, closes the drawer, then reloads
            // with no filters.
            case R.id.reset:
                mAmountScopeLowerEt.setText(null);
                mAmountScopeHigherEt.setText(null);
                for (int i = 0; i < mQualityList.size(); i++) {
                    mQualityList.get(i).setChecked(false);
                }
                mCustomerQualityAdapter.notifyDataSetChanged();
                for (int i = 0; i < mCustomerStateList.size(); i++) {
                    mCustomerStateList.get(i).setChecked(false);
                }
                mCustomerStateAdapter.notifyDataSetChanged();
                mDrawerLayout.closeDrawer(Gravity.RIGHT);

                page = 1;
                mCustomerList.clear();
                mCustomerAdapter.notifyDataSetChanged();
                selectCustomer();
                break;
            // Reloads with the filters as they stand. Filters are read only when selectCustomer
            // builds the request, so changes made without confirming still take effect on the next
            // reload of any kind.
            case R.id.confirm:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);

                page = 1;
                mCustomerList.clear();
                mCustomerAdapter.notifyDataSetChanged();
                selectCustomer();
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(getActivity());
    }

    @Override
    public void hiddenDialog() {
        // Also stops the pull-to-refresh spinner; the null check covers calls made while
        // mRefreshLayout is unset.
        LoadingDialog.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(getActivity());
    }

    @Override
    public void onGetCustomerSuccess(List<Customer> data) {
        // A null result counts as zero rows. For example, 7 rows against a pageSize of 10 call
        // loadMoreEnd, while exactly 10 call loadMoreComplete, so another page can be requested.
        int size = 0;
        if (data != null) {
            size = data.size();
            mCustomerList.addAll(data);
        }
        if (size < pageSize) {
            mCustomerAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mCustomerAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mCustomerAdapter.notifyDataSetChanged();

        // The old footer is always removed first, so at most one is attached, and it is added back
        // only when the accumulated list is still empty.
        if (emptyView != null) {
            mCustomerAdapter.removeFooterView(emptyView);
        }
        if (mCustomerList.size() == 0) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_error_page, mCustomerRv, false);
            TextView titleTv = emptyView.findViewById(R.id.title_text);
            titleTv.setText("暂无客户数据~");
            mCustomerAdapter.addFooterView(emptyView);
        }
    }

    @Override
    public void onCustomerLoanSuccess() {
        // After a loan succeeds, the list reloads from the first page; unlike a tab switch, no
        // loading dialog is opened here.
        page = 1;
        mCustomerList.clear();
        mCustomerAdapter.notifyDataSetChanged();
        selectCustomer();
    }

    /**
     * Builds the request map. "amount" is sent only when both bounds are non-blank and non-zero,
     * joined as low_high (1000 and 5000 give "1000_5000"). "resource" and "status" are sent only
     * when some option is checked.
     */
    private void selectCustomer() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        map.put("order_status", String.valueOf(orderStatus));
        if (!TextUtils.isEmpty(mAmountScopeLowerEt.getText()) && Integer.parseInt(mAmountScopeLowerEt.getText().toString()) != 0
                && !TextUtils.isEmpty(mAmountScopeHigherEt.getText()) && Integer.parseInt(mAmountScopeHigherEt.getText().toString()) != 0) {
            map.put("amount", mAmountScopeLowerEt.getText().toString() + "_" + mAmountScopeHigherEt.getText().toString());
        }
        if (!TextUtils.isEmpty(getCheckedQuality())) {
            map.put("resource", getCheckedQuality());
        }
        if (!TextUtils.isEmpty(getCheckedState())) {
            map.put("status", getCheckedState());
        }
        mPresenter.selectCustomer(map);
    }

    /**
     * Reached only from the confirm button of the loan dialog.
     */
    private void customerLoan(int order_id) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));
        mPresenter.customerLoan(map);
    }

    /**
     * Appends each checked type code followed by a comma, then strips the final comma. Returns
     * null when nothing is checked, and selectCustomer then leaves "resource" out.
     */
    private String getCheckedQuality() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mQualityList.size(); i++) {
            if (mQualityList.get(i).isChecked()) {
                buffer.append(mQualityList.get(i).getType());
                buffer.append(",");
            }
        }
        if (!TextUtils.isEmpty(buffer)) {
            return buffer.substring(0, buffer.length() - 1);
        } else {
            return null;
        }
    }

    /**
     * Returns the first checked state's type code; the single-select handler keeps at most one
     * item checked.
     */
    private String getCheckedState() {
        for (int i = 0; i < mCustomerStateList.size(); i++) {
            if (mCustomerStateList.get(i).isChecked()) {
                return mCustomerStateList.get(i).getType();
            }
        }
        return null;
    }

    /**
     * Switches the status to the left tab and swaps the highlight, then reloads with a loading
     * dialog. Drawer filters are kept.
     */
    private void checkLeft() {
        orderStatus = 1;
        mLeftTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mLeftTabV.setVisibility(View.VISIBLE);
        mRightTextTv.setTextColor(getResources().getColor(R.color.textColor666));
        mRightTabV.setVisibility(View.INVISIBLE);

        page = 1;
        mCustomerList.clear();
        mCustomerAdapter.notifyDataSetChanged();
        showDialog();
        selectCustomer();
    }

    /**
     * Mirror of checkLeft for the right tab, with status 2.
     */
    private void checkRight() {
        orderStatus = 2;
        mLeftTextTv.setTextColor(getResources().getColor(R.color.textColor666));
        mLeftTabV.setVisibility(View.INVISIBLE);
        mRightTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mRightTabV.setVisibility(View.VISIBLE);

        page = 1;
        mCustomerList.clear();
        mCustomerAdapter.notifyDataSetChanged();
        showDialog();
        selectCustomer();
    }

    /**
     * Opens a dialog that cannot be cancelled, asking to confirm a loan to this customer. Confirm
     * dismisses it and sends the loan request with the customer's id. Both buttons act on whatever
     * mLoanDialog currently holds, which each call replaces.
     */
    public void buildLoanDialog(Customer customer) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_view_no_title_tip, null);
        TextView tipTv = view.findViewById(R.id.tip_text);
        TextView ignoreTv = view.findViewById(R.id.ignore);
        TextView confirmTv = view.findViewById(R.id.confirm);

        tipTv.setText("确定放款给" + customer.getNickname() + "?");
        ignoreTv.setText("取消");
        confirmTv.setText("确定");

        ignoreTv.setOnClickListener(v -> {
            if (mLoanDialog != null && mLoanDialog.isShowing()) {
                mLoanDialog.dismiss();
            }
        });

        confirmTv.setOnClickListener(v -> {
            if (mLoanDialog != null && mLoanDialog.isShowing()) {
                mLoanDialog.dismiss();
            }
            customerLoan(customer.getId());
        });

        mLoanDialog = new ApplicationDialog.Builder(getActivity(), R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

    /**
     * Sticky subscriber run on the main thread, so a matching String posted before registration is
     * still delivered. On the refresh event it reloads from page 1 with a loading dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshOrder(String event) {
        if (event == "event_refresh_userinfo") {
            page = 1;
            mCustomerList.clear();
            mCustomerAdapter.notifyDataSetChanged();
            showDialog();
            selectCustomer();
        }
    }

}
