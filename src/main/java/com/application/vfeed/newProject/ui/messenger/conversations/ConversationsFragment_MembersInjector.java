/*
 * Dagger members injector for ConversationsFragment that fills two package-visible fields,
 * accessToken and repo, from their providers. injectMembers sets accessToken first and repo
 * second, getting a value from each provider on every call. The static injectAccessToken and
 * injectRepo each perform one assignment and can be used on their own.
 */
package com.application.vfeed.newProject.ui.messenger.conversations;

import com.application.repo.Repo;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsFragment_MembersInjector implements MembersInjector<ConversationsFragment> {
	private final Provider<AccessToken> accessTokenProvider;
	private final Provider<Repo> repoProvider;

	public ConversationsFragment_MembersInjector(Provider<AccessToken> accessTokenProvider, Provider<Repo> repoProvider) {
		this.accessTokenProvider = accessTokenProvider;
		this.repoProvider = repoProvider;
	}

	public static MembersInjector<ConversationsFragment> create(
			Provider<AccessToken> accessTokenProvider, Provider<Repo> repoProvider) {
		return new ConversationsFragment_MembersInjector(accessTokenProvider, repoProvider);
	}

	@Override
	public void injectMembers(ConversationsFragment instance) {
		injectAccessToken(instance, accessTokenProvider.get());
		injectRepo(instance, repoProvider.get());
	}

	public static void injectAccessToken(ConversationsFragment instance, AccessToken accessToken) {
		instance.accessToken = accessToken;
	}

	public static void injectRepo(ConversationsFragment instance, Repo repo) {
		instance.repo = repo;
	}
}
