/*
 * Dagger MembersInjector for LoginActivity. It keeps providers for Repo, AccessToken and
 * StickersController, and injectMembers takes one value from each and writes them into the
 * activity's fields. The static inject methods each set a single field and can also be called on
 * their own.
 */
package com.application.vfeed.activity;

import com.application.repo.Repo;
import com.application.vfeed.newProject.ui.messenger.conversations.sctickers.StickersController;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<StickersController> stickersControllerProvider;

  public LoginActivity_MembersInjector(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<StickersController> stickersControllerProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.stickersControllerProvider = stickersControllerProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider,
      Provider<StickersController> stickersControllerProvider) {
    return new LoginActivity_MembersInjector(repoProvider, accessTokenProvider, stickersControllerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fields are set in declaration order; LoginActivity reads none of them before onCreate calls
    // inject, so the order has no effect on its behaviour.
    injectRepo(instance, repoProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
    injectStickersController(instance, stickersControllerProvider.get());
  }

  /**
   * Plain field write; the value is stored as given, including null.
   */
  public static void injectRepo(LoginActivity instance, Repo repo) {
    instance.repo = repo;
  }

  public static void injectAccessToken(LoginActivity instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }

  /**
   * Supplies the controller that goToMainActivity uses to check for new sticker packs.
   */
  public static void injectStickersController(LoginActivity instance,
      StickersController stickersController) {
    instance.stickersController = stickersController;
  }
}
