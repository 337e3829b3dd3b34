/*
 * Turns ApiModule.providesFileUploader into a Provider. Each get call pulls a Repo and a Context
 * from their providers, asks the module for a FileUploader, and rejects a null result with the
 * NullPointerException raised by Preconditions.checkNotNull.
 */
package com.application.vfeed.newProject.di.modules;

import android.content.Context;

import com.application.repo.Repo;
import com.application.vfeed.section.docs.FileUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesFileUploaderFactory implements Factory<FileUploader> {
  private final ApiModule module;

  private final Provider<Repo> repoProvider;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvidesFileUploaderFactory(
      ApiModule module,
      Provider<Repo> repoProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUploader get() {
    // No instance is kept in this factory, and both providers are read on every call. Whether the
    // same FileUploader comes back each time depends on how the caller wraps this factory.
    return providesFileUploader(module, repoProvider.get(), contextProvider.get());
  }

  public static ApiModule_ProvidesFileUploaderFactory create(
      ApiModule module,
      Provider<Repo> repoProvider,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvidesFileUploaderFactory(module, repoProvider, contextProvider);
  }

  public static FileUploader providesFileUploader(ApiModule instance, Repo repo, Context context) {
    return Preconditions.checkNotNull(
        instance.providesFileUploader(repo, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
