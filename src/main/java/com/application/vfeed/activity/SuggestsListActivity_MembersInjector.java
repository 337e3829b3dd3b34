/*
 * Fills the injected fields of SuggestsListActivity from two providers. The repo and access token
 * inherited from SlideMenuActivity are set through SlideMenuActivity_MembersInjector, and then the
 * activity's own accessToken field is set.
 */
package com.application.vfeed.activity;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestsListActivity_MembersInjector implements MembersInjector<SuggestsListActivity> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public SuggestsListActivity_MembersInjector(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<SuggestsListActivity> create(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    return new SuggestsListActivity_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(SuggestsListActivity instance) {
    SlideMenuActivity_MembersInjector.injectRepo(instance, repoProvider.get());
    SlideMenuActivity_MembersInjector.injectAccessToken(instance, accessTokenProvider.get());
    // A separate get() call fills the subclass field, which is distinct from the base-class field
    // set on the line above.
    instance.accessToken = accessTokenProvider.get();
  }

  /**
   * Sets only the subclass field and leaves the base class's token as it was.
   */
  public static void injectAccessToken(SuggestsListActivity instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
