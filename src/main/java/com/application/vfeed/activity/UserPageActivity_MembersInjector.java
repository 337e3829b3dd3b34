/*
 * Fills the injected fields of UserPageActivity from a repo provider and an access-token provider.
 * The base class's repo and token go through SlideMenuActivity_MembersInjector, followed by the
 * activity's own accessToken field.
 */
package com.application.vfeed.activity;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPageActivity_MembersInjector implements MembersInjector<UserPageActivity> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public UserPageActivity_MembersInjector(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<UserPageActivity> create(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    return new UserPageActivity_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(UserPageActivity instance) {
    SlideMenuActivity_MembersInjector.injectRepo(instance, repoProvider.get());
    SlideMenuActivity_MembersInjector.injectAccessToken(instance, accessTokenProvider.get());
    // The subclass field is separate from the base-class token set just above, so it needs its own
    // get().
    instance.accessToken = accessTokenProvider.get();
  }

  /**
   * Sets only the subclass field, not the base class's token.
   */
  public static void injectAccessToken(UserPageActivity instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
