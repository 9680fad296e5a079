/*
 * Checked IOException subtype that signals no network, with an optional detail message.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import java.io.IOException;

public class NoNetWorkException extends IOException {
    public NoNetWorkException() {
    }

    public NoNetWorkException(String detailMessage) {
        super(detailMessage);
    }
}
