/*
 * Dagger member injector for ChangeAccountFragment. It holds providers for Repo and AccessToken,
 * and injectMembers takes one value from each and writes it into the fragment's package-visible
 * fields, in that order. The static helpers assign a single field directly.
 */
package com.application.vfeed.section.change_account;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeAccountFragment_MembersInjector implements MembersInjector<ChangeAccountFragment> {
    private final Provider<Repo> repoProvider;
    private final Provider<AccessToken> accessTokenProvider;

    public ChangeAccountFragment_MembersInjector(Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
        this.repoProvider = repoProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    public static MembersInjector<ChangeAccountFragment> create(Provider<Repo> repoProvider, Provider<AccessToken> accessTokenProvider) {
        return new ChangeAccountFragment_MembersInjector(repoProvider, accessTokenProvider);
    }

    @Override
    public void injectMembers(ChangeAccountFragment instance) {
        // The providers are read on every injection, so repeated injection may hand out new
        // instances unless they are scoped.
        injectRepo(instance, repoProvider.get());
        injectAccessToken(instance, accessTokenProvider.get());
    }

    public static void injectRepo(ChangeAccountFragment instance, Repo repo) {
        instance.repo = repo;
    }

    public static void injectAccessToken(ChangeAccountFragment instance, AccessToken accessToken) {
        instance.accessToken = accessToken;
    }
}
