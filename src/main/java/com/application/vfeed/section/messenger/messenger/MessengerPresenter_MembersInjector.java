/*
 * Dagger members injector for MessengerPresenter. It holds providers for the AccessToken helper
 * and the Repo. On injectMembers it asks each provider for an instance and writes it straight into
 * the presenter's package-visible fields. The static inject methods allow either field to be set
 * on its own.
 */
package com.application.vfeed.section.messenger.messenger;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessengerPresenter_MembersInjector implements MembersInjector<MessengerPresenter> {
    private final Provider<AccessToken> accessTokenProvider;
    private final Provider<Repo> repoProvider;

    /**
     * Parameter order is AccessToken first, Repo second, which is the reverse of
     * MessengerViewModel_MembersInjector.
     */
    public MessengerPresenter_MembersInjector(Provider<AccessToken> provider, Provider<Repo> provider2) {
        this.accessTokenProvider = provider;
        this.repoProvider = provider2;
    }

    public static MembersInjector<MessengerPresenter> create(Provider<AccessToken> provider, Provider<Repo> provider2) {
        return new MessengerPresenter_MembersInjector(provider, provider2);
    }

    public void injectMembers(MessengerPresenter messengerPresenter) {
        // Each provider is queried on every injection, so whether presenters share instances
        // depends on the provider's scope.
        injectAccessToken(messengerPresenter, this.accessTokenProvider.get());
        injectRepo(messengerPresenter, this.repoProvider.get());
    }

    public static void injectAccessToken(MessengerPresenter messengerPresenter, AccessToken accessToken) {
        messengerPresenter.accessToken = accessToken;
    }

    public static void injectRepo(MessengerPresenter messengerPresenter, Repo repo) {
        messengerPresenter.repo = repo;
    }
}
