/*
 * Fills the injected fields of a CommentAnswersActivity from two Dagger providers. The constructor
 * or create stores the providers. injectMembers then takes values from them and writes the
 * inherited repo and access token through SlideMenuActivity_MembersInjector. After that it sets
 * the activity's own accessToken field.
 */
package com.application.vfeed.newProject.ui.post;

import com.application.repo.Repo;
import com.application.vfeed.activity.SlideMenuActivity_MembersInjector;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentAnswersActivity_MembersInjector implements MembersInjector<CommentAnswersActivity> {
  private final Provider<Repo> repoProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public CommentAnswersActivity_MembersInjector(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    this.repoProvider = repoProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<CommentAnswersActivity> create(Provider<Repo> repoProvider,
      Provider<AccessToken> accessTokenProvider) {
    return new CommentAnswersActivity_MembersInjector(repoProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(CommentAnswersActivity instance) {
    // The inherited fields are filled first. The access token provider is asked once for the
    // inherited field and again for the activity's own field, so each field gets whatever its own
    // get() call returns.
    SlideMenuActivity_MembersInjector.injectRepo(instance, repoProvider.get());
    SlideMenuActivity_MembersInjector.injectAccessToken(instance, accessTokenProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectAccessToken(CommentAnswersActivity instance,
      AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
