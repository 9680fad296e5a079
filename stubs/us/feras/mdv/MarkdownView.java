/* Stand-in for MarkdownView (the library is not served here): a WebView subclass; the app only
 * creates it and sets its layer type, so nothing beyond WebView is added. */
package us.feras.mdv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MarkdownView extends WebView {
    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
