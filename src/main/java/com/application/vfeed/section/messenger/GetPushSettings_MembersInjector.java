/*
 * Fills the repo field of a GetPushSettings by asking the Provider on each injectMembers call;
 * injectRepo assigns a given Repo straight to that package-private field, which requires this
 * class to share its package.
 */
package com.application.vfeed.section.messenger;

import com.application.repo.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetPushSettings_MembersInjector implements MembersInjector<GetPushSettings> {
  private final Provider<Repo> repoProvider;

  public GetPushSettings_MembersInjector(Provider<Repo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<GetPushSettings> create(Provider<Repo> repoProvider) {
    return new GetPushSettings_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(GetPushSettings instance) {
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(GetPushSettings instance, Repo repo) {
    instance.repo = repo;
  }
}
