/*
 * Fills DelayedSendingService's repo and accessToken fields from two providers. injectMembers
 * resolves each provider at injection time, repo first and then accessToken. The static inject
 * methods set one field each and can be called with ready values. The service's fields are
 * package-private, and this class lives in the same package, which lets it assign them.
 */
package com.application.vfeed.newProject.ui.messenger.dialog;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DelayedSendingService_MembersInjector
    implements MembersInjector<DelayedSendingService> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public DelayedSendingService_MembersInjector(
      Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<DelayedSendingService> create(
      Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
    // Only stores the providers; no value is fetched until injectMembers is called.
    return new DelayedSendingService_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(DelayedSendingService instance) {
    // The service calls inject from its own constructor, so both values are fetched before
    // onCreate.
    injectRepo(instance, repoProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectRepo(DelayedSendingService instance, Repo repo) {
    instance.repo = repo;
  }

  public static void injectAccessToken(DelayedSendingService instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
