/*
 * Dagger MembersInjector for SlideMenuActivity. injectMembers pulls one Repo and one AccessToken
 * from the providers on each call and writes them straight into the activity's package-visible
 * fields, repo first. The static inject methods do the same assignment for a value the caller
 * already holds.
 */
package com.application.vfeed.activity;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlideMenuActivity_MembersInjector implements MembersInjector<SlideMenuActivity> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public SlideMenuActivity_MembersInjector(Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<SlideMenuActivity> create(Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
    return new SlideMenuActivity_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(SlideMenuActivity instance) {
    injectRepo(instance, repoProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
  }

  /**
   * A plain field write with no null check, so a null repo is stored as it is.
   */
  public static void injectRepo(SlideMenuActivity instance, Repo repo) {
    instance.repo = repo;
  }

  public static void injectAccessToken(SlideMenuActivity instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
