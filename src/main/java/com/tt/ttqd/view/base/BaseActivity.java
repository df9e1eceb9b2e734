/*
 * Runs the screen setup in a fixed order in onCreate and tears it down in reverse in onDestroy.
 * Every subclass supplies its layout and its three init steps. The screen is registered with
 * ActivityController for its whole life, so a global finishAll reaches it. The startActivity
 * overloads wrap a class, with optional extras or a request code, into an Intent.
 */
package com.tt.ttqd.view.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tt.base.utils.ActivityController;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: setContentView(Bundle), then ButterKnife, then initView, initData and
 * initTitle, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view work, so even a screen whose setup throws is known to
        // ActivityController.
        ActivityController.addActivity(this);
        setContentView(savedInstanceState);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the window
        // content. The init steps that follow can use the bound fields.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
        initTitle();
    }

    protected abstract void setContentView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initTitle();

    protected abstract void initData();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    /**
     * A request code routes through startActivityForResult, and the result comes back to
     * onActivityResult.
     */
    public void startActivity(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound fields, so late callbacks must null-check them.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Deregistered last, after the views are released.
        ActivityController.removeActivity(this);
    }
}
