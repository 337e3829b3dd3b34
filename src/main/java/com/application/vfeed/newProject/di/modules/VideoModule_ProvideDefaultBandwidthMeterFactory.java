/*
 * Exposes VideoModule.provideDefaultBandwidthMeter as a Provider. Get calls the module each time,
 * which constructs a new DefaultBandwidthMeter, and a null result becomes a NullPointerException.
 */
package com.application.vfeed.newProject.di.modules;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideDefaultBandwidthMeterFactory implements Factory<DefaultBandwidthMeter> {
  private final VideoModule module;

  public VideoModule_ProvideDefaultBandwidthMeterFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public DefaultBandwidthMeter get() {
    // A fresh meter is made on each call. Sharing one meter across consumers relies on the
    // @Singleton declared on the module method, not on this factory.
    return provideDefaultBandwidthMeter(module);
  }

  public static VideoModule_ProvideDefaultBandwidthMeterFactory create(VideoModule module) {
    return new VideoModule_ProvideDefaultBandwidthMeterFactory(module);
  }

  public static DefaultBandwidthMeter provideDefaultBandwidthMeter(VideoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDefaultBandwidthMeter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
