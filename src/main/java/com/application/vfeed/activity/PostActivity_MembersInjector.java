/*
 * Fills the injected fields of a PostActivity from two providers. injectMembers first sets the
 * repo and access token declared for SlideMenuActivity through that class's injector, then sets
 * PostActivity's own accessToken field.
 */
package com.application.vfeed.activity;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostActivity_MembersInjector implements MembersInjector<PostActivity> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public PostActivity_MembersInjector(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<PostActivity> create(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    return new PostActivity_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(PostActivity instance) {
    SlideMenuActivity_MembersInjector.injectRepo(instance, repoProvider.get());
    SlideMenuActivity_MembersInjector.injectAccessToken(instance, accessTokenProvider.get());
    // accessTokenProvider is asked a second time here, so the two token fields share one instance
    // only if the provider returns the same object.
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectAccessToken(PostActivity instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
