/*
 * Screen for reading and editing a user's order push settings: an on/off switch, a city, a daily
 * time window, a push frequency and four optional tag groups (amount, income type, age, other
 * conditions). initData creates the presenter and asks it for the stored config, and the presenter
 * answers through the IOrderPushView callbacks, so onGetOrderPushConfigSuccess decides whether the
 * page is filled from the config or cleared. Tag clicks, the time and city choosers and saving are
 * all refused with a toast while the switch is off. Saving turns each tag group's selected
 * positions into a comma-separated list of 1-based numbers, and fillPage reverses that by
 * subtracting 1, so list order is part of the stored format.
 */
package com.tt.ttqd.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.base.dialog.ApplicationDialog;
import com.tt.base.utils.ToastUtil;
import com.tt.flowlayout.FlowLayout;
import com.tt.flowlayout.TagAdapter;
import com.tt.flowlayout.TagFlowLayout;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.City;
import com.tt.ttqd.bean.OrderPushInfo;
import com.tt.ttqd.presenter.IOrderPushPresenter;
import com.tt.ttqd.presenter.impl.OrderPushPresenterImpl;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IOrderPushView;
import com.tt.ttqd.view.widget.SwitchView;
import com.tt.ttqd.view.widget.wheelpicker.WheelPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderPushActivity extends BaseActivity implements IOrderPushView {

    @BindView(R.id.push_switch)
    SwitchView mPushSwitch;
    @BindView(R.id.city)
    TextView mCityTv;
    @BindView(R.id.time)
    TextView mTimeTv;
    @BindView(R.id.push_frequency_flow_layout)
    TagFlowLayout mPushFrequencyTfl;
    @BindView(R.id.amount_flow_layout)
    TagFlowLayout mAmountTfl;
    @BindView(R.id.income_flow_layout)
    TagFlowLayout mIncomeTfl;
    @BindView(R.id.age_flow_layout)
    TagFlowLayout mAgeTfl;
    @BindView(R.id.other_condition_flow_layout)
    TagFlowLayout mOtherConditionTfl;

    /**
     * Passed when opening the province chooser and matched in onActivityResult to pick up the
     * chosen city.
     */
    private static final int REQUEST_CODE_CHOOSE_CITY = 1;
    /**
     * Set at the start of initView, before any adapter is built, because every adapter's getView
     * inflates its tag views through it.
     */
    private LayoutInflater mInflater;

    /**
     * Each adapter wraps the list declared beside it, and a tag's index in that list is what gets
     * saved (plus 1) and restored (minus 1), so reordering or inserting entries changes the
     * meaning of already stored settings.
     */
    private TagAdapter mPushFrequencyAdapter;
    private List<String> mPushFrequencyList;
    private TagAdapter mAmountAdapter;
    private List<String> mAmountList;
    private TagAdapter mIncomeAdapter;
    private List<String> mIncomeList;
    private TagAdapter mAgeAdapter;
    private List<String> mAgeList;
    private TagAdapter mOtherConditionsAdapter;
    private List<String> mOtherConditionsList;

    /**
     * Replaced on every buildPushTimeDialog call; the cancel and confirm handlers read this field
     * to dismiss the dialog that is currently shown.
     */
    private ApplicationDialog mPushTimeDialog;

    /**
     * Hold the start and end of the push window as hour:minute text, filled from the pickers or
     * from the loaded config and sent as start_time and end_time. resetPage sets them to "", and a
     * rejected dialog choice sets them to null.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Used only to parse start and end on one fixed date so their times of day can be compared as
     * milliseconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private IOrderPushPresenter mPresenter;
    /**
     * Last config delivered by the presenter, null until the first load succeeds. fillPage reads
     * from it, and its id is sent with each save.
     */
    private OrderPushInfo mConfig;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_push);
    }

    @Override
    protected void initView() {
        // All five tag groups below follow one pattern: a fixed string list, an adapter inflating
        // item_view_order_push_conditions for each entry, and a click listener that toasts and
        // returns false while the switch is off and returns true otherwise.
        mInflater = LayoutInflater.from(this);

        // Positions 0, 1 and 2 stand for 10, 30 and 60 minutes; saveOrderPushSettings and fillPage
        // both map between these positions and the minute values.
        mPushFrequencyList = new ArrayList<>();
        mPushFrequencyList.add("10分钟");
        mPushFrequencyList.add("30分钟");
        mPushFrequencyList.add("60分钟");
        mPushFrequencyAdapter = new TagAdapter<String>(mPushFrequencyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The flow layout is passed as parent with attachToRoot false so the item's layout
                // params are applied while the layout itself adds the view.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_view_order_push_conditions, mPushFrequencyTfl, false);
                tv.setText(s);
                return tv;
            }
        };
        mPushFrequencyTfl.setAdapter(mPushFrequencyAdapter);
        mPushFrequencyTfl.setOnTagClickListener((view, position, parent) -> {
            if (!mPushSwitch.isOpened()) {
                showError("打开推送开关才可设置");
                return false;
            }
            return true;
        });

        // Sent as "amount": selecting the first and third entries gives "1,3".
        mAmountList = new ArrayList<>();
        mAmountList.add("1～2万元");
        mAmountList.add("2～3万元");
        mAmountList.add("3～5万元");
        mAmountList.add("5～10万元");
        mAmountList.add("10～30万元");
        mAmountList.add("30～50万元");
        mAmountList.add(">50万元");
        mAmountAdapter = new TagAdapter<String>(mAmountList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_view_order_push_conditions, mAmountTfl, false);
                tv.setText(s);
                return tv;
            }
        };
        mAmountTfl.setAdapter(mAmountAdapter);
        mAmountTfl.setOnTagClickListener((view, position, parent) -> {
            if (!mPushSwitch.isOpened()) {
                showError("打开推送开关才可设置");
                return false;
            }
            return true;
        });

        // Sent as "income_type", using the same 1-based position format.
        mIncomeList = new ArrayList<>();
        mIncomeList.add("银行代发");
        mIncomeList.add("转账工资");
        mIncomeList.add("现金发放");
        mIncomeAdapter = new TagAdapter<String>(mIncomeList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_view_order_push_conditions, mIncomeTfl, false);
                tv.setText(s);
                return tv;
            }
        };
        mIncomeTfl.setAdapter(mIncomeAdapter);
        mIncomeTfl.setOnTagClickListener((view, position, parent) -> {
            if (!mPushSwitch.isOpened()) {
                showError("打开推送开关才可设置");
                return false;
            }
            return true;
        });

        // Sent as "age", using the same 1-based position format.
        mAgeList = new ArrayList<>();
        mAgeList.add("<22岁");
        mAgeList.add("22～29岁");
        mAgeList.add("29～39岁");
        mAgeList.add("39～49岁");
        mAgeList.add(">50岁");
        mAgeAdapter = new TagAdapter<String>(mAgeList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_view_order_push_conditions, mAgeTfl, false);
                tv.setText(s);
                return tv;
            }
        };
        mAgeTfl.setAdapter(mAgeAdapter);
        mAgeTfl.setOnTagClickListener((view, position, parent) -> {
            if (!mPushSwitch.isOpened()) {
                showError("打开推送开关才可设置");
                return false;
            }
            return true;
        });

        // Sent as "label", and unlike the other groups the key is left out when nothing is
        // selected.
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
                TextView tv = (TextView) mInflater.inflate(R.layout.item_view_order_push_conditions, mOtherConditionTfl, false);
                tv.setText(s);
                return tv;
            }
        };
        mOtherConditionTfl.setAdapter(mOtherConditionsAdapter);
        mOtherConditionTfl.setOnTagClickListener((view, position, parent) -> {
            if (!mPushSwitch.isOpened()) {
                showError("打开推送开关才可设置");
                return false;
            }
            return true;
        });
    }

    @Override
    protected void initData() {
        // The presenter has to exist before the load request, because it is what later calls back
        // into this view.
        mPresenter = new OrderPushPresenterImpl(this);
        selectOrderPushSettings();
    }

    @OnClick({R.id.confirm, R.id.time_view, R.id.city_view, R.id.push_switch, R.id.back_icon, R.id.reset})
    public void onClick(View view) {
        // Confirm, time and city are routed through the switch check; reset and back are not
        // gated.
        switch (view.getId()) {
            case R.id.confirm:
                saveOrderPushSettings();
                break;
            case R.id.time_view:
                if (!mPushSwitch.isOpened()) {
                    showError("打开推送开关才可设置");
                    return;
                }
                buildPushTimeDialog();
                break;
            case R.id.city_view:
                if (!mPushSwitch.isOpened()) {
                    showError("打开推送开关才可设置");
                    return;
                }
                // The chosen city returns through onActivityResult under REQUEST_CODE_CHOOSE_CITY.
                startActivity(ProvinceActivity.class, REQUEST_CODE_CHOOSE_CITY);
                break;
            case R.id.push_switch:
                // Sends the switch's current state; onOrderPushSwitchSuccess then fills or clears
                // the page.
                orderPushSwitch();
                break;
            case R.id.back_icon:
                finish();
                break;
            case R.id.reset:
                resetPage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests and cancelled choices are ignored. The name shown here is
        // what saveOrderPushSettings sends as "city".
        if (requestCode == REQUEST_CODE_CHOOSE_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                City city = (City) data.getSerializableExtra("extra_select_city");
                mCityTv.setText(city.getName());
            }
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
    public void showError(String errorMsg) {
        ToastUtil.showToast(this, errorMsg);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetOrderPushConfigSuccess(OrderPushInfo config) {
        // A null config is ignored, so the page keeps whatever it showed before.
        if (config == null)
            return;
        this.mConfig = config;
        // Only status 1 counts as on; any other value turns the switch off and clears every field.
        if (mConfig.getStatus() == 1) {
            mPushSwitch.setOpened(true); // 把订单推送开关打开
            fillPage();
        } else {
            mPushSwitch.setOpened(false); // 把订单推送开关关闭
            resetPage();
        }
    }

    @Override
    public void onOrderPushSwitchSuccess(int status) {
        // fillPage uses the config kept from the last load, not fresh data, so after switching on
        // the page shows the previously loaded settings, or stays as it is if nothing was loaded.
        if (status == 1) {
            showError("提送开关打开成功");
            fillPage();
        } else {
            showError("提送开关关闭成功");
            resetPage();
        }
    }

    private void selectOrderPushSettings() {
        mPresenter.selectOrderPushSettings();
    }

    private void orderPushSwitch() {
        Map<String, Object> data = new HashMap<>();
        // Converts the boolean switch state to the 1/0 status used by the presenter calls.
        data.put("status", mPushSwitch.isOpened() ? 1 : 0);
        mPresenter.orderPushSwitch(data);
    }

    /**
     * Checks run in a fixed order: switch, city, time window, then frequency, each stopping at the
     * first failure with its own toast. Amount, income, age and other conditions may be left
     * empty.
     */
    private void saveOrderPushSettings() {
        if (!mPushSwitch.isOpened()) {
            showError("只有打开推送开关才能设置条件");
            return;
        }
        if (TextUtils.isEmpty(mCityTv.getText())) {
            showError("请选择城市");
            return;
        }
        if (TextUtils.isEmpty(mTimeTv.getText())) {
            showError("请设置推送时间");
            return;
        }
        if (mPushFrequencyTfl.getSelectedList().size() < 1) {
            showError("请选择推送频率");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        // id is 0 when no config has been loaded or the loaded one has id 0; otherwise the loaded
        // id is sent.
        if (mConfig == null || mConfig.getId() == 0) {
            data.put("id", 0);
        } else {
            data.put("id", mConfig.getId());
        }
        data.put("status", mPushSwitch.isOpened() ? 1 : 0);
        data.put("city", TextUtils.isEmpty(mCityTv.getText()) ? "" : mCityTv.getText().toString());
        data.put("start_time", startTime);
        data.put("end_time", endTime);
        // Takes the first selected position, or keeps -1 when the set is empty, which the size
        // check above already rules out. A position outside 0 to 2 leaves "frequency" out of the
        // request.
        int frequency = -1;
        for (int s : mPushFrequencyTfl.getSelectedList()) {
            frequency = s;
            break;
        }
        switch (frequency) {
            case 0:
                data.put("frequency", 10);
                break;
            case 1:
                data.put("frequency", 30);
                break;
            case 2:
                data.put("frequency", 60);
                break;
        }
        // Each selected position is shifted to 1-based and followed by a comma, in the order the
        // set's iterator gives, so positions {0, 3} become "1,4,".
        Set<Integer> selectedAmountList = mAmountTfl.getSelectedList();
        Iterator<Integer> ai = selectedAmountList.iterator();
        StringBuffer amountSb = new StringBuffer();
        while (ai.hasNext()) {
            amountSb.append(ai.next() + 1);
            amountSb.append(",");
        }
        // An empty builder is sent as "", otherwise the trailing comma is cut off, so "1,4," is
        // sent as "1,4".
        data.put("amount", TextUtils.isEmpty(amountSb) ? "" : amountSb.substring(0, amountSb.length() - 1));

        Set<Integer> selectedIncomeList = mIncomeTfl.getSelectedList();
        Iterator<Integer> ii = selectedIncomeList.iterator();
        StringBuffer incomeSb = new StringBuffer();
        while (ii.hasNext()) {
            incomeSb.append(ii.next() + 1);
            incomeSb.append(",");
        }
        data.put("income_type", TextUtils.isEmpty(incomeSb) ? "" : incomeSb.substring(0, incomeSb.length() - 1));

        Set<Integer> selectedAgeList = mAgeTfl.getSelectedList();
        Iterator<Integer> agi = selectedAgeList.iterator();
        StringBuffer ageSb = new StringBuffer();
        while (agi.hasNext()) {
            ageSb.append(agi.next() + 1);
            ageSb.append(",");
        }
        data.put("age", TextUtils.isEmpty(ageSb) ? "" : ageSb.substring(0, ageSb.length() - 1));

        Set<Integer> selectedOtherConditionList = mOtherConditionTfl.getSelectedList();
        Iterator<Integer> oi = selectedOtherConditionList.iterator();
        StringBuffer otherSb = new StringBuffer();
        while (oi.hasNext()) {
            otherSb.append(oi.next() + 1);
            otherSb.append(",");
        }
        if (!TextUtils.isEmpty(otherSb))
            data.put("label", otherSb.substring(0, otherSb.length() - 1));

        mPresenter.saveOrderPushSettings(data);
    }

    /**
     * Clears only what is shown and the time fields; mConfig and the switch stay as they are.
     * Giving each adapter an empty set removes its selection.
     */
    private void resetPage() {
        mCityTv.setText(null);
        mTimeTv.setText(null);
        this.startTime = "";
        this.endTime = "";
        mPushFrequencyAdapter.setSelectedList(new HashSet<>());
        mAmountAdapter.setSelectedList(new HashSet<>());
        mIncomeAdapter.setSelectedList(new HashSet<>());
        mAgeAdapter.setSelectedList(new HashSet<>());
        mOtherConditionsAdapter.setSelectedList(new HashSet<>());
    }

    /**
     * Without a loaded config nothing changes. A field that is empty in the config leaves that
     * group's current selection untouched instead of clearing it.
     */
    private void fillPage() {
        if (mConfig == null)
            return;
        mCityTv.setText(mConfig.getCity());
        // The time text and fields are only set when both ends are present; otherwise the previous
        // values remain.
        if (!TextUtils.isEmpty(mConfig.getStart_time()) && !TextUtils.isEmpty(mConfig.getEnd_time())) {
            this.startTime = mConfig.getStart_time();
            this.endTime = mConfig.getEnd_time();
            mTimeTv.setText(startTime + " 至 " + endTime);
        }
        Set<Integer> selectedPushFrequencyList = new HashSet<>();
        // Any frequency other than 10, 30 or 60 leaves no frequency tag selected.
        if (mConfig.getFrequency() == 10) {
            selectedPushFrequencyList.add(0);
        } else if (mConfig.getFrequency() == 30) {
            selectedPushFrequencyList.add(1);
        } else if (mConfig.getFrequency() == 60) {
            selectedPushFrequencyList.add(2);
        }
        mPushFrequencyAdapter.setSelectedList(selectedPushFrequencyList);
        if (!TextUtils.isEmpty(mConfig.getAmount())) {
            Set<Integer> selectedAmountList = new HashSet<>();
            // Reverses the save format: "1,4" becomes positions {0, 3}.
            String[] selectedAmountIds = mConfig.getAmount().split(",");
            for (int i = 0; i < selectedAmountIds.length; i++) {
                selectedAmountList.add(Integer.parseInt(selectedAmountIds[i]) - 1);
            }
            mAmountAdapter.setSelectedList(selectedAmountList);
        }
        if (!TextUtils.isEmpty(mConfig.getIncome_type())) {
            Set<Integer> selectedIncomeList = new HashSet<>();
            String[] selectedIncomeIds = mConfig.getIncome_type().split(",");
            for (int i = 0; i < selectedIncomeIds.length; i++) {
                selectedIncomeList.add(Integer.parseInt(selectedIncomeIds[i]) - 1);
            }
            mIncomeAdapter.setSelectedList(selectedIncomeList);
        }
        if (!TextUtils.isEmpty(mConfig.getAge())) {
            Set<Integer> selectedAgeList = new HashSet<>();
            String[] selectedAgeIds = mConfig.getAge().split(",");
            for (int i = 0; i < selectedAgeIds.length; i++) {
                selectedAgeList.add(Integer.parseInt(selectedAgeIds[i]) - 1);
            }
            mAgeAdapter.setSelectedList(selectedAgeList);
        }
        if (!TextUtils.isEmpty(mConfig.getLabel())) {
            Set<Integer> selectedOtherConditionsList = new HashSet<>();
            String[] selectedOtherConditionsIds = mConfig.getLabel().split(",");
            for (int i = 0; i < selectedOtherConditionsIds.length; i++) {
                selectedOtherConditionsList.add(Integer.parseInt(selectedOtherConditionsIds[i]) - 1);
            }
            mOtherConditionsAdapter.setSelectedList(selectedOtherConditionsList);
        }
    }

    private void buildPushTimeDialog() {
        // Builds a new view and dialog each time it runs. Both hour pickers share one list, and
        // both minute pickers share another, taken from string-array resources.
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_view_order_push_choose_time, null);
        WheelPicker startHourWp = rootView.findViewById(R.id.start_hour_picker);
        WheelPicker startMinuteWp = rootView.findViewById(R.id.start_minute_picker);
        WheelPicker endHourWp = rootView.findViewById(R.id.end_hour_picker);
        WheelPicker endMinuteWp = rootView.findViewById(R.id.end_minute_picker);
        List<String> hourList = Arrays.asList(getResources().getStringArray(R.array.HourArray));
        List<String> minuteList = Arrays.asList(getResources().getStringArray(R.array.Time60));
        startHourWp.setData(hourList);
        endHourWp.setData(hourList);
        startMinuteWp.setData(minuteList);
        endMinuteWp.setData(minuteList);
        rootView.findViewById(R.id.cancel).setOnClickListener((view) -> {
            if (mPushTimeDialog != null && mPushTimeDialog.isShowing()) {
                mPushTimeDialog.dismiss();
            }
        });
        rootView.findViewById(R.id.confirm).setOnClickListener((view) -> {
            // The fields are overwritten before the check, so a failed check leaves them null
            // rather than restoring the earlier window.
            startTime = hourList.get(startHourWp.getCurrentItemPosition()) + ":" + minuteList.get(startMinuteWp.getCurrentItemPosition());
            endTime = hourList.get(endHourWp.getCurrentItemPosition()) + ":" + minuteList.get(endMinuteWp.getCurrentItemPosition());
            // The fixed date and the added ":00" seconds make the text match sdf's full pattern,
            // so only the times of day are compared; for example a start of 20:00 against an end
            // of 08:00 gives s greater than e.
            String start = "1990-01-01 " + startTime;//秒
            start += ":00";
            String end = "1990-01-01 " + endTime;
            end += ":00";
            try {
                long s = sdf.parse(start).getTime();
                long e = sdf.parse(end).getTime();
                // Only a start strictly after the end is rejected, so equal start and end times
                // are accepted. On rejection the dialog stays open and the time is cleared, so it
                // must be set again before saving.
                if (s > e) {
                    showError("开始时间不能大于结束时间");
                    startTime = null;
                    endTime = null;
                    mTimeTv.setText(null);
                    return;
                }
            } catch (ParseException e) {
                showError("时间格式转换异常");
                // After a parse failure the fields are null, but mTimeTv keeps its previous text
                // and the dialog stays open.
                startTime = null;
                endTime = null;
                return;
            }
            // The dialog is closed only after a valid choice, and only then is the window written
            // to mTimeTv.
            if (mPushTimeDialog != null && mPushTimeDialog.isShowing()) {
                mPushTimeDialog.dismiss();
            }
            mTimeTv.setText(startTime + " 至 " + endTime);
        });
        // The result is stored in mPushTimeDialog, which the cancel and confirm handlers above
        // read when clicked. The dialog is full width, opens from the bottom and can be dismissed
        // by the user.
        mPushTimeDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(rootView).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true).fromBottom(true).show();
    }

}
