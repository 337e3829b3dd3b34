package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

public final class FacebookAdapterInfoProvider {

    private static final String ADAPTER_VERSION = "1.4.0";
    private static final String NETWORK_NAME = "facebook";

    @NonNull
    private final FacebookSdkVersionProvider sdkVersionProvider = new FacebookSdkVersionProvider();

    /**
     * Adapter version and network name are fixed; the SDK version is read at runtime through
     * FacebookSdkVersionProvider.getSdkVersion().
     */
    @NonNull
    public static MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion(ADAPTER_VERSION)
                .setNetworkName(NETWORK_NAME)
                .setNetworkSdkVersion(FacebookSdkVersionProvider.getSdkVersion())
                .build();
    }

}
