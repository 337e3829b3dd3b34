/*
 * Dagger MembersInjector for MainActivity: it holds AccessToken and Repo providers and, in
 * injectMembers, takes one value from each and writes it into the activity's accessToken and repo
 * fields.
 */
package com.application.vfeed.activity;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<Repo> repoProvider;

  public MainActivity_MembersInjector(Provider<AccessToken> accessTokenProvider,
      Provider<Repo> repoProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AccessToken> accessTokenProvider,
      Provider<Repo> repoProvider) {
    return new MainActivity_MembersInjector(accessTokenProvider, repoProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() call asks its provider for a value; whether it is shared across activities
    // depends on that provider's scope.
    injectAccessToken(instance, accessTokenProvider.get());
    injectRepo(instance, repoProvider.get());
  }

  public static void injectAccessToken(MainActivity instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }

  /**
   * Usable on its own to set just the repo field, for example in tests.
   */
  public static void injectRepo(MainActivity instance, Repo repo) {
    instance.repo = repo;
  }
}
