/*
 * Dagger MembersInjector for SplashActivity. Each injectMembers call takes a StickersController
 * from its provider and assigns it to the activity's package-visible field. create and the
 * constructor only store the provider; nothing is fetched until injection.
 */
package com.application.vfeed.activity;

import com.application.vfeed.newProject.ui.messenger.conversations.sctickers.StickersController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<StickersController> stickersControllerProvider;

  public SplashActivity_MembersInjector(Provider<StickersController> stickersControllerProvider) {
    this.stickersControllerProvider = stickersControllerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<StickersController> stickersControllerProvider) {
    return new SplashActivity_MembersInjector(stickersControllerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectStickersController(instance, stickersControllerProvider.get());
  }

  /**
   * A plain field assignment that can be used with a controller already in hand.
   */
  public static void injectStickersController(SplashActivity instance,
      StickersController stickersController) {
    instance.stickersController = stickersController;
  }
}
