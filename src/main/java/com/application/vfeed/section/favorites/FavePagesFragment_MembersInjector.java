/*
 * Dagger members injector for FavePagesFragment: it keeps a Provider of AccessToken, and
 * injectMembers takes one instance from that provider and writes it straight into the fragment's
 * package-private accessToken field.
 */
package com.application.vfeed.section.favorites;

import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavePagesFragment_MembersInjector implements MembersInjector<FavePagesFragment> {
  private final Provider<AccessToken> accessTokenProvider;

  public FavePagesFragment_MembersInjector(Provider<AccessToken> accessTokenProvider) {
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<FavePagesFragment> create(
      Provider<AccessToken> accessTokenProvider) {
    return new FavePagesFragment_MembersInjector(accessTokenProvider);
  }

  @Override
  public void injectMembers(FavePagesFragment instance) {
    // A fresh get() is made on every injection; whether this returns a shared instance depends on
    // the provider's binding.
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectAccessToken(FavePagesFragment instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
