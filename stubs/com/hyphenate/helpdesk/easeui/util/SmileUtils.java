/* Stand-in for the Hyphenate helpdesk UI kit's SmileUtils (the vendor SDK is not served here, nor
 * its emoji images): returns the text as a Spannable; smiley codes stay as plain text because the
 * stand-in has no emoji images to put in their place. */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class SmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
