/*
 * Dagger MembersInjector for AccessToken. Each injectMembers call takes a Repo from the Provider
 * and assigns it to the package-visible repo field. injectRepo does the bare assignment for
 * callers that already hold a Repo.
 */
package com.application.vfeed.utils;

import com.application.repo.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessToken_MembersInjector implements MembersInjector<AccessToken> {
  private final Provider<Repo> repoProvider;

  public AccessToken_MembersInjector(Provider<Repo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<AccessToken> create(Provider<Repo> repoProvider) {
    return new AccessToken_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(AccessToken instance) {
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(AccessToken instance, Repo repo) {
    instance.repo = repo;
  }
}
