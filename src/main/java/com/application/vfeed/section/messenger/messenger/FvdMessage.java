/*
 * Builds the views for a list of forwarded chat messages inside a given LinearLayout, one inflated
 * row per message, in list order. Each row is filled with the sender's avatar and name, the date,
 * the text, any nested forwarded messages and the attachments. The sender comes from the profile
 * map, or else from an asynchronous VK API call. Nested forwards recurse by constructing another
 * instance on the row's inner layout, and the same profile map, click listener and long-click
 * callback are passed down. Each attachment type goes to a helper that creates a view and appends
 * it to one of three containers in the row, so several attachments stack in arrival order. Long
 * presses on the text and on most attachment views are reported through the stored LongClickCall.
 */
package com.application.vfeed.section.messenger.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.Size;
import com.application.repo.model.uimodel.messages.MessageUI;
import com.application.vfeed.R;
import com.application.vfeed.activity.GifActivity;
import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.model.FeedCard;
import com.application.vfeed.newProject.ui.utils.ImageLoader;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.post.util.SizeChange;
import com.application.vfeed.section.messenger.messenger.adapter.MessageModel;
import com.application.vfeed.section.messenger.messenger.adapter.MessengerAdapter;
import com.application.vfeed.section.messenger.messenger.util.CustomMediaPLayer;
import com.application.vfeed.section.messenger.messenger.util.VoiceLayouts;
import com.application.vfeed.section.newsFeed.gif.ImageLoadProgressBar;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.ClickPost;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.ClickVideo;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.GoogleMapUrl;
import com.application.vfeed.utils.OnlineCheck;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.TimeFormatter;
import com.application.vfeed.utils.UserLink;
import com.application.vfeed.utils.WrapWidthTextView;
import com.application.vfeed.viewer.InitImage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * All rendering happens inside the constructor; an instance only keeps the long-click callback so
 * that listeners attached to views can reach it later.
 */
public class FvdMessage {

    /**
     * Read by longClick each time a press happens; it may be null, and then nothing is notified.
     */
    private LongClickCall longClickCall;

    /**
     * The callback is stored first because init, and the recursion it starts for nested forwards,
     * reads it while building rows. An empty message list adds nothing. Rows are inflated with a
     * null parent, so the layout_* attributes on the row's root tag are not applied and addView
     * supplies default layout params instead.
     */
    public FvdMessage(LinearLayout linearLayout, List<Message> messages, HashMap<Integer, Profile> profilesHash, MessengerAdapter.CLickListener clickListener, LongClickCall longClickCall) {
        this.longClickCall = longClickCall;
        Context context = linearLayout.getContext();
        /**
         * Добавление новых элементов в виде пересланных сообщений
         */
        for (int i = 0; i < messages.size(); i++) {
            View attachmentView;
            attachmentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_messenger_fvd_msg, null);
            // init fills the row before it is attached; the context used for inflating is the
            // target layout's own context.
            init(attachmentView, clickListener, messages.get(i), profilesHash);
            linearLayout.addView(attachmentView);
        }
    }

    /**
     * Инициализация элементов
     */
    private final String FRAGMENT_VIDEO = "fragmentVideo";
    private final String FRAGMENT = "fragment";

    /**
     * Fills one inflated row from msg. Sections start hidden or at their layout state and are
     * turned on only when the message has data for them. Attachment containers are only appended
     * to, never cleared, so this must run once per freshly inflated row.
     */
    private void init(View attachmentView, MessengerAdapter.CLickListener clickListener, Message msg, final HashMap<Integer, Profile> profilesHash) {
        WrapWidthTextView body = attachmentView.findViewById(R.id.body);
        LinearLayout attachLayout = attachmentView.findViewById(R.id.attach_layout);
        LinearLayout attachNoPreviewLayout = attachmentView.findViewById(R.id.attach_doc_no_preview_layout);
        LinearLayout attachWithPreviewLayout = attachmentView.findViewById(R.id.attach_doc_with_preview_layout);
        View attachMarginView = attachmentView.findViewById(R.id.attach_margin_view);
        ImageView stickerImageView = attachmentView.findViewById(R.id.sticker);
        ImageView graffitiImageView = attachmentView.findViewById(R.id.graffiti);
        LinearLayout attachmentsLayout = attachmentView.findViewById(R.id.cell_layout_right);
        LinearLayout fvdMessageLayout = attachmentView.findViewById(R.id.fvd_message_layout);
        LinearLayout fvdLayout = attachmentView.findViewById(R.id.fvd_lv);
        View giftLayout = attachmentView.findViewById(R.id.gift_layout);
        ImageView giftImageView = attachmentView.findViewById(R.id.gift_image);
        TextView giftTextView = attachmentView.findViewById(R.id.gift_text);
        RoundedImageView avatar = attachmentView.findViewById(R.id.avatar);
        TextView nameTextView = attachmentView.findViewById(R.id.name);
        /** Night mode */
        if (DisplayMetrics.isNightMode()) {
            nameTextView.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            ImageView fvdLine = attachmentView.findViewById(R.id.fvd_line);
            Drawable drawable = attachmentView.getResources().getDrawable(R.color.night_mode_blue_text);
            fvdLine.setImageDrawable(drawable);
        }
        TextView date = attachmentView.findViewById(R.id.date_tv);
        Context context = body.getContext();

        // The map is used only when it holds the sender with a non-null photo. Otherwise a
        // negative id is treated as a community and a positive one as a user, both fetched
        // asynchronously, for example fromId -42 goes to getGroupInfo with -42. Until the response
        // arrives, the avatar and name keep their layout defaults.
        Profile prof = profilesHash.get(msg.getFromId());
        if (prof != null && prof.getPhoto100() != null) {
            ImageLoader.loadUrl(avatar, prof.getPhoto100());
            nameTextView.setText(prof.getFirstName() + " " + prof.getLastName());
        } else if (msg.getFromId() < 0) {
            getGroupInfo(msg.getFromId(), avatar, nameTextView);
        } else {
            getUserInfo(String.valueOf(msg.getFromId()), avatar, nameTextView);
        }
        // Tapping the sender area opens that sender through ClickUser with the raw id, negative
        // for communities.
        attachmentView.findViewById(R.id.user_click_layout).setOnClickListener(v -> {
            new ClickUser(context, msg.getFromId());
        });
        date.setText(new TimeFormatter(msg.getDate()).getTimeStringFeed());
        /**
         * Пересыльное сообщение
         */
        fvdMessageLayout.setVisibility(View.GONE);
        if (msg.getFwdMessages() != null && !msg.getFwdMessages().isEmpty()) {
            fvdMessageLayout.setVisibility(View.VISIBLE);
            // Cleared so that only the recursively built rows live in the nested layout.
            fvdLayout.removeAllViews();
            // The new instance is not kept; all its work is done in its constructor. Recursion
            // depth follows only how deeply the data nests forwards.
            new FvdMessage(fvdLayout, msg.getFwdMessages(), profilesHash, clickListener, longClickCall);
        }
        /**
         * Тело сообщения
         */
        if (msg.getText() != null && msg.getText().length() > 0) {
            body.setVisibility(View.VISIBLE);
            // UserLink fills the text view from the raw message text.
            new UserLink().set(body, msg.getText());
            // The long-click listener returns false, so the TextView's own long-press handling,
            // such as starting a selection, still runs after the callback.
            longClick(body);
            // клик срабатывает только если в тексте нет выделения
            body.setOnClickListener(v -> {
                if (body.getSelectionStart() == -1 && body.getSelectionEnd() == -1 && clickListener != null) {
                    clickListener.onClick(new MessageModel(new MessageUI(null, msg, profilesHash)));
                }
            });

        } else {
            body.setVisibility(View.GONE);
        }
        /**
         * Вложение медиаконтента
         */
        if (msg.getAttachments() != null && !msg.getAttachments().isEmpty()) {

            List<Attachment> list = msg.getAttachments();
            for (int i = 0; i < list.size(); i++) {
                switch (list.get(i).getType()) {
                    case "video":
                        //видео
                        setMarginTop(context, attachLayout, i);
                        attachLayout.setVisibility(View.VISIBLE);
                        // A fresh RelativeLayout wraps the inflated video item, so the click and
                        // long-press listeners cover the whole item.
                        RelativeLayout videoLayout = new RelativeLayout(context);
                        attachLayout.addView(videoLayout);
                        setVideoView(videoLayout,
                                list.get(i).getVideo().getPhoto800(),
                                list.get(i).getVideo().getDuration());
                        // The index is copied into an effectively final local for the lambda. The
                        // attachment itself is read from the list when the tap happens.
                        final int position = i;
                        videoLayout.setOnClickListener(v -> {
                            // ClickVideo receives the owner id, the video id and the access key;
                            // the key is passed as is, even when null.
                            new ClickVideo().goToActivity(String.valueOf(list.get(position).getVideo().getOwnerId()),
                                    String.valueOf(list.get(position).getVideo().getId()),
                                    list.get(position).getVideo().getAccessKey());
                        });
                        longClick(videoLayout);
                        break;
                    case "doc":
                        //файл
                        int fileTypePreview = list.get(i).getDoc().getType();
                        switch (fileTypePreview) {
                            // Case 1 has no statements and falls through into case 2, so both
                            // build the same plain row.
                            case 1:
                                // Текстовые документы
                            case 2:
                                // The subtitle is the SizeChange text of the byte size, then a
                                // space, then the extension.
                                String sizeTextEx1 = new SizeChange().get(list.get(i).getDoc().getSize()) + " " + list.get(i).getDoc().getExt();
                                setDocNoPreview(attachNoPreviewLayout,
                                        list.get(i).getDoc().getTitle(),
                                        sizeTextEx1,
                                        R.drawable.ic_messages_attachment_doc,
                                        list.get(i).getDoc().getUrl());
                                break;
                            // Type 3 passes isGif = true. setDocSmallPreview then loads the doc
                            // URL straight into the thumbnail, and a tap opens GifActivity instead
                            // of the image viewer.
                            case 3:
                                // гифка
                                setDocSmallPreview(attachWithPreviewLayout,
                                        list.get(i),
                                        list.get(i).getDoc().getUrl(),
                                        String.valueOf(list.get(i).getDoc().getOwnerId()),
                                        String.valueOf(list.get(i).getDoc().getId()),
                                        list.get(i).getDoc().getTitle(),
                                        list.get(i).getDoc().getSize(),
                                        list.get(i).getDoc().getExt(), true);
                                break;
                            case 4:
                                // файл с изображением
                                if (list.get(i).getDoc().getUrl() != null) {
                                    setDocSmallPreview(attachWithPreviewLayout,
                                            list.get(i),
                                            list.get(i).getDoc().getUrl(),
                                            String.valueOf(list.get(i).getDoc().getOwnerId()),
                                            String.valueOf(list.get(i).getDoc().getId()),
                                            list.get(i).getDoc().getTitle(),
                                            list.get(i).getDoc().getSize(),
                                            list.get(i).getDoc().getExt(), false);
                                } else {
                                    String sizeTextEx = new SizeChange().get(list.get(i).getDoc().getSize()) + " " + list.get(i).getDoc().getExt();
                                    setDocNoPreview(attachNoPreviewLayout,
                                            list.get(i).getDoc().getTitle(),
                                            sizeTextEx,
                                            R.drawable.ic_messages_attachment_doc,
                                            list.get(i).getDoc().getUrl());
                                    String link = list.get(i).getDoc().getUrl();
                                }
                                break;
                            default:
                                String sizeTextEx = new SizeChange().get(list.get(i).getDoc().getSize()) + " " + list.get(i).getDoc().getExt();
                                setDocNoPreview(attachNoPreviewLayout,
                                        list.get(i).getDoc().getTitle(),
                                        sizeTextEx,
                                        R.drawable.ic_messages_attachment_doc,
                                        list.get(i).getDoc().getUrl());
                                break;
                        }

                        break;
                    // Both voice cases build the same item. Only the server-side audio_message
                    // gets a play button; local_audio_message shows a progress bar and cannot be
                    // played.
                    case "audio_message":
                        setVoiceMessage(attachNoPreviewLayout, list.get(i), true);
                        break;
                    case "local_audio_message":
                        setVoiceMessage(attachNoPreviewLayout, list.get(i), false);
                        break;
                    case "audio":
                        //аудио
                        setDocNoPreview(attachNoPreviewLayout,
                                list.get(i).getAudio().getArtist(),
                                list.get(i).getAudio().getTitle(),
                                R.drawable.ic_messages_attachment_music,
                                null);
                        break;
                    case "link":
                        //ссылка
                        setDocNoPreview(attachNoPreviewLayout,
                                list.get(i).getLink().getTitle(),
                                list.get(i).getLink().getCaption(),
                                R.drawable.ic_messages_attachment_link,
                                list.get(i).getLink().getUrl());

                        break;
                    case "photo":
                        //изображение
                        setMarginTop(context, attachLayout, i);
                        attachLayout.setVisibility(View.VISIBLE);
                        RoundedImageView attachImageView = new RoundedImageView(context);
                        attachLayout.addView(attachImageView);
                        // The last entry of the photo's size list is used; for three sizes that is
                        // index 2. A null or empty list throws, the error is logged, and a freshly
                        // built Size is used instead.
                        Size size = new Size();
                        try {
                            size = list.get(i).getPhoto().getSizes().get(list.get(i).getPhoto().getSizes().size() - 1);
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                        // setRoundedImageParam reads getLayoutParams(), which is non-null here
                        // only because the view was already added to attachLayout on the line
                        // above.
                        setRoundedImageParam(attachImageView, size.getWidth(), size.getHeight());

                        // InitImage takes parallel lists indexed by position, so each list holds
                        // exactly one entry and index 0 is passed.
                        ArrayList<String> photos = new ArrayList<>(1);
                        photos.add(size.getUrl());
                        ArrayList<String> text = new ArrayList<>(1);
                        text.add(list.get(i).getPhoto().getText());
                        ArrayList<String> owner = new ArrayList<>(1);
                        owner.add(String.valueOf(list.get(i).getPhoto().getOwnerId()));
                        ArrayList<String> photoId = new ArrayList<>(1);
                        photoId.add(String.valueOf(list.get(i).getPhoto().getId()));
                        ArrayList<String> albumId = new ArrayList<>(1);
                        albumId.add(String.valueOf(list.get(i).getPhoto().getAlbumId()));
                        // Layout params are in pixels, so this fixes the photo height at 400 px
                        // whatever the screen density.
                        attachImageView.getLayoutParams().height = 400;
                        new InitImage().initImage(attachImageView, photos, 0, text, owner, photoId, albumId);
                        longClick(attachImageView);
                        break;
                    case "sticker":
                        //стикер
                        attachmentsLayout.setVisibility(View.GONE);
                        stickerImageView.setVisibility(View.VISIBLE);
                        String url = list.get(i).getSticker().getImages().get(0).getUrl();
                        ImageLoader.loadUrl(stickerImageView, url);
                        break;
                    case "graffiti":
                        attachmentsLayout.setVisibility(View.GONE);
                        graffitiImageView.setVisibility(View.VISIBLE);
                        // Width is fixed at 172dp and height keeps the graffiti's aspect ratio. At
                        // density 3, maxPx is 516, and a 600 x 400 graffiti gives 516 * 1000 * 400
                        // / 600 / 1000 = 344 px.
                        int maxPx = new PxToDp().dpToPx(context, 172);
                        int h = maxPx * 1000 * list.get(i).getGraffiti().getHeight() / list.get(i).getGraffiti().getWidth() / 1000;
                        graffitiImageView.getLayoutParams().width = maxPx;
                        graffitiImageView.getLayoutParams().height = h;
                        ImageLoader.loadUrl(graffitiImageView, list.get(i).getGraffiti().getUrl());
                        break;
                    case "gift":
                        // A gift also replaces the attachment cell. Picasso scales the 256
                        // thumbnail to 384 x 384 px. When the message has text, that text is shown
                        // under the gift as well as in the body.
                        attachmentsLayout.setVisibility(View.GONE);
                        giftLayout.setVisibility(View.VISIBLE);
                        Picasso.get()
                                .load(list.get(i).getGift().getThumb256())
                                .resize(384, 384)
                                .into(giftImageView);
                        if (msg.getText() == null || msg.getText().isEmpty()) {
                            giftTextView.setVisibility(View.GONE);
                        } else {
                            giftTextView.setVisibility(View.VISIBLE);
                            giftTextView.setText(msg.getText());
                        }
                        break;
                    case "geo":
                        setMarginTop(context, attachLayout, i);
                        attachLayout.setVisibility(View.VISIBLE);
                        // гео локация
                        RoundedImageView geoImageView = new RoundedImageView(context);
                        attachLayout.addView(geoImageView);
                        // The map preview is 272 x 130 dp. The same pixel size is passed to
                        // GoogleMapUrl, so the requested static image matches the view.
                        int geoWidth = new PxToDp().dpToPx(context, 272);
                        int geoHeight = new PxToDp().dpToPx(context, 130);
                        LinearLayout.LayoutParams geoParams = new LinearLayout.LayoutParams(geoWidth, geoHeight);
                        geoImageView.setAdjustViewBounds(true);
                        geoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        float radius = 10;
                        geoImageView.setCornerRadius(radius);
                        geoImageView.setLayoutParams(geoParams);
                        String lat = String.valueOf(list.get(i).getGeo().getCoordinates().getLatitude());
                        String lon = String.valueOf(list.get(i).getGeo().getCoordinates().getLongitude());
                        ImageLoader.loadUrl(geoImageView, GoogleMapUrl.getUrl(lat, lon, geoWidth, geoHeight));
                        // A tap builds a geo:lat,lon URI from the same strings used for the
                        // preview. The intent is pinned to the Google Maps app package.
                        Context finalContext1 = context;
                        geoImageView.setOnClickListener(v -> {
                            String uri = "geo:" + lat + "," + lon;
                            Uri gmmIntentUri = Uri.parse(uri);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            finalContext1.startActivity(mapIntent);
                        });
                        longClick(geoImageView);
                        break;
                    case "wall":
                        // запись со стены
                        setWallPost(attachNoPreviewLayout,
                                list.get(i).getWall().getText(),
                                String.valueOf(list.get(i).getWall().getFromId()),
                                String.valueOf(list.get(i).getWall().getId()));
                        break;
                    case "market":
                        // Market items have no byte size or extension, so size 0 and an empty type
                        // are passed. setDocSmallPreview then shows the empty type string as the
                        // subtitle.
                        setDocSmallPreview(attachWithPreviewLayout,
                                list.get(i),
                                list.get(i).getMarket().getThumbPhoto(),
                                String.valueOf(list.get(i).getMarket().getOwnerId()),
                                String.valueOf(list.get(i).getMarket().getId()),
                                list.get(i).getMarket().getTitle(), 0,
                                "", false);
                        break;
                }
            }
            // The extra margin view is shown only when media went into attachLayout and nothing
            // went into attachWithPreviewLayout. This check runs only when the message has
            // attachments at all.
            if (attachWithPreviewLayout.getVisibility() == View.GONE && attachLayout.getVisibility() == View.VISIBLE) {
                attachMarginView.setVisibility(View.VISIBLE);
            } else {
                attachMarginView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Смещение всех типов медиаконтента, кроме первого типа
     */
    private void setMarginTop(Context context, LinearLayout linearLayout, int i) {
        // Index 0 gets no spacer. Any later index appends a zero-width view 4dp tall, which pushes
        // the next item down.
        if (i > 0) {
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, new PxToDp().dpToPx(context, 4));
            view.setLayoutParams(params);
            linearLayout.addView(view);
        }
    }

    /**
     * Файл без превью
     */
    private void setDocNoPreview(LinearLayout linearLayout, String name, String info, int drawableResource, String link) {
        // Each call appends one more inflated row, so several files stack in order. The container
        // is made visible even if it was hidden in the layout.
        linearLayout.setVisibility(View.VISIBLE);

        View itemView = ((LayoutInflater) linearLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_messenger_attach_no_preview, null);
        linearLayout.addView(itemView);

        ImageView image = itemView.findViewById(R.id.image);
        TextView title = itemView.findViewById(R.id.title);
        TextView subtitle = itemView.findViewById(R.id.subtitle);

        image.setImageDrawable(ContextCompat.getDrawable(linearLayout.getContext(), drawableResource));
        title.setText(name);
        subtitle.setText(info);
        // Only rows with a non-null link are clickable; audio rows pass null, so tapping them does
        // nothing.
        if (link != null) {
            itemView.setOnClickListener(view -> {
                openFile(view.getContext(), link);
            });
        }
    }

    /**
     * Builds one voice item. isVoiceMessage false marks a local recording: it gets a visible
     * progress bar and no playback.
     */
    private void setVoiceMessage(LinearLayout linearLayout, Attachment attachment, boolean isVoiceMessage) {
        linearLayout.setVisibility(View.VISIBLE);
        View itemView = ((LayoutInflater) linearLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_message_voice, null);
        linearLayout.addView(itemView);
        TextView textDurationView = itemView.findViewById(R.id.duration);

        // onTime divides by this duration times 1000, so zero is replaced with 1 second. The
        // change is written into the attachment model itself, not a copy.
        if (attachment.getAudioMessage().getDuration() == 0) {
            attachment.getAudioMessage().setDuration(1);
        }
        textDurationView.setText(new DurationChange().get(attachment.getAudioMessage().getDuration()));

        // VoiceLayouts fills this list with the item's bar views; the list is then used for
        // night-mode tinting and for progress coloring.
        ArrayList<RoundedImageView> bars = new ArrayList<>(68);

        new VoiceLayouts().set(itemView, bars);

        ImageView playButton = itemView.findViewById(R.id.image);
        /** Night mode */
        if (DisplayMetrics.isNightMode()) {
            int currentColor = ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text);
            playButton.setColorFilter(currentColor);
            for (RoundedImageView imageView : bars) {
                imageView.setColorFilter(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            }
            textDurationView.setTextColor(itemView.getResources().getColor(R.color.night_mode_white_text));
        }
        // This branch returns before any click listener is set, so a local recording cannot be
        // played from here.
        if (!isVoiceMessage) {
            // так как это запись с микрофона, то отсюда нельзя сделать ничего
            itemView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            playButton.setClickable(false);
            return;
        }

        playButton.setOnClickListener(view -> {
            // When offline the tap does nothing: no icon change and no player call.
            if (!OnlineCheck.isOnline()) {
                return;
            }
            // A new listener and URL are registered only when CustomMediaPLayer reports a
            // different URL from the current one. Taps on the same voice message skip this and
            // just call playButton() again. The listener updates this item's icon, bars and time
            // text.
            if (CustomMediaPLayer.isNewUrl(attachment.getAudioMessage().getLinkMp3())) {
                CustomMediaPLayer.setUrl(attachment.getAudioMessage().getLinkMp3(), new CustomMediaPLayer.MediaPlayerStatusListener() {
                    @Override
                    public void onPause() {
                        playButton.setImageDrawable(ContextCompat.getDrawable(playButton.getContext(), R.drawable.ic_messages_attachment_audio));
                    }

                    @Override
                    public void onPLay() {
                        playButton.setImageDrawable(ContextCompat.getDrawable(playButton.getContext(), R.drawable.ic_messages_attachment_audio_pause));
                    }

                    @Override
                    public void onTime(long time) {
                        // The time is in milliseconds and the duration in seconds, so this maps
                        // the elapsed share onto 68 bars. For 10 s at 5000 ms: 6800 * 5000 / 10000
                        // / 100 = 34, and with the +1 the first 35 bars are colored.
                        long voiceCount = 6800 * time / (attachment.getAudioMessage().getDuration() * 1000) / 100;
                        setVoiceViewsColor(bars, voiceCount + 1);

                        // time / 1000 is integer division on a long, so 5999 ms shows as 5
                        // seconds; Math.round then only converts the value to int.
                        textDurationView.setText(new DurationChange().get(Math.round(time / 1000)));

                    }
                });
                // The icon switches right after a new URL is set, before any onPLay or onPause
                // callback arrives.
                playButton.setImageDrawable(ContextCompat.getDrawable(playButton.getContext(), R.drawable.ic_messages_textbar_record_pause));
            }
            CustomMediaPLayer.playButton();
        });
    }

    /**
     * Bars at indexes below count get the accent color and the rest get the voice_message color. A
     * count of 35 colors indexes 0 to 34, and any count at or above the list size colors every
     * bar.
     */
    final void setVoiceViewsColor(ArrayList<RoundedImageView> bars, long count) {
        for (int i = 0; i < bars.size(); i++) {
            if (i < count)
                bars.get(i).setImageResource(R.color.colorAccent);
            else
                bars.get(i).setImageResource(R.color.voice_message);
        }
    }

    /**
     * Bar i is 2dp wide and (i + 2)dp tall, with weight 1 and a right margin of half the bar width
     * in pixels. If the bar already has a parent, every child of that parent is removed before the
     * bar is added to this layout.
     */
    private void addVoiceItem(LinearLayout layout, RoundedImageView imageView, int i) {
        int voiceBarWidth = new PxToDp().dpToPx(layout.getContext(), 2);
        int voiceBarHeight = new PxToDp().dpToPx(layout.getContext(), i + 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(voiceBarWidth, voiceBarHeight, 1);
        params.setMargins(0, 0, voiceBarWidth / 2, 0);
        if ((ViewGroup) imageView.getParent() != null)
            ((ViewGroup) imageView.getParent()).removeAllViews();
        layout.setOrientation(LinearLayout.HORIZONTAL);
        imageView.setLayoutParams(params);
        layout.addView(imageView);
        imageView.setImageResource(R.color.colorAccent);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        float radius = 10;
        imageView.setCornerRadius(radius);
    }

    /**
     * Файл с превью изображения
     */
    private void setDocSmallPreview(LinearLayout linearLayout, Attachment attachment, String url, String ownerId, String id, String title, long size, String fileType, boolean isGif) {
        linearLayout.setVisibility(View.VISIBLE);

        View itemView = ((LayoutInflater) linearLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_messenger_attach_small_preview, null);
        linearLayout.addView(itemView);

        RoundedImageView image = itemView.findViewById(R.id.image);
        TextView titleView = itemView.findViewById(R.id.title);
        TextView subtitle = itemView.findViewById(R.id.subtitle);

        new PxToDp().dpToPx(linearLayout.getContext(), 86);
        if (!isGif) {
            if (attachment.getType().equals("market")) {
                ImageLoader.loadUrl(image, url);
                // The product address is built from the owner and item ids joined by an
                // underscore. Browser needs an Activity, so the layout's context is cast to one.
                String marketUrl = "https://vk.com/market?w=product" + ownerId + "_" + id;
                itemView.setOnClickListener(v -> {
                    new Browser((Activity) linearLayout.getContext(), marketUrl);

                });
            } else {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(url);
                // owner is true only when the doc's owner id string equals the ownerId value
                // stored through SharedHelper.
                final String ownerName = SharedHelper.getString("ownerId", "");
                boolean owner = ownerId.equals(ownerName);
                new InitImage().initImageDoc(itemView, image, photos, 0, title, owner, ownerId, id);
            }
        } else {
            // For GIFs the thumbnail is loaded from the URL given by the caller. The tap handler
            // reads the preview's last photo size for the dimensions.
            Picasso.get().load(url).into(image);
            image.setOnClickListener(v -> {
                Size imageSize;
                try {
                    // If the preview or its size list is missing, the error is logged and
                    // imageSize stays null. The width and height extras are then not sent, and
                    // they are also skipped when the width is 0.
                    imageSize = attachment.getDoc().getPreview().getPhoto().getSizes().get(attachment.getDoc().getPreview().getPhoto().getSizes().size() - 1);
                } catch (Exception e) {
                    Timber.e(e);
                    imageSize = null;
                }

                Intent intent = new Intent(itemView.getContext(), GifActivity.class);
                intent.putExtra("gifUrl", attachment.getDoc().getPreview().getVideo().getSrc());
                intent.putExtra("gifImage", url);
                intent.putExtra("gifTitle", attachment.getDoc().getTitle());

                intent.putExtra("ownerId", ownerId);
                intent.putExtra("gifId", id);
                if (imageSize != null && imageSize.getWidth() > 0) {
                    intent.putExtra("gif_width", imageSize.getWidth());
                    intent.putExtra("gif_height", imageSize.getHeight());
                }
                itemView.getContext().startActivity(intent);
            });
        }

        titleView.setText(title);
        String sizeTextEx = new SizeChange().get(size) + " " + fileType;
        // A zero size shows only the type string. Otherwise the subtitle is the formatted size, a
        // space, and the type.
        subtitle.setText(size == 0 ? fileType : sizeTextEx);
        // The long press is attached to the whole row, so it fires anywhere on the thumbnail item.
        longClick(itemView);
    }

    /**
     * Гифка на базе фрески без привязки к полной фреске, как в постах.
     * Просто используем фрескувое превью
     */
    private void setGifAutoPlayView(LinearLayout linearLayout, Attachment attachment) {
        View itemView = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.gif_layout, null);
        linearLayout.addView(itemView);
        SimpleDraweeView gifImage = itemView.findViewById(R.id.gif);
        View progressBar = itemView.findViewById(R.id.pb_gif);

        NetworkInfo activeNetwork = ((ConnectivityManager) DisplayMetrics.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        boolean autoPlay = false;
        if (SettingsShared.isGifAutoPlay()) {
            if (!SettingsShared.isGifAutoPlayWiFi() || activeNetwork.isConnected()) {
                autoPlay = true;
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        List<Size> sizes = attachment.getDoc().getPreview().getPhoto().getSizes();
        String lowResImage = sizes.get(sizes.size() - 1).getSrc();
        // Without a preview video no controller is built, so only the inflated layout with its
        // visible progress bar is added.
        if (attachment.getDoc().getPreview().getVideo() != null) {
            Uri lowResUri = Uri.parse(lowResImage);
            ImageRequest lowResImageRequest = ImageRequest.fromUri(lowResUri);

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(lowResImageRequest)
                    .setUri(attachment.getDoc().getUrl())
                    .setAutoPlayAnimations(autoPlay)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            Timber.e(throwable);
                        }
                    })
                    .build();
            // The custom progress drawable is installed only when the animation will auto-play.
            if (autoPlay) {
                GenericDraweeHierarchy hierarchy = gifImage.getHierarchy();
                hierarchy.setProgressBarImage(new ImageLoadProgressBar());
            }
            gifImage.setController(controller);
            gifImage.setOnClickListener(v -> {
                Size imageSize;
                try {
                    imageSize = attachment.getDoc().getPreview().getPhoto().getSizes().get(attachment.getDoc().getPreview().getPhoto().getSizes().size() - 1);
                } catch (Exception e) {
                    Timber.e(e);
                    imageSize = null;
                }

                Intent intent = new Intent(v.getContext(), GifActivity.class);
                intent.putExtra("gifUrl", attachment.getDoc().getPreview().getVideo().getSrc());

                // Unlike the small preview, this handler passes the URL of the last preview size
                // as gifImage. The dimension extras still need a positive width.
                if (imageSize != null) {
                    intent.putExtra("gifImage", imageSize.getUrl());
                    if (imageSize.getWidth() > 0) {
                        intent.putExtra("gif_width", imageSize.getWidth());
                        intent.putExtra("gif_height", imageSize.getHeight());
                    }
                }
                intent.putExtra("gifTitle", attachment.getDoc().getTitle());
                intent.putExtra("ownerId", attachment.getDoc().getOwnerId());
                intent.putExtra("gifId", attachment.getDoc().getId());

                v.getContext().startActivity(intent);
            });
            longClick(gifImage);
        }
    }

    /**
     * Видео
     */
    private void setVideoView(RelativeLayout linearLayout, String url, int duration) {
        View view = ((LayoutInflater) linearLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.messenger_video_attach_item, null);
        linearLayout.addView(view);

        RoundedImageView image = view.findViewById(R.id.image);
        TextView textDuration = view.findViewById(R.id.duration);

        Picasso.get()
                .load(url)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(image);

        textDuration.setText(new DurationChange().get(duration));
    }

    /**
     * Gives a rounded corner and makes the image fill the parent's width with centre cropping. The
     * view must already be in a parent, because getLayoutParams() returns null before the view is
     * added.
     */
    private void setRoundedImageParam(RoundedImageView imageView, int width, int height) {
        float radius = 10;
        imageView.setCornerRadius(radius);
        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Requests users.get for one id with photo_100. On success the first element sets the avatar
     * through Picasso and the name as first plus last name. JSON errors are logged, and there is
     * no onError override here, so a failed request leaves the views unchanged.
     */
    private void getUserInfo(String userId, RoundedImageView photo, TextView name) {
        VKRequest vkRequest = new VKRequest("users.get",
                VKParameters.from("user_id", userId, "fields", "photo_100"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    JSONArray array = response.json.getJSONArray("response");
                    if (array.length() > 0) {
                        String photo100 = array.getJSONObject(0).getString("photo_100");
                        String firstName = array.getJSONObject(0).getString("first_name");
                        String lastName = array.getJSONObject(0).getString("last_name");
                        Picasso.get().load(photo100).into(photo);
                        name.setText(firstName + " " + lastName);
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        });
    }

    /**
     * Community ids arrive negative and are negated for the request, so -42 is sent as group_id
     * 42. The community's single name field is shown as the display name.
     */
    private void getGroupInfo(int userId, RoundedImageView photo, TextView name) {
        VKRequest vkRequest = new VKRequest("groups.getById",
                VKParameters.from("group_id", userId * -1, "fields", "photo_100"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    JSONArray array = response.json.getJSONArray("response");
                    if (array.length() > 0) {
                        String photo100 = array.getJSONObject(0).getString("photo_100");
                        String n = array.getJSONObject(0).getString("name");
                        Picasso.get().load(photo100).into(photo);
                        name.setText(n);
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                Timber.e(error.toString());
            }
        });
    }

    /**
     * Открытие файла
     */
    private void openFile(Context context, String link) {
        if (!SettingsShared.isBrowserInsideApp()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(link);
            intent.setDataAndType(uri, "text/html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            new Browser((Activity) context, link);
        }
    }

    /**
     * Открытие видео внутри собственного плеера
     */
    public void getVideoDataAndClick(Context context, String ownerId, String videoId, String accessKey) {
        String accesKeyLink = "";
        if (accessKey != null) accesKeyLink = "_" + accessKey;
        String finalAccesKeyLink = accesKeyLink;
        VKRequest vkRequest = new VKRequest("execute.video_get_owner_info",
                VKParameters.from("videos", ownerId + "_" + videoId + accesKeyLink,
                        "count", "1",
                        "extended", "1"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    JSONObject root = response.json.getJSONObject("response");
                    // org.json throws JSONException both for missing keys and for an empty items
                    // array, so each case reaches the catch below.
                    JSONObject rootVideo = root.getJSONObject("videos");
                    JSONArray array = rootVideo.getJSONArray("items");
                    JSONObject video = array.getJSONObject(0);

                    String videoImage320 = video.getString("photo_320");
                    String videoDescription = video.getString("description");
                    String videoTitle = video.getString("title");
                    String videoViews = video.getString("views");
                    String postId = video.getString("id");
                    // Missing likes or reposts objects are read as "0" for the current user's
                    // flags.
                    String vUserLikes = video.isNull("likes") ? "0" : video.getJSONObject("likes").getString("user_likes");
                    String vUserReposted = video.isNull("reposts") ? "0" : video.getJSONObject("reposts").getString("user_reposted");

                    String photo50 = root.getJSONArray("user").getJSONObject(0).getString("photo_100");
                    String name;
                    // A community entry has a name field; a user entry has none, so first and last
                    // name are joined instead.
                    if (!root.getJSONArray("user").getJSONObject(0).isNull("name")) {
                        name = root.getJSONArray("user").getJSONObject(0).getString("name");
                    } else {
                        name = root.getJSONArray("user").getJSONObject(0).getString("first_name") + " " +
                                root.getJSONArray("user").getJSONObject(0).getString("last_name");
                    }
                    long date = video.getLong("date");

                    String canLike = "0";
                    if (!video.isNull("can_like")) {
                        canLike = video.getString("can_like");
                    }
                    int likes = 0;
                    if (!video.isNull("likes")) {
                        likes = video.getJSONObject("likes").getInt("count");
                    }
                    int reposts = 0;
                    if (!video.isNull("reposts")) {
                        reposts = video.getJSONObject("reposts").getInt("count");
                    }
                    int comments = 0;
                    if (!video.isNull("comments")) {
                        comments = video.getInt("comments");
                    }

                    Intent intent = new Intent(context, PostActivity.class);
                    FeedCard feedCard = new FeedCard();
                    feedCard.setType("video");
                    feedCard.setVideoViews(videoViews);
                    feedCard.setSignerName(videoTitle);
                    feedCard.setVideoWidth(100);
                    feedCard.setVideoHeight(100);
                    feedCard.setVideoImage320(videoImage320);
                    feedCard.setSingleDescription(videoDescription);
                    feedCard.setUserLikes(vUserLikes);
                    feedCard.setCanLike(canLike);
                    // Zero counts become empty strings, so likes 0 gives "" and likes 12 gives
                    // "12".
                    feedCard.setLikes(String.valueOf(likes > 0 ? String.valueOf(likes) : ""));
                    feedCard.setReposts(String.valueOf(reposts > 0 ? String.valueOf(reposts) : ""));
                    feedCard.setComments(String.valueOf(comments > 0 ? String.valueOf(comments) : ""));
                    feedCard.setUserReposted(vUserReposted);
                    feedCard.setPhoto50(photo50);
                    feedCard.setName(name);
                    // The access key suffix is kept on the post id, so later calls built from this
                    // card still carry the key.
                    feedCard.setPostId(postId + finalAccesKeyLink);
                    feedCard.setOwnerId(ownerId);
                    feedCard.setDate(new TimeFormatter(date).getTimeStringFeed());
                    intent.putExtra("feedCard", feedCard);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    // Any parse failure shows a short toast. When the context is an
                    // AppCompatActivity, that activity is also closed.
                    Timber.e(e);
                    //no access to video
                    Toast.makeText(context, "Нет доступа к видео..", Toast.LENGTH_SHORT).show();
                    if (context instanceof AppCompatActivity) {
                        ((AppCompatActivity) context).finish();
                    }
                }
            }
        });
    }

    /**
     * Запись со стены сообщества или пользователя
     */
    private void setWallPost(LinearLayout linearLayout, String postText, String fromId, String postId) {
        // Appends a post row with the post icon, a fixed title and the post text as subtitle. Both
        // the row and the subtitle open the post through ClickPost with the author and post ids.
        linearLayout.setVisibility(View.VISIBLE);

        View itemView = ((LayoutInflater) linearLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_messenger_attach_no_preview, null);
        linearLayout.addView(itemView);

        ImageView image = itemView.findViewById(R.id.image);
        TextView title = itemView.findViewById(R.id.title);
        TextView subtitle = itemView.findViewById(R.id.subtitle);

        image.setImageDrawable(ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.ic_messages_attachment_post));
        title.setText("Запись со стены");
        subtitle.setText(postText);
        itemView.setOnClickListener(view -> new ClickPost(null, itemView.getContext(), fromId, postId, null));

        subtitle.setOnClickListener(view -> new ClickPost(null, itemView.getContext(), fromId, postId, null));
    }

    /**
     * Carries no arguments, so the receiver cannot tell which view or message was long-pressed.
     */
    public interface LongClickCall {
        void onLongCLick();
    }

    /**
     * Each long press notifies the stored callback if it is set. The listener then returns false,
     * so the press is not consumed and the view's own long-press behaviour still runs.
     */
    private void longClick(View view) {
        view.setOnLongClickListener(view1 -> {
            if (longClickCall != null) {
                longClickCall.onLongCLick();
            }
            return false;
        });

    }
}
