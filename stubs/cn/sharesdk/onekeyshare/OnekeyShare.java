/* Stand-in for ShareSDK's OnekeyShare (ShareSDK is not served here and needs Mob's servers):
 * collects the share content and show() hands the title, text and URL to Android's own share
 * chooser (Intent.ACTION_SEND, text/plain). The image is not attached: a Bitmap can't travel in a
 * plain text share. */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private Bitmap imageData;
    private boolean ssoDisabled;

    /** There is no third-party client to authorise through; the flag is only kept. */
    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void show(Context context) {
        String link = !TextUtils.isEmpty(url) ? url : titleUrl;
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        if (!TextUtils.isEmpty(link)) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
