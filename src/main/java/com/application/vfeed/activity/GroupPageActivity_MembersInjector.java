/*
 * Sets the injected fields of a GroupPageActivity through Dagger's MembersInjector contract.
 * create wraps a Repo provider and an AccessToken provider, and injectMembers takes a value from
 * each and writes it into the activity. The repo and token inherited from SlideMenuActivity are
 * filled first through that class's injector, then the activity's own accessToken field.
 */
package com.application.vfeed.activity;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPageActivity_MembersInjector implements MembersInjector<GroupPageActivity> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public GroupPageActivity_MembersInjector(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<GroupPageActivity> create(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    return new GroupPageActivity_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(GroupPageActivity instance) {
    SlideMenuActivity_MembersInjector.injectRepo(instance, repoProvider.get());
    SlideMenuActivity_MembersInjector.injectAccessToken(instance, accessTokenProvider.get());
    // The token provider is queried a second time here, so this field and the inherited one hold
    // the same object only if the provider hands out a shared instance.
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectAccessToken(GroupPageActivity instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
