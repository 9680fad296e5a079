/* Stand-in for the Hyphenate (Easemob) helpdesk SDK's Callback (the vendor SDK is not served here
 * and needs its servers): the result of a ChatClient call. The stand-in calls it on the caller's
 * thread, before the call returns. */
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
