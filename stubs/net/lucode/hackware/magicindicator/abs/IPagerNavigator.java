/* Stand-in for MagicIndicator's IPagerNavigator (the library is not served here): what a navigator
 * (a View that a MagicIndicator holds as its child) is told: when it is attached to or detached
 * from the indicator, the pager's scroll, selection and scroll-state events, and when its data
 * changed. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
