/*
 * Fills FavePostsFragment's injected accessToken field from a Provider. create and the constructor
 * only keep the provider; each injectMembers call asks it for a value and passes that to
 * injectAccessToken, which writes the field directly, so the field must stay visible from this
 * package.
 */
package com.application.vfeed.section.favorites;

import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavePostsFragment_MembersInjector
    implements MembersInjector<FavePostsFragment> {
  private final Provider<AccessToken> accessTokenProvider;

  public FavePostsFragment_MembersInjector(Provider<AccessToken> accessTokenProvider) {
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<FavePostsFragment> create(Provider<AccessToken> accessTokenProvider) {
    return new FavePostsFragment_MembersInjector(accessTokenProvider);
  }

  @Override
  public void injectMembers(FavePostsFragment instance) {
    // A fresh get() on every injection; whether that is a new instance depends on the provider's
    // binding.
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectAccessToken(FavePostsFragment instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
