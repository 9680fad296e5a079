/* Stand-in for Ping++'s Pingpp (the Ping++ SDK is not served here and needs its payment servers).
 * The app only reads REQUEST_CODE_PAYMENT, to tell a Ping++ result in onActivityResult (extra
 * "pay_result") from the activities' own request codes (0x001..0x0a, 1234, 400005), so it differs
 * from all of them. Nothing here starts a payment: payments stay unpaid. */
package com.pingplusplus.android;

public final class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 241;

    private Pingpp() {
    }
}
