/*
 * Fills the injected fields of SettingsAccountActivity from providers. injectMembers first sets
 * the base SlideMenuActivity fields (repo and access token) through that class's injector, then
 * sets this activity's own accessToken. Each field gets its own provider get() call, so whether
 * both token fields hold the same instance depends on the provider's scope.
 */
package com.application.vfeed.section.settings;

import com.application.repo.Repo;
import com.application.vfeed.activity.SlideMenuActivity_MembersInjector;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SettingsAccountActivity_MembersInjector implements MembersInjector<SettingsAccountActivity> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public SettingsAccountActivity_MembersInjector(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<SettingsAccountActivity> create(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    return new SettingsAccountActivity_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(SettingsAccountActivity instance) {
    SlideMenuActivity_MembersInjector.injectRepo(instance, repoProvider.get());
    SlideMenuActivity_MembersInjector.injectAccessToken(instance, accessTokenProvider.get());
    // Fills the subclass field that changePasswordRequest reads; it is separate from the
    // base-class field set on the line above.
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectAccessToken(SettingsAccountActivity instance,
      AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
