/*
 * Gives a SuggestedListViewModel its Repo by writing its package-visible repo field with a value
 * taken from a Provider; create and the constructor both just wrap the provider.
 */
package com.application.vfeed.newProject.ui.newsfeed;

import com.application.repo.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestedListViewModel_MembersInjector implements MembersInjector<SuggestedListViewModel> {
  private final Provider<Repo> repoProvider;

  public SuggestedListViewModel_MembersInjector(Provider<Repo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<SuggestedListViewModel> create(Provider<Repo> repoProvider) {
    return new SuggestedListViewModel_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(SuggestedListViewModel instance) {
    // Takes a Repo from the provider on each call; whether the instance is shared depends on the
    // provider.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(SuggestedListViewModel instance, Repo repo) {
    instance.repo = repo;
  }
}
