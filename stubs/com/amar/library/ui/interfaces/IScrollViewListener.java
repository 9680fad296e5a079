/* Stand-in for StickyScrollView's IScrollViewListener (the library is not served here): told of
 * every scroll change of a StickyScrollView and, once the scroll position has settled, that the
 * scrolling stopped. */
package com.amar.library.ui.interfaces;

public interface IScrollViewListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onScrollStopped(boolean isStoped);
}
