/*
 * Exposes AppModule.providesAccessToken as a Provider. Each get call asks the module again, and a
 * null return becomes a NullPointerException instead of reaching injected fields.
 */
package com.application.vfeed.newProject.di.modules;

import com.application.vfeed.utils.AccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAccessTokenFactory implements Factory<AccessToken> {
  private final AppModule module;

  public AppModule_ProvidesAccessTokenFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccessToken get() {
    return providesAccessToken(module);
  }

  public static AppModule_ProvidesAccessTokenFactory create(AppModule module) {
    return new AppModule_ProvidesAccessTokenFactory(module);
  }

  public static AccessToken providesAccessToken(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesAccessToken(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
