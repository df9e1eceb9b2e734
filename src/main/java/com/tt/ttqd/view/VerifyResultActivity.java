/*
 * Static result screen titled from a string resource; its only behaviour is that tapping the
 * confirm button closes it.
 */
package com.tt.ttqd.view;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.tt.ttqd.R;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

public class VerifyResultActivity extends BaseActivity {



    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_result);
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.loan_manager_verify)
                .builder();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.confirm)
    public void onClick(View view){
        // The id check matches the single id bound to this method, so a tap from any other view
        // would be ignored.
        if (view.getId() == R.id.confirm){
            finish();
        }
    }
}
