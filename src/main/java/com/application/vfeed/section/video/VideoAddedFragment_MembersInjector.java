/*
 * Assigns a FileUploader and an AccessToken to a VideoAddedFragment from two Providers.
 * injectMembers asks each Provider for a value and writes the fragment's fields directly, so those
 * fields must stay non-private. The static inject methods each do one assignment, and create
 * builds the injector.
 */
package com.application.vfeed.section.video;

import com.application.vfeed.section.docs.FileUploader;
import com.application.vfeed.utils.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoAddedFragment_MembersInjector implements MembersInjector<VideoAddedFragment> {
    private final Provider<FileUploader> fileUploaderProvider;

    private final Provider<AccessToken> accessTokenProvider;

    public VideoAddedFragment_MembersInjector(Provider<FileUploader> fileUploaderProvider, Provider<AccessToken> accessTokenProvider) {
        this.fileUploaderProvider = fileUploaderProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    public static MembersInjector<VideoAddedFragment> create(Provider<FileUploader> fileUploaderProvider, Provider<AccessToken> accessTokenProvider) {
        return new VideoAddedFragment_MembersInjector(fileUploaderProvider, accessTokenProvider);
    }

    @Override
    public void injectMembers(VideoAddedFragment instance) {
        // Each call fetches values from the providers anew, so a provider's own scoping decides
        // whether instances are shared.
        injectFileUploader(instance, fileUploaderProvider.get());
        injectAccessToken(instance, accessTokenProvider.get());
    }

    public static void injectFileUploader(VideoAddedFragment instance, FileUploader fileUploader) {
        instance.fileUploader = fileUploader;
    }

    public static void injectAccessToken(VideoAddedFragment instance, AccessToken accessToken) {
        instance.accessToken = accessToken;
    }
}
