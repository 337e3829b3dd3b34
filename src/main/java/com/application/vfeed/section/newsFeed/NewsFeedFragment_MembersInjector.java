/*
 * Fills NewsFeedFragment's accessToken field for Dagger. injectMembers asks the provider for an
 * AccessToken and assigns it, and the static injectAccessToken does the same assignment for a
 * token the caller already has.
 */
package com.application.vfeed.section.newsFeed;

import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFeedFragment_MembersInjector implements MembersInjector<NewsFeedFragment> {
  private final Provider<AccessToken> accessTokenProvider;

  public NewsFeedFragment_MembersInjector(Provider<AccessToken> accessTokenProvider) {
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<NewsFeedFragment> create(
      Provider<AccessToken> accessTokenProvider) {
    return new NewsFeedFragment_MembersInjector(accessTokenProvider);
  }

  @Override
  public void injectMembers(NewsFeedFragment instance) {
    // Calls get on each injection, so the provider's scope decides whether the instance is shared.
    injectAccessToken(instance, accessTokenProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private in NewsFeedFragment.
   */
  public static void injectAccessToken(NewsFeedFragment instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
