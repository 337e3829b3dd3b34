/*
 * Binds a RecyclerView of news-feed post cards, optionally preceded by two profile rows, a user or
 * community header and a tab/toolbar row, when the adapter is built for a user page. In that mode
 * adapter positions are two ahead of feedCards indexes, and playGifItem, onBindViewHolder and
 * removeAt all apply the same shift. Binding a post card fills the author, the repost chain,
 * attachments (collages, links, docs, polls, maps, video, GIF), counters and click handlers that
 * open other activities, a share sheet or an inline player. Native ads are cached per card index
 * in a map that setData resets, and looping playback of type 3 doc previews goes through
 * GifHelper's single current player view, which play, releaseVideo and the binding code stop and
 * replace. Callers set the listeners, lifecycle and fragment before cards bind, call setData or
 * addData to change the list, and notify the adapter themselves.
 */
package com.application.vfeed.section.newsFeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.CopyHistory;
import com.application.repo.model.uimodel.Doc;
import com.application.repo.model.uimodel.GeoFeed;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Link;
import com.application.repo.model.uimodel.Photo;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.R;
import com.application.vfeed.activity.GifActivity;
import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.activity.SuggestsListActivity;
import com.application.vfeed.activity.info.group.GroupInfoActivity;
import com.application.vfeed.activity.info.user.UserInfoActivity;
import com.application.vfeed.activity.util.DialogChangeStatus;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.comments.PostLikesController;
import com.application.vfeed.model.User;
import com.application.vfeed.newProject.ui.video.PlayerController;
import com.application.vfeed.post.NewPostActivity;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.section.communities.GroupsActivity;
import com.application.vfeed.section.communities.members.GroupsMembersActivity;
import com.application.vfeed.section.docs.DocsActivity;
import com.application.vfeed.section.friends.ActivityFriendsAttach;
import com.application.vfeed.section.friends.ActivitySubscribers;
import com.application.vfeed.section.likelist.ActivityLikeList;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.application.vfeed.section.newsFeed.collage.Collage;
import com.application.vfeed.section.newsFeed.collage.CollageGif;
import com.application.vfeed.section.newsFeed.gif.GifHelper;
import com.application.vfeed.section.newsFeed.poll.PollUI;
import com.application.vfeed.section.newsFeed.user.SetCounters;
import com.application.vfeed.section.newsFeed.user.SetFriendsButton;
import com.application.vfeed.section.newsFeed.user.SetRightMenu;
import com.application.vfeed.section.newsFeed.user.SetUserPhotos;
import com.application.vfeed.section.photo.PhotosActivity;
import com.application.vfeed.section.settings.EditAccountActivity;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.section.video.VideoActivity;
import com.application.vfeed.share_controller.CustomBottomSheetDialogFragment;
import com.application.vfeed.utils.CheckBigNumbers;
import com.application.vfeed.utils.ClickPost;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.ClickVideo;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndOfWords;
import com.application.vfeed.utils.ExpandableTextView;
import com.application.vfeed.utils.InitWebViewVideo;
import com.application.vfeed.utils.MySpinnerButton;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.TimeFormatter;
import com.application.vfeed.utils.UserLink;
import com.application.vfeed.viewer.InitImage;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.innahema.collections.query.queriables.Queryable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.VideoView;

import timber.log.Timber;

import tv.danmaku.ijk.media.player.IjkTimedText;

public class NewsFeedAdapter extends RecyclerView.Adapter<NewsFeedAdapter.ViewHolder> {

    /**
     * View types from getItemViewType. HEADER and TOOLBAR appear only when isUserPageFeed is set,
     * at adapter positions 0 and 1; every other position is a post card of TYPE_ITEM.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_TOOLBAR = 2;
    /**
     * Lifecycle handed to Collage and to the InitWebViewVideo players so embedded video follows
     * it; it is read at bind and click time, so it stays null in those calls until
     * setVideoViewLifecycle runs.
     */
    private Lifecycle videoViewLifecycle;
    /**
     * Captured in onAttachedToRecyclerView; playGifItem finds view holders through it and skips
     * playback while it is null.
     */
    private RecyclerView recyclerView;
    /**
     * Read once from GifHelper in the constructor and not refreshed; when false, playGifItem
     * returns at once and play starts nothing.
     */
    private boolean gifAutoPlay;
    /**
     * Passed to SetRightMenu for each card's overflow menu when not in single-post mode.
     */
    private Fragment fragment;
    /**
     * When true the list starts with the header and toolbar rows, so adapter position p shows
     * feedCards[p - 2] and getItemCount adds 2.
     */
    private boolean isUserPageFeed = false;
    /**
     * True only on a user page whose id equals the stored ownerId; it suppresses the ad slot at
     * index 1 but not the slots at multiples of ten.
     */
    private boolean ownerPage = false;
    /**
     * Profile or community shown in the header and toolbar rows; those branches dereference it
     * without checks, so it must be non-null whenever isUserPageFeed is true.
     */
    private User muser;
    /**
     * Single-post mode: full text instead of the five-line limit, video loaded inline, comment
     * counter hidden, card margins removed and a likers strip shown instead of the overflow menu.
     */
    private boolean isPost = false;
    /**
     * Backing list of cards. setData stores the caller's reference rather than a copy, and
     * addData, removeAt and changeItem modify it in place, so it has to be mutable.
     */
    private List<NewsFeedUI> feedCards = new ArrayList<>();
    /**
     * Set by the comment, text and card click handlers just before clickPost, which passes it to
     * PostActivity; it is shared by all cards, so its value is that of the latest tap.
     */
    private boolean isSetComment;
    private SuggestsClickListener suggestsClickListener;
    private ResultNewPostClick resultNewPostClick;
    private OnViewPagerChangeListener onViewPagerChangeListener;
    /**
     * Ads keyed by feedCards index so a rebound slot shows the same ad again; setData replaces the
     * map so a new list picks fresh ads.
     */
    private HashMap<Integer, NativeGenericAd> nativeGenericAdHashMap = new HashMap<>();
    /**
     * Draws an inline map from coordinates for geo-tagged posts that have no attachments.
     */
    private Map map = new Map();
    /**
     * Created on first need inside loadVideo to parse the files object into
     * PlayerController.Video.
     */
    private Gson gson;

    /**
     * Must be called before cards bind, as Collage and clickVideo read the field during binding.
     */
    public void setVideoViewLifecycle(Lifecycle videoViewLifecycle) {
        this.videoViewLifecycle = videoViewLifecycle;
    }

    /**
     * The fragment is read during binding, so cards bound before this call get a null fragment in
     * SetRightMenu.
     */
    void setCurrentFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stops and releases the shared current player and clears GifHelper's reference, so the next
     * play or bind finds an empty slot; does nothing when no player is current.
     */
    private void releaseVideo() {
        if (GifHelper.getCurrentPlayerView() != null) {
            GifHelper.getCurrentPlayerView().getPlayer().stop();
            GifHelper.getCurrentPlayerView().getPlayer().release();
            GifHelper.setCurrentPlayerView(null);
        }
    }

    /**
     * Same stop, release and clear as releaseVideo, but visible to other classes in the package.
     */
    void clearGifVideoView() {
        if (GifHelper.getCurrentPlayerView() != null) {
            GifHelper.getCurrentPlayerView().getPlayer().stop();
            GifHelper.getCurrentPlayerView().getPlayer().release();
            GifHelper.setCurrentPlayerView(null);
        }
    }

    /**
     * Keeps the RecyclerView so playGifItem can reach view holders by adapter position.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Called with an adapter position, it starts looping playback when that card's first
     * attachment (taken from the first repost entry when one exists) is a type 3 doc. A second
     * branch covers the plain feed at index 1: when that card's attachment list is empty and the
     * first card holds a type 3 doc, card 0's view is played unless it is already the current
     * player.
     */
    public void playGifItem(int index) {
        if (!gifAutoPlay) {
            return;
        }
        // index is the adapter position, itemIndex the position in feedCards
        int itemIndex = index;
        if (isUserPageFeed) {
            // Skips the two profile rows: adapter position 5 maps to feedCards index 3, while
            // positions 0 and 1 become negative and return below.
            itemIndex = index - 2;
        }
        if (itemIndex < 0) {
            return;
        }
        // A repost's attachments win over the post's own, the same choice play makes for the same
        // index, so the check here and the playback there look at the same list.
        List<Attachment> list = null;
        if (itemIndex < feedCards.size() && feedCards.get(itemIndex).news.getCopyHistory() != null && !feedCards.get(itemIndex).news.getCopyHistory().isEmpty()) {
            list = feedCards.get(itemIndex).news.getCopyHistory().get(0).getAttachments();
        } else if (itemIndex < feedCards.size()) {
            list = feedCards.get(itemIndex).news.getAttachments();
        }
        // Attachments of the first card, used only by the index 1 fallback branch.
        List<Attachment> list2 = null;
        if (feedCards.size() > 0 && feedCards.get(0).news.getCopyHistory() != null && !feedCards.get(0).news.getCopyHistory().isEmpty()) {
            list2 = feedCards.get(0).news.getCopyHistory().get(0).getAttachments();
        } else if (!feedCards.isEmpty()) {
            list2 = feedCards.get(0).news.getAttachments();
        }
        // findViewHolderForAdapterPosition returns null for cards that are not laid out, so
        // off-screen positions start nothing; the doc must be type 3 for playback.
        if (recyclerView != null && recyclerView.findViewHolderForAdapterPosition(index) != null
                && recyclerView.findViewHolderForAdapterPosition(index).itemView != null && list != null && !list.isEmpty() &&
                list.get(0).getDoc() != null && list.get(0).getDoc().getType() == 3) {
            // The view with id my_image_view is the GiraffePlayer VideoView that ViewHolder stores
            // as draweeViewGif.
            play(recyclerView.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.my_image_view), itemIndex);
        } else if (!isUserPageFeed && itemIndex == 1 && list != null && list.isEmpty() && list2 != null && !list2.isEmpty() && list2.get(0).getDoc() != null
                && list2.get(0).getDoc().getType() == 3) {
            if (recyclerView != null && recyclerView.findViewHolderForAdapterPosition(0) != null &&
                    recyclerView.findViewHolderForAdapterPosition(0).itemView != null) {
                VideoView videoView = recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_image_view);
                // Avoids restarting the player that already runs in card 0's view.
                if (GifHelper.getCurrentPlayerView() == null ||
                        GifHelper.getCurrentPlayerView() != videoView) {
                    play(videoView, 0);
                }
            }
        }
    }

    /**
     * Re-reads card i's first attachment as playGifItem does; if it is a type 3 doc and autoplay
     * is on, the previous player is released, looping is set and the preview video source starts.
     * The listener below toggles the gif_play overlay, and the view is then recorded as
     * GifHelper's current player.
     */
    private void play(final VideoView videoView, int i) {
        List<Attachment> list;
        if (feedCards.get(i).news.getCopyHistory() != null && !feedCards.get(i).news.getCopyHistory().isEmpty()) {
            list = feedCards.get(i).news.getCopyHistory().get(0).getAttachments();
        } else {
            list = feedCards.get(i).news.getAttachments();
        }
        if ((list != null) && !list.isEmpty()) {
            if ((list.get(0).getDoc() != null) && list.get(0).getDoc().getType() == 3 && gifAutoPlay) {
                // Only one player is tracked at a time, so the previous one is stopped and
                // released before this view takes over.
                releaseVideo();
                videoView.getVideoInfo().setLooping(true);
                // Without a preview video nothing starts, yet the view is still registered as
                // current below.
                if (list.get(0).getDoc().getPreview().getVideo() != null) {
                    videoView.setVideoPath(list.get(0).getDoc().getPreview().getVideo().getSrc()).getPlayer().start();
                }
                // Only onCurrentStateChange does work; the other callbacks are empty, and onInfo
                // and onError return false.
                videoView.getPlayer().setPlayerListener(new PlayerListener() {
                    @Override
                    public void onPrepared(GiraffePlayer giraffePlayer) {
                    }

                    @Override
                    public void onBufferingUpdate(GiraffePlayer giraffePlayer, int i) {
                    }

                    @Override
                    public boolean onInfo(GiraffePlayer giraffePlayer, int i, int j) {
                        return false;
                    }

                    @Override
                    public void onCompletion(GiraffePlayer giraffePlayer) {
                    }

                    @Override
                    public void onSeekComplete(GiraffePlayer giraffePlayer) {
                    }

                    @Override
                    public boolean onError(GiraffePlayer giraffePlayer, int i, int j) {
                        return false;
                    }

                    @Override
                    public void onPause(GiraffePlayer giraffePlayer) {
                    }

                    @Override
                    public void onRelease(GiraffePlayer giraffePlayer) {
                    }

                    @Override
                    public void onStart(GiraffePlayer giraffePlayer) {
                    }

                    @Override
                    public void onTargetStateChange(int oldState, int newState) {
                    }

                    @Override
                    public void onCurrentStateChange(int oldState, int newState) {
                        // A change from state 1 to state 6 shows the gif_play button next to the
                        // video, and tapping it calls play again for the same card; any other
                        // change hides the button.
                        if (oldState == 1 && newState == 6) {
                            ((View) videoView.getParent()).findViewById(R.id.gif_play).setVisibility(View.VISIBLE);
                            ((View) videoView.getParent()).findViewById(R.id.gif_play).setOnClickListener(v -> play(videoView, i));
                        } else {
                            ((View) videoView.getParent()).findViewById(R.id.gif_play).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDisplayModelChange(int oldModel, int newModel) {
                    }

                    @Override
                    public void onPreparing(GiraffePlayer giraffePlayer) {
                    }

                    @Override
                    public void onTimedText(GiraffePlayer giraffePlayer, IjkTimedText ijkTimedText) {
                    }

                    @Override
                    public void onLazyLoadProgress(GiraffePlayer giraffePlayer, int i) {
                    }

                    @Override
                    public void onLazyLoadError(GiraffePlayer giraffePlayer, String s) {
                    }
                });
                // Recorded even when no source was set, so a later releaseVideo also stops this
                // view.
                GifHelper.setCurrentPlayerView(videoView);
            }
        }
    }

    /**
     * ownerPage is decided only for user-page feeds, by comparing the user's id with the ownerId
     * string stored in SharedHelper; a null user or id leaves it false. gifAutoPlay is read here
     * once.
     */
    public NewsFeedAdapter(User muser, boolean isUserPageFeed, boolean isPost) {
        this.muser = muser;
        if (isUserPageFeed) {
            if (this.muser != null && this.muser.getId() != null) {
                if (this.muser.getId().equals(SharedHelper.getString("ownerId", ""))) {
                    this.ownerPage = true;
                }
            }
        }
        this.isUserPageFeed = isUserPageFeed;
        this.isPost = isPost;
        this.gifAutoPlay = GifHelper.getAutoPlayGif();
    }

    /**
     * Receives accept and reject taps from suggested-post cards; while it is null those buttons do
     * nothing.
     */
    public void setOnSuggestsClickListener(SuggestsClickListener suggestsClickListener) {
        this.suggestsClickListener = suggestsClickListener;
    }

    /**
     * Receives the tab index chosen in the toolbar row's ViewPager. The delayed callback calls it
     * without a null check, so it must be set before the user switches tabs.
     */
    public void OnViewPageChangeListener(OnViewPagerChangeListener onViewPagerChangeListener) {
        this.onViewPagerChangeListener = onViewPagerChangeListener;
    }

    /**
     * Stores the given list itself, drops cached ads so the new cards get fresh ones, and releases
     * the current player; no notify call is made, so the caller must refresh the view.
     */
    public void setData(List<NewsFeedUI> newsFeeds) {
        this.feedCards = newsFeeds;
        nativeGenericAdHashMap = new HashMap<>();
        releaseVideo();
    }

    /**
     * Appends into the current list without notifying; fails if the list passed to setData is
     * immutable.
     */
    public void addData(List<NewsFeedUI> newsFeeds) {
        this.feedCards.addAll(newsFeeds);
    }

    public void sendNewPostListener(ResultNewPostClick clickPost) {
        this.resultNewPostClick = clickPost;
    }

    /**
     * Returns the live list, so changes by the caller are seen by the adapter on its next bind.
     */
    public List<NewsFeedUI> getFeedCards() {
        return feedCards;
    }

    /**
     * On user pages positions 0 and 1 are the header and toolbar rows; all other positions, and
     * every position in a plain feed, are post cards.
     */
    @Override
    public int getItemViewType(int position) {
        if (isUserPageFeed) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == 1) {
                return TYPE_TOOLBAR;
            }
        }
        return TYPE_ITEM;
    }

    /**
     * Inflates item_card_user, item_toolbar_feed_menu or news_feed_card by view type. For post
     * cards an InflateException or OutOfMemoryError is logged and the app's launch intent is
     * started with CLEAR_TOP, after which control reaches the final return null.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_user, parent, false);
                return new ViewHolder(view);
            case TYPE_TOOLBAR:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toolbar_feed_menu, parent, false);
                return new ViewHolder(view);
            default:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_feed_card, parent, false);
                    return new ViewHolder(view);
                } catch (InflateException ex) {
                    Timber.e(ex);
                    // Launch intent of this package, resolved through the application context kept
                    // by DisplayMetrics, so no Activity reference is needed here.
                    Intent i = DisplayMetrics.getContext().getPackageManager()
                            .getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    DisplayMetrics.getContext().startActivity(i);
                } catch (OutOfMemoryError ex) {
                    Timber.e(ex);
                    Intent i = DisplayMetrics.getContext().getPackageManager()
                            .getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    DisplayMetrics.getContext().startActivity(i);
                }
        }
        return null;
    }


    /**
     * User pages add the two profile rows even when there are no posts: 0 posts give 2 rows, 5
     * posts give 7. A plain feed counts posts only.
     */
    @Override
    public int getItemCount() {
        if (feedCards.size() == 0 && isUserPageFeed) {
            return 2;
        } else if (isUserPageFeed) {
            return feedCards.size() + 2;
        } else {
            return feedCards.size();
        }
    }

    /**
     * Dispatches by position: the toolbar row (1) and header row (0) on user pages, otherwise a
     * post card at index pos, or pos - 2 on user pages. Holders are recycled, so each branch
     * resets the visibility of the views it may change before filling them.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        int index = pos;

        // Expand toggles start hidden; setExpandView shows them again once layout proves the text
        // exceeds five lines. Header and toolbar layouts lack these views, which is why they are
        // null-checked.
        if (holder.expand != null) {
            holder.expand.setVisibility(View.GONE);
            holder.expandInvisible.setVisibility(View.GONE);
        }

        if (holder.expandRe != null) {
            holder.expandRe.setVisibility(View.GONE);
            holder.expandInvisiblere.setVisibility(View.GONE);
        }


        // Toolbar row. Both the offer-news layout and the write icon build the same
        // NewPostActivity intent with ownerId, plus groupAdmin and groupType for community admins,
        // and hand it to resultNewPostClick, which decides how to start it; nothing happens while
        // that listener is null.
        if (pos == 1 && isUserPageFeed) {
            holder.offerNewsLayout.setOnClickListener(v -> {
                Intent intent = new Intent(holder.offerNewsLayout.getContext(), NewPostActivity.class);
                if (muser.getIsGroupAdmin() == 1) {
                    intent.putExtra("groupAdmin", true);
                    intent.putExtra("groupType", muser.getTypeGroup());
                }
                intent.putExtra("ownerId", muser.getId());
                if (resultNewPostClick != null) {
                    resultNewPostClick.inResult(intent);
                }
            });
            holder.writePost.setOnClickListener(v -> {
                Intent intent = new Intent(holder.offerNewsLayout.getContext(), NewPostActivity.class);
                if (muser.getIsGroupAdmin() == 1) {
                    intent.putExtra("groupAdmin", true);
                    intent.putExtra("groupType", muser.getTypeGroup());
                }
                intent.putExtra("ownerId", muser.getId());
                if (resultNewPostClick != null) {
                    resultNewPostClick.inResult(intent);
                }
            });
            // Both post entry points start hidden; the branches below can show addNewsLayout,
            // while writePost is not made visible anywhere in this method.
            holder.addNewsLayout.setVisibility(View.GONE);
            holder.writePost.setVisibility(View.GONE);
            // For closed or deactivated pages the row stops here, leaving the tabs and pager in
            // whatever state the holder had.
            if (muser.isAccessDenied() || muser.isDeactivated()) {
                return;
            }
            holder.viewPagerLayout.setVisibility(View.VISIBLE);

            // Default title for the second tab, replaced below by a community or user specific
            // label.
            String title2 = "Все записи";
            if (muser.isgroup()) {
                // Public pages (type page) show the post entry whenever canPost is present,
                // labelled for posting when it is not "0" and for suggesting otherwise, and hide
                // the tab pager. Other community types show the entry only when canPost is present
                // and not "0".
                switch (muser.getTypeGroup()) {
                    case "page":
                        if (muser.getCanPost() != null) {
                            holder.addNewsLayout.setVisibility(View.VISIBLE);
                            if (!muser.getCanPost().equals("0")) {
                                holder.offerNewsTextView.setText("Новая запись");
                            } else {
                                holder.offerNewsTextView.setText("Предложить новость");
                            }
                        }
                        holder.viewPagerLayout.setVisibility(View.GONE);
                        break;
                    default:
                        if (muser.getCanPost() != null && !muser.getCanPost().equals("0")) {
                            holder.writePost.setVisibility(View.GONE);
                            holder.addNewsLayout.setVisibility(View.VISIBLE);
                            holder.offerNewsTextView.setText("Новая запись");
                        }
                        break;
                }
                title2 = "Записи сообщества";
                // The suggested-posts banner uses the first card's suggests count; EndOfWords
                // picks the plural form for that number. Tapping opens SuggestsListActivity for
                // result with request code 999, which requires the row's context to be an
                // Activity.
                holder.suggestsView.setVisibility(View.GONE);
                if (feedCards.size() > 0 && feedCards.get(0).news.getSuggestsCount() > 0) {
                    holder.suggestsView.setVisibility(View.VISIBLE);

                    holder.suggestsCountText.setText(new EndOfWords(
                            "предлагаемая новость",
                            "предлагаемых новости",
                            "предлагаемых новостей",
                            "предлагаемых новостей"
                    ).setEndOfWords(feedCards.get(0).news.getSuggestsCount()));

                    holder.suggestsView.setOnClickListener(v -> ((Activity) holder.suggestsView.getContext()).startActivityForResult(new Intent(DisplayMetrics.getContext(),
                            SuggestsListActivity.class)
                            .putExtra("ownerId", muser.getId()), 999));

                    if (DisplayMetrics.isNightMode()) {
                        holder.suggestsView.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_background));
                    }
                }
            } else {
                // Users get the new-post entry under the same canPost rule as non-page
                // communities.
                if (muser.getCanPost() != null && !muser.getCanPost().equals("0")) {
                    holder.writePost.setVisibility(View.GONE);
                    holder.addNewsLayout.setVisibility(View.VISIBLE);
                    holder.offerNewsTextView.setText("Новая запись");
                }
                // For a user the second tab is titled with the name form returned by getNameCase,
                // or with a fixed own-posts label when the id matches the owner id from
                // DisplayMetrics.
                title2 = "Записи " + muser.getNameCase();
                if (muser.getId().equals(DisplayMetrics.getOwnerIDFromShared())) {
                    title2 = "Мои записи";
                }
            }
            // A new ViewPagerAdapter is created on each bind starting at the item saved in muser;
            // old listeners are cleared first so a recycled holder does not fire callbacks
            // registered on an earlier bind.
            holder.viewPager.setAdapter(new ViewPagerAdapter(
                    muser.getFragmentManager(), muser.getCurrentItemViewPager(), "Все записи", title2));
            holder.viewPager.clearOnPageChangeListeners();
            holder.viewPager.setCurrentItem(muser.getCurrentItemViewPager());
            holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int positionViewPager) {
                    // Selecting the tab already recorded in muser does nothing; another tab
                    // reaches onViewPagerChangeListener after 500 ms, if the pager still has a
                    // context.
                    if (positionViewPager != muser.getCurrentItemViewPager()) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (holder.viewPager.getContext() != null) {
                                    onViewPagerChangeListener.onChange(positionViewPager);
                                }
                            }

                        }, 500);
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            // Posted so the TabLayout is set up with the pager after the current layout pass; tab
            // mode is set to 0.
            holder.tabLayout.post(() -> {
                holder.tabLayout.setupWithViewPager(holder.viewPager);
                holder.tabLayout.setTabMode(0);
            });

        } else if (pos == 0 && isUserPageFeed) {

            // Header row. Closed or deactivated pages hide the counters block and show the lock
            // panel; a deactivated page also drops the lock icon and uses fixed deleted-page
            // texts. Binding continues afterwards, so the hidden counters are still filled.
            if (muser.isAccessDenied() || muser.isDeactivated()) {
                holder.layout_counts_user.setVisibility(View.GONE);
                holder.layout_lock.setVisibility(View.VISIBLE);
                if (muser.isDeactivated()) {
                    holder.image_lock.setVisibility(View.GONE);
                    holder.lock_title.setText("Страница пользователя удалена.");
                    holder.lock_subtitle.setText("Информация недоступна.");
                }
            }
            // Opens UserInfoActivity with both names and ownerId for a user, or GroupInfoActivity
            // with the first name and groupId for a community.
            holder.showInformation.setOnClickListener(v -> {
                Intent info;
                if (!muser.isgroup()) {
                    info = new Intent(v.getContext(), UserInfoActivity.class);
                    info.putExtra("userFirstName", muser.getFirstName());
                    info.putExtra("userLastName", muser.getLastName());
                    info.putExtra("ownerId", muser.getId());
                } else {
                    info = new Intent(holder.showInformation.getContext(), GroupInfoActivity.class);
                    info.putExtra("userFirstName", muser.getFirstName());
                    info.putExtra("groupId", muser.getId());
                }
                holder.showInformation.getContext().startActivity(info);
            });

            // Header card top margin is 125 dp for communities and 225 dp for users, converted to
            // pixels by PxToDp for the card's context.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            if (muser.isgroup()) {
                params.setMargins(0, new PxToDp().dpToPx(holder.cardViewHeader.getContext(), 125), 0, 0);
                holder.cardViewHeader.setLayoutParams(params);
                // The verified badge shows when getIsGroupVerified returns 1 or the id is one of
                // the two listed; it is hidden otherwise.
                if (muser.getIsGroupVerified() == 1 || muser.getId().equals("-25190661") || muser.getId().equals("-164161314")) {
                    holder.page_verified.setVisibility(View.VISIBLE);
                } else {
                    holder.page_verified.setVisibility(View.GONE);
                }
                holder.groupTitle.setVisibility(View.VISIBLE);
                holder.groupSubtitle.setVisibility(View.VISIBLE);
                holder.groupTitle.setText(muser.getFirstName() + " " + muser.getLastName());
                // Night mode recolours the community title and subtitle; day colours come from the
                // layout.
                if (DisplayMetrics.isNightMode()) {
                    holder.groupTitle.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.vk_white));
                    holder.groupSubtitle.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.subtitle_gray));
                }
                // Subtitle comes from the community type; for group and event it also depends on
                // the closed flag "0", "1" or "2", while page uses a single public-page label.
                switch (muser.getTypeGroup()) {
                    case "group":
                        switch (muser.getIsClosedGroup()) {
                            case "0":
                                holder.groupSubtitle.setText("Открытая группа");
                                break;
                            case "1":
                                holder.groupSubtitle.setText("Закрытая группа");
                                break;
                            case "2":
                                holder.groupSubtitle.setText("Частная группа");
                                break;
                        }
                        break;
                    case "page":
                        holder.groupSubtitle.setText("Публичная страница");
                        break;
                    case "event":
                        switch (muser.getIsClosedGroup()) {
                            case "0":
                                holder.groupSubtitle.setText("Открытое мероприятие");
                                break;
                            case "1":
                                holder.groupSubtitle.setText("Закрытое мероприятие");
                                break;
                            case "2":
                                holder.groupSubtitle.setText("Частное мероприятие");
                                break;
                        }
                        break;
                }
            } else {
                // Users get the larger top margin and no community name block.
                params.setMargins(0, new PxToDp().dpToPx(holder.cardViewHeader.getContext(), 225), 0, 0);
                holder.cardViewHeader.setLayoutParams(params);
                holder.layouGroupName.setVisibility(View.GONE);
            }

            // True when the page belongs to the stored owner; setCounter then shows zero counters
            // as "-" instead of hiding them.
            boolean ownerId = muser.getId().equals(SharedHelper.getString("ownerId", ""));
            // For communities this friends row is filled again below with the members count and a
            // members click handler.
            setCounter(holder.friendsLayout, holder.friendsText, holder.friendsCount,
                    muser.getFriendsCount(), ownerId, "друг", "друга", "друзей", "друзей");

            // Only users open the friends list here; communities get GroupsMembersActivity further
            // down.
            if (!muser.isgroup()) {
                holder.friendsLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), ActivityFriendsAttach.class);
                    intent.putExtra("ownerId", muser.getId());
                    v.getContext().startActivity(intent);
                });
            }

            // Followers and mutual friends open their lists with ownerId, the mutual one with the
            // mutual flag set.
            holder.followersLayout.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), ActivitySubscribers.class);
                intent.putExtra("ownerId", muser.getId());
                holder.messageButton.getContext().startActivity(intent);
            });

            holder.mutualLayout.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), ActivityFriendsAttach.class);
                intent.putExtra("ownerId", muser.getId());
                intent.putExtra("mutual", true);
                holder.messageButton.getContext().startActivity(intent);
            });

            setCounter(holder.followersLayout, holder.followersText, holder.followersCount,
                    muser.getFollowersCount(), ownerId, "подписчик", "подписчика", "подписчиков", "подписчиков");
            // The mutual-friends row is hidden on the owner's own page and counted only for
            // others.
            if (!ownerId) {
                setCounter(holder.mutualLayout, holder.mutualText, holder.mutualCount,
                        muser.getMutualFriendsCount(), ownerId, "общий", "общих", "общих", "общих");
            } else {
                holder.mutualLayout.setVisibility(View.GONE);
            }
            // Video opens VideoActivity with the id as a string; audio gets a counter but no click
            // handler here.
            setCounter(holder.videosLayout, holder.videosText, holder.videosCount, muser.getVideosCount(),
                    ownerId, "видео", "видео", "видео", "видео");

            holder.videosLayout.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), VideoActivity.class);
                intent.putExtra("ownerId", String.valueOf(muser.getId()));
                holder.messageButton.getContext().startActivity(intent);
            });
            setCounter(holder.audiosLayout, holder.audiosText, holder.audiosCount, muser.getAudiosCount(),
                    ownerId, "аудио", "аудио", "аудио", "аудио");
            // A non-zero groups count labels the row as groups; otherwise the pages count is shown
            // as subscriptions and GroupsActivity opens with the subscriptions flag.
            if (muser.getGroupsCount() != null && !muser.getGroupsCount().equals("0")) {
                setCounter(holder.groupsLayout, holder.groupsText,
                        holder.groupsCount, muser.getGroupsCount(), ownerId,
                        "группа", "группы", "групп", "групп");
                holder.groupsLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), GroupsActivity.class);
                    intent.putExtra("ownerId", muser.getId());
                    holder.messageButton.getContext().startActivity(intent);
                });
            } else {
                setCounter(holder.groupsLayout, holder.groupsText,
                        holder.groupsCount, muser.getPagesCount(), ownerId,
                        "подписка", "подписки", "подписок", "подписок");
                holder.groupsLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), GroupsActivity.class);
                    intent.putExtra("ownerId", muser.getId());
                    intent.putExtra("subscriptions", true);
                    holder.messageButton.getContext().startActivity(intent);
                });
            }
            setCounter(holder.albumsLayout, holder.albumsText, holder.albumsCount, muser.getAlbumsCount(),
                    ownerId, "альбом", "альбома", "альбомов", "альбомов");
            // Albums open PhotosActivity with ownerId; for communities the admin flag is added as
            // an int.
            holder.albumsLayout.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), PhotosActivity.class);
                intent.putExtra("ownerId", muser.getId());
                if (muser.isgroup()) {
                    intent.putExtra("groupAdmin", muser.getIsGroupAdmin());
                }
                holder.messageButton.getContext().startActivity(intent);
            });
            // This photos handler serves users; for communities it is replaced below by one that
            // also passes groupAdmin.
            holder.photosLayout.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), PhotosActivity.class);
                intent.putExtra("ownerId", muser.getId());
                holder.messageButton.getContext().startActivity(intent);
            });
            setCounter(holder.notesLayout, holder.notesText, holder.notesCount, muser.getNotesCount(),
                    ownerId, "заметка", "заметки", "заметок", "заметок");

            // Community-only counters: photos, documents, topics and members, the last reusing the
            // friends row. Topics only show a toast, documents open DocsActivity.
            if (muser.isgroup()) {

                holder.photosLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), PhotosActivity.class);
                    intent.putExtra("ownerId", muser.getId());
                    intent.putExtra("groupAdmin", muser.getIsGroupAdmin());
                    holder.messageButton.getContext().startActivity(intent);
                });

                setCounter(holder.photosLayout, holder.photosText, holder.photosCount,
                        muser.getPhotoCount(), ownerId, "фото", "фото", "фото", "фото");
                setCounter(holder.docsLayout, holder.docsText, holder.docsCount, muser.getDocsCount(),
                        ownerId, "документ", "документа", "документов", "документов");
                setCounter(holder.topicsLayout, holder.topicsText, holder.topicsCount,
                        muser.getTopicsCount(), ownerId, "топик", "топика", "топиков", "топиков");
                setCounter(holder.friendsLayout, holder.friendsText, holder.friendsCount,
                        muser.getMembersCount(), ownerId, "участник", "участника", "участников", "участников");

                holder.friendsLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), GroupsMembersActivity.class);
                    intent.putExtra("groupId", muser.getId());
                    holder.messageButton.getContext().startActivity(intent);
                });
                holder.topicsLayout.setOnClickListener(v ->
                        Toast.makeText(holder.topicsLayout.getContext(), R.string.under_development, Toast.LENGTH_SHORT).show());
                holder.docsLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), DocsActivity.class);
                    intent.putExtra("ownerId", muser.getId());
                    v.getContext().startActivity(intent);
                });
            }

            // Status row is made visible first; a non-empty status is shown, an empty one is
            // hidden for others and turned into a change-status prompt for the owner, and a null
            // status leaves the row visible with its previous text.
            holder.statusLayout.setVisibility(View.VISIBLE);

            if (muser.getStatus() != null) {
                if (muser.getStatus().length() > 0) {
                    holder.statusText.setText(muser.getStatus());
                } else {
                    if (!ownerId) {
                        holder.statusLayout.setVisibility(View.GONE);
                    } else {
                        holder.statusText.setText("Изменить статус");
                    }
                }
            }

            // The dialog opens only for the owner, checked again at click time, and writes the
            // chosen status straight into statusText.
            holder.statusLayout.setOnClickListener(v -> {
                if (muser.getId().equals(SharedHelper.getString("ownerId", ""))) {
                    new DialogChangeStatus(holder.statusLayout.getContext(), holder.statusText.getText().toString(),
                            status -> {
                                if (holder.statusText != null) holder.statusText.setText(status);
                            });
                }
            });

            // Description, place, start date and link rows each start hidden and show only when
            // their value is non-empty; description and link go through UserLink.
            holder.descriptionGroupLayout.setVisibility(View.GONE);
            if (muser.getDescription() != null && muser.getDescription().length() > 0) {
                holder.descriptionGroupLayout.setVisibility(View.VISIBLE);
                new UserLink().set(holder.descriptionGroupTV, muser.getDescription());
            }
            holder.placeGroupLayout.setVisibility(View.GONE);
            if (muser.getCityGroup() != null && muser.getCityGroup().length() > 0) {
                holder.placeGroupLayout.setVisibility(View.VISIBLE);
                holder.placeGroupTV.setText(muser.getCityGroup());
            }
            holder.dateGroupLayout.setVisibility(View.GONE);
            // The date row shows for positive start dates, but its text is set in every case; a
            // NumberFormatException from TimeFormatter leaves it empty.
            if (muser.getStartDate() > 0L) {
                holder.dateGroupLayout.setVisibility(View.VISIBLE);
            }
            try {
                holder.dateGroupTV.setText(new TimeFormatter(muser.getStartDate()).getTimeStringFeed());
            } catch (NumberFormatException e) {
                holder.dateGroupTV.setText("");
            }
            holder.linkGroupLayout.setVisibility(View.GONE);
            if (muser.getLink() != null && muser.getLink().length() > 0) {
                holder.linkGroupLayout.setVisibility(View.VISIBLE);
                new UserLink().set(holder.linkGroupTV, muser.getLink());
            }

            // City shows with a fixed prefix when present.
            if (muser.getCityTitle() != null) {
                holder.cityText.setText("Город: " + muser.getCityTitle());
                holder.cityLayout.setVisibility(View.VISIBLE);
            } else {
                holder.cityLayout.setVisibility(View.GONE);
            }

            // University takes precedence over work; only the work case swaps the icon to
            // ic_page_work.
            if (muser.getUniversity() != null) {
                holder.occupationText.setText("Университет: " + muser.getUniversity());
                holder.occupationLayout.setVisibility(View.VISIBLE);
            } else if (muser.getWork() != null) {
                holder.occupationText.setText("Место работы: " + muser.getWork());
                holder.occupationLogo.setImageDrawable(ContextCompat.getDrawable(holder.occupationLogo.getContext(), R.drawable.ic_page_work));
                holder.occupationLayout.setVisibility(View.VISIBLE);
            } else {
                holder.occupationLayout.setVisibility(View.GONE);
            }

            // The message button gets a handler only when private messages are allowed or the page
            // is a community. Integer.valueOf throws NumberFormatException if the id is not
            // numeric.
            if (muser.isCanWritePrivateMessage() || muser.isgroup()) {
                holder.messageButton.setOnClickListener(v2 -> {
                    if (muser.getId() != null) {
                        Intent intent = new Intent(holder.messageButton.getContext(), MessengerActivity.class);
                        intent.putExtra("peerId", Integer.valueOf(muser.getId()));
                        intent.putExtra("userPhoto", muser.getPhoto200());
                        intent.putExtra("lastSeen", 0);
                        intent.putExtra("title", muser.getFirstName() + " " + muser.getLastName());
                        intent.putExtra("startMessageId", "");
                        intent.putExtra("simpleMessage", true);
                        intent.putExtra("idDialog", muser.getId());
                        intent.putExtra("name", muser.getFirstName() + " " + muser.getLastName());
                        holder.messageButton.getContext().startActivity(intent);
                    }

                });
            }

            // Messageable pages and communities get the blue button, in its night variant in night
            // mode; users who cannot be messaged get the grey style with white text.
            int likeButtonColor = R.drawable.user_button_blue;

            if (DisplayMetrics.isNightMode()) {
                likeButtonColor = R.drawable.user_button_blue_night;
            }
            if (!muser.isCanWritePrivateMessage() && !muser.isgroup()) {
                holder.messageButton.setBackground(holder.messageButton.getContext().getResources().getDrawable(R.drawable.user_button_message_gray));
                holder.messageButton.setTextColor(ContextCompat.getColor(holder.messageButton.getContext(), R.color.colorWhile));
            } else {
                holder.messageButton.setBackground(holder.messageButton.getContext().getResources().getDrawable(likeButtonColor));
            }
            // On the owner's own page the friends button becomes an edit button opening
            // EditAccountActivity, for result with code 999 when the context is an Activity and
            // plainly otherwise.
            if (ownerId) {
                holder.friendsButton.setText("Редактировать");
                if (DisplayMetrics.isNightMode()) {
                    holder.friendsButtonsLayout.setBackground(holder.friendsButton.getContext().getResources().getDrawable(R.drawable.user_button_night_dark));
                    holder.friendsButton.setTextColor(ContextCompat.getColor(holder.friendsButton.getContext(), R.color.vk_white));
                } else {
                    holder.friendsButtonsLayout.setBackground(holder.friendsButton.getContext().getResources().getDrawable(R.drawable.user_button_gray));
                    holder.friendsButton.setTextColor(ContextCompat.getColor(holder.friendsButton.getContext(), R.color.colorPrimary));
                }
                holder.friendsButton.setOnClickListener(v -> {
                    if (holder.friendsButton.getContext() instanceof Activity) {
                        ((Activity) holder.friendsButton.getContext()).startActivityForResult(new Intent(holder.friendsButton.getContext(), EditAccountActivity.class), 999);
                    } else {
                        holder.friendsButton.getContext().startActivity(new Intent(holder.friendsButton.getContext(), EditAccountActivity.class));
                    }
                });
            } else {
                // For other pages the button gets a minimum width of half the screen width less 20
                // dp in pixels, e.g. 540 px minus that value on a 1080 px wide screen, and
                // SetFriendsButton wires its state.
                holder.friends_button_layout_width.setMinWidth(DisplayMetrics.getWidth() / 2 - new PxToDp().dpToPx(holder.friendsButton.getContext(), 20));
                new SetFriendsButton(muser, holder.friendsButton,
                        holder.friendsButtonsLayout, holder.mySpinnerButtonFriends);
                holder.friendsButtonsLayout.setVisibility(View.VISIBLE);
            }

            // The photo strip is rebuilt on each bind: old child views are removed before
            // SetUserPhotos adds new ones for the given URLs.
            if (muser.getUrlsPhoto() != null) {
                EndOfWords wordHelper = new EndOfWords(
                        "фотография",
                        "фотографии",
                        "фотографий",
                        "Пока не добавлено фотографий"
                );
                holder.photos.setText(wordHelper.setEndOfWords(muser.getPhotoCount()));
                holder.photoLayout.setVisibility(View.VISIBLE);
                holder.mCardview.removeAllViews();
                new SetUserPhotos(holder.itemView, holder.mCardview, holder.photos, muser, muser.getUrlsPhoto());
            }

        } else {
            // Post card. The doc-without-preview container is cleared first because the signer,
            // doc, market, note, page, poll, audio and map rows below all append to it.
            holder.linearDocNoPreview.setVisibility(View.GONE);
            holder.linearDocNoPreview.removeAllViews();
            holder.textLayout.setVisibility(View.VISIBLE);
            holder.textLayoutRe.setVisibility(View.VISIBLE);

            // index becomes the feedCards position; every lookup below and each captured final
            // copy used by click handlers rely on it.
            if (isUserPageFeed) {
                index = pos - 2;
            }

            holder.layoutCountsFeed.setVisibility(View.VISIBLE);
            holder.layoutSuggests.setVisibility(View.GONE);

            // A negative suggests count swaps the counters bar for accept and reject buttons,
            // which report the card, its index and true or false to suggestsClickListener.
            if (feedCards.get(index).news.getSuggestsCount() < 0) {
                holder.layoutCountsFeed.setVisibility(View.GONE);
                holder.layoutSuggests.setVisibility(View.VISIBLE);
                int finalIndex = index;
                holder.suggestsAccept.setOnClickListener(v -> {
                    if (suggestsClickListener != null) {
                        suggestsClickListener.onClick(feedCards.get(finalIndex), finalIndex, true);
                    }
                });
                holder.suggestsCancel.setOnClickListener(v -> {
                    if (suggestsClickListener != null) {
                        suggestsClickListener.onClick(feedCards.get(finalIndex), finalIndex, false);
                    }
                });
            }

            holder.adCard.setVisibility(View.GONE);
            // Ad slot: index 1 gets one unless ownerPage, and indexes 10, 20, 30 and so on get one
            // in any case, because && binds tighter than ||. The first ad fetched for an index is
            // cached and reused on rebinds; when AdRepository has none a new AdService load
            // starts.
            if (!ownerPage && index == 1 || (index > 9) && ((index % 10) == 0)) {
                AdService.addCrashlyticsStat("Feed ad position loaded");
                if (nativeGenericAdHashMap.get(index) == null) {
                    nativeGenericAdHashMap.put(index, AdRepository.getAd());
                }
                if (nativeGenericAdHashMap.get(index) != null) {
                    holder.adCard.setVisibility(View.VISIBLE);
                    new AdShow().show(nativeGenericAdHashMap.get(index), holder.adCard);
                }
                if (AdRepository.getAd() == null) {
                    AdService.addCrashlyticsStat("AdRepository.getAd() == null");
                    new AdService().start();
                }
            }

            // Repost header and text start hidden and are reopened below only when the card has a
            // repost chain.
            holder.layoutRe.setVisibility(View.GONE);
            holder.textRe.setVisibility(View.GONE);

            holder.text.setVisibility(View.GONE);
            if (feedCards.get(index).news.getText() != null) {
                if (feedCards.get(index).news.getText().length() > 0) {
                    holder.text.setVisibility(View.VISIBLE);
                    // Text size comes from the text_size_settings preference, 15 when unset.
                    holder.text.setTextSize(SharedHelper.getInt("text_size_settings", 15));
                    // Single-post mode shows the whole text; feed cards go through setExpandView
                    // for the five-line limit with a toggle.
                    if (isPost) {
                        holder.text.setMaxLines(10000);
                    } else {
                        setExpandView(holder.text, holder.expand, holder.expandInvisible, feedCards.get(index).news.getText());
                    }
                    // UserLink then sets the text again with its links applied.
                    new UserLink().set(holder.text, feedCards.get(index).news.getText());
                }
            }
            String date = new TimeFormatter(feedCards.get(index).news.getDate()).getTimeStringFeed();
            String name = "";
            String photo = "_";
            // Author id falls back from from_id to source_id to owner_id, each step taken only on
            // 0. The id looks up profilesHashMap; when no profile matches, groupsHashMap is
            // queried with the negated id, so author -123 finds group 123.
            int id = feedCards.get(index).news.getFrom_id();
            if (id == 0) {
                if (feedCards.get(index).news.getSourceId() != 0) {
                    id = feedCards.get(index).news.getSourceId();
                } else {
                    id = feedCards.get(index).news.getOwnerId();
                }
            }

            Profile profile = feedCards.get(index).profilesHashMap.get(id);

            if (profile != null) {
                name = profile.getFirstName() + " " + profile.getLastName();
                photo = profile.getPhoto100();
            } else {
                Group group = feedCards.get(index).groupsHashMap.get(id * -1);
                if (group != null) {
                    name = group.getName();
                    photo = group.getPhoto100();
                }
            }

            holder.textViewPostAuthor.setText(name);
            holder.dateTextView.setText(date);
            // Without a matching profile or group the name stays empty and Picasso gets the "_"
            // string as its path.
            Picasso.get().load(photo).into(holder.imageViewPostAuthor);

            // REPOST
            GeoFeed geoFeed = null;
            // Repost chain: every CopyHistory entry rewrites the same repost header, so after the
            // loop it shows the last entry's author, date, text and click target, and geoFeed
            // holds that entry's geo.
            boolean repost = false;
            if (feedCards.get(index).news.getCopyHistory() != null && !feedCards.get(index).news.getCopyHistory().isEmpty()) {
                holder.layoutRe.setVisibility(View.VISIBLE);

                for (CopyHistory copyHistory : feedCards.get(index).news.getCopyHistory()) {
                    // repost becomes true once any entry has a non-null attachments list.
                    if (!repost) {
                        if (copyHistory.getAttachments() != null) {
                            repost = true;
                        }
                    }
                    int indexF = index;
                    // Opens the reposted post through ClickPost. An access key is passed only for
                    // photo-type reposts whose first attachment photo carries one; the owner id
                    // falls back to from_id when owner_id is 0. The index guard skips clicks after
                    // the list shrank.
                    holder.layoutRe.setOnClickListener(v -> {
                        if (indexF >= feedCards.size()) {
                            return;
                        }
                        String accessKey = "";
                        if (copyHistory.getAttachments() != null && !copyHistory.getAttachments().isEmpty() && copyHistory.getAttachments().get(0).getPhoto() != null) {
                            Photo photo2 = copyHistory.getAttachments().get(0).getPhoto();
                            if (photo2.getAccessKey() != null) {
                                if (copyHistory.getPostType().equals("photo")) {
                                    accessKey = photo2.getAccessKey();
                                }
                            }
                        }
                        int ownerId;
                        if (copyHistory.getOwnerId() != 0) {
                            ownerId = copyHistory.getOwnerId();
                        } else {
                            ownerId = copyHistory.getFromId();
                        }

                        new ClickPost(null, null,
                                holder.layoutRe.getContext(), String.valueOf(ownerId), String.valueOf(copyHistory.getId()),
                                copyHistory.getPostType(), accessKey);
                    });
                    date = new TimeFormatter(copyHistory.getDate()).getTimeStringFeed();

                    name = "";
                    photo = "_";

                    // Repost author is found the same way as the post author: by owner id in
                    // profiles, else by its negation in groups.
                    Profile reProfile = feedCards.get(index).profilesHashMap.get(copyHistory.getOwnerId());

                    if (reProfile != null) {
                        name = reProfile.getFirstName() + " " + reProfile.getLastName();
                        photo = reProfile.getPhoto100();
                    } else {
                        Group group = feedCards.get(index).groupsHashMap.get(copyHistory.getOwnerId() * -1);
                        if (group != null) {
                            name = group.getName();
                            photo = group.getPhoto100();
                        }
                    }
                    Picasso.get().load(photo).into(holder.imageViewRePostAuthor);

                    holder.textViewRePostAuthor.setText(name);
                    holder.dateReTextView.setText(date);

                    // Repost text follows the same full-text or five-line rule as the post text,
                    // and tapping it opens the reposted post with the same owner id fallback.
                    if (copyHistory.getText() != null && !copyHistory.getText().isEmpty()) {
                        holder.textRe.setVisibility(View.VISIBLE);
                        holder.textLayoutRe.setVisibility(View.VISIBLE);

                        if (isPost) {
                            holder.textRe.setMaxLines(10000);
                        } else {
                            setExpandView(holder.textRe, holder.expandRe, holder.expandInvisiblere, copyHistory.getText());
                        }
                        new UserLink().set(holder.textRe, copyHistory.getText());
                        holder.textRe.setOnClickListener(v -> {

                            int ownerId;
                            if (copyHistory.getOwnerId() != 0) {
                                ownerId = copyHistory.getOwnerId();
                            } else {
                                ownerId = copyHistory.getFromId();
                            }

                            new ClickPost(null, holder.textRe.getContext(),
                                    String.valueOf(ownerId), String.valueOf(copyHistory.getId()), copyHistory.getPostType());
                        });
                    }
                    // A signed repost adds a signed row holding the signer id and, when
                    // profilesHashMap has the signer, the full name, otherwise an empty name.
                    if ((feedCards.get(index).news.getCopyHistory() != null) && (!feedCards.get(index).news.getCopyHistory().isEmpty())) {
                        if (copyHistory.getSignerId() != 0) {
                            holder.linearDocNoPreview.setVisibility(View.VISIBLE);
                            Profile signerProfile = feedCards.get(index).profilesHashMap.get(copyHistory.getSignerId());
                            String signerName = "";
                            if (signerProfile != null) {
                                signerName = signerProfile.getFirstName() + " " + signerProfile.getLastName();
                            }
                            SetDocUI.init(holder.linearDocNoPreview, null, "signed", copyHistory.getSignerId(), signerName);
                        }
                    }
                    geoFeed = copyHistory.getGeoFeed();
                }
            }
            // The post's own signer adds another signed row by the same rule.
            if (feedCards.get(index).news.getSigner_id() != 0) {
                int signerId = feedCards.get(index).news.getSigner_id();
                holder.linearDocNoPreview.setVisibility(View.VISIBLE);
                Profile signerProfile = feedCards.get(index).profilesHashMap.get(signerId);
                String signerName = "";
                if (signerProfile != null) {
                    signerName = signerProfile.getFirstName() + " " + signerProfile.getLastName();
                }
                SetDocUI.init(holder.linearDocNoPreview, null, "signed", signerId, signerName);
            }

            // MAIN COLLAGE
            holder.layoutCollage.setVisibility(View.GONE);
            // Both collage containers start hidden; the repost one is emptied and rebuilt below
            // when a repost chain exists.
            holder.layoutCollageRe.setVisibility(View.GONE);
            holder.singlePhotoText.setVisibility(View.GONE);
            boolean attachments = false;
            // Starts as the post's own attachments; for reposts it becomes the concatenation of
            // every copy entry's attachments, which then drive the main collage, the links, docs
            // and GIF handling below.
            List<Attachment> attachments2 = feedCards.get(index).news.getAttachments();

            if ((feedCards.get(index).news.getCopyHistory() != null) && (!feedCards.get(index).news.getCopyHistory().isEmpty())) {
                holder.layoutCollageRe.setVisibility(View.VISIBLE);
                holder.layoutCollageRe.removeAllViews();
                repost = false;
                attachments2 = new ArrayList<>();
                for (CopyHistory value : feedCards.get(index).news.getCopyHistory()) {
                    // Marks the card as having had its attachments set, once per repost entry.
                    feedCards.get(index).attachmentSet = true;
                    if (value.getAttachments() != null) {
                        repost = true;
                        attachments2.addAll(value.getAttachments());
                    }
                }
                // Admin flag for Collage is taken from muser only on community pages and only
                // while the repost header is hidden; in this repost block layoutRe was just made
                // visible, so it stays 0.
                int isGroupAdmin = 0;
                if (muser != null) {
                    if (muser.isgroup()) {
                        if (holder.layoutRe.getVisibility() != View.VISIBLE) {
                            isGroupAdmin = muser.getIsGroupAdmin();
                        }
                    }
                }

                // Renders the reposting post's own attachments into the repost collage. The first
                // attachment's kind picks one renderer: photo or video collage, GIF collage for a
                // doc with a preview, market, note, page, poll, audio with a non-empty artist, or
                // a titled doc without a preview.
                if (feedCards.get(index).news.getAttachments() != null && !feedCards.get(index).news.getAttachments().isEmpty()) {
                    Attachment attachment = feedCards.get(index).news.getAttachments().get(0);
                    if (attachment.getPhoto() != null || attachment.getVideo() != null) {
                        new Collage(holder.layoutCollageRe, feedCards.get(index).news.getAttachments(),
                                feedCards.get(index).news.getType(), isPost,
                                holder.videoImage320, holder.videoPlayerView, holder.videoWebView,
                                videoViewLifecycle, isGroupAdmin);
                    } else if (attachment.getDoc() != null && attachment.getDoc().getPreview() != null) {
                        new CollageGif(holder.layoutCollageRe, feedCards.get(index).news.getAttachments());
                    } else if (attachment.getMarket() != null) {
                        new Market(holder.layoutCollageRe, attachment);
                    } else if (attachment.getNote() != null) {
                        SetDocUI.init(holder.layoutCollageRe, attachment, "note");
                    } else if (attachment.getPage() != null) {
                        SetDocUI.init(holder.layoutCollageRe, attachment, "page");
                    } else if (attachment.getPoll() != null) {
                        // The poll is drawn with the profile of the poll owner id, which may be
                        // null when that owner is not in profilesHashMap.
                        new PollUI(attachment, feedCards.get(index).profilesHashMap.get(attachment.getPoll().getOwnerId())).setPoll(holder.layoutCollageRe);
                    } else if (attachment.getAudio() != null && attachment.getAudio().getArtist() != null && !attachment.getAudio().getArtist().isEmpty()) {
                        SetDocUI.init(holder.layoutCollageRe, attachment, "audio");
                    } else if (attachment.getDoc() != null && attachment.getDoc().getPreview() == null && attachment.getDoc().getTitle() != null) {
                        SetDocUI.init(holder.layoutCollageRe, attachment, "doc");
                    }
                }
            }

            if (attachments2 != null) {
                if (!attachments2.isEmpty()) {
                    attachments = true;
                }
            }

            // The main collage shows when attachments2 is non-empty or some repost entry had
            // attachments; v is the admin flag, non-zero only for a community's own posts that are
            // not reposts.
            if (attachments || repost) {
                holder.layoutCollage.setVisibility(View.VISIBLE);
                int v = 0;
                if (muser != null) {
                    if (muser.isgroup()) {
                        if (holder.layoutRe.getVisibility() != View.VISIBLE) {
                            v = muser.getIsGroupAdmin();
                        }
                    }
                }
                if (attachments2 != null) {
                    new Collage(holder.layoutCollage, attachments2,
                            feedCards.get(index).news.getType(), isPost,
                            holder.videoImage320, holder.videoPlayerView, holder.videoWebView, videoViewLifecycle, v);
                }
            }

            // ATTACHMENTS //

            holder.draweeViewGif.setVisibility(View.GONE);
            // GIF, link and video areas are reset before the attachment pass so a recycled holder
            // shows nothing from its previous card.
            holder.progressBarGif.setVisibility(View.GONE);
            holder.gifPlayButton.setVisibility(View.GONE);
            holder.gifPlaceholder.setVisibility(View.GONE);
            holder.gifPlaceholderLayout.setVisibility(View.GONE);
            holder.linearLayoutGif.setVisibility(View.GONE);
            holder.linearLayoutGif.removeAllViews();
            holder.linkLayout.setVisibility(View.GONE);

            // VIDEO COVER
            holder.videoLayout.setVisibility(View.GONE);

            // The attachment pass below runs only when attachments2 is non-empty.
            if (attachments) {
                // In single-post mode a post with exactly one photo attachment shows that photo's
                // caption under it.
                if ((attachments2.size() == 1) && (attachments2.get(0).getPhoto() != null) && isPost) {
                    if ((attachments2.get(0).getPhoto().getText() != null) && (!attachments2.get(0).getPhoto().getText().isEmpty())) {
                        new UserLink().set(holder.singlePhotoText, attachments2.get(0).getPhoto().getText());
                        holder.singlePhotoText.setVisibility(View.VISIBLE);
                    }
                }


                // Video posts size the cover and players to 16:9 of the screen width, or of the
                // DisplayMetrics height when not in portrait: a 1080 px width gives 1080 * 9 / 16
                // = 607 px with integer division.
                if (feedCards.get(index).news.getPostType().equals("video")) {
                    int videoHeight, videoWidth;
                    videoWidth = DisplayMetrics.getWidth();
                    videoHeight = videoWidth * 9 / 16;
                    if (holder.videoLayout.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                        videoWidth = DisplayMetrics.getHeight();
                        videoHeight = videoWidth * 9 / 16;
                    }

                    holder.videoWebView.getLayoutParams().width = videoWidth;
                    holder.videoWebView.getLayoutParams().height = videoHeight;
                    holder.videoPlayerView.getLayoutParams().width = videoWidth;
                    holder.videoPlayerView.getLayoutParams().height = videoHeight;
                    holder.videoImage320.getLayoutParams().height = videoHeight;
                    holder.videoLayout.setVisibility(View.VISIBLE);
                    String photoUrl = "";
                    // The cover prefers the 800 size, then 1280, then 320. With none of them
                    // placeholder_black is shown at once, as Picasso also shows it when loading fails.
                    if (attachments2.get(0).getVideo().getPhoto800() != null) {
                        photoUrl = attachments2.get(0).getVideo().getPhoto800();
                    } else if (attachments2.get(0).getVideo().getPhoto1280() != null) {
                        photoUrl = attachments2.get(0).getVideo().getPhoto1280();
                    } else if (attachments2.get(0).getVideo().getPhoto320() != null) {
                        photoUrl = attachments2.get(0).getVideo().getPhoto320();
                    }
                    if (photoUrl.isEmpty()) {
                        Picasso.get().cancelRequest(holder.videoImage320);
                        holder.videoImage320.setImageResource(R.drawable.placeholder_black);
                    } else {
                        Picasso.get().load(photoUrl).error(R.drawable.placeholder_black).into(holder.videoImage320);
                    }
                    // Duration is formatted by DurationChange from the first attachment's video.
                    holder.videoDuration.setText(new DurationChange().get(attachments2.get(0).getVideo().getDuration()));
                    // A restricted video only shows a toast on tap; otherwise the cover opens the
                    // video through clickVideo.
                    if (attachments2.get(0).getVideo().getContentRestricted() == 1) {
                        holder.videoLayout.setOnClickListener(v -> Toast.makeText(DisplayMetrics.getContext(), "Видео недоступно", Toast.LENGTH_SHORT).show());
                    } else {
                        clickVideo(holder.videoLayout, String.valueOf(feedCards.get(index).news.getId()),
                                String.valueOf(feedCards.get(index).news.getOwnerId()),
                                feedCards.get(index).news.getAccessKey(), isPost,
                                holder.videoImage320, holder.videoPlayerView, holder.videoWebView, videoViewLifecycle);
                    }
                    // In single-post mode the cover is hidden and its click is fired at once, so
                    // loadVideo starts the inline player without a tap.
                    if (isPost) {
                        holder.videoLayout.setVisibility(View.GONE);
                        holder.videoLayout.performClick();
                    }
                }

                // Each link attachment with a photo fills the single link box, so the last such
                // link is the one shown; the image uses the last entry of the photo's size list.
                for (Attachment attachment : Queryable.from(attachments2).filter(attachment -> attachment.getLink() != null).toList()) {
                    if (attachment.getLink().getPhoto() != null) {
                        holder.linkLayout.setVisibility(View.VISIBLE);
                        Link link = attachment.getLink();
                        Photo photo3 = link.getPhoto();
                        if (!photo3.getSizes().isEmpty()) {
                            new InitImage().setImageView(holder.linkImage,
                                    photo3.getSizes().get(photo3.getSizes().size() - 1).getUrl());
                        }
                        holder.linkCaption.setText(link.getCaption());
                        String title = link.getTitle();
                        // Titles longer than 50 characters are cut: a 60-character title becomes
                        // its first 50 characters followed by " ...".
                        if (title.length() > 50) {
                            title = title.substring(0, 50) + " ...";
                        }
                        holder.linkTitle.setText(title);
                        // Links open through an ACTION_VIEW intent with NEW_TASK, or in the in-app
                        // Browser when that setting is on; the Browser path casts the context to
                        // Activity.
                        holder.linkLayout.setOnClickListener(v -> {
                            if (!SettingsShared.isBrowserInsideApp()) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(link.getUrl()));
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                holder.linkLayout.getContext().startActivity(i);
                            } else {
                                new Browser((Activity) holder.linkLayout.getContext(), link.getUrl());
                            }
                        });
                    }
                }

                // docs keeps every attachment that is not a type 3 doc; gifs keeps every doc with
                // a preview, whatever its type.
                List<Attachment> docs = Queryable.from(attachments2).filter(attachment -> (attachment.getDoc() == null) || (attachment.getDoc().getType() != 3)).toList();
                List<Attachment> gifs = Queryable.from(attachments2).filter(attachment -> (attachment.getDoc() != null) && (attachment.getDoc().getPreview() != null)).toList();
                // The checks are independent, so one attachment carrying several kinds adds
                // several rows to the container.
                for (Attachment attachment : docs) {
                    if (attachment.getMarket() != null) {
                        holder.linearDocNoPreview.setVisibility(View.VISIBLE);
                        new Market(holder.linearDocNoPreview, attachment);
                    }
                    if (attachment.getNote() != null) {
                        holder.linearDocNoPreview.setVisibility(View.VISIBLE);
                        SetDocUI.init(holder.linearDocNoPreview, attachment, "note");
                    }
                    if (attachment.getPage() != null) {
                        holder.linearDocNoPreview.setVisibility(View.VISIBLE);
                        SetDocUI.init(holder.linearDocNoPreview, attachment, "page");
                    }
                    if (attachment.getPoll() != null) {
                        holder.linearDocNoPreview.setVisibility(View.VISIBLE);
                        new PollUI(attachment, feedCards.get(index).profilesHashMap.get(attachment.getPoll().getOwnerId())).setPoll(holder.linearDocNoPreview);
                    }
                    if (attachment.getAudio() != null && attachment.getAudio().getArtist() != null && !attachment.getAudio().getArtist().isEmpty()) {
                        holder.linearDocNoPreview.setVisibility(View.VISIBLE);
                        SetDocUI.init(holder.linearDocNoPreview, attachment, "audio");
                    }
                    if (attachment.getDoc() != null && attachment.getDoc().getPreview() == null && attachment.getDoc().getTitle() != null) {
                        holder.linearDocNoPreview.setVisibility(View.VISIBLE);
                        SetDocUI.init(holder.linearDocNoPreview, attachment, "doc");
                    }
                }
                // GIF IMAGE

                if (gifs.size() == 1 && gifs.get(0).getDoc().getType() == 3) {
                    // Binding a card with a single type 3 doc stops and releases whatever player is
                    // current and clears the reference. Only one player is tracked at a
                    // time.
                    if (GifHelper.getCurrentPlayerView() != null) {
                        GifHelper.getCurrentPlayerView().getPlayer().stop();
                        GifHelper.getCurrentPlayerView().getPlayer().release();
                        GifHelper.setCurrentPlayerView(null);

                    }
                    // photo1 is the preview's photo; the last entry of its sizes list supplies
                    // both the placeholder and the image passed to GifActivity.
                    Doc doc = gifs.get(0).getDoc();
                    Photo photo1 = gifs.get(0).getDoc().getPreview().getPhoto();

                    // Tapping releases the current player and opens GifActivity with the image,
                    // title, owner and id, plus the video source and its width and height when the
                    // preview has them.
                    holder.draweeViewGif.setOnClickListener(v -> {
                        releaseVideo();
                        Intent intent = new Intent(v.getContext(), GifActivity.class);
                        if (doc.getPreview() != null && doc.getPreview().getVideo() != null && doc.getPreview().getVideo().getSrc() != null) {
                            intent.putExtra("gifUrl", doc.getPreview().getVideo().getSrc());
                        }
                        intent.putExtra("gifImage", photo1.getSizes().get(photo1.getSizes().size() - 1).getSrc());
                        intent.putExtra("gifTitle", doc.getTitle());
                        intent.putExtra("ownerId", doc.getOwnerId());
                        intent.putExtra("gifId", doc.getId());

                        if (doc.getPreview() != null && doc.getPreview().getVideo() != null) {
                            intent.putExtra("gif_width", doc.getPreview().getVideo().getWidth());
                            intent.putExtra("gif_height", doc.getPreview().getVideo().getHeight());
                        }
                        holder.draweeViewGif.getContext().startActivity(intent);
                    });
                    // Height keeps the preview's aspect ratio at full screen width, scaled by 1000
                    // before the division and back after: for width 1080 and a 480 x 270 preview,
                    // 1080 * 1000 * 270 / 480 = 607500, then 607.
                    int width = 0, height = 0;
                    if (doc.getPreview() != null && doc.getPreview().getVideo() != null) {
                        width = DisplayMetrics.getWidth();
                        height = width * 1000 * doc.getPreview().getVideo().getHeight() / doc.getPreview().getVideo().getWidth();
                        height = height / 1000;
                        holder.draweeViewGif.getLayoutParams().width = width;
                        holder.draweeViewGif.getLayoutParams().height = height;
                        holder.gifPlaceholder.getLayoutParams().width = width;
                        holder.gifPlaceholder.getLayoutParams().height = height;
                        holder.gifPlaceholder.setVisibility(View.VISIBLE);
                        holder.gifPlaceholderLayout.setVisibility(View.VISIBLE);
                        Picasso.get().load(photo1.getSizes().get(photo1.getSizes().size() - 1).getSrc()).into(holder.gifPlaceholder);
                    } else {
                        holder.gifPlaceholder.setVisibility(View.GONE);
                        holder.gifPlaceholderLayout.setVisibility(View.GONE);
                    }
                    // The video view and progress bar show whether or not the preview has video
                    // dimensions.
                    holder.draweeViewGif.setVisibility(View.VISIBLE);
                    holder.progressBarGif.setVisibility(View.VISIBLE);

                    // Autoplay on bind happens only for feedCards index 0 and only when no player
                    // is current; other cards wait for playGifItem from the scroll logic.
                    if (GifHelper.getCurrentPlayerView() == null) {
                        if (GifHelper.getCurrentPlayerView() != holder.draweeViewGif && index == 0) {
                            play(holder.draweeViewGif, index);
                        }
                    }

                } else {
                    // Any other set of previewed docs, including an empty one, goes to CollageGif
                    // in the GIF container.
                    new CollageGif(holder.linearLayoutGif, gifs);
                }

            }
            // The post's own geo is used when no repost entry supplied one.
            if (geoFeed == null) {
                geoFeed = feedCards.get(index).news.getGeo();
            }

            if (geoFeed != null) {
                if (geoFeed.getPlace() != null) {
                    holder.linearDocNoPreview.setVisibility(View.VISIBLE);
                    // Coordinates are split at the first space, so "12.5 34.25" gives "12.5" and
                    // "34.25"; an inline map is drawn only when the post has no attachments, else
                    // a map row is added through SetDocUI.
                    if (geoFeed.getCoordinates() != null && !geoFeed.getCoordinates().isEmpty() && !attachments) {

                        int amper = geoFeed.getCoordinates().indexOf(" ");
                        if ((amper > 0) && (amper < geoFeed.getCoordinates().length())) {
                            String lat = geoFeed.getCoordinates().substring(0, amper);
                            String lon = geoFeed.getCoordinates().substring(amper + 1);
                            map.map(holder.linearDocNoPreview, lat, lon,
                                    geoFeed.getPlace().getTitle(), geoFeed.getPlace().getCity());
                        }
                    } else {
                        SetDocUI.init(holder.linearDocNoPreview, geoFeed, "map");
                    }
                }
            }

            // FEED COUNTERS
            if (feedCards.get(index).news.getViews() != null) {
                // Views count goes through CheckBigNumbers; without view data the icon and number
                // are hidden.
                holder.postCountViews.setText(CheckBigNumbers.change(feedCards.get(index).news.getViews().getCount()));
                holder.postViews.setVisibility(View.VISIBLE);
            } else {
                holder.postCountViews.setText("");
                holder.postViews.setVisibility(View.GONE);
            }
            // In single-post mode the comment counter is passed as null so SetCounters leaves it
            // out, and the comment button is hidden.
            TextView ti = holder.countComments;
            if (isPost) {
                ti = null;
            }
            new SetCounters().setTexts(feedCards.get(index), holder.countLikes, holder.countReposts, ti);
            new SetCounters().like(feedCards.get(index), holder.countLikes, holder.imageLike, holder.layoutLike);
            // Outside single-post mode the comment button shows only when the comment count is
            // above 0.
            holder.setComment.setVisibility((ti != null && feedCards.get(index).news.getComments() != null &&
                    feedCards.get(index).news.getComments().getCount() > 0) ?
                    View.VISIBLE : View.GONE);

            // Single-post mode drops the card margins and shows the likers strip; tapping it opens
            // ActivityLikeList with owner id falling back to source id, post id falling back to
            // id, and type falling back to post type.
            if (isPost) {
                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                param2.setMargins(0, 0, 0, 0);

                holder.cardView.setLayoutParams(param2);

                PostLikesController.init(feedCards.get(index), holder.layoutLikesImagesPost);
                int indexFinal = index;
                holder.layoutLikesImagesPost.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), ActivityLikeList.class);
                    String ow_id = "";
                    if (feedCards.get(indexFinal).news.getOwnerId() != 0) {
                        ow_id = String.valueOf(feedCards.get(indexFinal).news.getOwnerId());
                    } else {
                        ow_id = String.valueOf(feedCards.get(indexFinal).news.getSourceId());
                    }

                    String post_id;
                    if (feedCards.get(indexFinal).news.getPostId() != 0) {
                        post_id = String.valueOf(feedCards.get(indexFinal).news.getPostId());
                    } else {
                        post_id = String.valueOf(feedCards.get(indexFinal).news.getId());
                    }

                    String type = "";
                    if (feedCards.get(indexFinal).news.getType() != null) {
                        type = feedCards.get(indexFinal).news.getType();
                    } else {
                        type = feedCards.get(indexFinal).news.getPostType();
                    }
                    intent.putExtra("ownerId", ow_id);
                    intent.putExtra("itemId", post_id);
                    intent.putExtra("type", type);
                    holder.layoutLikesImagesPost.getContext().startActivity(intent);
                });
            } else {
                // Feed mode: the comment button opens PostActivity with isSetComment true, while
                // text and card taps open it with false.
                int indexFinal = index;
                holder.setComment.setOnClickListener((View v) -> {
                    isSetComment = true;
                    clickPost(indexFinal, holder.cardView.getContext());
                });

                holder.text.setOnClickListener((View v) -> {
                    isSetComment = false;
                    clickPost(indexFinal, DisplayMetrics.getContext());
                });
                holder.cardView.setOnClickListener((View v) -> {
                    isSetComment = false;
                    clickPost(indexFinal, holder.cardView.getContext());
                });
            }


            // The repost counter uses #336699 when getUserReposted is 1 and #7e8691 otherwise or
            // when repost data is missing.
            if (feedCards.get(index).news.getReposts() != null) {
                if (feedCards.get(index).news.getReposts().getUserReposted() == 1) {
                    holder.countReposts.setTextColor(Color.parseColor("#336699"));
                } else {
                    holder.countReposts.setTextColor(Color.parseColor("#7e8691"));
                }
            } else {
                holder.countReposts.setTextColor(Color.parseColor("#7e8691"));
            }

            int finalIndex2 = index;
            // The author tap resolves the id in a different order from the author lookup above:
            // source_id first, then from_id, then owner_id when still 0.
            holder.userClickLayout.setOnClickListener(v -> {
                int userAvatar = 0;
                if (feedCards.get(finalIndex2).news.getSourceId() != 0) {
                    userAvatar = feedCards.get(finalIndex2).news.getSourceId();
                } else {
                    userAvatar = feedCards.get(finalIndex2).news.getFrom_id();
                }
                if (userAvatar == 0) {
                    userAvatar = feedCards.get(finalIndex2).news.getOwnerId();
                }
                new ClickUser(holder.userClickLayout.getContext(), userAvatar);
            });
            // The overflow menu removes the card or replaces it through the callbacks, using the
            // index captured at bind time; single-post mode hides the menu button.
            if (!isPost) {
                int finalIndex1 = index;
                new SetRightMenu(feedCards.get(index), holder.menuButtonLayout,
                        holder.mySpinnerButtonFriends, fragment, new SetRightMenu.ChangePosition() {
                    @Override
                    public void onResult() {
                        removeAt(finalIndex1);
                    }

                    @Override
                    public void onRefresh(NewsFeedUI newsFeed) {
                        changeItem(finalIndex1, newsFeed);
                    }
                });
            } else {
                holder.menuButton.setVisibility(View.GONE);
            }

            // id2 is the source id, or the owner id when the source id is 0.
            int id2 = feedCards.get(index).news.getSourceId() != 0 ? feedCards.get(index).news.getSourceId() : feedCards.get(index).news.getOwnerId();
            holder.rePostLayout.setOnClickListener(v -> {
                // The share sheet tag is type, owner and post id: type post becomes wall, so owner
                // -123 and post 456 give "wall-123_456"; the context must be an AppCompatActivity.
                String type = feedCards.get(finalIndex2).news.getType() != null ? feedCards.get(finalIndex2).news.getType() : "wall";
                if (type.equals("post")) type = "wall";
                int id1 = feedCards.get(finalIndex2).news.getId() != 0 ? feedCards.get(finalIndex2).news.getId() : feedCards.get(finalIndex2).news.getPostId();
                CustomBottomSheetDialogFragment bottomSheetDialogFragment = new CustomBottomSheetDialogFragment();
                bottomSheetDialogFragment.show(((AppCompatActivity) holder.rePostLayout.getContext())
                        .getSupportFragmentManager(), type + id2 + "_" + id1);
            });

            // Posts of type video hide the text and show the first attachment's video title and
            // its view count in plural form.
            if (feedCards.get(index).news.getType() != null) {
                if (feedCards.get(index).news.getType().equals("video")) {
                    holder.text.setVisibility(View.GONE);
                    if (feedCards.get(index).news.getAttachments().get(0).getVideo() != null) {
                        if (index >= feedCards.size()) {
                            return;
                        }
                        holder.singleVideoViews.setVisibility(View.VISIBLE);
                        holder.singleVideoViews.setText(new EndOfWords(
                                "просмотр",
                                "просмотра",
                                "просмотров",
                                "просмотров"
                        ).setEndOfWords(feedCards.get(index).news.getAttachments().get(0).getVideo().getViews()));
                        holder.singleVideoName.setVisibility(View.VISIBLE);
                        holder.singleVideoName.setText(feedCards.get(index).news.getAttachments().get(0).getVideo().getTitle());
                    }
                }
            }
        }
    }

    /**
     * The index guard covers cards removed between bind and tap. The card is put in the bundle as
     * a Serializable under feedCard, isSetComment travels both through PostActivity.create and as
     * an extra, and NEW_TASK lets the DisplayMetrics application context used by text taps start
     * the activity.
     */
    private void clickPost(int index, Context context) {
        if (index >= feedCards.size()) {
            return;
        }
        Intent intent = PostActivity.create(context, isSetComment);
        Bundle bundle = new Bundle();
        bundle.putSerializable("feedCard", feedCards.get(index));
        bundle.putSerializable("feedCard", feedCards.get(index));
        intent.putExtras(bundle);
        intent.putExtra("isSetComment", isSetComment);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Defers the work to loadVideo until the cover is tapped; all arguments are captured at bind
     * time.
     */
    private void clickVideo(View view, String postID, String ownerID, String accessKey,
                            boolean player, ImageView videoImage320, PlayerView videoPlayerView, WebView videoWebView,
                            Lifecycle lifecycle) {
        view.setOnClickListener(view8 -> loadVideo(view, postID, ownerID, accessKey, player, videoImage320,
                videoPlayerView, videoWebView, lifecycle)
        );
    }

    /**
     * Outside single-post mode ClickVideo opens the video screen. In single-post mode it calls
     * execute.video_get_owner_info for the first matching video and shows it inline in the WebView
     * or the PlayerView depending on the returned files.
     */
    private void loadVideo(View view, String postID, String ownerID, String accessKey, boolean post,
                           ImageView videoImage320, PlayerView videoPlayerView, WebView videoWebView,
                           Lifecycle lifecycle) {
        if (!post) {
            new ClickVideo().goToActivity(ownerID, postID, accessKey);
        } else {
            // The videos parameter is owner, id and access key joined by underscores: owner 10, id
            // 20 and key k give "10_20_k".
            VKRequest request = new VKRequest("execute.video_get_owner_info",
                    VKParameters.from(
                            "videos", ownerID + "_" + postID + "_" + accessKey,
                            "count", "1",
                            "extended", "1"));
            request.executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    // Results arriving after the Activity started finishing are dropped so no view
                    // of a closing screen is touched.
                    if (view.getContext() instanceof Activity) {
                        if (((Activity) view.getContext()).isFinishing()) return;
                    }
                    try {
                        JSONObject videosJson = response.json.getJSONObject("response").getJSONObject("videos").getJSONArray("items").getJSONObject(0);
                        // When can_add is 0 an external file opens in the WebView, else an mp4_480
                        // file opens in the PlayerView from PlayerController.Video parsed out of
                        // files, else the player URL opens in the WebView. Otherwise the external
                        // case is skipped and only the mp4_480 then player order applies.
                        if (!videosJson.isNull("can_add") && (videosJson.getInt("can_add") == 0)) {
                            if (!videosJson.isNull("files") && !videosJson.getJSONObject("files").isNull("external")) {
                                videoWebView.setVisibility(View.VISIBLE);
                                new InitWebViewVideo().setWebView(videoWebView, lifecycle,
                                        videosJson.getJSONObject("files").getString("external"));
                            } else if (!videosJson.isNull("files") && !videosJson.getJSONObject("files").isNull("mp4_480")) {
                                videoPlayerView.setVisibility(View.VISIBLE);
                                if (gson == null) {
                                    gson = new Gson();
                                }
                                PlayerController.Video video = gson
                                        .fromJson(videosJson.getJSONObject("files").toString(), PlayerController.Video.class);
                                new InitWebViewVideo().setPLayerView(videoPlayerView, lifecycle, video);
                            } else {
                                videoWebView.setVisibility(View.VISIBLE);
                                new InitWebViewVideo().setWebView(videoWebView, lifecycle, videosJson.getString("player"));
                            }
                        } else {
                            if (!videosJson.isNull("files") && !videosJson.getJSONObject("files").isNull("mp4_480")) {
                                videoPlayerView.setVisibility(View.VISIBLE);
                                if (gson == null) {
                                    gson = new Gson();
                                }
                                PlayerController.Video video = gson
                                        .fromJson(videosJson.getJSONObject("files").toString(), PlayerController.Video.class);
                                new InitWebViewVideo().setPLayerView(videoPlayerView, lifecycle, video);
                            } else {
                                videoWebView.setVisibility(View.VISIBLE);
                                new InitWebViewVideo().setWebView(videoWebView, lifecycle, videosJson.getString("player"));
                            }
                        }
                    } catch (JSONException e) {
                        Timber.e(e);
                        Toast.makeText(DisplayMetrics.getContext(), "Видео недоступно", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(VKError error) {
                    super.onError(error);
                    // Errors whose text contains "code: 6" schedule the same request again after
                    // 500 ms, and each such error schedules another attempt; other errors only
                    // reach the base listener.
                    if (error.toString().contains("code: 6")) {
                        new Handler().postDelayed(() -> loadVideo(view, postID, ownerID, accessKey, post,
                                videoImage320, videoPlayerView, videoWebView, lifecycle), 500);
                    }
                }
            });
        }
    }


    /**
     * position is a feedCards index, shifted by 2 for adapter positions on user pages, so removing
     * index 3 there notifies position 5. notifyItemRangeChanged then rebinds the cards that follow
     * so their captured indexes match the shorter list.
     */
    public void removeAt(int position) {
        if (position >= feedCards.size()) {
            return;
        }
        feedCards.remove(position);
        int adapterPosition = isUserPageFeed ? position + 2 : position;
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, feedCards.size());
    }

    /**
     * An out-of-range position is ignored, yet the whole list is still refreshed.
     */
    private void changeItem(int position, NewsFeedUI newsFeed) {
        if (position < feedCards.size()) {
            feedCards.set(position, newsFeed);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets a five-line limit and the text, then after layout, if the text needs more than five
     * lines and the view is visible, shows the toggle and spacer and raises the limit to six. The
     * toggle click calls collapse and toggle, reads isExpanded and 150 ms later on the main thread
     * shows both toggle views when expanded or hides them otherwise.
     */
    private void setExpandView(ExpandableTextView view, TextView expand, TextView invisible, String text) {
        view.setMaxLines(5);
        view.setText(text);
        view.post(() -> {
            if (view.getLineCount() > 5) {
                if (view.getVisibility() == View.VISIBLE) {
                    expand.setVisibility(View.VISIBLE);
                    invisible.setVisibility(View.VISIBLE);
                    view.setMaxLines(view.getMaxLines() + 1);
                }
            }
        });
        expand.setOnClickListener(v -> {
            view.collapse();
            view.toggle();
            boolean expanded = view.isExpanded();
            Observable.timer(150, TimeUnit.MILLISECONDS).timeInterval().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(timed -> {
                        if (expand != null) {
                            expand.setVisibility(expanded ? View.VISIBLE : View.GONE);
                            invisible.setVisibility(expanded ? View.VISIBLE : View.GONE);
                        }
                    }, Timber::e);
        });
    }

    /**
     * A null count hides the row. "0" hides it for others and for the owner shows the c3 form with
     * "-" as the number. Any other value builds a count phrase with EndOfWords and drops its first
     * counts.length() + 1 characters, so for "21" the first three characters are cut and the rest
     * becomes the label.
     */
    private void setCounter(LinearLayout layout, TextView text, TextView count, String counts, boolean own,
                            String c1, String c2, String c3, String c4) {
        layout.setVisibility(View.VISIBLE);
        if (counts != null) {
            if (counts.equals("0")) {
                if (!own) {
                    layout.setVisibility(View.GONE);
                } else {
                    text.setText(c3);
                    count.setText("-");
                }
            } else {
                text.setText(new EndOfWords(
                        c1,
                        c2,
                        c3,
                        c4
                ).setEndOfWords(counts).substring(counts.length() + 1));
                count.setText(CheckBigNumbers.change(counts));
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * accept is true for the accept button and false for reject; position is the feedCards index.
     */
    public interface SuggestsClickListener {
        void onClick(NewsFeedUI newsFeedUI, int position, boolean accept);
    }

    /**
     * Receives the ready NewPostActivity intent; the implementer decides how to start it.
     */
    public interface ResultNewPostClick {
        void inResult(Intent intent);
    }

    /**
     * pos is the newly selected tab index of the toolbar row's ViewPager.
     */
    public interface OnViewPagerChangeListener {
        void onChange(int pos);
    }

    /**
     * One holder type serves all three layouts. findViewById returns null for ids absent from the
     * inflated layout, so each holder fills only its own layout's fields, and the binding branches
     * touch only those.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ExpandableTextView text;
        private ExpandableTextView textRe;
        private View userButtonsLayout, layout_counts_user;
        private View layout_lock;
        private View image_lock;
        private TextView lock_title, lock_subtitle;
        private CardView cardView;
        private TextView textViewPostAuthor;
        private RoundedImageView imageViewPostAuthor;
        private TextView textViewRePostAuthor;
        private RoundedImageView imageViewRePostAuthor;
        private LinearLayout layoutRe;
        private TextView countLikes;
        private ImageView imageLike;
        private TextView countComments;
        private TextView countReposts;
        private LinearLayout layoutLike, setComment, rePostLayout, userClickLayout;
        private ImageView videoImage320;
        private RelativeLayout videoLayout;
        private LinearLayout linkLayout;
        private ImageView linkImage;
        private TextView linkCaption;
        private TextView linkTitle;
        private TextView dateReTextView;
        private TextView dateTextView;
        private VideoView draweeViewGif;
        private View gifPlayButton;
        private ImageView gifPlaceholder;
        private View gifPlaceholderLayout;
        private View progressBarGif;
        private LinearLayout layoutCollage;
        private LinearLayout layoutCollageRe;
        private TextView expand, expandInvisible;
        private TextView expandInvisiblere;
        private TextView expandRe;
        private View friendsButtonsLayout;
        private TextView friends_button_layout_width;
        private Button messageButton;
        private TextView friendsButton;
        private MySpinnerButton mySpinnerButtonFriends;
        private LinearLayout friendsLayout;
        private TextView friendsText;
        private TextView friendsCount;
        private LinearLayout followersLayout;
        private TextView followersText;
        private TextView followersCount;
        private TextView videosCount;
        private LinearLayout videosLayout;
        private TextView videosText;
        private TextView mutualCount;
        private LinearLayout mutualLayout;
        private TextView mutualText;
        private LinearLayout audiosLayout;
        private TextView audiosText;
        private TextView audiosCount;
        private LinearLayout groupsLayout;
        private TextView groupsText;
        private TextView groupsCount;
        private LinearLayout albumsLayout;
        private TextView albumsText;
        private TextView albumsCount;
        private LinearLayout photosLayout;
        private TextView photosText;
        private TextView photosCount;
        private TextView statusText;
        private TextView cityText;
        private TextView occupationText;
        private LinearLayout statusLayout;
        private LinearLayout cityLayout;
        private LinearLayout occupationLayout;
        private ImageView occupationLogo;
        private LinearLayout docsLayout;
        private TextView docsText;
        private TextView docsCount;
        private TextView topicsText;
        private TextView topicsCount;
        private LinearLayout descriptionGroupLayout;
        private TextView descriptionGroupTV;
        private LinearLayout linearLayoutGif;
        private LinearLayout linearDocNoPreview;
        private LinearLayout topicsLayout;
        private ImageView menuButton;
        private RelativeLayout menuButtonLayout;
        private TextView photos;
        private CardView photoLayout;
        private LinearLayout mCardview;
        private LinearLayout placeGroupLayout;
        private TextView placeGroupTV;
        private LinearLayout dateGroupLayout;
        private TextView dateGroupTV;
        private LinearLayout linkGroupLayout;
        private TextView linkGroupTV;
        private TabLayout tabLayout;
        private ViewPager viewPager;
        private View page_verified;
        private TextView groupSubtitle, groupTitle;
        private LinearLayout layouGroupName;
        private TextView notesCount;
        private LinearLayout notesLayout;
        private TextView notesText;
        private View layoutCountsFeed, layoutSuggests;
        private TextView singlePhotoText, suggestsCountText;
        private TextView postCountViews;
        private View suggestsAccept, suggestsCancel;
        private ImageView postViews, singlePhoto;
        private TextView singleText, singleVideoViews;
        private TextView singleVideoName;
        private RelativeLayout layoutLikesImagesPost;
        private LinearLayout addNewsLayout;
        private RelativeLayout viewPagerLayout;
        private LinearLayout offerNewsLayout;
        private TextView offerNewsTextView;
        private RelativeLayout textLayout, textLayoutRe;
        private View suggestsView;
        private PlayerView videoPlayerView;
        private WebView videoWebView;
        private ImageView writePost;
        private CardView cardViewHeader;
        private LinearLayout showInformation;
        private TextView videoDuration;
        private FrameLayout adCard;

        public ViewHolder(View v) {
            super(v);

            text = (ExpandableTextView) v.findViewById(R.id.text);
            textRe = (ExpandableTextView) v.findViewById(R.id.textRe);
            layout_counts_user = v.findViewById(R.id.layout_counts_user);
            layout_lock = v.findViewById(R.id.layout_lock);
            image_lock = v.findViewById(R.id.ic_lock);
            lock_title = (TextView) v.findViewById(R.id.lock_title);
            lock_subtitle = (TextView) v.findViewById(R.id.lock_subtitle);

            userButtonsLayout = v.findViewById(R.id.table);

            // Looked up through itemView, the same view as v; it exists only in the post card
            // layout.
            cardView = (CardView) itemView.findViewById(R.id.cardViewNewsFeed);
            textViewPostAuthor = (TextView) v.findViewById(R.id.textViewPostAuthor);
            imageViewPostAuthor = (RoundedImageView) v.findViewById(R.id.imageViewPostAuthor);
            textViewRePostAuthor = (TextView) v.findViewById(R.id.textViewRePostAuthor);
            imageViewRePostAuthor = (RoundedImageView) v.findViewById(R.id.imageViewRePostAuthor);
            layoutRe = (LinearLayout) v.findViewById(R.id.layoutRe);
            countLikes = (TextView) v.findViewById(R.id.countLikes);
            imageLike = (ImageView) v.findViewById(R.id.imageLike);
            countComments = (TextView) v.findViewById(R.id.countComments);
            countReposts = (TextView) v.findViewById(R.id.countRePost);
            layoutLike = (LinearLayout) v.findViewById(R.id.layout_like);
            setComment = (LinearLayout) v.findViewById(R.id.set_comment);
            rePostLayout = (LinearLayout) v.findViewById(R.id.repost_layout);
            userClickLayout = (LinearLayout) v.findViewById(R.id.user_click_layout);
            videoImage320 = (ImageView) v.findViewById(R.id.video_image_320);
            videoLayout = (RelativeLayout) v.findViewById(R.id.play);
            linkLayout = (LinearLayout) v.findViewById(R.id.layout_link);
            linkImage = (ImageView) v.findViewById(R.id.link_photo);
            linkCaption = (TextView) v.findViewById(R.id.link_caption);
            linkTitle = (TextView) v.findViewById(R.id.link_title);
            // GiraffePlayer VideoView with id my_image_view, the same view playGifItem finds
            // through the RecyclerView.
            draweeViewGif = (VideoView) v.findViewById(R.id.my_image_view);
            gifPlayButton = v.findViewById(R.id.gif_play);
            gifPlaceholder = (ImageView) v.findViewById(R.id.gif_placeholder);
            gifPlaceholderLayout = v.findViewById(R.id.gif_placeholder_view);
            progressBarGif = v.findViewById(R.id.pb_gif);
            layoutCollage = (LinearLayout) v.findViewById(R.id.layout_collage);
            layoutCollageRe = (LinearLayout) v.findViewById(R.id.layout_collage_re);
            dateTextView = (TextView) v.findViewById(R.id.date_tv);
            dateReTextView = (TextView) v.findViewById(R.id.date_re_tv);
            expand = (TextView) v.findViewById(R.id.button_toggle);
            expandInvisible = (TextView) v.findViewById(R.id.invisible_toggle);
            expandInvisiblere = (TextView) v.findViewById(R.id.invisible_toggle_re);
            expandRe = (TextView) v.findViewById(R.id.button_toggle_re);
            friendsButtonsLayout = v.findViewById(R.id.friends_button_layout);
            friends_button_layout_width = (TextView) v.findViewById(R.id.friends_button_layout_width);
            messageButton = (Button) v.findViewById(R.id.message_button_text);
            friendsButton = (TextView) v.findViewById(R.id.friends_button);
            mySpinnerButtonFriends = (MySpinnerButton) v.findViewById(R.id.spinner);

            followersText = (TextView) v.findViewById(R.id.followers_text);
            friendsLayout = (LinearLayout) v.findViewById(R.id.friends_layout);
            friendsText = (TextView) v.findViewById(R.id.friends_text);
            followersCount = (TextView) v.findViewById(R.id.followers_count);
            followersLayout = (LinearLayout) v.findViewById(R.id.followers_layout);
            friendsCount = (TextView) v.findViewById(R.id.friends_count);
            videosCount = (TextView) v.findViewById(R.id.video_count);
            videosLayout = (LinearLayout) v.findViewById(R.id.video_layout);
            videosText = (TextView) v.findViewById(R.id.video_text);
            mutualCount = (TextView) v.findViewById(R.id.mutual_count);
            mutualLayout = (LinearLayout) v.findViewById(R.id.mutual_layout);
            mutualText = (TextView) v.findViewById(R.id.mutual_text);
            audiosCount = (TextView) v.findViewById(R.id.audios_count);
            audiosLayout = (LinearLayout) v.findViewById(R.id.audio_layout);
            audiosText = (TextView) v.findViewById(R.id.audios_text);

            notesCount = (TextView) v.findViewById(R.id.notes_count);
            notesLayout = (LinearLayout) v.findViewById(R.id.notes_layout);
            notesText = (TextView) v.findViewById(R.id.notes_text);

            albumsCount = (TextView) v.findViewById(R.id.albums_count);
            albumsLayout = (LinearLayout) v.findViewById(R.id.albums_layout);
            albumsText = (TextView) v.findViewById(R.id.albums_text);
            groupsCount = (TextView) v.findViewById(R.id.groups_count);
            groupsLayout = (LinearLayout) v.findViewById(R.id.groups_layout);
            groupsText = (TextView) v.findViewById(R.id.groups_text);
            photosCount = (TextView) v.findViewById(R.id.photos_count);
            photosLayout = (LinearLayout) v.findViewById(R.id.photos_layout);
            photosText = (TextView) v.findViewById(R.id.photos_text);
            docsCount = (TextView) v.findViewById(R.id.docs_count);
            docsLayout = (LinearLayout) v.findViewById(R.id.docs_layout);
            docsText = (TextView) v.findViewById(R.id.docs_text);
            topicsCount = (TextView) v.findViewById(R.id.topics_count);
            topicsLayout = (LinearLayout) v.findViewById(R.id.topics_layout);
            topicsText = (TextView) v.findViewById(R.id.topics_text);

            statusText = (TextView) v.findViewById(R.id.status_text);
            cityText = (TextView) v.findViewById(R.id.city);
            occupationText = (TextView) v.findViewById(R.id.occupation);

            statusLayout = (LinearLayout) v.findViewById(R.id.layout_status);
            cityLayout = (LinearLayout) v.findViewById(R.id.layout_city);
            occupationLayout = (LinearLayout) v.findViewById(R.id.layout_occupation);
            occupationLogo = (ImageView) v.findViewById(R.id.logo_occupation);
            descriptionGroupLayout = (LinearLayout) v.findViewById(R.id.layout_description);
            descriptionGroupTV = (TextView) v.findViewById(R.id.group_description);
            placeGroupLayout = (LinearLayout) v.findViewById(R.id.layout_place);
            placeGroupTV = (TextView) v.findViewById(R.id.place_text);
            dateGroupLayout = (LinearLayout) v.findViewById(R.id.layout_date);
            dateGroupTV = (TextView) v.findViewById(R.id.date_text);
            linkGroupLayout = (LinearLayout) v.findViewById(R.id.link_group_layout);
            linkGroupTV = (TextView) v.findViewById(R.id.link_group_text);

            photoLayout = (CardView) v.findViewById(R.id.layout_photo);
            mCardview = (LinearLayout) v.findViewById(R.id.linear);
            linearLayoutGif = (LinearLayout) v.findViewById(R.id.gif_layout);
            linearDocNoPreview = (LinearLayout) v.findViewById(R.id.doc_unpreview_layout);
            menuButton = (ImageView) v.findViewById(R.id.menu_button);
            menuButtonLayout = (RelativeLayout) v.findViewById(R.id.menu_button_layout);
            photos = (TextView) v.findViewById(R.id.text_photos);
            tabLayout = (TabLayout) v.findViewById(R.id.tabs);
            viewPager = (ViewPager) v.findViewById(R.id.viewpager);
            groupTitle = (TextView) v.findViewById(R.id.group_title);
            page_verified = v.findViewById(R.id.page_verified);
            groupSubtitle = (TextView) v.findViewById(R.id.group_subtitle);

            layouGroupName = (LinearLayout) v.findViewById(R.id.layout_group_name);
            addNewsLayout = (LinearLayout) v.findViewById(R.id.layout_add_news);
            viewPagerLayout = (RelativeLayout) v.findViewById(R.id.layout_view_pager_user);

            layoutCountsFeed = v.findViewById(R.id.layout_counts_feed);
            layoutSuggests = v.findViewById(R.id.suggests_layout);
            suggestsAccept = v.findViewById(R.id.suggests_accept);
            suggestsCancel = v.findViewById(R.id.suggests_cancel);
            singlePhotoText = (TextView) v.findViewById(R.id.single_photo_text);
            postCountViews = (TextView) v.findViewById(R.id.post_count_views);
            postViews = (ImageView) v.findViewById(R.id.post_views);
            singlePhoto = (ImageView) v.findViewById(R.id.single_photo);
            singleText = (TextView) v.findViewById(R.id.single_text);
            singleVideoName = (TextView) v.findViewById(R.id.single_video_name);
            singleVideoViews = (TextView) v.findViewById(R.id.single_video_views);
            layoutLikesImagesPost = (RelativeLayout) v.findViewById(R.id.layout_likes_images_post);

            offerNewsLayout = (LinearLayout) v.findViewById(R.id.offer_news_layout);
            textLayout = (RelativeLayout) v.findViewById(R.id.text_layout);
            textLayoutRe = (RelativeLayout) v.findViewById(R.id.text_layout_re);

            offerNewsTextView = (TextView) v.findViewById(R.id.offer_news);
            suggestsView = v.findViewById(R.id.layout_suggest);
            suggestsCountText = (TextView) v.findViewById(R.id.suggest_count_text);

            videoPlayerView = v.findViewById(R.id.video_view);
            videoWebView = v.findViewById(R.id.video_web_view);

            writePost = v.findViewById(R.id.ic_page_write_post);

            cardViewHeader = (CardView) v.findViewById(R.id.card_view_header);

            videoDuration = (TextView) v.findViewById(R.id.ext);
            showInformation = (LinearLayout) v.findViewById(R.id.show_information);
            adCard = (FrameLayout) v.findViewById(R.id.ad_card);

            // Night colours are applied once when the holder is created; which block runs depends
            // on which marker view exists: cardView for post cards, cardViewHeader for the header,
            // tabLayout for the toolbar row.
            if (DisplayMetrics.isNightMode()) {
                if (cardView != null) {
                    cardView.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_background));
                    textViewPostAuthor.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
                    textViewRePostAuthor.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
                    expand.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
                    expandRe.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
                    itemView.findViewById(R.id.view_line)
                            .setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_poll_unchecked));
                    linkLayout.setBackground(ContextCompat.getDrawable(DisplayMetrics.getContext(), R.drawable.border_layout_hight_mode));
                    adCard.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_background));
                }
                if (cardViewHeader != null) {
                    cardViewHeader.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_background));
                    photoLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_background));
                    ((TextView) v.findViewById(R.id.show_information_text))
                            .setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
                    ((ImageView) v.findViewById(R.id.ic_page_dot))
                            .setColorFilter(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
                }

                if (tabLayout != null) {
                    v.findViewById(R.id.layout_view_pager_user)
                            .setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_background));
                    v.findViewById(R.id.layout_add_news)
                            .setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_background));
                }
            }
        }
    }
}
