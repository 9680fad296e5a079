/* Stand-in for IRecyclerView's OnLoadMoreListener (the library is not served here): told when the
 * user has scrolled a longer-than-screen list to its end while load-more is enabled. */
package com.aspsine.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
