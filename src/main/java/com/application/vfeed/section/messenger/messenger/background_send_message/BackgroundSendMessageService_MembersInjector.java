/*
 * Copies a Repo and an AccessToken from their Dagger providers into BackgroundSendMessageService's
 * package-private fields. injectMembers asks each provider once per service instance and assigns
 * the results through the two static helpers, which can also be called on their own.
 */
package com.application.vfeed.section.messenger.messenger.background_send_message;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundSendMessageService_MembersInjector implements MembersInjector<BackgroundSendMessageService> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public BackgroundSendMessageService_MembersInjector(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  /**
   * Factory method with the same effect as the constructor.
   */
  public static MembersInjector<BackgroundSendMessageService> create(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    return new BackgroundSendMessageService_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(BackgroundSendMessageService instance) {
    // Repo is set before AccessToken; whether get() returns a shared or a new value depends on
    // each provider's scope.
    injectRepo(instance, repoProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectRepo(BackgroundSendMessageService instance, Repo repo) {
    instance.repo = repo;
  }

  public static void injectAccessToken(BackgroundSendMessageService instance,
      AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
