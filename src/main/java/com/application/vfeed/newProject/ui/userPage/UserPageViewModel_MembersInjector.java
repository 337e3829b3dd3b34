/*
 * Sets the repo field of a UserPageViewModel from a Dagger Provider, taking a value from the
 * provider on each injectMembers call.
 */
package com.application.vfeed.newProject.ui.userPage;

import com.application.repo.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPageViewModel_MembersInjector implements MembersInjector<UserPageViewModel> {
  private final Provider<Repo> repoProvider;

  public UserPageViewModel_MembersInjector(Provider<Repo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<UserPageViewModel> create(Provider<Repo> repoProvider) {
    return new UserPageViewModel_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(UserPageViewModel instance) {
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Writes the field directly, which works because repo is package-private and this class shares
   * its package.
   */
  public static void injectRepo(UserPageViewModel instance, Repo repo) {
    instance.repo = repo;
  }
}
