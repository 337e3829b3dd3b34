/*
 * Dagger members injector for `LongPollNotificationHelper`: it sets the package-visible `repo`
 * field, calling the `Repo` provider's `get()` on every `injectMembers` call.
 */
package com.application.vfeed;

import com.application.repo.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LongPollNotificationHelper_MembersInjector implements MembersInjector<LongPollNotificationHelper> {
  private final Provider<Repo> repoProvider;

  public LongPollNotificationHelper_MembersInjector(Provider<Repo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<LongPollNotificationHelper> create(Provider<Repo> repoProvider) {
    return new LongPollNotificationHelper_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(LongPollNotificationHelper instance) {
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Static so it can be called directly with an already obtained `Repo`.
   */
  public static void injectRepo(LongPollNotificationHelper instance, Repo repo) {
    instance.repo = repo;
  }
}
