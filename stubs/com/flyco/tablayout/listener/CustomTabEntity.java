/* Stand-in for FlycoTabLayout's CustomTabEntity (the library is not served here): the data of one
 * tab of a CommonTabLayout, its title and the drawable ids of its icon (0 = no icon). */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
