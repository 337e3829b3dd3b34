/*
 * Dagger members injector for ConversationsViewModel that fills repo and then accessTokenHelper,
 * getting a value from each provider on every injectMembers call. The static injectRepo and
 * injectAccessTokenHelper each do one field assignment and can be used on their own. Both fields
 * are package-visible, which lets this class in the same package assign them directly.
 */
package com.application.vfeed.newProject.ui.messenger.conversations;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsViewModel_MembersInjector implements MembersInjector<ConversationsViewModel> {
	private final Provider<Repo> repoProvider;
	private final Provider<AccessToken> accessTokenHelperProvider;

	public ConversationsViewModel_MembersInjector(Provider<Repo> repoProvider, Provider<AccessToken> accessTokenHelperProvider) {
		this.repoProvider = repoProvider;
		this.accessTokenHelperProvider = accessTokenHelperProvider;
	}

	public static MembersInjector<ConversationsViewModel> create(
			Provider<Repo> repoProvider, Provider<AccessToken> accessTokenHelperProvider) {
		return new ConversationsViewModel_MembersInjector(repoProvider, accessTokenHelperProvider);
	}

	@Override
	public void injectMembers(ConversationsViewModel instance) {
		injectRepo(instance, repoProvider.get());
		injectAccessTokenHelper(instance, accessTokenHelperProvider.get());
	}

	public static void injectRepo(ConversationsViewModel instance, Repo repo) {
		instance.repo = repo;
	}

	public static void injectAccessTokenHelper(ConversationsViewModel instance, AccessToken accessTokenHelper) {
		instance.accessTokenHelper = accessTokenHelper;
	}
}
