/*
 * Measures and clears the app cache for the settings screen off the main thread. Each public
 * method shows the dialog and starts a new AsyncTask. The task's background step calls CacheUtils
 * with the activity as context, and its onPostExecute reports back to the activity on the main
 * thread.
 */
package com.tt.ttqd.presenter.impl;

import android.os.AsyncTask;

import com.tt.base.utils.CacheUtils;
import com.tt.ttqd.presenter.ISettingPresenter;
import com.tt.ttqd.view.SettingsActivity;

public class SettingPresenterImpl implements ISettingPresenter{

    private SettingsActivity mView;

    public SettingPresenterImpl(SettingsActivity view){
        mView = view;
    }

    @Override
    public void selectCacheSize() {
        mView.showDialog();
        new CacheAsyncTask().execute();
    }

    @Override
    public void clearCache() {
        mView.showDialog();
        new ClearCacheAsyncTask().execute();
    }

    private class CacheAsyncTask extends AsyncTask<Object, Void, String>{

        @Override
        protected String doInBackground(Object... params) {
            // Runs on a worker thread; the returned string is handed to the view unchanged.
            return CacheUtils.getTotalCacheSize(mView);
        }

        @Override
        protected void onPostExecute(String s) {
            mView.hiddenDialog();
            mView.onGetCacheSizeSuccess(s);
        }
    }

    private class ClearCacheAsyncTask extends AsyncTask<Object, Void, Void> {

        @Override
        protected Void doInBackground(Object... params) {
            CacheUtils.clearAllCache(mView);
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            mView.onClearCacheSuccess();
        }
    }
}
