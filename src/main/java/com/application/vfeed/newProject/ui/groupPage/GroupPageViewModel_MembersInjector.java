/*
 * Dagger members injector for GroupPageViewModel: injectMembers takes a Repo from the provider on
 * each call and hands it to the static injectRepo, which writes it into the view model's
 * package-visible repo field.
 */
package com.application.vfeed.newProject.ui.groupPage;

import com.application.repo.Repo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPageViewModel_MembersInjector implements MembersInjector<GroupPageViewModel> {
	private final Provider<Repo> repoProvider;

	public GroupPageViewModel_MembersInjector(Provider<Repo> repoProvider) {  
		this.repoProvider = repoProvider;
	}

	public static MembersInjector<GroupPageViewModel> create(Provider<Repo> repoProvider) {
		return new GroupPageViewModel_MembersInjector( repoProvider);
	}

	@Override
	public void injectMembers(GroupPageViewModel instance) {
		injectRepo(instance, repoProvider.get());
	}

	public static void injectRepo(GroupPageViewModel instance, Repo repo) {
		instance.repo = repo;
	}
}
