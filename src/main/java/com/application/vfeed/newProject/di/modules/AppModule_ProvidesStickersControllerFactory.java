/*
 * Exposes AppModule.providesStickersController as a Provider. Each get call goes back to the
 * module, and a null return raises a NullPointerException with a fixed message.
 */
package com.application.vfeed.newProject.di.modules;

import com.application.vfeed.newProject.ui.messenger.conversations.sctickers.StickersController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesStickersControllerFactory implements Factory<StickersController> {
  private final AppModule module;

  public AppModule_ProvidesStickersControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StickersController get() {
    return providesStickersController(module);
  }

  public static AppModule_ProvidesStickersControllerFactory create(AppModule module) {
    return new AppModule_ProvidesStickersControllerFactory(module);
  }

  public static StickersController providesStickersController(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesStickersController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
