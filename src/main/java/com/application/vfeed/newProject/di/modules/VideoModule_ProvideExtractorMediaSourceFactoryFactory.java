/*
 * Exposes VideoModule.provideExtractorMediaSourceFactory as a Provider. Get reads a
 * DataSource.Factory from its provider, asks the module for a ProgressiveMediaSource.Factory built
 * on it, and converts a null return into a NullPointerException.
 */
package com.application.vfeed.newProject.di.modules;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the shared DataSource.Factory in a ProgressiveMediaSource.Factory, so media sources made
 * from it load through that data source.
 */
public final class VideoModule_ProvideExtractorMediaSourceFactoryFactory implements Factory<ProgressiveMediaSource.Factory> {
  private final VideoModule module;

  /**
   * In this graph this is the DefaultDataSourceFactory from VideoModule.provideDataSourceFactory,
   * which carries the app_name user agent and the bandwidth meter.
   */
  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  public VideoModule_ProvideExtractorMediaSourceFactoryFactory(VideoModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    this.module = module;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public ProgressiveMediaSource.Factory get() {
    return provideExtractorMediaSourceFactory(module, dataSourceFactoryProvider.get());
  }

  public static VideoModule_ProvideExtractorMediaSourceFactoryFactory create(VideoModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    return new VideoModule_ProvideExtractorMediaSourceFactoryFactory(module, dataSourceFactoryProvider);
  }

  /**
   * The static variant performs the same null check for callers that already hold the data source
   * factory.
   */
  public static ProgressiveMediaSource.Factory provideExtractorMediaSourceFactory(VideoModule instance,
      DataSource.Factory dataSourceFactory) {
    return Preconditions.checkNotNull(
        instance.provideExtractorMediaSourceFactory(dataSourceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
