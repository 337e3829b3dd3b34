/*
 * Supplies the application-wide Repo and FileUploader, each built once per singleton component.
 * The FileUploader receives that same Repo plus a Context bound elsewhere in the graph.
 */
package com.application.vfeed.newProject.di.modules;

import android.app.Application;
import android.content.Context;

import com.application.repo.Repo;
import com.application.vfeed.section.docs.FileUploader;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApiModule {

    private final Application application;

    public ApiModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Repo providesRepo() {
        return new Repo(application);
    }

    @Provides
    @Singleton
    FileUploader providesFileUploader(Repo repo, Context context) {
        return new FileUploader(repo, context);
    }
}
