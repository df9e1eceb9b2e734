/*
 * Declares a single operation, deleteAccount, that takes no arguments and returns nothing.
 */
package com.tt.ttqd.presenter;

public interface IDeleteAccountPresenter {
    void deleteAccount();
}
