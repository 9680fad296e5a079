/* Stand-in for OkGo 3's Converter (the library is not served here): turns the raw OkHttp response
 * into the callback's result type. Called on the OkHttp worker thread. */
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
