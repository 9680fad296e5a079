/* Stand-in for IRecyclerView's OnRefreshListener (the library is not served here): told when the
 * user pulls the list down past its refresh header, or when setRefreshing(true) is called. */
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
