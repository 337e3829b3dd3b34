/*
 * Sets SettingsFragment's injected AccessToken field to a value from the Provider. injectMembers
 * asks the Provider on every call, so the binding's scope decides whether fragments share one
 * token.
 */
package com.application.vfeed.section.settings;

import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<AccessToken> accessTokenProvider;

  public SettingsFragment_MembersInjector(Provider<AccessToken> accessTokenProvider) {
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<AccessToken> accessTokenProvider) {
    return new SettingsFragment_MembersInjector(accessTokenProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectAccessToken(SettingsFragment instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
