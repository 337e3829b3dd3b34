/*
 * Sets the repository and access token fields of a ReplyModel through Dagger's MembersInjector
 * interface. The instance holds one Provider per dependency, and each injectMembers call asks both
 * providers for a value and writes it straight into the model, repo first and token second. The
 * static helpers write a single field from a value the caller already has, and create only wraps
 * the constructor.
 */
package com.application.vfeed.section.reply;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyModel_MembersInjector implements MembersInjector<ReplyModel> {
    private final Provider<Repo> repoProvider;
    private final Provider<AccessToken> accessTokenProvider;

    public ReplyModel_MembersInjector(
            Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
        this.repoProvider = repoProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    public static MembersInjector<ReplyModel> create(
            Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
        return new ReplyModel_MembersInjector(repoProvider, accessTokenProvider);
    }

    @Override
    public void injectMembers(ReplyModel instance) {
        // get is called on each provider per injection, so whether models share one Repo depends
        // on how that provider is scoped.
        injectRepo(instance, repoProvider.get());
        injectAccessToken(instance, accessTokenProvider.get());
    }

    public static void injectRepo(ReplyModel instance, Repo repo) {
        instance.repo = repo;
    }

    public static void injectAccessToken(ReplyModel instance, AccessToken accessToken) {
        instance.accessToken = accessToken;
    }
}
