/*
 * Exposes VideoModule.provideDataSourceFactory as a Provider. Each get call reads a Context and a
 * DefaultBandwidthMeter from their providers, hands both to the module, and throws
 * NullPointerException if the module returns null.
 */
package com.application.vfeed.newProject.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoModule_ProvideDataSourceFactoryFactory implements Factory<DataSource.Factory> {
  private final VideoModule module;

  private final Provider<Context> contextProvider;

  /**
   * Read on every get call, so when the graph supplies its singleton meter, repeated calls reuse
   * that one DefaultBandwidthMeter.
   */
  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  public VideoModule_ProvideDataSourceFactoryFactory(
      VideoModule module,
      Provider<Context> contextProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }

  @Override
  public DataSource.Factory get() {
    return provideDataSourceFactory(module, contextProvider.get(), bandwidthMeterProvider.get());
  }

  public static VideoModule_ProvideDataSourceFactoryFactory create(
      VideoModule module,
      Provider<Context> contextProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    return new VideoModule_ProvideDataSourceFactoryFactory(module, contextProvider, bandwidthMeterProvider);
  }

  /**
   * Static entry point that performs the same null check without needing a factory instance.
   */
  public static DataSource.Factory provideDataSourceFactory(VideoModule instance, Context context,
      DefaultBandwidthMeter bandwidthMeter) {
    return Preconditions.checkNotNull(
        instance.provideDataSourceFactory(context, bandwidthMeter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
