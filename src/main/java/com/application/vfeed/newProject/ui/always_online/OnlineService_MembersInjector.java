/*
 * Fills OnlineService's repo and accessToken fields: injectMembers takes one instance from each
 * provider and assigns it through the static setters, which also let a caller set a single field
 * directly. Because the fields are assigned from this class, they must stay non-private and in the
 * same package.
 */
package com.application.vfeed.newProject.ui.always_online;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlineService_MembersInjector implements MembersInjector<OnlineService> {

    private final Provider<Repo> repoProvider;
    private final Provider<AccessToken> accessTokenProvider;

    public OnlineService_MembersInjector(Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
        this.repoProvider = repoProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    public static MembersInjector<OnlineService> create(Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
        return new OnlineService_MembersInjector(repoProvider, accessTokenProvider);
    }

    @Override
    public void injectMembers(OnlineService instance) {
        injectRepo(instance, repoProvider.get());
        injectAccessToken(instance, accessTokenProvider.get());
    }

    public static void injectRepo(OnlineService instance, Repo repo) {
        instance.repo = repo;
    }

    public static void injectAccessToken(OnlineService instance, AccessToken accessToken) {
        instance.accessToken = accessToken;
    }
}
