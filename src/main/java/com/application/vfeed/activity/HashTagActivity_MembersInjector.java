/*
 * Dagger MembersInjector for HashTagActivity. It takes Repo and AccessToken providers and, in
 * injectMembers, sets the repo and token fields HashTagActivity inherits from SlideMenuActivity,
 * then its own accessToken.
 */
package com.application.vfeed.activity;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashTagActivity_MembersInjector implements MembersInjector<HashTagActivity> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public HashTagActivity_MembersInjector(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<HashTagActivity> create(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    return new HashTagActivity_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(HashTagActivity instance) {
    SlideMenuActivity_MembersInjector.injectRepo(instance, repoProvider.get());
    SlideMenuActivity_MembersInjector.injectAccessToken(instance, accessTokenProvider.get());
    // A separate get() call supplies this field; it matches the inherited token only when the
    // provider returns one shared instance.
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectAccessToken(HashTagActivity instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
