package com.application.vfeed.newProject.di.modules;

import android.app.Application;
import android.content.Context;

import com.application.vfeed.newProject.ui.messenger.conversations.sctickers.StickersController;
import com.application.vfeed.utils.AccessToken;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the application context and the shared AccessToken and StickersController; both of
 * those inject their own Repo when built.
 */
@dagger.Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context providesContext() {
        return application;
    }

    @Provides
    @Singleton
    AccessToken providesAccessToken() {
        return new AccessToken();
    }

    @Provides
    @Singleton
    StickersController providesStickersController() {
        return new StickersController();
    }
}
