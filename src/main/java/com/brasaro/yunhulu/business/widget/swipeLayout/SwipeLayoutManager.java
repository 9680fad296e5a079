/*
 * Tracks at most one open SwipeLayout in a process-wide singleton: a swipe is allowed only for
 * that layout or when none is open, and closeOpenInstance folds its delete menu before forgetting
 * it.
 */
package com.brasaro.yunhulu.business.widget.swipeLayout;

public class SwipeLayoutManager {

    private SwipeLayout openInstance;

    private SwipeLayoutManager() {
    }

    /**
     * The holder class creates the single instance only when getInstance first touches it, through
     * class initialization.
     */
    private static class LazyHolder {
        private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    }

    public static SwipeLayoutManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void setOpenInstance(SwipeLayout swipeLayout) {
        openInstance = swipeLayout;
    }

    public boolean isCouldSwipe(SwipeLayout swipeLayout) {
        boolean isOpenInstance = isOpenInstance(swipeLayout);
        if (isOpenInstance) {
            return true;
        } else {
            return openInstance == null;
        }
    }

    public boolean isOpenInstance(SwipeLayout swipeLayout) {
        return swipeLayout == openInstance;
    }

    public void closeOpenInstance() {
        if (openInstance != null) {
            openInstance.closeDeleteMenu();
            openInstance = null;
        }
    }
}
