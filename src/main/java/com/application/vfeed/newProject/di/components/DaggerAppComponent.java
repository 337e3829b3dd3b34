/*
 * Builds and holds one shared set of app-wide objects and injects them into activities, fragments,
 * view models, services and helpers through Dagger. The Builder collects three module instances,
 * and the private constructor passes them to initialize. initialize wraps each module factory in a
 * DoubleCheck provider, so each object is created on first use and then reused for the life of
 * this component. Each public inject overload calls get() on the providers its target needs and
 * writes the results into that target through the target's members-injector class. Providers that
 * depend on other providers are assigned after those providers, so the order of steps in
 * initialize matters.
 */
package com.application.vfeed.newProject.di.components;

import android.content.Context;

import com.application.repo.Repo;
import com.application.vfeed.LongPollNotificationHelper;
import com.application.vfeed.LongPollNotificationHelper_MembersInjector;
import com.application.vfeed.activity.GroupPageActivity;
import com.application.vfeed.activity.GroupPageActivity_MembersInjector;
import com.application.vfeed.activity.HashTagActivity;
import com.application.vfeed.activity.HashTagActivity_MembersInjector;
import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.activity.LoginActivity_MembersInjector;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.MainActivity_MembersInjector;
import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.activity.PostActivity_MembersInjector;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.activity.SlideMenuActivity_MembersInjector;
import com.application.vfeed.activity.SplashActivity;
import com.application.vfeed.activity.SplashActivity_MembersInjector;
import com.application.vfeed.activity.SuggestsListActivity;
import com.application.vfeed.activity.SuggestsListActivity_MembersInjector;
import com.application.vfeed.activity.UserPageActivity;
import com.application.vfeed.activity.UserPageActivity_MembersInjector;
import com.application.vfeed.newProject.di.modules.ApiModule;
import com.application.vfeed.newProject.di.modules.ApiModule_ProvidesFileUploaderFactory;
import com.application.vfeed.newProject.di.modules.ApiModule_ProvidesRepoFactory;
import com.application.vfeed.newProject.di.modules.AppModule;
import com.application.vfeed.newProject.di.modules.AppModule_ProvidesAccessTokenFactory;
import com.application.vfeed.newProject.di.modules.AppModule_ProvidesContextFactory;
import com.application.vfeed.newProject.di.modules.AppModule_ProvidesStickersControllerFactory;
import com.application.vfeed.newProject.di.modules.VideoModule;
import com.application.vfeed.newProject.di.modules.VideoModule_ProvideDataSourceFactoryFactory;
import com.application.vfeed.newProject.di.modules.VideoModule_ProvideDefaultBandwidthMeterFactory;
import com.application.vfeed.newProject.di.modules.VideoModule_ProvideDefaultTrackSelectorFactory;
import com.application.vfeed.newProject.di.modules.VideoModule_ProvideExtractorMediaSourceFactoryFactory;
import com.application.vfeed.newProject.di.modules.VideoModule_ProvideTrackSelectionFactoryFactory;
import com.application.vfeed.newProject.ui.always_online.OnlineService;
import com.application.vfeed.newProject.ui.always_online.OnlineService_MembersInjector;
import com.application.vfeed.newProject.ui.fave.FavePagesViewModel;
import com.application.vfeed.newProject.ui.fave.FavePagesViewModel_MembersInjector;
import com.application.vfeed.newProject.ui.fave.FavePostsViewModel;
import com.application.vfeed.newProject.ui.fave.FavePostsViewModel_MembersInjector;
import com.application.vfeed.newProject.ui.groupPage.GroupPageViewModel;
import com.application.vfeed.newProject.ui.groupPage.GroupPageViewModel_MembersInjector;
import com.application.vfeed.newProject.ui.hashtag.HashTagViewModel;
import com.application.vfeed.newProject.ui.hashtag.HashTagViewModel_MembersInjector;
import com.application.vfeed.newProject.ui.messenger.conversations.ConversationsFragment;
import com.application.vfeed.newProject.ui.messenger.conversations.ConversationsFragment_MembersInjector;
import com.application.vfeed.newProject.ui.messenger.conversations.ConversationsViewModel;
import com.application.vfeed.newProject.ui.messenger.conversations.ConversationsViewModel_MembersInjector;
import com.application.vfeed.newProject.ui.messenger.conversations.sctickers.StickersController;
import com.application.vfeed.newProject.ui.messenger.conversations.sctickers.StickersController_MembersInjector;
import com.application.vfeed.newProject.ui.messenger.dialog.DelayedSendingService;
import com.application.vfeed.newProject.ui.messenger.dialog.DelayedSendingService_MembersInjector;
import com.application.vfeed.newProject.ui.newsfeed.NewsFeedViewModel;
import com.application.vfeed.newProject.ui.newsfeed.NewsFeedViewModel_MembersInjector;
import com.application.vfeed.newProject.ui.newsfeed.SuggestedListViewModel;
import com.application.vfeed.newProject.ui.newsfeed.SuggestedListViewModel_MembersInjector;
import com.application.vfeed.newProject.ui.observations.userhistory.historylist.UserHistoryListViewModel;
import com.application.vfeed.newProject.ui.observations.userhistory.historylist.UserHistoryListViewModel_MembersInjector;
import com.application.vfeed.newProject.ui.observations.userslist.ObservationsViewModel;
import com.application.vfeed.newProject.ui.observations.userslist.ObservationsViewModel_MembersInjector;
import com.application.vfeed.newProject.ui.post.CommentAnswersActivity;
import com.application.vfeed.newProject.ui.post.CommentAnswersActivity_MembersInjector;
import com.application.vfeed.newProject.ui.post.PostViewModel;
import com.application.vfeed.newProject.ui.post.PostViewModel_MembersInjector;
import com.application.vfeed.newProject.ui.userPage.UserPageViewModel;
import com.application.vfeed.newProject.ui.userPage.UserPageViewModel_MembersInjector;
import com.application.vfeed.newProject.ui.video.PlayerController;
import com.application.vfeed.newProject.ui.video.PlayerController_MembersInjector;
import com.application.vfeed.post.poll.PollCreateViewModel;
import com.application.vfeed.post.poll.PollCreateViewModel_MembersInjector;
import com.application.vfeed.post.util.UploadAttaches;
import com.application.vfeed.post.util.UploadAttaches_MembersInjector;
import com.application.vfeed.section.change_account.ChangeAccountFragment;
import com.application.vfeed.section.change_account.ChangeAccountFragment_MembersInjector;
import com.application.vfeed.section.docs.DocsFragment;
import com.application.vfeed.section.docs.DocsFragment_MembersInjector;
import com.application.vfeed.section.docs.FileUploader;
import com.application.vfeed.section.favorites.FavePagesFragment;
import com.application.vfeed.section.favorites.FavePagesFragment_MembersInjector;
import com.application.vfeed.section.favorites.FavePostsFragment;
import com.application.vfeed.section.favorites.FavePostsFragment_MembersInjector;
import com.application.vfeed.section.favorites.FaveUsersFragment;
import com.application.vfeed.section.favorites.FaveUsersFragment_MembersInjector;
import com.application.vfeed.section.messenger.GetPushSettings;
import com.application.vfeed.section.messenger.GetPushSettings_MembersInjector;
import com.application.vfeed.section.messenger.longpoll.LongPollHelper;
import com.application.vfeed.section.messenger.longpoll.LongPollHelper_MembersInjector;
import com.application.vfeed.section.messenger.messenger.MessengerPresenter;
import com.application.vfeed.section.messenger.messenger.MessengerPresenter_MembersInjector;
import com.application.vfeed.section.messenger.messenger.MessengerViewModel;
import com.application.vfeed.section.messenger.messenger.MessengerViewModel_MembersInjector;
import com.application.vfeed.section.messenger.messenger.background_send_message.BackgroundSendMessageService;
import com.application.vfeed.section.messenger.messenger.background_send_message.BackgroundSendMessageService_MembersInjector;
import com.application.vfeed.section.newsFeed.NewsFeedFragment;
import com.application.vfeed.section.newsFeed.NewsFeedFragment_MembersInjector;
import com.application.vfeed.section.reply.ReplyModel;
import com.application.vfeed.section.reply.ReplyModel_MembersInjector;
import com.application.vfeed.section.settings.PinCodeActivity;
import com.application.vfeed.section.settings.PinCodeActivity_MembersInjector;
import com.application.vfeed.section.settings.SettingsAccountActivity;
import com.application.vfeed.section.settings.SettingsAccountActivity_MembersInjector;
import com.application.vfeed.section.settings.SettingsFragment;
import com.application.vfeed.section.settings.SettingsFragment_MembersInjector;
import com.application.vfeed.section.video.VideoAddedFragment;
import com.application.vfeed.section.video.VideoAddedFragment_MembersInjector;
import com.application.vfeed.share_controller.users.SharedConversationsViewModel;
import com.application.vfeed.share_controller.users.SharedConversationsViewModel_MembersInjector;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.AccessToken_MembersInjector;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one memoized provider per shared object. Every inject call on the same component instance
 * therefore hands out the same Repo, AccessToken, StickersController and so on. A second component
 * built by another build() call gets its own separate set of providers, and so its own separate
 * set of objects.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Created from ApiModule. Many of the injectors below use it, and it is also passed into the
     * file-uploader factory, so the uploader and the screens share one Repo instance.
     */
    private Provider<Repo> providesRepoProvider;

    /**
     * Created from AppModule. AccessToken is also a target type here: inject(AccessToken) writes
     * the shared Repo into an AccessToken instance.
     */
    private Provider<AccessToken> providesAccessTokenProvider;

    /**
     * Passed to LoginActivity and SplashActivity. StickersController also has its own inject
     * overload below, which fills that object's Repo and AccessToken fields from the shared
     * providers.
     */
    private Provider<StickersController> providesStickersControllerProvider;

    /**
     * Never injected into a target directly. Its only uses are as an input to the data-source
     * factory and to the file-uploader factory in initialize.
     */
    private Provider<Context> providesContextProvider;

    /**
     * Used only as an input when the data-source factory is built.
     */
    private Provider<DefaultBandwidthMeter> provideDefaultBandwidthMeterProvider;

    /**
     * Built from the Context and the bandwidth meter, then consumed only by the media-source
     * factory provider.
     */
    private Provider<DataSource.Factory> provideDataSourceFactoryProvider;

    /**
     * The end of the media chain, given to PlayerController as its factory; getting it pulls in
     * the data-source factory, the Context and the bandwidth meter.
     */
    private Provider<ProgressiveMediaSource.Factory> provideExtractorMediaSourceFactoryProvider;

    /**
     * Used only as an input to the track selector provider.
     */
    private Provider<ExoTrackSelection.Factory> provideTrackSelectionFactoryProvider;

    /**
     * Built from the track-selection factory and given to PlayerController.
     */
    private Provider<DefaultTrackSelector> provideDefaultTrackSelectorProvider;

    /**
     * Built from the shared Repo and Context. Its consumers are DocsFragment, UploadAttaches and
     * VideoAddedFragment.
     */
    private Provider<FileUploader> providesFileUploaderProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked or defaulted
     * each module. The modules are not kept as fields: only the providers built from them survive
     * past initialize.
     */
    private DaggerAppComponent(AppModule appModuleParam, ApiModule apiModuleParam, VideoModule videoModuleParam) {
        initialize(appModuleParam, apiModuleParam, videoModuleParam);
    }

    /**
     * Entry point for callers. A Builder cannot be created any other way because its constructor
     * is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory's create call only captures the module and any upstream providers, so nothing
     * is built here. DoubleCheck.provider, from Dagger, stores the first value get() returns and
     * uses locking, so two threads making the first call at the same moment still end up with one
     * instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam, final VideoModule videoModuleParam) {

        // Assigned first because the file-uploader provider at the end of this method is built
        // from it.
        this.providesRepoProvider =
                DoubleCheck.provider(ApiModule_ProvidesRepoFactory.create(apiModuleParam));
        this.providesAccessTokenProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesAccessTokenFactory.create(appModuleParam));
        this.providesStickersControllerProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesStickersControllerFactory.create(appModuleParam));
        // Must be assigned before the data-source and file-uploader providers are built. Moving it
        // below them would pass a null field into their create calls.
        this.providesContextProvider =
                DoubleCheck.provider(AppModule_ProvidesContextFactory.create(appModuleParam));
        this.provideDefaultBandwidthMeterProvider =
                DoubleCheck.provider(
                        VideoModule_ProvideDefaultBandwidthMeterFactory.create(videoModuleParam));
        // Worked trace: the first PlayerController injection calls get() on the media-source
        // provider, which calls get() here. This in turn calls get() on the Context and
        // bandwidth-meter providers. Later calls return the stored objects without running any
        // module method again.
        this.provideDataSourceFactoryProvider =
                DoubleCheck.provider(
                        VideoModule_ProvideDataSourceFactoryFactory.create(
                                videoModuleParam, providesContextProvider, provideDefaultBandwidthMeterProvider));
        // Depends on the provider assigned just above, so these two statements must stay in this
        // order.
        this.provideExtractorMediaSourceFactoryProvider =
                DoubleCheck.provider(
                        VideoModule_ProvideExtractorMediaSourceFactoryFactory.create(
                                videoModuleParam, provideDataSourceFactoryProvider));
        // Assigned before the track selector for the same reason the Context provider precedes its
        // consumers.
        this.provideTrackSelectionFactoryProvider =
                DoubleCheck.provider(VideoModule_ProvideTrackSelectionFactoryFactory.create(videoModuleParam));
        this.provideDefaultTrackSelectorProvider =
                DoubleCheck.provider(
                        VideoModule_ProvideDefaultTrackSelectorFactory.create(
                                videoModuleParam, provideTrackSelectionFactoryProvider));
        // Receives the same Repo and Context providers the rest of the component uses. A
        // FileUploader therefore works with the same Repo object that the screens hold.
        this.providesFileUploaderProvider =
                DoubleCheck.provider(ApiModule_ProvidesFileUploaderFactory.create(apiModuleParam, this.providesRepoProvider, this.providesContextProvider));
    }

    @Override
    public void inject(Repo repo) {

    }

    /**
     * Each public overload forwards to a private helper and ignores the instance the helper
     * returns. The caller's object is filled in place, so it must already exist when inject is
     * called.
     */
    @Override
    public void inject(MessengerViewModel vm) {
        injectMessengerViewModel(vm);
    }

    @Override
    public void inject(ConversationsViewModel vm) {
        injectConversationsViewModel(vm);
    }

    @Override
    public void inject(LongPollHelper vm) {
        injectLongPollHelper(vm);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    @Override
    public void inject(SlideMenuActivity slideMenuActivity) {
        injectSlideMenuActivity(slideMenuActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(ChangeAccountFragment changeAccountFragment) {
        injectChangeAccountFragment(changeAccountFragment);
    }

    /**
     * Gives the AccessToken the shared Repo; no other field of it is set here.
     */
    @Override
    public void inject(AccessToken accessToken) {
        injectAccessToken(accessToken);
    }

    @Override
    public void inject(ConversationsFragment conversationsFragment) {
        injectConversationsFragment(conversationsFragment);
    }

    @Override
    public void inject(PinCodeActivity pinCodeActivity) {
        injectPinCodeActivity(pinCodeActivity);
    }

    @Override
    public void inject(MessengerPresenter presenter) {
        injectMessengerPresenter(presenter);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
    }

    /**
     * Unlike the other overloads, this one builds an injector object from the two providers
     * themselves and calls injectMembers on it. The values still come from the same memoized Repo
     * and AccessToken providers.
     */
    @Override
    public void inject(SettingsAccountActivity settingsAccountActivity) {
        SettingsAccountActivity_MembersInjector.create(providesRepoProvider, providesAccessTokenProvider)
                .injectMembers(settingsAccountActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }

    /**
     * The StickersController handed to LoginActivity and SplashActivity comes from AppModule. This
     * overload sets the Repo and AccessToken fields of whichever controller instance is passed in.
     */
    @Override
    public void inject(StickersController controller) {
        injectStickersController(controller);
    }

    @Override
    public void inject(GetPushSettings getPushSettings) {
        injectGetPushSettings(getPushSettings);
    }

    @Override
    public void inject(LongPollNotificationHelper longPollNotificationHelper) {
        injectLongPollNotificationHelper(longPollNotificationHelper);
    }

    @Override
    public void inject(NewsFeedViewModel newsFeedViewModel) {
        injectNewsFeedViewModel(newsFeedViewModel);
    }

    @Override
    public void inject(PostViewModel postViewModel) {
        injectPostViewModel(postViewModel);
    }

    @Override
    public void inject(HashTagViewModel hashTagViewModel) {
        injectHashTagViewModel(hashTagViewModel);
    }

    @Override
    public void inject(HashTagActivity hashTagActivity) {
        injectHashTagActivity(hashTagActivity);
    }

    @Override
    public void inject(FavePostsViewModel favePostsViewModel) {
        injectFavePostsViewModel(favePostsViewModel);
    }

    @Override
    public void inject(FavePagesViewModel favePagesViewModel) {
        injectFavePagesViewModel(favePagesViewModel);
    }

    @Override
    public void inject(FavePostsFragment favePostsFragment) {
        injectFavePostsFragment(favePostsFragment);
    }

    @Override
    public void inject(FavePagesFragment favePagesFragment) {
        injectFavePagesFragment(favePagesFragment);
    }

    @Override
    public void inject(SuggestedListViewModel suggestedListViewModel) {
        injectSuggestedListViewModel(suggestedListViewModel);
    }

    @Override
    public void inject(SuggestsListActivity suggestsListActivity) {
        injectSuggestsListActivity(suggestsListActivity);
    }

    @Override
    public void inject(PostActivity postActivity) {
        injectPostActivity(postActivity);
    }

    @Override
    public void inject(CommentAnswersActivity commentAnswersActivity) {
        injectCommentAnswersActivity(commentAnswersActivity);
    }

    @Override
    public void inject(UserPageViewModel userPageViewModel) {
        injectUserPageViewModel(userPageViewModel);
    }

    @Override
    public void inject(UserPageActivity userPageActivity) {
        injectUserPageActivity(userPageActivity);
    }

    @Override
    public void inject(GroupPageViewModel groupPageViewModel) {
        injectGroupPageViewModel(groupPageViewModel);
    }

    @Override
    public void inject(GroupPageActivity groupPageActivity) {
        injectGroupPageActivity(groupPageActivity);
    }

    /**
     * The only overload that reaches the video providers; none of the others touch them.
     */
    @Override
    public void inject(PlayerController playerController) {
        injectPlayerController(playerController);
    }

    @Override
    public void inject(ReplyModel replyModel) {
        injectReplyModel(replyModel);
    }

    @Override
    public void inject(OnlineService onlineService) {
        injectOnlineService(onlineService);
    }

    @Override
    public void inject(DelayedSendingService delayedSendingService) {
        injectDelayedSendingService(delayedSendingService);
    }

    @Override
    public void inject(PollCreateViewModel pollCreateViewModel) {
        injectPollCreateViewModel(pollCreateViewModel);
    }

    @Override
    public void inject(FaveUsersFragment faveUsersFragment) {
        injectFaveUsersFragment(faveUsersFragment);
    }

    @Override
    public void inject(NewsFeedFragment newsFeedFragment) {
        injectNewsFeedFragment(newsFeedFragment);
    }

    @Override
    public void inject(ObservationsViewModel observationsViewModel) {
        injectObservationsViewModel(observationsViewModel);
    }

    @Override
    public void inject(UserHistoryListViewModel vm) {
        injectUserHistoryListViewModel(vm);
    }

    @Override
    public void inject(DocsFragment fragment) {
        injectDocsFragment(fragment);
    }

    @Override
    public void inject(UploadAttaches fragment) {
        injectUploadAttaches(fragment);
    }

    @Override
    public void inject(VideoAddedFragment fragment) {
        injectVideoAddedFragment(fragment);
    }

    @Override
    public void inject(BackgroundSendMessageService fragment) {
        injectBackgroundSendMessageService(fragment);
    }

    @Override
    public void inject(SharedConversationsViewModel vm) {
        injectSharedConversationsViewModel(vm);
    }

    /**
     * Calls get() on Repo before AccessToken. On the very first use of either provider, that get()
     * runs the module method, so the order of these lines decides which module method runs first.
     */
    private MessengerViewModel injectMessengerViewModel(MessengerViewModel instance) {
        MessengerViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        MessengerViewModel_MembersInjector.injectAccessTokenHelper(
                instance, providesAccessTokenProvider.get());
        return instance;
    }

    private ConversationsViewModel injectConversationsViewModel(ConversationsViewModel instance) {
        ConversationsViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        ConversationsViewModel_MembersInjector.injectAccessTokenHelper(
                instance, providesAccessTokenProvider.get());
        return instance;
    }

    private LongPollHelper injectLongPollHelper(LongPollHelper instance) {
        LongPollHelper_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        LongPollHelper_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Reads AccessToken before Repo, the reverse of the view-model helpers above. This matters
     * only when this is the first call to reach either provider.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        MainActivity_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    private SlideMenuActivity injectSlideMenuActivity(SlideMenuActivity instance) {
        SlideMenuActivity_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        SlideMenuActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * The only helper that sets three fields. If LoginActivity is the first target injected, this
     * one call creates the Repo, the AccessToken and the StickersController.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivity_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        LoginActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        LoginActivity_MembersInjector.injectStickersController(instance, providesStickersControllerProvider.get());
        return instance;
    }

    private ChangeAccountFragment injectChangeAccountFragment(ChangeAccountFragment instance) {
        ChangeAccountFragment_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        ChangeAccountFragment_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Sets only the Repo. Calling this does not create an AccessToken from the provider: it fills
     * the instance the caller passed in.
     */
    private AccessToken injectAccessToken(AccessToken instance) {
        AccessToken_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    private ConversationsFragment injectConversationsFragment(ConversationsFragment instance) {
        ConversationsFragment_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        ConversationsFragment_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    /**
     * Needs only the token. A PinCodeActivity injected before anything else therefore causes no
     * Repo to be created yet.
     */
    private PinCodeActivity injectPinCodeActivity(PinCodeActivity instance) {
        PinCodeActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    private MessengerPresenter injectMessengerPresenter(MessengerPresenter instance) {
        MessengerPresenter_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        MessengerPresenter_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    /**
     * Token only, so injecting this fragment never creates a Repo.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * The only field is the StickersController. If SplashActivity is injected first, only that one
     * object is created at this point.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        SplashActivity_MembersInjector.injectStickersController(instance, providesStickersControllerProvider.get());
        return instance;
    }

    /**
     * Fills a controller's fields from the same Repo and AccessToken every other target receives.
     */
    private StickersController injectStickersController(StickersController instance) {
        StickersController_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        StickersController_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Needs only the Repo.
     */
    private GetPushSettings injectGetPushSettings(GetPushSettings instance) {
        GetPushSettings_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    /**
     * Repo only, like GetPushSettings above.
     */
    private LongPollNotificationHelper injectLongPollNotificationHelper(LongPollNotificationHelper instance) {
        LongPollNotificationHelper_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    /**
     * Repo only. The view models for posts, hashtags, favourites, suggestions, user pages and
     * group pages follow this same single-field pattern.
     */
    private NewsFeedViewModel injectNewsFeedViewModel(NewsFeedViewModel instance) {
        NewsFeedViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    private PostViewModel injectPostViewModel(PostViewModel instance) {
        PostViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    private HashTagViewModel injectHashTagViewModel(HashTagViewModel instance) {
        HashTagViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    /**
     * SlideMenuActivity's setters run first on this same instance, then HashTagActivity's own
     * token setter. Both token writes get the same AccessToken object because the provider is
     * memoized, so the two fields cannot hold different tokens.
     */
    private HashTagActivity injectHashTagActivity(HashTagActivity instance) {
        SlideMenuActivity_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        SlideMenuActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        HashTagActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    private FavePostsViewModel injectFavePostsViewModel(FavePostsViewModel instance) {
        FavePostsViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    private FavePagesViewModel injectFavePagesViewModel(FavePagesViewModel instance) {
        FavePagesViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    /**
     * Token only. The favourite fragments get no Repo from this component.
     */
    private FavePostsFragment injectFavePostsFragment(FavePostsFragment instance) {
        FavePostsFragment_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    private FavePagesFragment injectFavePagesFragment(FavePagesFragment instance) {
        FavePagesFragment_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    private SuggestedListViewModel injectSuggestedListViewModel(SuggestedListViewModel instance) {
        SuggestedListViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    /**
     * Same two-stage pattern: three get() calls here yield only two distinct objects, one Repo and
     * one AccessToken.
     */
    private SuggestsListActivity injectSuggestsListActivity(SuggestsListActivity instance) {
        SlideMenuActivity_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        SlideMenuActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        SuggestsListActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * PostActivity also gets the SlideMenuActivity fields first. Reordering these lines would not
     * change the values, only which provider is asked first.
     */
    private PostActivity injectPostActivity(PostActivity instance) {
        SlideMenuActivity_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        SlideMenuActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        PostActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * CommentAnswersActivity is filled in the same way as the page activities. Its own injector
     * runs last.
     */
    private CommentAnswersActivity injectCommentAnswersActivity(CommentAnswersActivity instance) {
        SlideMenuActivity_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        SlideMenuActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        CommentAnswersActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    private UserPageViewModel injectUserPageViewModel(UserPageViewModel instance) {
        UserPageViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    /**
     * UserPageActivity follows the same SlideMenuActivity-first sequence.
     */
    private UserPageActivity injectUserPageActivity(UserPageActivity instance) {
        SlideMenuActivity_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        SlideMenuActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        UserPageActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    private GroupPageViewModel injectGroupPageViewModel(GroupPageViewModel instance) {
        GroupPageViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        return instance;
    }

    /**
     * GroupPageActivity follows the same sequence. The Repo it gets is the one GroupPageViewModel
     * gets from the helper just above.
     */
    private GroupPageActivity injectGroupPageActivity(GroupPageActivity instance) {
        SlideMenuActivity_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        SlideMenuActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        GroupPageActivity_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Touches only the video graph. The first call here creates six objects: the Context, the
     * bandwidth meter, the data-source factory, the media-source factory, the track-selection
     * factory and the track selector. Each is reused afterwards, so every PlayerController shares
     * one track selector.
     */
    private PlayerController injectPlayerController(PlayerController instance) {
        PlayerController_MembersInjector.injectFactory(instance, provideExtractorMediaSourceFactoryProvider.get());
        PlayerController_MembersInjector.injectTrackSelector(instance, provideDefaultTrackSelectorProvider.get());
        return instance;
    }

    /**
     * Repo then AccessToken, the order the messenger view models use.
     */
    private ReplyModel injectReplyModel(ReplyModel instance) {
        ReplyModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        ReplyModel_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Same two fields as ReplyModel, read in the same order.
     */
    private OnlineService injectOnlineService(OnlineService instance) {
        OnlineService_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        OnlineService_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Same Repo and token pair as the other messenger services.
     */
    private DelayedSendingService injectDelayedSendingService(DelayedSendingService instance) {
        DelayedSendingService_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        DelayedSendingService_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Repo and token, read in that order.
     */
    private PollCreateViewModel injectPollCreateViewModel(PollCreateViewModel instance) {
        PollCreateViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        PollCreateViewModel_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Token only, like the other favourite fragments.
     */
    private FaveUsersFragment injectFaveUsersFragment(FaveUsersFragment instance) {
        FaveUsersFragment_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Token only, so the feed fragment holds no Repo from this component.
     */
    private NewsFeedFragment injectNewsFeedFragment(NewsFeedFragment instance) {
        NewsFeedFragment_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Repo then token, matching the messenger view models.
     */
    private ObservationsViewModel injectObservationsViewModel(ObservationsViewModel instance) {
        ObservationsViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        ObservationsViewModel_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Same pair and order as ObservationsViewModel.
     */
    private UserHistoryListViewModel injectUserHistoryListViewModel(UserHistoryListViewModel instance) {
        UserHistoryListViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        UserHistoryListViewModel_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * The first FileUploader get() also builds the Repo and the Context if they do not exist yet,
     * because the uploader provider depends on both.
     */
    private DocsFragment injectDocsFragment(DocsFragment instance) {
        DocsFragment_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        DocsFragment_MembersInjector.injectFileUploader(instance, providesFileUploaderProvider.get());
        return instance;
    }

    /**
     * Reads the uploader before the token, the reverse of DocsFragment. The objects received are
     * the same either way.
     */
    private UploadAttaches injectUploadAttaches(UploadAttaches instance) {
        UploadAttaches_MembersInjector.injectFileUploader(instance, providesFileUploaderProvider.get());
        UploadAttaches_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Same two fields as UploadAttaches, in the same order.
     */
    private VideoAddedFragment injectVideoAddedFragment(VideoAddedFragment instance) {
        VideoAddedFragment_MembersInjector.injectFileUploader(instance, providesFileUploaderProvider.get());
        VideoAddedFragment_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Repo and token, matching the other message-sending services.
     */
    private BackgroundSendMessageService injectBackgroundSendMessageService(BackgroundSendMessageService instance) {
        BackgroundSendMessageService_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        BackgroundSendMessageService_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Repo then token. This is the last target that shares the messenger data path.
     */
    private SharedConversationsViewModel injectSharedConversationsViewModel(SharedConversationsViewModel instance) {
        SharedConversationsViewModel_MembersInjector.injectRepo(instance, providesRepoProvider.get());
        SharedConversationsViewModel_MembersInjector.injectAccessToken(instance, providesAccessTokenProvider.get());
        return instance;
    }

    /**
     * Setters may be called in any order and more than once; the last non-null value set is the
     * one kept.
     */
    public static final class Builder {
        private AppModule appModule;

        private ApiModule apiModule;

        private VideoModule videoModule;

        private Builder() {
        }

        /**
         * checkNotNull throws a NullPointerException at once on null. Because of this, a field can
         * be null at build only if its setter was never called.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Same null rule as appModule.
         */
        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        /**
         * Optional, unlike the other two modules. build supplies a default when this setter is
         * never called.
         */
        public Builder videoModule(VideoModule videoModule) {
            this.videoModule = Preconditions.checkNotNull(videoModule);
            return this;
        }

        /**
         * Returns only the AppComponent interface, so callers never see the providers. Each call
         * creates a new component with fresh providers, so two build() calls give two independent
         * sets of objects.
         */
        public AppComponent build() {
            // Throws IllegalStateException naming AppModule if appModule was never set. No default
            // exists for it.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // The same requirement applies to ApiModule.
            Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
            // Writes the default into the builder field. A second build() on this builder
            // therefore reuses that VideoModule instead of creating another.
            if (videoModule == null) {
                this.videoModule = new VideoModule();
            }
            // The argument order matches the private constructor's parameters. By this point all
            // three modules are non-null.
            return new DaggerAppComponent(appModule, apiModule, videoModule);
        }
    }
}
