/*
 * Declares a message query, plus readMessage, which also receives the list position it concerns.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface IMessagePresenter {
    void selectMessage(Map<String,String> params);
    void readMessage(Map<String,String> params,int position);
}
