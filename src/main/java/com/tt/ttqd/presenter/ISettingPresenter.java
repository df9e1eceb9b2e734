/*
 * Declares two parameterless operations: one reads the cache size and one clears the cache.
 */
package com.tt.ttqd.presenter;

public interface ISettingPresenter {
    void selectCacheSize();

    void clearCache();
}
