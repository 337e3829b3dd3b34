/*
 * Fills a SharedConversationsViewModel's two injected fields, repo and accessToken, from
 * providers. injectMembers asks each provider for a fresh value on every call and passes it to a
 * static setter. Each setter writes the package-visible field directly, so the setters can also be
 * used on their own.
 */
package com.application.vfeed.share_controller.users;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedConversationsViewModel_MembersInjector implements MembersInjector<SharedConversationsViewModel> {
  /**
   * Supplies a Repo each time injectMembers runs.
   */
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public SharedConversationsViewModel_MembersInjector(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  /**
   * Factory that does the same as the constructor.
   */
  public static MembersInjector<SharedConversationsViewModel> create(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    return new SharedConversationsViewModel_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(SharedConversationsViewModel instance) {
    injectRepo(instance, repoProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectRepo(SharedConversationsViewModel instance, Repo repo) {
    instance.repo = repo;
  }

  public static void injectAccessToken(SharedConversationsViewModel instance,
      AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
