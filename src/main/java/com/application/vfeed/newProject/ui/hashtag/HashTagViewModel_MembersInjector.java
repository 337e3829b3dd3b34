/*
 * Dagger members injector for HashTagViewModel: injectMembers takes a Repo from the provider on
 * each call and passes it to the static injectRepo, which writes it into the view model's repo
 * field.
 */
package com.application.vfeed.newProject.ui.hashtag;

import com.application.repo.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashTagViewModel_MembersInjector implements MembersInjector<HashTagViewModel> {
	private final Provider<Repo> repoProvider;

	public HashTagViewModel_MembersInjector(Provider<Repo> repoProvider) {
		this.repoProvider = repoProvider;
	}

	public static MembersInjector<HashTagViewModel> create(Provider<Repo> repoProvider) {
		return new HashTagViewModel_MembersInjector(repoProvider);
	}

	@Override
	public void injectMembers(HashTagViewModel instance) { 
		injectRepo(instance, repoProvider.get());
	}

	public static void injectRepo(HashTagViewModel instance, Repo repo) {
		instance.repo = repo;
	}
}
