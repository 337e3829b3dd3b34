/*
 * Sets FavePagesViewModel's repo field: injectMembers asks the provider for a Repo on each call
 * and assigns it through the static injectRepo, which works only because the field is
 * package-visible.
 */
package com.application.vfeed.newProject.ui.fave;

import com.application.repo.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavePagesViewModel_MembersInjector implements MembersInjector<FavePagesViewModel> {

    private final Provider<Repo> repoProvider;

    public FavePagesViewModel_MembersInjector(Provider<Repo> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static MembersInjector<FavePagesViewModel> create(Provider<Repo> repoProvider) {
        return new FavePagesViewModel_MembersInjector(repoProvider);
    }

    @Override
    public void injectMembers(FavePagesViewModel instance) {
        injectRepo(instance, repoProvider.get());
    }

    public static void injectRepo(FavePagesViewModel instance, Repo repo) {
        instance.repo = repo;
    }
}
