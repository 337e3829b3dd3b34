/*
 * Sets FavePostsViewModel's repo field: injectMembers pulls a Repo from the provider on each call
 * and assigns it via the static injectRepo, so the field must stay package-visible.
 */
package com.application.vfeed.newProject.ui.fave;

import com.application.repo.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavePostsViewModel_MembersInjector implements MembersInjector<FavePostsViewModel> {

    private final Provider<Repo> repoProvider;

    public FavePostsViewModel_MembersInjector(Provider<Repo> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static MembersInjector<FavePostsViewModel> create(Provider<Repo> repoProvider) {
        return new FavePostsViewModel_MembersInjector(repoProvider);
    }

    @Override
    public void injectMembers(FavePostsViewModel instance) {
        injectRepo(instance, repoProvider.get());
    }

    public static void injectRepo(FavePostsViewModel instance, Repo repo) {
        instance.repo = repo;
    }
}
