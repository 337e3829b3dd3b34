/*
 * Sets the media-source factory and the track selector of a PlayerController from Dagger
 * Providers, taking a value from each provider on every injectMembers call. The static inject
 * methods assign the package-private fields directly, which works only because this class is in
 * the same package as PlayerController. Either field can also be set on its own through its inject
 * method.
 */
package com.application.vfeed.newProject.ui.video;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerController_MembersInjector implements MembersInjector<PlayerController> {
  private final Provider<ProgressiveMediaSource.Factory> factoryProvider;

  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  public PlayerController_MembersInjector(
      Provider<ProgressiveMediaSource.Factory> factoryProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider) {
    this.factoryProvider = factoryProvider;
    this.trackSelectorProvider = trackSelectorProvider;
  }

  public static MembersInjector<PlayerController> create(
      Provider<ProgressiveMediaSource.Factory> factoryProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider) {
    return new PlayerController_MembersInjector(factoryProvider, trackSelectorProvider);
  }

  /**
   * Each provider is asked again on every call, so whether two controllers share a factory or
   * track selector depends on how those bindings are scoped.
   */
  @Override
  public void injectMembers(PlayerController instance) {
    injectFactory(instance, factoryProvider.get());
    injectTrackSelector(instance, trackSelectorProvider.get());
  }

  public static void injectFactory(PlayerController instance, ProgressiveMediaSource.Factory factory) {
    instance.factory = factory;
  }

  public static void injectTrackSelector(
      PlayerController instance, DefaultTrackSelector trackSelector) {
    instance.trackSelector = trackSelector;
  }
}
