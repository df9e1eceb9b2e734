// Stands in for OkGo 3.x (com.lzy.okgo, not served by any registry): only the members the app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Receives the outcome of a request on the Android main thread. */
public interface Callback<T> {

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
