// Stands in for OkGo 3.x (com.lzy.okgo, not served by any registry): only the members the app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** A callback whose body is the reply text. */
public abstract class StringCallback implements Callback<String> {

    @Override
    public void onError(Response<String> response) {
    }
}
