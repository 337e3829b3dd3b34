/*
 * Builds the ExoPlayer pieces used for video playback, each once per singleton component. An
 * adaptive track selection factory feeds the DefaultTrackSelector. A shared bandwidth meter plus
 * the graph's Context feed the DataSource.Factory, and the ProgressiveMediaSource.Factory loads
 * through it. Because every binding is @Singleton, all injected consumers share one bandwidth
 * meter and one data source factory.
 */
package com.application.vfeed.newProject.di.modules;

import android.content.Context;

import com.application.vfeed.R;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class VideoModule {

    @Provides
    @Singleton
    ExoTrackSelection.Factory provideTrackSelectionFactory() {
        return new AdaptiveTrackSelection.Factory();
    }

    @Provides
    @Singleton
    DefaultTrackSelector provideDefaultTrackSelector(ExoTrackSelection.Factory videoTrackSelectionFactory) {
        return new DefaultTrackSelector(videoTrackSelectionFactory);
    }

    @Provides
    @Singleton
    DefaultBandwidthMeter provideDefaultBandwidthMeter() {
        return new DefaultBandwidthMeter();
    }

    @Provides
    @Singleton
    DataSource.Factory provideDataSourceFactory(Context context,
                                                DefaultBandwidthMeter bandwidthMeter) {
        // Util.getUserAgent builds the user agent from the app_name string resource. Passing the
        // bandwidth meter as the transfer listener lets it measure transfers made through data
        // sources created by this factory.
        return new DefaultDataSourceFactory(
                context, Util
                .getUserAgent(context, context.getResources()
                        .getString(R.string.app_name)), bandwidthMeter);
    }

    @Provides
    @Singleton
    ProgressiveMediaSource.Factory provideExtractorMediaSourceFactory(DataSource.Factory dataSourceFactory) {
        // Every ProgressiveMediaSource built from this factory reads through the shared data source
        // factory above.
        return new ProgressiveMediaSource.Factory(dataSourceFactory);
    }
}
