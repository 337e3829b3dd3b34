package com.application.vfeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the device's Google Play services in push registration, as the host plays them on
 * the JVM (which has no such services): the services' package, holding the permission the push
 * library checks for, and its answer to the library's token request. The push library (served,
 * unchanged) asks the services' package for a token with a broadcast that carries a request id
 * ("kid" = "|ID|n|") and a Messenger; the answer is a REGISTRATION intent whose registration_id is
 * the request id followed by the token. The token is the stand-in push service's: the app's
 * instance id with a ":standin-push" suffix. Nothing is ever pushed to it.
 */
public final class PlayServices {
    public static final String PACKAGE = "com.google.android.gms";
    static final String TOKEN_REQUEST = "com.google.iid.TOKEN_REQUEST";

    private PlayServices() {
    }

    /** Puts the services on the device of the running test. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo services = new PackageInfo();
        services.packageName = PACKAGE;
        // a version that takes token requests by broadcast (the library's older request path)
        services.versionCode = 11_000_000;
        services.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        services.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(services);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent request) {
                if (PACKAGE.equals(request.getPackage())) answer(request);
            }
        }, new IntentFilter(TOKEN_REQUEST), Context.RECEIVER_EXPORTED);
    }

    /** The token the stand-in push service gives to an instance id. */
    public static String token(String instanceId) {
        return instanceId + ":standin-push";
    }

    private static void answer(Intent request) {
        Messenger reply = request.getParcelableExtra("google.messenger");
        Message message = Message.obtain();
        message.obj = new Intent("com.google.android.c2dm.intent.REGISTRATION")
                .putExtra("registration_id", request.getStringExtra("kid") + token(request.getStringExtra("appid")));
        try {
            reply.send(message);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
