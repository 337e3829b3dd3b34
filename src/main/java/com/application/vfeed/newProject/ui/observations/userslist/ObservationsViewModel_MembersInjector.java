/*
 * Sets ObservationsViewModel's repo and accessToken fields from two providers. Each injectMembers
 * call takes one value from each provider, repo first and then accessToken. The static inject
 * methods set a single field directly. They can do this because both fields are package-private
 * and this class is in the same package.
 */
package com.application.vfeed.newProject.ui.observations.userslist;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ObservationsViewModel_MembersInjector
    implements MembersInjector<ObservationsViewModel> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public ObservationsViewModel_MembersInjector(
      Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<ObservationsViewModel> create(
      Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
    return new ObservationsViewModel_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(ObservationsViewModel instance) {
    injectRepo(instance, repoProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectRepo(ObservationsViewModel instance, Repo repo) {
    instance.repo = repo;
  }

  public static void injectAccessToken(ObservationsViewModel instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
