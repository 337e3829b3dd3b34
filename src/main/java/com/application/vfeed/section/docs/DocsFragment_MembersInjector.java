/*
 * Sets DocsFragment's two injected fields from Dagger providers. The providers are only stored
 * until injectMembers runs; at that point it takes one value from each and assigns it. The static
 * helpers write the fields directly, which works because those fields are package-private and this
 * class is in the same package.
 */
package com.application.vfeed.section.docs;

import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocsFragment_MembersInjector implements MembersInjector<DocsFragment> {
  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<FileUploader> fileUploaderProvider;

  public DocsFragment_MembersInjector(Provider<AccessToken> accessTokenProvider,
      Provider<FileUploader> fileUploaderProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.fileUploaderProvider = fileUploaderProvider;
  }

  public static MembersInjector<DocsFragment> create(Provider<AccessToken> accessTokenProvider,
      Provider<FileUploader> fileUploaderProvider) {
    return new DocsFragment_MembersInjector(accessTokenProvider, fileUploaderProvider);
  }

  @Override
  public void injectMembers(DocsFragment instance) {
    // Each call asks the providers again, so whether a fragment gets a shared or a fresh instance
    // depends on how each provider is bound.
    injectAccessToken(instance, accessTokenProvider.get());
    injectFileUploader(instance, fileUploaderProvider.get());
  }

  public static void injectAccessToken(DocsFragment instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }

  public static void injectFileUploader(DocsFragment instance, FileUploader fileUploader) {
    instance.fileUploader = fileUploader;
  }
}
