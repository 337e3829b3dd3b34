/*
 * Turns VideoModule.provideDefaultTrackSelector into a Provider. Get first pulls an
 * ExoTrackSelection.Factory from its provider, then asks the module to build the
 * DefaultTrackSelector from it, and throws NullPointerException if the module returns null.
 */
package com.application.vfeed.newProject.di.modules;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the DefaultTrackSelector from whichever ExoTrackSelection.Factory the graph provides.
 * Changing the factory in VideoModule changes selection without touching this class.
 */
public final class VideoModule_ProvideDefaultTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final VideoModule module;

  /**
   * Queried on every get call. In this graph it supplies the AdaptiveTrackSelection.Factory built
   * by VideoModule.provideTrackSelectionFactory.
   */
  private final Provider<ExoTrackSelection.Factory> videoTrackSelectionFactoryProvider;

  public VideoModule_ProvideDefaultTrackSelectorFactory(
      VideoModule module,
      Provider<ExoTrackSelection.Factory> videoTrackSelectionFactoryProvider) {
    this.module = module;
    this.videoTrackSelectionFactoryProvider = videoTrackSelectionFactoryProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    // Each call builds a new selector through the module. One shared selector across players
    // depends on the @Singleton on the module method.
    return provideDefaultTrackSelector(module, videoTrackSelectionFactoryProvider.get());
  }

  public static VideoModule_ProvideDefaultTrackSelectorFactory create(
      VideoModule module,
      Provider<ExoTrackSelection.Factory> videoTrackSelectionFactoryProvider) {
    return new VideoModule_ProvideDefaultTrackSelectorFactory(module, videoTrackSelectionFactoryProvider);
  }

  public static DefaultTrackSelector provideDefaultTrackSelector(VideoModule instance,
      ExoTrackSelection.Factory videoTrackSelectionFactory) {
    return Preconditions.checkNotNull(
        instance.provideDefaultTrackSelector(videoTrackSelectionFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
