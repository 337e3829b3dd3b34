/*
 * Declares the single application-scoped injection graph built from AppModule, ApiModule and
 * VideoModule. It lists each class whose instances are handed in for field injection rather than
 * obtained from the graph. Each inject method fills the @Inject members of the object passed to it
 * with bindings from the three modules, so a caller must pass the object in before reading those
 * members. Because the graph is @Singleton, a singleton binding such as Repo or one of the video
 * factories is built once per component, and that same instance reaches every injected class.
 */
package com.application.vfeed.newProject.di.components;

import com.application.repo.Repo;
import com.application.vfeed.LongPollNotificationHelper;
import com.application.vfeed.activity.GroupPageActivity;
import com.application.vfeed.activity.HashTagActivity;
import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.activity.SplashActivity;
import com.application.vfeed.activity.SuggestsListActivity;
import com.application.vfeed.activity.UserPageActivity;
import com.application.vfeed.newProject.di.modules.ApiModule;
import com.application.vfeed.newProject.di.modules.AppModule;
import com.application.vfeed.newProject.di.modules.VideoModule;
import com.application.vfeed.newProject.ui.always_online.OnlineService;
import com.application.vfeed.newProject.ui.fave.FavePagesViewModel;
import com.application.vfeed.newProject.ui.fave.FavePostsViewModel;
import com.application.vfeed.newProject.ui.groupPage.GroupPageViewModel;
import com.application.vfeed.newProject.ui.hashtag.HashTagViewModel;
import com.application.vfeed.newProject.ui.messenger.conversations.ConversationsFragment;
import com.application.vfeed.newProject.ui.messenger.conversations.ConversationsViewModel;
import com.application.vfeed.newProject.ui.messenger.conversations.sctickers.StickersController;
import com.application.vfeed.newProject.ui.messenger.dialog.DelayedSendingService;
import com.application.vfeed.newProject.ui.newsfeed.NewsFeedViewModel;
import com.application.vfeed.newProject.ui.newsfeed.SuggestedListViewModel;
import com.application.vfeed.newProject.ui.observations.userhistory.historylist.UserHistoryListViewModel;
import com.application.vfeed.newProject.ui.observations.userslist.ObservationsViewModel;
import com.application.vfeed.newProject.ui.post.CommentAnswersActivity;
import com.application.vfeed.newProject.ui.post.PostViewModel;
import com.application.vfeed.newProject.ui.userPage.UserPageViewModel;
import com.application.vfeed.newProject.ui.video.PlayerController;
import com.application.vfeed.post.poll.PollCreateViewModel;
import com.application.vfeed.post.util.UploadAttaches;
import com.application.vfeed.section.change_account.ChangeAccountFragment;
import com.application.vfeed.section.docs.DocsFragment;
import com.application.vfeed.section.favorites.FavePagesFragment;
import com.application.vfeed.section.favorites.FavePostsFragment;
import com.application.vfeed.section.favorites.FaveUsersFragment;
import com.application.vfeed.section.messenger.GetPushSettings;
import com.application.vfeed.section.messenger.longpoll.LongPollHelper;
import com.application.vfeed.section.messenger.messenger.MessengerPresenter;
import com.application.vfeed.section.messenger.messenger.MessengerViewModel;
import com.application.vfeed.section.messenger.messenger.background_send_message.BackgroundSendMessageService;
import com.application.vfeed.section.newsFeed.NewsFeedFragment;
import com.application.vfeed.section.reply.ReplyModel;
import com.application.vfeed.section.settings.PinCodeActivity;
import com.application.vfeed.section.settings.SettingsAccountActivity;
import com.application.vfeed.section.settings.SettingsFragment;
import com.application.vfeed.section.video.VideoAddedFragment;
import com.application.vfeed.share_controller.users.SharedConversationsViewModel;
import com.application.vfeed.utils.AccessToken;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, ApiModule.class, VideoModule.class})
@Singleton
public interface AppComponent {

    // Repo is also provided by ApiModule.providesRepo, which calls its constructor directly.
    // Dagger performs no member injection on objects returned from @Provides methods, so Repo's
    // own @Inject members are filled by calling this method on it, not by that provider.
    void inject(Repo repo);

    void inject(LongPollNotificationHelper longPollNotificationHelper);

    // Member injection follows the declared parameter type. Passing a subclass of
    // GroupPageActivity fills only the members visible on GroupPageActivity, so a subclass with
    // its own @Inject fields needs its own inject method here.
    void inject(GroupPageActivity groupPageActivity);

    void inject(HashTagActivity hashTagActivity);

    void inject(LoginActivity loginActivity);

    void inject(MainActivity mainActivity);

    void inject(PostActivity postActivity);

    void inject(SlideMenuActivity slideMenuActivity);

    void inject(SplashActivity splashActivity);

    void inject(SuggestsListActivity suggestsListActivity);

    void inject(UserPageActivity userPageActivity);

    void inject(OnlineService onlineService);

    // Each view model listed from here on receives its dependencies through this member injection,
    // so the instance must be passed in before its injected fields are read.
    void inject(FavePagesViewModel favePagesViewModel);

    void inject(FavePostsViewModel favePostsViewModel);

    void inject(GroupPageViewModel groupPageViewModel);

    void inject(HashTagViewModel hashTagViewModel);

    void inject(ConversationsFragment conversationsFragment);

    void inject(ConversationsViewModel conversationsViewModel);

    // StickersController is also provided by AppModule.providesStickersController, and that
    // provided object gets no member injection, so its @Inject members are filled through this
    // method.
    void inject(StickersController stickersController);

    void inject(DelayedSendingService delayedSendingService);

    void inject(NewsFeedViewModel newsFeedViewModel);

    void inject(SuggestedListViewModel suggestedListViewModel);

    void inject(UserHistoryListViewModel userHistoryListViewModel);

    void inject(ObservationsViewModel observationsViewModel);

    void inject(CommentAnswersActivity commentAnswersActivity);

    void inject(PostViewModel postViewModel);

    void inject(UserPageViewModel userPageViewModel);

    void inject(PlayerController playerController);

    void inject(PollCreateViewModel pollCreateViewModel);

    void inject(UploadAttaches uploadAttaches);

    void inject(ChangeAccountFragment changeAccountFragment);

    void inject(DocsFragment docsFragment);

    void inject(FavePagesFragment favePagesFragment);

    void inject(FavePostsFragment favePostsFragment);

    void inject(FaveUsersFragment faveUsersFragment);

    void inject(GetPushSettings getPushSettings);

    void inject(LongPollHelper longPollHelper);

    void inject(MessengerPresenter messengerPresenter);

    void inject(MessengerViewModel messengerViewModel);

    void inject(BackgroundSendMessageService backgroundSendMessageService);

    void inject(NewsFeedFragment newsFeedFragment);

    void inject(ReplyModel replyModel);

    void inject(PinCodeActivity pinCodeActivity);

    void inject(SettingsFragment settingsFragment);

    void inject(SettingsAccountActivity settingsAccountActivity);

    void inject(VideoAddedFragment videoAddedFragment);

    void inject(SharedConversationsViewModel sharedConversationsViewModel);

    // AccessToken is also provided by AppModule.providesAccessToken. As with Repo, the provided
    // object's own @Inject members are filled only by passing it to this method.
    void inject(AccessToken accessToken);
}
