/*
 * Receives the custom-tabs client on connection and notice of disconnection.
 */
package com.application.vfeed.browser;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);
    void onServiceDisconnected();
}
