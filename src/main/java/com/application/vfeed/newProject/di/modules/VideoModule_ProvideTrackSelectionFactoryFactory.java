/*
 * Exposes VideoModule.provideTrackSelectionFactory as a Provider. Get asks the module, which
 * returns a new AdaptiveTrackSelection.Factory, and turns a null result into a
 * NullPointerException.
 */
package com.application.vfeed.newProject.di.modules;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ExoTrackSelection.Factory that the track selector is built from, with no caching here.
 */
public final class VideoModule_ProvideTrackSelectionFactoryFactory implements Factory<ExoTrackSelection.Factory> {
  private final VideoModule module;

  public VideoModule_ProvideTrackSelectionFactoryFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public ExoTrackSelection.Factory get() {
    return provideTrackSelectionFactory(module);
  }

  public static VideoModule_ProvideTrackSelectionFactoryFactory create(VideoModule module) {
    return new VideoModule_ProvideTrackSelectionFactoryFactory(module);
  }

  /**
   * The static form gives the checked value without building this factory. The result feeds
   * VideoModule.provideDefaultTrackSelector.
   */
  public static ExoTrackSelection.Factory provideTrackSelectionFactory(VideoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTrackSelectionFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
