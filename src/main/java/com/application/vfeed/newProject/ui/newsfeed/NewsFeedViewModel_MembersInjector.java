/*
 * Gives a NewsFeedViewModel its Repo dependency by writing the package-visible repo field with a
 * value taken from a Provider.
 */
package com.application.vfeed.newProject.ui.newsfeed;

import com.application.repo.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFeedViewModel_MembersInjector implements MembersInjector<NewsFeedViewModel> {
  private final Provider<Repo> repoProvider;

  public NewsFeedViewModel_MembersInjector(Provider<Repo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<NewsFeedViewModel> create(Provider<Repo> repoProvider) {
    return new NewsFeedViewModel_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(NewsFeedViewModel instance) {
    // Asks the provider each time it is called; whether the same Repo comes back depends on the
    // provider.
    injectRepo(instance, repoProvider.get());
  }

  /**
   * The direct write only works because repo is package-private and has no setter.
   */
  public static void injectRepo(NewsFeedViewModel instance, Repo repo) {
    instance.repo = repo;
  }
}
