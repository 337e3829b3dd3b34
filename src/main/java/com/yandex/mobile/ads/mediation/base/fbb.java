package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

public final class fbb {

    private static final String ADAPTER_VERSION = "1.4.0";
    private static final String NETWORK_NAME = "facebook";

    @NonNull
    private final fbe a = new fbe();

    /**
     * Adapter version and network name are fixed; the SDK version is read at runtime through
     * fbe.a().
     */
    @NonNull
    public static MediatedAdapterInfo a() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion(ADAPTER_VERSION)
                .setNetworkName(NETWORK_NAME)
                .setNetworkSdkVersion(fbe.a())
                .build();
    }

}
