/*
 * Fills StickersController's repo and accessToken fields from two providers. injectMembers asks
 * each provider for a value at injection time, repo first and then accessToken. The static inject
 * methods each set one field and can also be called directly with ready values. The fields are
 * package-private, and this class lives in the same package, which lets it assign them.
 */
package com.application.vfeed.newProject.ui.messenger.conversations.sctickers;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickersController_MembersInjector implements MembersInjector<StickersController> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public StickersController_MembersInjector(
      Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<StickersController> create(
      Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
    // Factory with the same effect as the constructor; it only stores the providers and resolves
    // nothing yet.
    return new StickersController_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(StickersController instance) {
    // Each call to get may give a new or a shared instance, depending on how the provider is
    // scoped.
    injectRepo(instance, repoProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectRepo(StickersController instance, Repo repo) {
    instance.repo = repo;
  }

  public static void injectAccessToken(StickersController instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
