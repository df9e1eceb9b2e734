// Stands in for OkGo 3.x (com.lzy.okgo, not served by any registry): only the members the app calls.
package com.lzy.okgo.model;

/** What a request produced: the reply body (null when it failed). */
public final class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
