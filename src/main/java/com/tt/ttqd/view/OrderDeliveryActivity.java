/*
 * Screen for order-delivery settings: a push switch, a city, amount and age ranges, a maximum
 * order count, and two tag groups for income type and other conditions. initView builds the fixed
 * tag lists. initData then creates the presenter and asks for the saved config, and the
 * presenter's callbacks fill or clear the form. Editing is allowed only while the switch is open.
 * Toggling the switch sends only the status, while confirm collects the whole form into a
 * parameter map. Tag selections travel as 1-based comma-separated list positions both ways, so
 * reordering the fixed lists changes which codes are sent and restored.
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
import com.tt.ttqd.bean.OrderDeliveryInfo;
import com.tt.ttqd.presenter.IOrderDeliveryPresenter;
import com.tt.ttqd.presenter.impl.OrderDeliveryPresenterImpl;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IOrderDeliveryView;
import com.tt.ttqd.view.widget.SwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderDeliveryActivity extends BaseActivity implements IOrderDeliveryView {

    /**
     * Request code for the city picker. onActivityResult reads a city only for this code.
     */
    private static final int REQUEST_CODE_CHOOSE_CITY = 1;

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
    @BindView(R.id.order_number)
    TextView mOrderNumberTv;
    @BindView(R.id.income_flow_layout)
    TagFlowLayout mIncomeTfl;
    @BindView(R.id.other_condition_flow_layout)
    TagFlowLayout mOtherConditionTfl;

    /**
     * Created in initData, so it is null before then. Every server request goes through it.
     */
    private IOrderDeliveryPresenter mPresenter;
    private LayoutInflater mInflater;
    /**
     * Labels for the two tag groups. A tag's position in its list, plus one, is the code stored in
     * income_type or label.
     */
    private List<String> mIncomeList, mOtherConditionsList;
    private TagAdapter mIncomeAdapter, mOtherConditionsAdapter;
    /**
     * Last config received from the presenter, null until a non-null one arrives. Save reads its
     * id, and fillPage copies its values.
     */
    private OrderDeliveryInfo mConfig;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_delivery);
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        mInflater = LayoutInflater.from(this);
        mIncomeList = new ArrayList<>();
        mIncomeList.add("银行代发");
        mIncomeList.add("转账工资");
        mIncomeList.add("现金发放");
        // Each tag is a TextView inflated from the shared item layout. The flow layout is given as
        // parent but the view is not attached, because TagFlowLayout adds the returned view
        // itself.
        mIncomeAdapter = new TagAdapter<String>(mIncomeList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) mInflater.inflate(R.layout.item_view_order_push_conditions, mIncomeTfl, false);
                textView.setText(s);
                return textView;
            }
        };
        mIncomeTfl.setAdapter(mIncomeAdapter);
        // When the switch is closed the listener shows an error and returns false; otherwise it
        // returns true. The other-conditions group below uses the same check.
        mIncomeTfl.setOnTagClickListener((view, position, parent) -> {
            if (!mPushSwitch.isOpened()) {
                showError("打开派送开关才可设置");
                return false;
            }
            return true;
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
                TextView textView = (TextView) mInflater.inflate(R.layout.item_view_order_push_conditions, mOtherConditionTfl, false);
                textView.setText(s);
                return textView;
            }
        };
        mOtherConditionTfl.setAdapter(mOtherConditionsAdapter);
        mOtherConditionTfl.setOnTagClickListener((view, position, parent) -> {
            if (!mPushSwitch.isOpened()) {
                showError("打开派送开关才可设置");
                return false;
            }
            return true;
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before selectOrderDelivery calls through it. Its answer comes
        // back in onGetOrderDeliveryConfigSuccess.
        mPresenter = new OrderDeliveryPresenterImpl(this);
        selectOrderDelivery();
    }

    /**
     * One handler serves every clickable id bound through ButterKnife's OnClick, including the
     * back icon and the menu text.
     */
    @OnClick({R.id.back_icon, R.id.menu_text, R.id.push_switch, R.id.city_view, R.id.add, R.id.less, R.id.reset, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.menu_text:
                WebViewActivity.goIntent(this, "派单说明", "https://dispatch.example/app/pages/dispatch-instructions/dispatch-instructions.html");
                break;
            case R.id.push_switch:
                orderDeliverySwitch();
                break;
            case R.id.city_view:
                // Like the tag groups, the city picker is blocked while the switch is closed.
                if (!mPushSwitch.isOpened()) {
                    showError("打开派送开关才可设置");
                    return;
                }
                startActivity(ProvinceActivity.class, REQUEST_CODE_CHOOSE_CITY);
                break;
            case R.id.add:
                // add and less step the count by one, and setOrderNumber keeps it at 1 or more.
                setOrderNumber(1);
                break;
            case R.id.less:
                setOrderNumber(-1);
                break;
            case R.id.reset:
                resetPage();
                break;
            case R.id.confirm:
                saveOrderDeliverySettings();
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data is ignored. A matching result is
        // expected to carry a City under extra_select_city, whose name fills the city field.
        if (requestCode == REQUEST_CODE_CHOOSE_CITY && resultCode == RESULT_OK && data != null) {
            City city = (City) data.getSerializableExtra("extra_select_city");
            mCityTv.setText(city.getName());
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
    public void showError(String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetOrderDeliveryConfigSuccess(OrderDeliveryInfo config) {
        // A null config leaves both the form and mConfig unchanged.
        if (config == null) {
            return;
        }
        mConfig = config;
        // Status 1 means delivery is on, so the switch opens and the form is filled from this
        // config. Any other status closes the switch and clears the form.
        if (config.getStatus() == 1) {
            mPushSwitch.setOpened(true);
            fillPage();
        } else {
            mPushSwitch.setOpened(false);
            resetPage();
        }
    }

    @Override
    public void onOrderDeliverySwitchSuccess(int status) {
        // After a successful toggle, opening refills the form from the last loaded config;
        // fillPage does nothing if none was loaded. Closing clears the form. The config itself is
        // not fetched again.
        if (status == 1) {
            showError("提送开关打开成功");
            fillPage();
        } else {
            showError("提送开关关闭成功");
            resetPage();
        }
    }

    @Override
    public void onSaveOrderDeliverySettingsSuccess() {
        showError("保存成功");
        finish();
    }

    private void selectOrderDelivery() {
        mPresenter.selectOrderDelivery();
    }

    private void orderDeliverySwitch() {
        Map<String, Object> params = new HashMap<>();
        // Sends the switch's opened state at the time of the click, as 1 or 0.
        params.put("status", mPushSwitch.isOpened() ? 1 : 0);
        mPresenter.orderDeliverySwitch(params);
    }

    private void saveOrderDeliverySettings() {
        // With the switch closed there is nothing to save, so confirm just leaves the screen.
        if (!mPushSwitch.isOpened()) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(mCityTv.getText())) {
            showError("请选择城市");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // An id of 0 is sent when no config was loaded or the loaded one had id 0. Otherwise the
        // loaded id is sent.
        if (mConfig == null || mConfig.getId() == 0) {
            params.put("id", 0);
        } else {
            params.put("id", mConfig.getId());
        }
        // This is always 1, because a closed switch returned above.
        params.put("status", mPushSwitch.isOpened() ? 1 : 0);
        params.put("city", TextUtils.isEmpty(mCityTv.getText()) ? "" : mCityTv.getText().toString());
        // Empty number fields are sent as 0, and non-empty ones are parsed as int.
        params.put("min_amount", TextUtils.isEmpty(mAmountLowerEt.getText()) ? 0 : Integer.parseInt(mAmountLowerEt.getText().toString()));
        params.put("max_amount", TextUtils.isEmpty(mAmountHigherEt.getText()) ? 0 : Integer.parseInt(mAmountHigherEt.getText().toString()));
        params.put("min_age", TextUtils.isEmpty(mAgeLowerEt.getText()) ? 0 : Integer.parseInt(mAgeLowerEt.getText().toString()));
        params.put("max_age", TextUtils.isEmpty(mAgeHigherEt.getText()) ? 0 : Integer.parseInt(mAgeHigherEt.getText().toString()));
        params.put("max_count", TextUtils.isEmpty(mOrderNumberTv.getText()) ? 0 : Integer.parseInt(mOrderNumberTv.getText().toString()));
        // Selected tag positions are sent as 1-based, comma-separated codes
        Set<Integer> incomeTypes = mIncomeTfl.getSelectedList();
        Iterator<Integer> iterator = incomeTypes.iterator();
        StringBuffer stringBuffer = new StringBuffer();
        // Example: selected positions 0 and 2 give "1,3," and the trailing comma is cut below. The
        // order of the codes follows the set's iterator.
        while (iterator.hasNext()) {
            stringBuffer.append(iterator.next() + 1);
            stringBuffer.append(",");
        }
        // An empty selection sends income_type as an empty string.
        params.put("income_type", TextUtils.isEmpty(stringBuffer) ? "" : stringBuffer.substring(0, stringBuffer.length() - 1));
        Set<Integer> otherConditions = mOtherConditionTfl.getSelectedList();
        Iterator<Integer> conditionIterator = otherConditions.iterator();
        StringBuffer labelBuffer = new StringBuffer();
        while (conditionIterator.hasNext()) {
            labelBuffer.append(conditionIterator.next() + 1);
            labelBuffer.append(",");
        }
        // Unlike income_type, label is left out of the map entirely when no condition is selected.
        if (!TextUtils.isEmpty(labelBuffer)) {
            params.put("label", labelBuffer.substring(0, labelBuffer.length() - 1));
        }
        // Success arrives in onSaveOrderDeliverySettingsSuccess, which shows a toast and closes
        // the screen.
        mPresenter.setOrderDeliverySettings(params);
    }

    /**
     * Puts the form in its off state: empty city, 0 in every number field and no tags selected.
     * The count shows 0 here, although the add and less buttons never go below 1.
     */
    private void resetPage() {
        mCityTv.setText(null);
        mAmountLowerEt.setText("0");
        mAmountHigherEt.setText("0");
        mAgeLowerEt.setText("0");
        mAgeHigherEt.setText("0");
        mOrderNumberTv.setText("0");
        mIncomeAdapter.setSelectedList(new HashSet<>());
        mOtherConditionsAdapter.setSelectedList(new HashSet<>());
    }

    /**
     * Copies mConfig into the form, and does nothing if no config was loaded.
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
        // Reverses the save encoding: codes "1,3" select positions 0 and 2. An empty string leaves
        // the current selection as it is.
        if (!TextUtils.isEmpty(mConfig.getIncome_type())) {
            Set<Integer> set = new HashSet<>();
            String[] strings = mConfig.getIncome_type().split(",");
            for (int i = 0; i < strings.length; i++) {
                set.add(Integer.parseInt(strings[i]) - 1);
            }
            mIncomeAdapter.setSelectedList(set);
        }
        if (!TextUtils.isEmpty(mConfig.getLabel())) {
            Set<Integer> set = new HashSet<>();
            String[] strings = mConfig.getLabel().split(",");
            for (int i = 0; i < strings.length; i++) {
                set.add(Integer.parseInt(strings[i]) - 1);
            }
            mOtherConditionsAdapter.setSelectedList(set);
        }
    }

    /**
     * Adds value to the shown count and keeps the result at 1 or more. For example, 0 with -1
     * gives -1 and shows 1, while 3 with +1 shows 4. An empty field counts as 0, so add on an
     * empty field shows 1.
     */
    private void setOrderNumber(int value) {
        int num = TextUtils.isEmpty(mOrderNumberTv.getText()) ? 0 : Integer.parseInt(mOrderNumberTv.getText().toString());
        num += value;
        if (num < 1) {
            mOrderNumberTv.setText("1");
        } else {
            mOrderNumberTv.setText(String.valueOf(num));
        }
    }
}
