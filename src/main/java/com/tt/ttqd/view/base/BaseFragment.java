/*
 * Gives tab fragments the same setup order as BaseActivity, but against the inflated root view,
 * because a fragment has no window of its own. onCreateView inflates, binds, runs initView and
 * initData, and returns the root. Binding is undone in onDestroyView, since the fragment can
 * outlive its views, for example on a back stack. Later calls of onCreateView bind again to the
 * new root.
 */
package com.tt.ttqd.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments: setContentView(inflater, container), then ButterKnife, initView and
 * initData.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass inflates into container; what it returns is the root that ButterKnife
        // searches.
        View root = setContentView(inflater, container);
        mUnbinder = ButterKnife.bind(this, root);
        initView();
        initData();
        return root;
    }

    protected abstract View setContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * putExtras copies the bundle's entries into the Intent.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getActivity(), cls).putExtras(bundle));
    }

    /**
     * Started through the fragment, so the result comes back to its onActivityResult.
     */
    public void startActivity(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Done when the view goes away, so the fields do not keep dead views while the fragment
        // lives on.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
