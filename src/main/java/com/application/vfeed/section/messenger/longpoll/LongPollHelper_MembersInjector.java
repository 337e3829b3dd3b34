/*
 * Sets LongPollHelper's two injected fields, repo and accessToken, from providers. injectMembers
 * asks each provider for a value on every call and writes it through the static helpers. These
 * helpers can assign the fields directly because the fields are package-private and share this
 * package. The constructor and create only store the providers.
 */
package com.application.vfeed.section.messenger.longpoll;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LongPollHelper_MembersInjector implements MembersInjector<LongPollHelper> {
    private final Provider<Repo> repoProvider;

    private final Provider<AccessToken> accessTokenProvider;

    public LongPollHelper_MembersInjector(Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
        this.repoProvider = repoProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    public static MembersInjector<LongPollHelper> create(Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
        return new LongPollHelper_MembersInjector(repoProvider, accessTokenProvider);
    }

    @Override
    public void injectMembers(LongPollHelper instance) {
        injectRepo(instance, repoProvider.get());
        injectAccessToken(instance, accessTokenProvider.get());
    }

    public static void injectRepo(LongPollHelper instance, Repo repo) {
        instance.repo = repo;
    }

    public static void injectAccessToken(LongPollHelper instance, AccessToken accessToken) {
        instance.accessToken = accessToken;
    }
}
