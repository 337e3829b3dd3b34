/*
 * Sets the view model's repo and accessToken fields from two providers. injectMembers asks each
 * provider for a value on every call, so an unscoped provider hands out a new instance each time.
 * The static setters assign a field directly without a provider.
 */
package com.application.vfeed.newProject.ui.observations.userhistory.historylist;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserHistoryListViewModel_MembersInjector implements MembersInjector<UserHistoryListViewModel> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public UserHistoryListViewModel_MembersInjector(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<UserHistoryListViewModel> create(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    return new UserHistoryListViewModel_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(UserHistoryListViewModel instance) {
    // Both fields are package-visible, which lets these setters assign them from outside the
    // class.
    injectRepo(instance, repoProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectRepo(UserHistoryListViewModel instance, Repo repo) {
    instance.repo = repo;
  }

  public static void injectAccessToken(UserHistoryListViewModel instance,
      AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
