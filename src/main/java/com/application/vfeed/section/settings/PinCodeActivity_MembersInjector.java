/*
 * Sets PinCodeActivity's accessToken field from a Provider<AccessToken>. injectMembers calls get()
 * on the provider each time it runs and assigns the result through injectAccessToken, which can
 * also be called directly with a ready AccessToken. create is a static factory that wraps the
 * provider.
 */
package com.application.vfeed.section.settings;

import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinCodeActivity_MembersInjector implements MembersInjector<PinCodeActivity> {
  private final Provider<AccessToken> accessTokenProvider;

  public PinCodeActivity_MembersInjector(Provider<AccessToken> accessTokenProvider) {
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<PinCodeActivity> create(Provider<AccessToken> accessTokenProvider) {
    return new PinCodeActivity_MembersInjector(accessTokenProvider);
  }

  @Override
  public void injectMembers(PinCodeActivity instance) {
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectAccessToken(PinCodeActivity instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
