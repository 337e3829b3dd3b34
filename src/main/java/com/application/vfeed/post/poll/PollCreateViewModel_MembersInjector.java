/*
 * Sets a PollCreateViewModel's repo and accessToken fields from two Dagger providers; the static
 * inject methods can also set either field on its own.
 */
package com.application.vfeed.post.poll;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PollCreateViewModel_MembersInjector implements MembersInjector<PollCreateViewModel> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public PollCreateViewModel_MembersInjector(Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<PollCreateViewModel> create(Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
    return new PollCreateViewModel_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(PollCreateViewModel instance) {
    // Each call asks the providers anew, so whether instances are shared is decided by the
    // providers' scope, not here.
    injectRepo(instance, repoProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectRepo(PollCreateViewModel instance, Repo repo) {
    instance.repo = repo;
  }

  public static void injectAccessToken(PollCreateViewModel instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
