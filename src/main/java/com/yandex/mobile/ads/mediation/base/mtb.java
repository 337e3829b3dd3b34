package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

public final class mtb {

    private static final String ADAPTER_VERSION = "1.3.0";

    private static final String NETWORK_NAME = "mytarget";

    @NonNull
    private final mtf a = new mtf();

    /**
     * Adapter version and network name are fixed; the SDK version comes from mtf.a().
     */
    @NonNull
    public static MediatedAdapterInfo a() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion(ADAPTER_VERSION)
                .setNetworkName(NETWORK_NAME)
                .setNetworkSdkVersion(mtf.a())
                .build();
    }

}
