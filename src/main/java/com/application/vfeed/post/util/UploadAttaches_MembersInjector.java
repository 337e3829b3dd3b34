/*
 * Dagger member injector for UploadAttaches. It keeps one provider per dependency, and
 * injectMembers takes a fresh value from each and assigns the package-visible fields, FileUploader
 * first and then AccessToken. The static helpers set one field each, so a single dependency can be
 * assigned without providers.
 */
package com.application.vfeed.post.util;

import com.application.vfeed.section.docs.FileUploader;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadAttaches_MembersInjector implements MembersInjector<UploadAttaches> {
  private final Provider<FileUploader> fileUploaderProvider;

  private final Provider<AccessToken> accessTokenProvider;

  public UploadAttaches_MembersInjector(
      Provider<FileUploader> fileUploaderProvider, Provider<AccessToken> accessTokenProvider) {
    this.fileUploaderProvider = fileUploaderProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  public static MembersInjector<UploadAttaches> create(
      Provider<FileUploader> fileUploaderProvider, Provider<AccessToken> accessTokenProvider) {
    return new UploadAttaches_MembersInjector(fileUploaderProvider, accessTokenProvider);
  }

  @Override
  public void injectMembers(UploadAttaches instance) {
    // Each call to injectMembers asks the providers again, so whether the values are shared
    // depends on their scope.
    injectFileUploader(instance, fileUploaderProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
  }

  public static void injectFileUploader(UploadAttaches instance, FileUploader fileUploader) {
    instance.fileUploader = fileUploader;
  }

  public static void injectAccessToken(UploadAttaches instance, AccessToken accessToken) {
    instance.accessToken = accessToken;
  }
}
