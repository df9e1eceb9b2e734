// Stands in for OkGo 3.x (com.lzy.okgo, not served by any registry): only the members the app calls.
package com.lzy.okgo.model;

/** What a request produced: the reply body, or null and the failure. */
public final class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
