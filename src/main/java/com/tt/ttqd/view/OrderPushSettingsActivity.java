/*
 * Shows and edits the user's order-dispatch filters: city, amount range, age range, order count,
 * income types and other condition tags. On start it asks the presenter for the saved config;
 * status 1 opens the switch and fills the form from it, any other status closes the switch and
 * resets the form. City choice and tag clicks are gated on the push switch being open. Toggling
 * the switch sends only the status, while Confirm collects the whole form into a parameter map for
 * the save request and closes the screen on success. Selected tags travel as comma-separated
 * 1-based positions and are decoded the same way when filling.
 */
package com.tt.ttqd.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.base.utils.ToastUtil;
import com.tt.flowlayout.FlowLayout;
import com.tt.flowlayout.TagAdapter;
import com.tt.flowlayout.TagFlowLayout;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.City;
import com.tt.ttqd.bean.OrderPushInfo;
import com.tt.ttqd.presenter.IOrderPushSettingsPresenter;
import com.tt.ttqd.presenter.impl.OrderPushSettingsPresenterImpl;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IOrderPushSettingsView;
import com.tt.ttqd.view.widget.SwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *   派单设置
 */
public class OrderPushSettingsActivity extends BaseActivity implements IOrderPushSettingsView {
    /**
     * Request code passed when opening ProvinceActivity and matched in onActivityResult to read
     * the chosen city.
     */
    private static final int REQUEST_CODE_CHOOSE_CITY = 0x01;

    /**
     * Its opened state gates editing, decides whether Confirm saves, and is sent as status 1 or 0.
     */
    @BindView(R.id.push_switch)
    SwitchView mPushSwitch;
    @BindView(R.id.city)

    TextView mCityTv;
    @BindView(R.id.amount_lower)
    EditText mAmountLowerEt;
    @BindView(R.id.amount_higher)
    EditText mAmountHigherEt;
    @BindView(R.id.age_lower)
    EditText mAgeLowerEt;
    @BindView(R.id.age_higher)
    EditText mAgeHigherEt;
    /**
     * Holds the max_count value as text; it is changed by the add and less buttons and parsed back
     * to an int on save.
     */
    @BindView(R.id.order_number)
    TextView mOrderNumberTv;

    @BindView(R.id.income_flow_layout)
    TagFlowLayout mIncomeTfl;
    @BindView(R.id.other_condition_flow_layout)
    TagFlowLayout mOtherConditionTfl;

    private LayoutInflater mInflater;
    /**
     * Tag order in both lists matters: a tag's list position plus one is the code sent to and read
     * from the server.
     */
    private List<String> mIncomeList;
    private List<String> mOtherConditionsList;
    private TagAdapter mIncomeAdapter, mOtherConditionsAdapter;

    private IOrderPushSettingsPresenter mPresenter;
    /**
     * Last config received from the server; its id is sent with saves, and fillPage reads it to
     * refill the form.
     */
    private OrderPushInfo mConfig;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_push_settings);
    }

    @Override
    protected void initView() {
        mInflater = LayoutInflater.from(this);

        mIncomeList = new ArrayList<>();
        mIncomeList.add("银行代发");
        mIncomeList.add("转账工资");
        mIncomeList.add("现金发放");
        // Each tag view is inflated from the shared item layout without attaching, leaving the
        // flow layout to place it, and shows the list item as its text.
        mIncomeAdapter = new TagAdapter<String>(mIncomeList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_view_order_push_conditions,mIncomeTfl,false);
                tv.setText(s);
                return tv;
            }
        };
        mIncomeTfl.setAdapter(mIncomeAdapter);
        mIncomeTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // With the switch closed, a tap only shows a hint to open it first; the returned
                // flag goes back to TagFlowLayout.
                if (!mPushSwitch.isOpened()) {
                    showError("打开推送开关才可设置");
                    return false;
                }
                return true;
            }
        });

        mOtherConditionsList = new ArrayList<>();
        mOtherConditionsList.add("有保单");
        mOtherConditionsList.add("有房");
        mOtherConditionsList.add("有车");
        mOtherConditionsList.add("有社保");
        mOtherConditionsList.add("有公积金");
        mOtherConditionsList.add("有微粒贷");
        mOtherConditionsList.add("有芝麻分");
        mOtherConditionsAdapter = new TagAdapter<String>(mOtherConditionsList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_view_order_push_conditions,mOtherConditionTfl,false);
                tv.setText(s);
                return tv;
            }
        };
        mOtherConditionTfl.setAdapter(mOtherConditionsAdapter);
        // Same switch gate as the income tags.
        mOtherConditionTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (!mPushSwitch.isOpened()) {
                    showError("打开推送开关才可设置");
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        // The presenter must exist before the first load, since its callbacks drive the switch and
        // form.
        mPresenter = new OrderPushSettingsPresenterImpl(this);
        selectOrderPushSettings();
    }

    /**
     * One handler for all buttons. City choice is the only branch here gated on the switch, while
     * Confirm checks it inside saveOrderPushSettings.
     */
    @OnClick({R.id.back_icon,R.id.menu_text,
            R.id.city_view,R.id.less,R.id.add,
            R.id.reset,R.id.confirm,R.id.push_switch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.menu_text:
                WebViewActivity.goIntent(this,"派单说明", "https://app.example/app/pages/dispatch-instructions/dispatch-instructions.html");
                break;
            case R.id.city_view:
                if (!mPushSwitch.isOpened()) {
                    showError("打开推送开关才可设置");
                    return;
                }
                startActivity(ProvinceActivity.class,REQUEST_CODE_CHOOSE_CITY);
                break;
            case R.id.add:
                setOrderNumber(1);
                break;
            case R.id.less:
                setOrderNumber(-1);
                break;
            case R.id.reset:
                resetPage();
                break;
            case R.id.confirm:
                saveOrderPushSettings();
                break;
            case R.id.push_switch:
                orderPushSwitch();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful city pick with data sets the city text; a cancelled pick leaves the
        // previous city.
        if (requestCode == REQUEST_CODE_CHOOSE_CITY && resultCode == RESULT_OK && data != null) {
            City city = (City) data.getSerializableExtra("extra_select_city");
            // Only the city name is kept, and it is what save sends as the city value.
            mCityTv.setText(city.getName());
        }
    }

    private void selectOrderPushSettings() {
        mPresenter.selectOrderPushSettings();
    }

    /**
     * Sends only the status, taken from the switch as it reads when clicked: 1 for open, 0 for
     * closed.
     */
    private void orderPushSwitch() {
        final Map<String,Object> params = new HashMap<>();
        params.put("status",mPushSwitch.isOpened() ? 1 : 0);
        mPresenter.orderPushSwitch(params);
    }

    private void saveOrderPushSettings() {
        // With the switch closed, Confirm just closes the screen without saving.
        if (!mPushSwitch.isOpened()) {
            finish();
            return;
        }

        if (TextUtils.isEmpty(mCityTv.getText())) {
            showError("请选择城市");
            return;
        }

        Map<String,Object> params = new HashMap<>();
        // A missing config or an id of 0 both send id 0; otherwise the saved id is reused.
        if (mConfig == null || mConfig.getId() == 0) {
            params.put("id",0);
        } else {
            params.put("id",mConfig.getId());
        }
        params.put("status",mPushSwitch.isOpened() ? 1 : 0);
        params.put("city",TextUtils.isEmpty(mCityTv.getText()) ? "" : mCityTv.getText().toString());
        // Empty number fields are sent as 0, e.g. a blank maximum age gives max_age 0.
        params.put("min_amount",TextUtils.isEmpty(mAmountLowerEt.getText()) ? 0 : Integer.parseInt(mAmountLowerEt.getText().toString()));
        params.put("max_amount",TextUtils.isEmpty(mAmountHigherEt.getText()) ? 0 : Integer.parseInt(mAmountHigherEt.getText().toString()));
        params.put("min_age",TextUtils.isEmpty(mAgeLowerEt.getText()) ? 0 : Integer.parseInt(mAgeLowerEt.getText().toString()));
        params.put("max_age",TextUtils.isEmpty(mAgeHigherEt.getText()) ? 0 : Integer.parseInt(mAgeHigherEt.getText().toString()));
        params.put("max_count",TextUtils.isEmpty(mOrderNumberTv.getText()) ? 0 : Integer.parseInt(mOrderNumberTv.getText().toString()));

        // Selected positions become 1-based codes joined by commas with the trailing comma cut,
        // e.g. positions 0 and 2 become codes 1 and 3. No selection gives an empty income_type.
        Set<Integer> incomeList = mIncomeTfl.getSelectedList();
        Iterator<Integer> iterator = incomeList.iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            sb.append(iterator.next() + 1);
            sb.append(",");
        }
        params.put("income_type",TextUtils.isEmpty(sb) ? "" : sb.substring(0,sb.length() - 1));

        Set<Integer> otherConditionsList = mOtherConditionTfl.getSelectedList();
        iterator = otherConditionsList.iterator();
        sb = new StringBuffer();
        while (iterator.hasNext()) {
            sb.append(iterator.next() + 1);
            sb.append(",");
        }
        // Unlike income_type, label is left out of the request entirely when no condition tag is
        // selected.
        if (!TextUtils.isEmpty(sb)) {
            params.put("label",sb.substring(0,sb.length() - 1));
        }
        mPresenter.saveOrderPushSettings(params);
    }

    /**
     * Clears the city, sets every number to 0 and deselects all tags; mConfig is kept, so its id
     * is still used by the next save.
     */
    private void resetPage() {
        mCityTv.setText(null);
        mAmountLowerEt.setText("0");
        mAmountHigherEt.setText("0");
        mAgeLowerEt.setText("0");
        mAgeHigherEt.setText("0");
        mOrderNumberTv.setText("0");
        mIncomeAdapter.setSelectedList(new HashSet<Integer>());
        mOtherConditionsAdapter.setSelectedList(new HashSet<Integer>());
    }

    /**
     * Copies mConfig into the form and turns comma-separated 1-based codes back into positions,
     * e.g. "1,3" selects positions 0 and 2. An empty income_type or label leaves those selections
     * as they are.
     */
    private void fillPage() {
        if (mConfig == null) {
            return;
        }
        mCityTv.setText(mConfig.getCity());
        mAmountLowerEt.setText(String.valueOf(mConfig.getMin_amount()));
        mAmountHigherEt.setText(String.valueOf(mConfig.getMax_amount()));
        mAgeLowerEt.setText(String.valueOf(mConfig.getMin_age()));
        mAgeHigherEt.setText(String.valueOf(mConfig.getMax_age()));
        mOrderNumberTv.setText(String.valueOf(mConfig.getMax_count()));
        if (!TextUtils.isEmpty(mConfig.getIncome_type())) {
            Set<Integer> set = new HashSet<>();

            for (String code : mConfig.getIncome_type().split(",")) {
                set.add(Integer.parseInt(code) - 1);
            }
            mIncomeAdapter.setSelectedList(set);
        }
        if (!TextUtils.isEmpty(mConfig.getLabel())) {
            Set<Integer> set = new HashSet<>();

            for (String code : mConfig.getLabel().split(",")) {
                set.add(Integer.parseInt(code) - 1);
            }
            mOtherConditionsAdapter.setSelectedList(set);
        }
    }

    /**
     * Adds the step to the current count, treating empty text as 0, and floors the result at 1: 0
     * with -1 gives 1, and 3 with +1 gives 4.
     */
    private void setOrderNumber(int increment) {
        int number = TextUtils.isEmpty(mOrderNumberTv.getText()) ? 0 : Integer.parseInt(mOrderNumberTv.getText().toString());
        int result = number + increment;
        if (result < 1) {
            mOrderNumberTv.setText("1");
        } else {
            mOrderNumberTv.setText(String.valueOf(result));
        }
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
    public void showError(String msg) {
        ToastUtil.showToast(OrderPushSettingsActivity.this, msg);
    }

    /**
     * Token-invalid replies from any of the three requests end in the forced sign-out dialog.
     */
    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    /**
     * A null config, sent for empty data or unknown failures, leaves the form untouched. Status 1
     * opens the switch and fills the form; any other status closes it and clears the form.
     */
    @Override
    public void onGetOrderPushConfigSuccess(OrderPushInfo orderPushConfig) {
        if (orderPushConfig == null) {
            return;
        }
        mConfig = orderPushConfig;
        if (mConfig.getStatus() == 1) {
            mPushSwitch.setOpened(true);
            fillPage();
        } else {
            mPushSwitch.setOpened(false);
            resetPage();
        }
    }

    /**
     * status is the value this screen sent, so the form is refilled from mConfig when opened and
     * cleared when closed.
     */
    @Override
    public void onOrderPushSwitchSuccess(int status) {
        if (status == 1) {
            showError("提送开关打开成功");
            fillPage();
        } else {
            showError("提送开关关闭成功");
            resetPage();
        }
    }

    @Override
    public void onSaveOrderPushSettingsSuccess() {
        showError("保存成功");
        finish();
    }
}
