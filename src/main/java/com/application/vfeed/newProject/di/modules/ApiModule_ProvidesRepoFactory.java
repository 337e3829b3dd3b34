/*
 * Wraps ApiModule.providesRepo as a Provider. Get asks the module for a Repo on each call and
 * throws NullPointerException with a fixed message if the module returns null.
 */
package com.application.vfeed.newProject.di.modules;

import com.application.repo.Repo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesRepoFactory implements Factory<Repo> {
  private final ApiModule module;

  public ApiModule_ProvidesRepoFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Repo get() {
    return providesRepo(module);
  }

  public static ApiModule_ProvidesRepoFactory create(ApiModule module) {
    return new ApiModule_ProvidesRepoFactory(module);
  }

  /**
   * The static form lets callers reach the checked provider without a factory instance.
   */
  public static Repo providesRepo(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
