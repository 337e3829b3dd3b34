/*
 * Describes the myTarget mediation adapter to the ads SDK. getAdapterInfo combines the fixed
 * adapter version and network name with the SDK version, which is read each time the method is
 * called.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

public final class MyTargetAdapterInfoProvider {

    private static final String ADAPTER_VERSION = "1.3.0";

    private static final String NETWORK_NAME = "mytarget";

    @NonNull
    private final MyTargetSdkVersionProvider sdkVersionProvider = new MyTargetSdkVersionProvider();

    /**
     * Adapter version and network name are fixed; the SDK version comes from
     * MyTargetSdkVersionProvider.getSdkVersion().
     */
    @NonNull
    public static MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion(ADAPTER_VERSION)
                .setNetworkName(NETWORK_NAME)
                .setNetworkSdkVersion(MyTargetSdkVersionProvider.getSdkVersion())
                .build();
    }

}
