/* Stand-in for youth Banner 1.4's OnBannerListener (the library is not served here): told which
 * page (0-based, in the order of setImages) the user tapped. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
