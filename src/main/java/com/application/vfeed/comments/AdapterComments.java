/*
 * Shows a post's comments in a RecyclerView, optionally preceded by one header row that embeds the
 * post itself through a nested NewsFeedAdapter. When a feed card is set, adapter position 0 is the
 * header and each comment sits one position later, so getItemViewType, onBindViewHolder and the
 * holder's click subtract one before indexing comments. Binding fills the author, text, date and
 * likes, then up to two photos, a sticker, a video preview and up to two docs, hiding each section
 * first because holders are recycled. Likes are toggled locally and then sent to the VK API. Taps
 * on text, rows, answer links and reply go to listeners set by the owner.
 */
package com.application.vfeed.comments;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.repo.model.uimodel.Doc;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Photo;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.Size;
import com.application.repo.model.uimodel.Sticker;
import com.application.repo.model.uimodel.Video;
import com.application.repo.model.uimodel.comment.CommentUi;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.R;
import com.application.vfeed.activity.GifActivity;
import com.application.vfeed.activity.UserPageActivity;
import com.application.vfeed.newProject.ui.video.PlayerController;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.post.util.SizeChange;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.newsFeed.NewsFeedAdapter;
import com.application.vfeed.section.newsFeed.gif.ImageLoadProgressBar;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.CheckBigNumbers;
import com.application.vfeed.utils.ClickVideo;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.InitWebViewVideo;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.TimeFormatter;
import com.application.vfeed.utils.UserLink;
import com.application.vfeed.viewer.InitImage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.vk.sdk.WebView;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AdapterComments extends RecyclerView.Adapter<AdapterComments.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder turns each code into one
     * layout.
     */
    private static final int TYPE_HEADER = 0;  // Заголовок
    private static final int TYPE_ITEM = 1;  // Обычный комментарий
    private static final int TYPE_ITEM_THREAD = 2;  // комментарий с отступом

    /**
     * Comment rows, indexed from zero without counting the header. setData stores the caller's
     * list itself and getComments returns it, so both sides work on one shared list.
     */
    private List<CommentUi> comments = new ArrayList<>();
    /**
     * Created on first need in clickVideo and then reused.
     */
    Gson gson;

    /**
     * When false, thread rows hide their left margin view.
     */
    private boolean isThreadMargin = true;
    private ClickListener clickListener;
    private ShowCommentsClick showCommentsClick;
    private ReplyClickListener replyClickListener;
    /**
     * The post shown in the header row. Null means there is no header and no position shift.
     */
    private NewsFeedUI feedCard;
    /**
     * Nested adapter for the header row. It is created on the first header bind and then reused,
     * so later binds only hand it new data.
     */
    private NewsFeedAdapter mAdapter;
    /**
     * Handed to the nested adapter only when that adapter is created. A later change here does not
     * reach an adapter that already exists.
     */
    private Lifecycle videoViewLifecycle;

    public AdapterComments(NewsFeedUI feedCard) {
        this.feedCard = feedCard;
    }

    /**
     * Call this before the header is first bound, so the nested adapter receives the lifecycle.
     */
    public void setVideoViewLifecycle(Lifecycle videoViewLifecycle) {
        this.videoViewLifecycle = videoViewLifecycle;
    }

    /**
     * Replaces the header card without notifying. Switching between null and non-null also changes
     * getItemCount and the position shift, so the caller has to refresh the list.
     */
    public void updateNewsFeedItem(NewsFeedUI feedCard) {
        this.feedCard = feedCard;
    }

    public NewsFeedUI getFeedCard() {
        return feedCard;
    }

    /**
     * Read when each thread row is bound.
     */
    public void setThreadMargin(boolean threadMargin) {
        isThreadMargin = threadMargin;
    }

    public List<CommentUi> getComments() {
        return comments;
    }

    /**
     * Does not notify; the caller triggers the redraw.
     */
    public void setData(List<CommentUi> comments){
        this.comments = comments;
    }

    public void itemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Binds either the header or one comment row. For comment rows, p is turned into a comments
     * index by removing the header; for example, with a header, p 3 reads comments.get(2). Each
     * section of the row is hidden or reset before being filled, so a recycled holder keeps
     * nothing from its previous comment.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int p) {
        if (getItemViewType(p) == TYPE_HEADER) {
            // A new LinearLayoutManager is set on every header bind, while the nested adapter is
            // attached only once.
            Context context = holder.cardview.getContext();
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.cardview.setLayoutManager(manager);
            // The nested adapter receives a one-item list holding the current card.
            final List<NewsFeedUI> feedList = new ArrayList<>();
            feedList.add(feedCard);
            if (mAdapter == null) {
                mAdapter = new NewsFeedAdapter(null, false, true);
                mAdapter.setVideoViewLifecycle(videoViewLifecycle);
                holder.cardview.setHasFixedSize(true);
                holder.cardview.setAdapter(mAdapter);
            }
            mAdapter.setData(feedList);
        } else {
            if (getItemViewType(p) == TYPE_ITEM_THREAD) {
                // Hides the left indent of thread rows when thread margins are switched off.
                if (!isThreadMargin) {
                    holder.margin_left_view.setVisibility(View.GONE);
                }
            }
            int position = p;
            Context context = holder.imageAuthor.getContext();
            // Without a header, position equals p.
            position -= feedCard != null ? 1 : 0;
            // Decides whether this thread row shows the link to all answers. Example with a
            // header, p 4 and position 3: the link shows if comments.get(1) has a thread with more
            // than two answers, or if comments.get(4) exists and is not a thread comment. All of
            // this applies only when p > 1, position > 1 and there are more than two comments.
            if (getItemViewType(p) == TYPE_ITEM_THREAD && feedCard != null) {
                boolean isVisibleAllAnswers = false;
                if (p > 1) {
                    if (position > 1 && comments.size() > 2) {
                        if (getItemViewType(p) == TYPE_ITEM_THREAD) {
                            if (comments.get(position - 2).comment.getThread() != null &&
                                    comments.get(position - 2).comment.getThread().getCount() > 2
                                    || comments.size() > position + 1 && !comments.get(position + 1).comment.isThreadComment()) {
                                isVisibleAllAnswers = true;
                            }
                        }
                    }
                }
                // A following single sent comment suppresses the link whatever was decided above.
                if (comments.size() > position + 1 && comments.get(position + 1).comment.isSingleSentComment()) {
                    isVisibleAllAnswers = false;
                }
                holder.show_all_answers_view.setVisibility(isVisibleAllAnswers ? View.VISIBLE : View.GONE);
                if (isVisibleAllAnswers && clickListener != null) {
                    // Walks back from the previous entry to the nearest comment that carries a
                    // thread object; the link opens that comment's answers. If none is found, no
                    // click listener is set.
                    CommentUi firstElement = null;
                    for (int i = (position - 1); i >= 0; i--) {
                        if (comments.get(i).comment.getThread() != null) {
                            firstElement = comments.get(i);
                            break;
                        }
                    }
                    if (firstElement != null) {
                        final CommentUi c = firstElement;
                        holder.show_all_answers_view.setOnClickListener(v -> {
                            clickListener.onOpenAnswersComment(c);
                        });
                    }
                }
            }
            // Text is hidden by default and shown below only when it is non-empty.
            holder.textComment.setVisibility(View.GONE);
            // The bounds and null check keep a position past the list from being read.
            if (position < comments.size() && comments.get(position) != null) {
                // Checked state 2 flashes the row from the highlight color to the row background
                // (white, or the night background in night mode) over 2000 ms.
                // Resetting it to 0 makes the flash run on one bind only.
                if (comments.get(position).getChecked() == 2) {
                    int colorBackground = ContextCompat.getColor(context, R.color.long_click_messenger);
                    int colorFinal = DisplayMetrics.isNightMode()
                            ? ContextCompat.getColor(context, R.color.night_mode_background)
                            : ContextCompat.getColor(context, android.R.color.white);
                    ValueAnimator colorAnimation;
                    colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorBackground, colorFinal);
                    colorAnimation.setDuration(2000);
                    colorAnimation.addUpdateListener(animator -> holder.main_layout.setBackgroundColor((int) animator.getAnimatedValue()));
                    colorAnimation.start();
                    comments.get(position).setChecked(0);
                }
                // The text size comes from stored settings with a default of 15. setTextSize with
                // one argument reads it as sp.
                if (comments.get(position).comment.getText() != null && !comments.get(position).comment.getText().equals("")) {
                    holder.textComment.setVisibility(View.VISIBLE);
                    int sizeLetter = SharedHelper.getInt("text_size_settings", 15);
                    holder.textComment.setTextSize(sizeLetter);
                }
                // Author lookup order: a deleted comment gets a fixed name and avatar URL.
                // Otherwise fromId is looked up in the profiles map, then its negation in the
                // groups map, so fromId -123 looks up group 123. With no match, the name stays
                // empty and the URL stays the placeholder.
                String nameAuthor = "";
                String imageUrl = "_";
                if (comments.get(position).comment.isDeleted()) {
                    imageUrl = "https://sun6-5.userapi.com/c847124/v847124728/335fb/C4CxibtpFzY.jpg?ava=1";
                    nameAuthor = "Администрация ВКонтакте";
                } else if (comments.get(position).profileHashMap.get(comments.get(position).comment.getFromId()) != null) {
                    Profile profile = comments.get(position).profileHashMap.get(comments.get(position).comment.getFromId());
                    imageUrl = profile.getPhoto100();
                    nameAuthor = profile.getFirstName() + " " + profile.getLastName();
                } else if (comments.get(position).groupHashMap.get(comments.get(position).comment.getFromId() * -1) != null) {
                    Group group = comments.get(position).groupHashMap.get(comments.get(position).comment.getFromId() * -1);
                    imageUrl = group.getPhoto100();
                    nameAuthor = group.getName();
                }
                Picasso.get().load(imageUrl).into(holder.imageAuthor);
                setTextVIewSpan(holder.textComment);
                new UserLink().set(holder.textComment, comments.get(position).comment.getText());
                // A fixed copy of the index for the listeners below, so each listener refers to
                // the comment this row showed when it was bound.
                int finalPosition = position;
                holder.textComment.setOnClickListener(v -> {
                    if (clickListener != null && finalPosition < comments.size()) {
                        clickListener.onClick(v, comments.get(finalPosition));
                    }
                });
                holder.nameAuthor.setText(nameAuthor);
                holder.dateTV.setText(new TimeFormatter(comments.get(position).comment.getDate()).getTimeStringFeed());
                Context finalContext = context;
                // Avatar and name taps both open the author's page by fromId.
                holder.imageAuthor.setOnClickListener(v -> userClick(finalContext, String.valueOf(comments.get(finalPosition).comment.getFromId())));
                holder.nameAuthor.setOnClickListener(v -> userClick(finalContext, String.valueOf(comments.get(finalPosition).comment.getFromId())));
                // The count label is blank at zero or with no likes data; otherwise
                // CheckBigNumbers shortens it.
                if (comments.get(position).comment.getLikes() != null && comments.get(position).comment.getLikes().getCount() > 0) {
                    holder.countLike.setText(CheckBigNumbers.change(comments.get(position).comment.getLikes().getCount()));
                } else {
                    holder.countLike.setText("");
                }
                // userLikes 1 selects the accent color and the filled icon; anything else selects
                // grey and the outline icon.
                if (comments.get(position).comment.getLikes() != null && comments.get(position).comment.getLikes().getUserLikes() == 1) {
                    setColorFilter(true, R.color.colorAccent, holder.commentLike, holder.countLike);
                } else {
                    setColorFilter(false, R.color.grayLight, holder.commentLike, holder.countLike);
                }
                // Like taps are enabled when the user may like or has already liked, so an
                // existing like can still be removed. Otherwise both listeners are cleared, so a
                // recycled row does not keep the previous comment's handler.
                if (comments.get(position).comment.getLikes() != null &&
                        (comments.get(position).comment.getLikes().getCanLike() == 1
                                || comments.get(position).comment.getLikes().getUserLikes() == 1)) {
                    holder.commentLike.setOnClickListener(v -> {
                        clickLike(holder.commentLike, holder.countLike, finalPosition);
                    });
                    holder.countLike.setOnClickListener(v -> {
                        clickLike(holder.commentLike, holder.countLike, finalPosition);
                    });
                } else {
                    holder.commentLike.setOnClickListener(null);
                    holder.countLike.setOnClickListener(null);
                }
                final String nameAuthorFinal = nameAuthor;
                // The reply listener receives the comment id as a string and the author name
                // resolved above.
                holder.reply_button.setOnClickListener(v -> {
                    if (replyClickListener != null) {
                        replyClickListener.onClick(String.valueOf(this.comments.get(finalPosition).comment.getId()), nameAuthorFinal);
                    }
                });

                // Hidden first because the row may be recycled; the photo loop below shows them
                // again when photos exist.
                holder.photo.setVisibility(View.GONE);
                holder.photo2.setVisibility(View.GONE);
                // Attachments are sorted into these lists, and each later section reads only its
                // own list. With no attachments the lists stay empty, and those sections stay
                // hidden.
                List<Sticker> stickerList = new ArrayList<>();
                List<Video> videoList = new ArrayList<>();
                List<Doc> docList = new ArrayList<>();
                if (comments.get(position).comment.getAttachments() != null && !comments.get(position).comment.getAttachments().isEmpty()) {
                    ArrayList<String> photoUri = new ArrayList<>();
                    ArrayList<String> textList = new ArrayList<>();
                    ArrayList<String> ownerIdList = new ArrayList<>();
                    ArrayList<String> photoIdList = new ArrayList<>();
                    ArrayList<String> albumIdList = new ArrayList<>();
                    // Раскладываем вложения комментария по типам
                    for (int i = 0; i < comments.get(position).comment.getAttachments().size(); i++) {
                        // A hidden comment marks both photo slots INVISIBLE, which keeps their
                        // space, and stops sorting. Its stickers, videos and docs are then not
                        // shown either.
                        if (comments.get(position).comment.isHide()) {
                            holder.photo.setVisibility(View.INVISIBLE);
                            holder.photo2.setVisibility(View.INVISIBLE);
                            break;
                        }
                        if (comments.get(position).comment.getAttachments().get(i).getPhoto() != null) {
                            Photo photo = comments.get(position).comment.getAttachments().get(i).getPhoto();
                            // The last entry of sizes gives the photo URL. The five parallel lists
                            // stay aligned by index because InitImage reads them together.
                            String uri = photo.getSizes().get(photo.getSizes().size() - 1).getUrl();
                            photoUri.add(uri);
                            textList.add(photo.getText() != null ? photo.getText() : "");
                            ownerIdList.add(String.valueOf(photo.getOwnerId()));
                            // The photo key joins the id and the access key with an underscore.
                            photoIdList.add(photo.getId() + "_" + photo.getAccessKey());
                            albumIdList.add(String.valueOf(photo.getAlbumId()));
                        } else {
                            // Each attachment lands in at most one list, checked in the order
                            // photo, sticker, video, doc. Any other type is dropped.
                            if (comments.get(position).comment.getAttachments().get(i).getSticker() != null) {
                                stickerList.add(comments.get(position).comment.getAttachments().get(i).getSticker());
                            } else if (comments.get(position).comment.getAttachments().get(i).getVideo() != null) {
                                videoList.add(comments.get(position).comment.getAttachments().get(i).getVideo());
                            } else if (comments.get(position).comment.getAttachments().get(i).getDoc() != null) {
                                docList.add(comments.get(position).comment.getAttachments().get(i).getDoc());
                            }
                        }
                    }

                    ImageView photoView;
                    ImageView[] imageArray = new ImageView[2];
                    imageArray[0] = holder.photo;
                    imageArray[1] = holder.photo2;

                    // Цикл расставляет не более двух фотографий
                    // i - номер фотки, j - номер вью
                    for (int i = 0, j = 0; i < (photoUri.size() < 3 ? photoUri.size() : 2); i++, j++) {
                        // FinalI holds the comment index, not the photo index. The InitImage
                        // callback marks that comment hidden and redraws the whole list.
                        int FinalI = position;
                        photoView = imageArray[(j)];
                        photoView.setVisibility(View.VISIBLE);
                        new InitImage().initImage(photoView, photoUri, i, textList, ownerIdList, photoIdList, albumIdList, false, v -> {
                            comments.get(FinalI).comment.setHide(true);
                            notifyDataSetChanged();
                        });
                    }
                }
                holder.sticker.setVisibility(View.GONE);
                if (!stickerList.isEmpty()) {
                    holder.sticker.setVisibility(View.VISIBLE);
                    // Only the first sticker is shown, using the last entry of its images list.
                    String url = stickerList.get(0).getImages().get(stickerList.get(0).getImages().size() - 1).getUrl();
                    Picasso.get().load(url).into(holder.sticker);
                }
                holder.videolayout.setVisibility(View.GONE);
                if (!videoList.isEmpty()) {
                    holder.videolayout.setVisibility(View.VISIBLE);
                    // Width is DisplayMetrics.getWidth() minus 84 dp, and height keeps 16:9 with
                    // integer division. For example, if the width is 1080 px and 84 dp come to 252
                    // px, the preview is 828 by 465 px.
                    int screenWidth = DisplayMetrics.getWidth() - new PxToDp().dpToPx(context, 64 + 20);
                    int screenHeight = screenWidth * 9 / 16;
                    LinearLayout.LayoutParams paramsVideo = new LinearLayout.LayoutParams(screenWidth, screenHeight);
                    holder.videolayout.setLayoutParams(paramsVideo);
                    String url = null;
                    // The thumbnail fields are tried in the order 1280, 800, 640, 320, 130. If all
                    // are null, no image is loaded into the view.
                    if (videoList.get(0).getPhoto1280() != null) {
                        url = videoList.get(0).getPhoto1280();
                    } else if (videoList.get(0).getPhoto800() != null) {
                        url = videoList.get(0).getPhoto800();
                    } else if (videoList.get(0).getPhoto_640() != null) {
                        url = videoList.get(0).getPhoto_640();
                    } else if (videoList.get(0).getPhoto320() != null) {
                        url = videoList.get(0).getPhoto320();
                    } else if (videoList.get(0).getPhoto130() != null) {
                        url = videoList.get(0).getPhoto130();
                    }
                    if (url != null) {
                        Picasso.get().load(url).into(holder.video);
                    }
                    // Only the first video is shown. A tap hands its owner id, video id and access
                    // key to ClickVideo.
                    holder.videoExt.setText(new DurationChange().get(videoList.get(0).getDuration()));
                    holder.video.setOnClickListener(v -> {
                        new ClickVideo().goToActivity(String.valueOf(videoList.get(0).getOwnerId()), String.valueOf(videoList.get(0).getId()), videoList.get(0).getAccessKey());
                    });

                }
                // All doc views are hidden first; the loop shows only the ones a given doc type
                // needs.
                holder.doc.setVisibility(View.GONE);
                holder.progressBarGif.setVisibility(View.GONE);
                holder.layoutGifSmall.setVisibility(View.GONE);
                holder.docUiLayout.setVisibility(View.GONE);
                // At most two docs are handled, and they share one set of views. A second doc of
                // the same kind therefore overwrites the first in those views.
                for (int i = 0; i < (docList.size() < 3 ? docList.size() : 2); i++) {
                    if (docList.get(i).getExt().equals("gif")) {
                        holder.doc.setVisibility(View.VISIBLE);
                        // GIFs autoplay only when the setting allows it. With the Wi-Fi-only
                        // setting also on, autoplay further requires the Wi-Fi network to be
                        // connected.
                        ConnectivityManager connManager = (ConnectivityManager) DisplayMetrics.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        boolean gifAutoPlay = SettingsShared.isGifAutoPlay();
                        if (gifAutoPlay && SettingsShared.isGifAutoPlayWiFi()) {
                            gifAutoPlay = networkInfo.isConnected();
                        }
                        holder.progressBarGif.setVisibility(View.VISIBLE);
                        // The last preview size serves as the low-res image shown while the full
                        // doc URL loads. When that size has no URL, the doc URL is used instead.
                        // Its width and height are also passed to GifActivity.
                        Size sizeGif = docList.get(i).getPreview().getPhoto().getSizes().get(docList.get(i).getPreview().getPhoto().getSizes().size() - 1);
                        AbstractDraweeController draweeController =
                                Fresco.newDraweeControllerBuilder()
                                        .setLowResImageRequest(ImageRequest.fromUri(Uri.parse(
                                                sizeGif.getUrl() != null ?
                                                        sizeGif.getUrl() :
                                                        docList.get(i).getUrl())))
                                        .setUri(docList.get(i).getUrl())
                                        .setAutoPlayAnimations(gifAutoPlay)
                                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                            @Override
                                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                                                        @Nullable Animatable animatable) {
                                            }

                                            @Override
                                            public void onFailure(String id, Throwable throwable) {
                                            }
                                        })
                                        .build();
                        // The progress drawable is set only when the GIF plays automatically.
                        if (gifAutoPlay) {
                            holder.doc.getHierarchy().setProgressBarImage(new ImageLoadProgressBar());
                        }
                        holder.doc.setController(draweeController);
                        // gifUrl stays empty when the preview has no video.
                        String gifUrl = "";
                        if (docList.get(i).getPreview().getVideo() != null) {
                            gifUrl = docList.get(i).getPreview().getVideo().getSrc();
                        }
                        final String gifUrlFinal = gifUrl;
                        final int iFinal = i;
                        // A tap opens GifActivity with the doc URL, the video source, the ids and
                        // the preview size. The title is passed as an empty string.
                        holder.doc.setOnClickListener(view -> {
                            Intent intent = new Intent(view.getContext(), GifActivity.class);
                            // Либо image.gif либо url на mp4
                            intent.putExtra("gifImage", docList.get(iFinal).getUrl());
                            // Ссылка по которому video mp4
                            intent.putExtra("gifUrl", gifUrlFinal);
                            // Описание гифки
                            intent.putExtra("gifTitle", "");
                            intent.putExtra("ownerId", String.valueOf(docList.get(iFinal).getOwnerId()));
                            intent.putExtra("gifId", String.valueOf(docList.get(iFinal).getId()));
                            intent.putExtra("gif_width", sizeGif.getWidth());
                            intent.putExtra("gif_height", sizeGif.getHeight());
                            context.startActivity(intent);
                        });
                    } else if (docList.get(i).getPreview() != null &&
                            docList.get(i).getPreview().getPhoto() != null) {
                        // Просто в маленькой превью картинке
                        Size size = docList.get(i).getPreview().getPhoto().getSizes().get(docList.get(i).getPreview().getPhoto().getSizes().size() - 1);
                        // A non-GIF doc with a preview photo shows that photo small. Its label is
                        // the title plus the size text from SizeChange.
                        holder.layoutGifSmall.setVisibility(View.VISIBLE);
                        Picasso.get().load(size.getUrl()).into(holder.gifSmall);
                        holder.extText.setText(docList.get(i).getTitle() + " " + new SizeChange().get(docList.get(i).getSize()));
                    } else {
                        // A doc without a preview gets an icon chosen from its ext, with the ext
                        // as its name and the size as its description.
                        holder.docUiLayout.setVisibility(View.VISIBLE);
                        setDOcImage(holder.imageCircleDoc, docList.get(i).getExt(), docList.get(i));
                        holder.docUIName.setText(docList.get(i).getExt());
                        holder.docUIDescription.setText(new SizeChange().get(docList.get(i).getSize()));
                    }
                }
            }
        }
    }

    /**
     * Maps a doc ext to an icon; unknown values keep the doc icon. ext must not be null, since a
     * switch on a null String throws NullPointerException. Only "audio" also gets a tap action: a
     * DeezerHelper search by the doc's title.
     */
    private void setDOcImage(ImageView view, String ext, Doc doc) {
        int ImageId = R.drawable.ic_attachment_doc;
        switch (ext) {
            case "audio":
                ImageId = R.drawable.ic_attachment_music;
                view.setOnClickListener(v -> DeezerHelper.playSearchedTrack(doc.getTitle(), "", false));
                break;
            case "note":
                ImageId = R.drawable.ic_attachment_doc;
                break;
            case "page":
                ImageId = R.drawable.ic_attachment_link;
                break;
            case "map":
                ImageId = R.drawable.ic_post_place;
                break;
            case "signed":
                ImageId = R.drawable.ic_post_signed;
                break;
        }
        Picasso.get().load(ImageId).into(view);
    }

    /**
     * Toggles the like at once in the model and in the row's views, then lets like send the
     * matching API call. Precondition: getLikes() is non-null, which onBindViewHolder checks
     * before attaching this handler. Example: a count of 5 with userLikes 1 becomes 4 with
     * userLikes 0; a count of 1 drops to 0 and the label is blanked.
     */
    private void clickLike(ImageView imageView, TextView textView, int position) {
        if (comments.get(position).comment.getLikes().getUserLikes() == 1) {
            comments.get(position).comment.getLikes().setUserLikes(0);
            comments.get(position).comment.getLikes().setCount(comments.get(position).comment.getLikes().getCount() - 1);
            if (comments.get(position).comment.getLikes().getCount() != 0) {
                textView.setText(CheckBigNumbers.change(comments.get(position).comment.getLikes().getCount()));
            } else {
                textView.setText("");
            }
            setColorFilter(false, R.color.grayLight, imageView, textView);
            like(false, position);
        } else {
            comments.get(position).comment.getLikes().setUserLikes(1);
            comments.get(position).comment.getLikes().setCount(comments.get(position).comment.getLikes().getCount() + 1);
            textView.setText(CheckBigNumbers.change(comments.get(position).comment.getLikes().getCount()));
            setColorFilter(true, R.color.colorAccent, imageView, textView);
            like(true, position);
        }
    }

    /**
     * Sends likes.add or likes.delete with type comment, the comment's owner id and its id as
     * item_id. The reply is not read, so the local state set in clickLike stays as it is.
     */
    private void like(boolean toAdd, int position) {
        String method;
        if (!toAdd) {
            method = "likes.delete";
        } else {
            method = "likes.add";
        }
        VKRequest request = new VKRequest(method, // "likes.add" or "likes.delete"
                VKParameters.from("type", "comment", "owner_id", comments.get(position).comment.getOwnerId(), "item_id",
                        comments.get(position).comment.getId()));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than header or thread, that is TYPE_ITEM, uses the plain comment layout.
        int layout;
        switch (viewType) {
            case TYPE_HEADER:
                layout = R.layout.activity_post_header;
                break;
            case TYPE_ITEM_THREAD:
                layout = R.layout.item_comment_thread;
                break;
            default:
                layout = R.layout.item_comment;
                break;
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Position 0 is the header only when a feed card is set. Other rows are thread rows when the
     * comment is a thread comment or a single sent comment. For p 0 with a header the shifted
     * index is -1, but it is returned before that index is used.
     */
    @Override
    public int getItemViewType(int p) {
        int position = p;
        position -= feedCard != null ? 1 : 0;
        if (p == 0 && feedCard != null) {
            return TYPE_HEADER;
        }
        if (p > 0 && comments != null &&
                (comments.get(position).comment.isThreadComment() || comments.get(position).comment.isSingleSentComment())) {
            return TYPE_ITEM_THREAD;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds one item for the header when a feed card exists.
        return feedCard != null ? comments.size() + 1 : comments.size();
    }

    /**
     * One holder class serves all three layouts. Every field is marked nullable and bound as
     * optional, so a layout without a given id leaves that field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @BindView(R.id.imageViewPostAuthor)
        ImageView imageAuthor;
        @Nullable
        @BindView(R.id.text_comment)
        TextView textComment;
        @Nullable
        @BindView(R.id.name_author)
        TextView nameAuthor;
        @Nullable
        @BindView(R.id.date)
        TextView dateTV;
        @Nullable
        @BindView(R.id.count_like_comment)
        TextView countLike;
        @Nullable
        @BindView(R.id.comment_like)
        ImageView commentLike;
        @Nullable
        @BindView(R.id.photo604)
        ImageView photo;
        @Nullable
        @BindView(R.id.photo604_2)
        ImageView photo2;
        @Nullable
        @BindView(R.id.sticker)
        ImageView sticker;
        @Nullable
        @BindView(R.id.video)
        ImageView video;
        @Nullable
        @BindView(R.id.video_ext)
        TextView videoExt;
        @Nullable
        @BindView(R.id.video_layout)
        RelativeLayout videolayout;
        @Nullable
        @BindView(R.id.doc)
        SimpleDraweeView doc;
        @Nullable
        @BindView(R.id.doc_ui_layout)
        LinearLayout docUiLayout;
        @Nullable
        @BindView(R.id.doc_name)
        TextView docUIName;
        @Nullable
        @BindView(R.id.doc_description)
        TextView docUIDescription;
        @Nullable
        @BindView(R.id.layout_gif_small)
        RelativeLayout layoutGifSmall;
        @Nullable
        @BindView(R.id.gif_small)
        ImageView gifSmall;
        @Nullable
        @BindView(R.id.ext_doc)
        TextView extText;
        @Nullable
        @BindView(R.id.image_circle_doc)
        ImageView imageCircleDoc;
        @Nullable
        @BindView(R.id.reply_button)
        View reply_button;
        @Nullable
        @BindView(R.id.long_click_view)
        View viewLongClick;
        @Nullable
        @BindView(R.id.pb_gif)
        View progressBarGif;
        @Nullable
        @BindView(R.id.show_all_answers_view)
        View show_all_answers_view;
        @Nullable
        @BindView(R.id.margin_left_view)
        View margin_left_view;
        @Nullable
        @BindView(R.id.main_layout)
        View main_layout;

        @Nullable
        @BindView(R.id.progress_bar)
        ProgressBar progressBarComments;
        @Nullable
        @BindView(R.id.recyclerVievNewsFeed)
        RecyclerView cardview;

        /**
         * Registers the whole-row click, then binds the views. In night mode, only rows that have
         * imageAuthor get the night background and the blue name color.
         */
        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
            if (DisplayMetrics.isNightMode() && imageAuthor != null) {
                view.findViewById(R.id.main_layout).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_background));
                nameAuthor.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            }

        }

        /**
         * Whole-row tap: converts the adapter position to a comments index and reports
         * viewLongClick, not the tapped view, together with the comment.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                int position = getAdapterPosition();
                position -= feedCard != null ? 1 : 0;
                if (position < comments.size()) {
                    clickListener.onClick(viewLongClick, comments.get(position));
                }
            }
        }
    }

    /**
     * Row and text taps arrive in onClick. The all-answers link calls onOpenAnswersComment with
     * the nearest earlier comment that has a thread.
     */
    public interface ClickListener {
        void onClick(View view, CommentUi comment);

        void onOpenAnswersComment(CommentUi comment);
    }

    public interface ShowCommentsClick {
        void getComments();
    }

    /**
     * Receives the comment id as a string and the author's display name.
     */
    public interface ReplyClickListener {
        void onClick(String comment_id, String nameAuthor);
    }

    /**
     * Turns the first [link|label] in the view's current text into just the label, made clickable.
     * Example: 'hi [id42|Ann]!' becomes 'hi Ann!' with Ann linked, and a tap opens
     * UserPageActivity with ownerId 42. The check midIndex - startIndex > 2 makes the link part at
     * least two characters, so substring(0, 2) below cannot fail.
     */
    private void setTextVIewSpan(TextView textView) {
        String strNew;
        String text = textView.getText().toString();
        strNew = text;
        int startIndex = text.indexOf("[");
        if (startIndex >= 0) {
            int midIndex = text.indexOf("|", startIndex);
            if (midIndex > 0) {
                int endIndex = text.indexOf("]", midIndex);
                if (endIndex > 0) {
                    if (midIndex - startIndex > 2) {
                        String link = text.substring(startIndex + 1, midIndex);
                        String next = text.substring(midIndex + 1, endIndex);
                        String end = text.substring(endIndex + 1);
                        String start = text.substring(0, startIndex);
                        strNew = start + next + end;
                        SpannableString spanText = new SpannableString(strNew);
                        spanText.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Keeps the link color but removes the underline.
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(@NonNull View view) {
                                // Links that do not start with id get no action.
                                if (link.substring(0, 2).equals("id")) {
                                    Intent intent = new Intent(view.getContext(), UserPageActivity.class);
                                    intent.putExtra("ownerId", link.substring(2));
                                    textView.getContext().startActivity(intent);
                                }
                            }
                        }, startIndex, next.length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(spanText);
                        // LinkMovementMethod is what makes the span react to taps.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
        }
    }


    /**
     * Colors the count text from the color resource id and switches the icon between filled and
     * outline.
     */
    private void setColorFilter(boolean isLiked, int color, ImageView imageView, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), color));
        int drawable = isLiked ? R.drawable.ic_comment_like_filled : R.drawable.ic_comment_likenv;
        imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(drawable));
    }

    /**
     * Opens the profile page with ownerId passed as a string extra.
     */
    private void userClick(Context context, String ownerId) {
        Intent intent = new Intent(context, UserPageActivity.class);
        intent.putExtra("ownerId", ownerId);
        context.startActivity(intent);
    }

    /**
     * Stores the callback in showCommentsClick.
     */
    public void showCommentsListener(ShowCommentsClick showCommentsClick) {
        this.showCommentsClick = showCommentsClick;
    }

    public void setReplyClickListener(ReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    /**
     * Sets a tap handler on v. When canPlay is false, it opens the video through ClickVideo;
     * otherwise it hides the preview image and requests the video's details. The reply then picks
     * the web view with files.external when can_add is 0, the player view when files has mp4_480,
     * or else the web view with the player URL. JSON errors are only logged.
     */
    private void clickVideo(View v, String videoId, String ownerId, boolean canPlay, ImageView video, PlayerView playerView, WebView webView, Lifecycle videoViewLifecycle) {
        v.setOnClickListener(view -> {
            if (!canPlay) {
                new ClickVideo().goToActivity(ownerId, videoId, null);
            } else {
                video.setVisibility(View.INVISIBLE);
                // The method name becomes execute.video_get_owner_info. It asks for one video,
                // keyed by owner and video id joined with an underscore, with extended data.
                VKRequest request = new VKRequest("execute" + "." + "video_get_owner_info",
                        VKParameters.from("videos", ownerId + "_" + videoId, "count", "1", "extended", "1"));
                request.executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        // Ссылки на видео разбираются в PlayerController.Video
                        // Теперь поочередно параметры
                        // "files": external - webView
                        // "files": mp4_480 - playerView
                        // "player" - webView
                        try {
                            // Takes the first item of response.videos.items. A missing key throws
                            // JSONException, which the catch below logs.
                            JSONObject json = response.json.getJSONObject("response").getJSONObject("videos").getJSONArray("items").getJSONObject(0);
                            if (!json.isNull("can_add") && json.getInt("can_add") == 0 && !json.isNull("files") && !json.getJSONObject("files").isNull("external")) {
                                webView.setVisibility(View.VISIBLE);
                                new InitWebViewVideo().setWebView(webView, videoViewLifecycle, json.getJSONObject("files").getString("external"));
                            } else if (!json.isNull("files") && !json.getJSONObject("files").isNull("mp4_480")) {
                                playerView.setVisibility(View.VISIBLE);
                                if (gson == null) {
                                    gson = new Gson();
                                }
                                // The files object is parsed into PlayerController.Video with the
                                // adapter's shared Gson instance.
                                PlayerController.Video video = gson.fromJson(json.getJSONObject("files").toString(), PlayerController.Video.class);
                                new InitWebViewVideo().setPLayerView(playerView, videoViewLifecycle, video);
                            } else {
                                webView.setVisibility(View.VISIBLE);
                                new InitWebViewVideo().setWebView(webView, videoViewLifecycle, json.getString("player"));
                            }
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                    }
                });
            }
        });
    }
}
