package com.application.vfeed.browser;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Does nothing but accept the browser's binding, which keeps the app's process alive while a
 * Custom Tab opened by Browser is in front (see CustomTabsHelper).
 */
public class KeepAliveService extends Service {

    private static final Binder BINDER = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return BINDER;
    }
}
