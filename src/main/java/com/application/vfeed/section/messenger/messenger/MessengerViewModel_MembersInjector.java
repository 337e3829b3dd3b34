/*
 * Dagger members injector for MessengerViewModel. It fills the view model's repo and
 * accessTokenHelper fields from two providers, with injectMembers setting repo first and then the
 * token helper. The static inject methods allow either field to be set on its own.
 */
package com.application.vfeed.section.messenger.messenger;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessengerViewModel_MembersInjector implements MembersInjector<MessengerViewModel> {
    private final Provider<AccessToken> accessTokenHelperProvider;
    private final Provider<Repo> repoProvider;

    /**
     * Repo comes first and AccessToken second, the reverse of the presenter injector; because the
     * two Provider types differ, swapping them at a typed call site would not compile.
     */
    public MessengerViewModel_MembersInjector(Provider<Repo> provider, Provider<AccessToken> provider2) {
        this.repoProvider = provider;
        this.accessTokenHelperProvider = provider2;
    }

    public static MembersInjector<MessengerViewModel> create(Provider<Repo> provider, Provider<AccessToken> provider2) {
        return new MessengerViewModel_MembersInjector(provider, provider2);
    }

    /**
     * Both providers are queried on every call, so whether instances are shared depends on each
     * provider's scope.
     */
    public void injectMembers(MessengerViewModel messengerViewModel) {
        injectRepo(messengerViewModel, this.repoProvider.get());
        injectAccessTokenHelper(messengerViewModel, this.accessTokenHelperProvider.get());
    }

    public static void injectRepo(MessengerViewModel messengerViewModel, Repo repo) {
        messengerViewModel.repo = repo;
    }

    public static void injectAccessTokenHelper(MessengerViewModel messengerViewModel, AccessToken accessToken) {
        messengerViewModel.accessTokenHelper = accessToken;
    }
}
