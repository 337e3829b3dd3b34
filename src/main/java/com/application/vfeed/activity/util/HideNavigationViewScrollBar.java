/*
 * Turns off the vertical scroll bar on a NavigationView and on its first child, which is cast to
 * the menu list view and skipped when absent.
 */
package com.application.vfeed.activity.util;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

public class HideNavigationViewScrollBar {

    public HideNavigationViewScrollBar(NavigationView navigationView){
        NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);

        if (navigationMenuView != null){
            navigationMenuView.setVerticalScrollBarEnabled(false);
        }

        navigationView.setVerticalScrollBarEnabled(false);
    }
}
