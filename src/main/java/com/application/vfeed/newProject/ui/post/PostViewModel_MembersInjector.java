/*
 * Injects Repo into a PostViewModel from a single Dagger provider. The constructor or create
 * stores the provider, and injectMembers takes one instance from it and assigns it through
 * injectRepo.
 */
package com.application.vfeed.newProject.ui.post;

import com.application.repo.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostViewModel_MembersInjector implements MembersInjector<PostViewModel> {
  private final Provider<Repo> repoProvider;

  public PostViewModel_MembersInjector(Provider<Repo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<PostViewModel> create(Provider<Repo> repoProvider) {
    return new PostViewModel_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(PostViewModel instance) {
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Writes the package-visible repo field directly, replacing any value already there.
   */
  public static void injectRepo(PostViewModel instance, Repo repo) {
    instance.repo = repo;
  }
}
