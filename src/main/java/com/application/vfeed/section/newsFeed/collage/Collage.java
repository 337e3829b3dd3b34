/*
 * Builds a justified image grid for a post's photo, album and video attachments inside a given
 * LinearLayout and sets each tile's click behavior. The constructor first calls getCollage, which
 * inflates rows and tiles and gathers the per-photo data lists into a CollageResult. It then calls
 * setUI, which fills the tiles in the same order: all photos, then all albums, then all videos.
 * Photos open the image viewer and albums open the album screen. Videos either play inline through
 * a VK execute request into the supplied PlayerView or WebView, or open a separate video screen.
 */
package com.application.vfeed.section.newsFeed.collage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.application.repo.model.uimodel.Album;
import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.CopyHistory;
import com.application.repo.model.uimodel.Size;
import com.application.repo.model.uimodel.newsfeed.News;
import com.application.vfeed.R;
import com.application.vfeed.newProject.ui.video.PlayerController;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.section.photo.PhotoAlbumActivity;
import com.application.vfeed.utils.ClickVideo;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.InitWebViewVideo;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.viewer.InitImage;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.innahema.collections.query.queriables.Queryable;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Collage {
    /**
     * Only the value 1 counts as true when passed to the photo viewer, while the album screen
     * receives the raw int.
     */
    private int groupAdmin;
    /**
     * Controls inline video playback: any non-null value other than "post" lets loadVideo play in
     * place when withVideo is set.
     */
    private String postType;
    /**
     * The layout pass must run before setUI, because setUI looks tiles up by index in the list
     * that getCollage builds. imageView supplies the Context for image loading and is the preview
     * hidden while a video loads inline.
     */
    public Collage(LinearLayout view, List<Attachment> attachments, String postType, boolean withVideo, ImageView imageView, PlayerView playerView, WebView webView, Lifecycle lifecycle, int groupAdmin) {
        this.groupAdmin = groupAdmin;
        this.postType = postType;
        CollageResult collageResult = getCollage(view, attachments);
        setUI(collageResult, withVideo, imageView, playerView, webView, lifecycle);
    }
    /**
     * Fills tiles by offset: photo i uses tile i, album i uses tile photos.size()+i, and video i
     * uses tile photos.size()+albums.size()+i, matching the order getCollage creates them in. For
     * example, with 2 photos and 1 album the first video goes to tile 3.
     */
    private void setUI(CollageResult collageResult, boolean withVideo, ImageView imageView, PlayerView playerView, WebView webView, Lifecycle lifecycle) {
        List<Collage.CollageView> collageViews = collageResult.collageViews;
        ArrayList<String> urls = collageResult.urls;
        List<Attachment> photos = collageResult.photos ;
        List<Attachment> videos = collageResult.videos;
        ArrayList<String> photoTexts = collageResult.photoTexts;
        ArrayList<String> photoOwnerIds = collageResult.photoOwnerIds;
        ArrayList<String> photoIds = collageResult.photoIds;
        ArrayList<String> photoAlbumIds = collageResult.photoAlbumIds;
        List<Attachment> albumsList = collageResult.albumsList;
        Context context = imageView.getContext();
        //photos
        for (int i = 0; i < photos.size(); i++) {
            int width = photos.get(i).getPhoto().getCollageWidth();
            int height = photos.get(i).getPhoto().getCollageHeight();
            ImageView collageImage = collageViews.get(i).getImageView();
            // Each photo tile gets the full URL and metadata lists plus its own index i, so the
            // viewer can page through every photo of the collage. The lambda makes the tile
            // invisible when InitImage calls it.
            new InitImage().initImage(collageImage, urls, i, photoTexts, photoOwnerIds, photoIds, photoAlbumIds, width, height, groupAdmin == 1, view -> collageImage.setVisibility(View.INVISIBLE));
        }
        //album
        for (int i = 0; i < albumsList.size(); i++) {
            ImageView collageImage = collageViews.get(i + photos.size()).getImageView();
            // When the thumb lists no sizes, "_" is loaded instead of a URL; otherwise the last
            // listed size is used.
            String albumImage = "_";
            if (albumsList.get(i).getAlbum().getThumb().getSizes().size() > 0) {
                int albumImageIndex = albumsList.get(i).getAlbum().getThumb().getSizes().size() - 1;
                albumImage = albumsList.get(i).getAlbum().getThumb().getSizes().get(albumImageIndex).getUrl();
            }
            // Glide first shows a version at 20% of full size while the full image loads.
            Glide.with(context).load(albumImage).thumbnail(0.2f).into(collageImage);
            collageViews.get(i + photos.size()).getDuration().setVisibility(View.VISIBLE);
            collageViews.get(i + photos.size()).getLayoutExt().setVisibility(View.VISIBLE);
            collageViews.get(i + photos.size()).getAlbumLogo().setVisibility(View.VISIBLE);
            // The overlay text shows the album's getSize value, padded with three leading spaces.
            collageViews.get(i + photos.size()).getDuration().setText("   " + albumsList.get(i).getAlbum().getSize());
            Album album = albumsList.get(i).getAlbum();
            // album is captured per iteration, so each click opens its own album, with owner id
            // and album id passed as strings.
            collageImage.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), PhotoAlbumActivity.class);
                intent.putExtra("ownerId", String.valueOf(album.getOwnerId()));
                intent.putExtra("groupAdmin", groupAdmin);
                intent.putExtra("album_id", String.valueOf(album.getId()));
                view.getContext().startActivity(intent);
            });
        }
        //videos
        for (int i = 0; i < videos.size(); i++) {
            ImageView collageImage = collageViews.get(i + photos.size() + albumsList.size()).getImageView();
            // Takes the first non-null preview: the 800, 640, 320, 130 and 1280 photos in that
            // order, then the 800, 320, 160 and 1280 first frames, and finally "_".
            String videoImage =
                    videos.get(i).getVideo().getPhoto800() != null ? videos.get(i).getVideo().getPhoto800() :
                            videos.get(i).getVideo().getPhoto_640() != null ? videos.get(i).getVideo().getPhoto_640() :
                                    videos.get(i).getVideo().getPhoto320() != null ? videos.get(i).getVideo().getPhoto320() :
                                            videos.get(i).getVideo().getPhoto130() != null ? videos.get(i).getVideo().getPhoto130() :
                                                    videos.get(i).getVideo().getPhoto1280() != null ? videos.get(i).getVideo().getPhoto1280() :
                                                            videos.get(i).getVideo().getFirstFrame800() != null ? videos.get(i).getVideo().getFirstFrame800() :
                                                                    videos.get(i).getVideo().getFirstFrame320() != null ? videos.get(i).getVideo().getFirstFrame320() :
                                                                            videos.get(i).getVideo().getFirstFrame160() != null ? videos.get(i).getVideo().getFirstFrame160() :
                                                                                    videos.get(i).getVideo().getFirstFrame1280() != null ? videos.get(i).getVideo().getFirstFrame1280() : "_";
            // Picasso shows the black placeholder while loading and also when the load fails.
            Picasso.get().load(videoImage).placeholder(R.drawable.placeholder_black).error(R.drawable.placeholder_black).into(collageImage);
            collageViews.get(i + photos.size() + albumsList.size()).getDuration().setVisibility(View.VISIBLE);
            collageViews.get(i + photos.size() + albumsList.size()).getLayoutExt().setVisibility(View.VISIBLE);
            collageViews.get(i + photos.size() + albumsList.size()).getDuration().setText(new DurationChange().get(videos.get(i).getVideo().getDuration()));
            collageViews.get(i + photos.size() + albumsList.size()).getLogo().setVisibility(View.VISIBLE);
            collageViews.get(i + photos.size() + albumsList.size()).getLogo().setImageResource(R.drawable.ic_attachment_play);
            // A restricted video gets a click that shows a short toast instead of any playback
            // handler.
            if (videos.get(i).getVideo().getContentRestricted() == 1) {
                collageViews.get(i + photos.size() + albumsList.size()).getImageView().setOnClickListener(view -> Toast.makeText(DisplayMetrics.getContext(), "Видео недоступно", Toast.LENGTH_SHORT).show());
            }else {
                clickVideo(collageViews.get(i + photos.size() + albumsList.size()).getImageView(), String.valueOf(videos.get(i).getVideo().getId()), String.valueOf(videos.get(i).getVideo().getOwnerId()), videos.get(i).getVideo().getAccessKey(), withVideo, imageView, playerView, webView, lifecycle);
            }
        }
    }

    /**
     * Lays tiles out row by row using each item's aspect ratio, and each new row takes the height
     * of the item that opens it. Any previous children of view are removed first. Photos also feed
     * the parallel URL, text, owner, id and album-id lists, all indexed the same way as photos.
     */
    private CollageResult getCollage(LinearLayout view, List<Attachment> attachments) {
        Context context = view.getContext();
        view.removeAllViews();
        View root = ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage, null);
        LinearLayout main = root.findViewById(R.id.main);
        List<Collage.CollageView> collageViews = new ArrayList<>();
        // Each filter keeps attachment order within its type; an attachment with more than one of
        // photo, album or video set would appear in more than one list.
        List<Attachment> photos = Queryable.from(attachments).filter(attachment -> attachment.getPhoto() != null).toList();
        List<Attachment> albumsList = Queryable.from(attachments).filter(attachment -> attachment.getAlbum() != null).toList();
        List<Attachment> videos = Queryable.from(attachments).filter(attachment -> attachment.getVideo() != null).toList();
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> photoTexts = new ArrayList<>();
        ArrayList<String> photoOwnerIds = new ArrayList<>();
        ArrayList<String> photoIds = new ArrayList<>();
        ArrayList<String> photoAlbumIds = new ArrayList<>();
        // x is the row currently receiving tiles, sum is the total aspect ratio already placed in
        // it, and count is its number of tiles.
        LinearLayout x = null;
        float sum = 0f;
        int count = 0;
        for (int i = 0; i < photos.size() + albumsList.size() + videos.size(); i++) {
            int width = 0;
            int height = 0;
            if (i < photos.size()) {
                Attachment attachment = photos.get(i);
                // Prefers the size of type "x", else the last listed size, so a photo needs at
                // least one size.
                Size findSize = Queryable.from(attachment.getPhoto().getSizes()).filter(size -> size.getType().equals("x")).firstOrDefault();
                if (findSize == null) {
                    findSize = attachment.getPhoto().getSizes().get(attachment.getPhoto().getSizes().size() - 1);
                }
                // A zero collage width is filled in on the photo object itself and kept for later
                // renders: width becomes the display width and height is scaled from the last size
                // in integer math. For example, a 1080 px display and an 800x600 size give
                // 1080*1000/800 = 1350, then 1350*600/1000 = 810.
                if (attachment.getPhoto().getCollageWidth() == 0) {
                    attachment.getPhoto().setCollageWidth(DisplayMetrics.getWidth());
                    Size check = attachment.getPhoto().getSizes().get(attachment.getPhoto().getSizes().size() - 1);
                    if (check.getWidth() > 0) {
                        int h = (DisplayMetrics.getWidth() * 1000 / check.getWidth() * check.getHeight() / 1000);
                        attachment.getPhoto().setCollageHeight(h);
                    }
                }
                width = attachment.getPhoto().getCollageWidth();
                height = attachment.getPhoto().getCollageHeight();
                // The chosen size's own pixels are used only when the stored width is still zero.
                if (width == 0) {
                    width = findSize.getWidth();
                    height = findSize.getHeight();
                }
                // The viewer URL comes from the chosen size, which may differ from the last size
                // used for the height.
                urls.add(findSize.getUrl());
                photoTexts.add(photos.get(i).getPhoto().getText());
                photoOwnerIds.add(String.valueOf(photos.get(i).getPhoto().getOwnerId()));
                photoIds.add(String.valueOf(photos.get(i).getPhoto().getId()));
                photoAlbumIds.add(String.valueOf(photos.get(i).getPhoto().getAlbumId()));
            } else if (i < photos.size() + albumsList.size()) {
                // Albums and videos take the collage width and height already stored on their
                // objects, unchanged.
                Attachment attachment = albumsList.get(i - photos.size());
                width = attachment.getAlbum().getCollageWidth();
                height = attachment.getAlbum().getCollageHeight();
            } else {
                Attachment attachment = videos.get(i - photos.size() - albumsList.size());
                width = attachment.getVideo().getCollageWidth();
                height = attachment.getVideo().getCollageHeight();
            }
            // For example, ratios 1.5 and 1.2 sum to 2.7 and share a row; a next item of 0.8 would
            // make 3.5, so it resets sum and count and opens a new row.
            float f = (float) width / (float) height;
            // start a new row once the summed aspect ratios reach 3.18
            if (sum + f >= 3.18f) {
                sum = 0;
                count = 0;
            }
            // After a reset sum is 0, so the item is the first of its row.
            boolean isFirst = sum > 0 ? false : true;
            // The very first item uses the first-row layout; later rows open whenever count was
            // reset to zero, taking the height of that opening item.
            if (i == 0) {
                x = addFirstRow(main, height);
            } else if (count == 0) {
                x = addRow(main, height);
            }
            View i_item;
            // The first tile of a row gets its exact width, while each later tile gets 4 dp more,
            // converted to pixels for the screen density.
            if (isFirst) {
                i_item = addFirstImage(x);
                View row = i_item.findViewById(R.id.main);
                row.getLayoutParams().width = width;
            } else {
                i_item = addImage(x);
                View row = i_item.findViewById(R.id.main);
                row.getLayoutParams().width = width + (new PxToDp().dpToPx(main.getContext(), 4));
            }
            // A CollageView is appended for every item, so collageViews ends up with one entry per
            // photo, album and video in that order.
            collageViews.add(new Collage.CollageView());
            collageViews.get(collageViews.size() - 1).setImageView(i_item.findViewById(R.id.image));
            collageViews.get(collageViews.size() - 1).setDuration(i_item.findViewById(R.id.ext));
            collageViews.get(collageViews.size() - 1).setLayoutExt(i_item.findViewById(R.id.layout_ext));
            collageViews.get(collageViews.size() - 1).setLogo(i_item.findViewById(R.id.logo));
            collageViews.get(collageViews.size() - 1).setAlbumLogo(i_item.findViewById(R.id.album_logo));

            count++;
            sum += f;
        }
        // The collage root is attached only after every row is built.
        view.addView(root);
        return new CollageResult(collageViews, videos, photos, urls, photoTexts, photoOwnerIds, photoIds, photoAlbumIds, albumsList);

    }
    /**
     * Merges the post's own attachments with copy-history attachments that are neither photos nor
     * videos; null lists are skipped.
     */
    private List<Attachment> getAttachments(News history){
        List<Attachment> attachments = new ArrayList<>();
        if(history.getAttachments() != null){
            attachments.addAll(history.getAttachments());
        }
        if(history.getCopyHistory() != null) {
            for (CopyHistory copyHistory : history.getCopyHistory()) {
                if (copyHistory.getAttachments() != null) {
                    attachments.addAll(Queryable.from(copyHistory.getAttachments()).filter(attachment -> attachment.getVideo() == null && attachment.getPhoto() == null).toList());
                }
            }
        }
        return attachments;
    }
    /**
     * Holds the views of one inflated tile: the image, the text overlay and its container, a play
     * icon and an album icon.
     */
    private class CollageView {
        private TextView duration;
        private ImageView imageView;
        private LinearLayout layoutExt;
        private ImageView logo, albumLogo;
        private ArrayList<String> urlsWithoutVideo;

        ArrayList<String> getUrlsWithoutVideo() {
            return urlsWithoutVideo;
        }

        void setUrlsWithoutVideo(ArrayList<String> urlsWithoutVideo) {
            this.urlsWithoutVideo = urlsWithoutVideo;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public TextView getDuration() {
            return duration;
        }

        public void setDuration(TextView duration) {
            this.duration = duration;
        }

        LinearLayout getLayoutExt() {
            return layoutExt;
        }

        void setLayoutExt(LinearLayout layoutExt) {
            this.layoutExt = layoutExt;
        }

        public ImageView getLogo() {
            return logo;
        }

        public void setLogo(ImageView logo) {
            this.logo = logo;
        }

        ImageView getAlbumLogo() {
            return albumLogo;
        }

        void setAlbumLogo(ImageView albumLogo) {
            this.albumLogo = albumLogo;
        }
    }

    /**
     * Bundles getCollage's output for setUI: collageViews runs over photos, albums and videos in
     * that order, while the five string lists line up with photos only.
     */
    private class CollageResult {
        final List<CollageView> collageViews;
        final List<Attachment> videos;
        final List<Attachment> photos;
        final ArrayList<String> urls;
        final ArrayList<String> photoTexts;
        final ArrayList<String> photoOwnerIds;
        final ArrayList<String> photoIds;
        final ArrayList<String> photoAlbumIds;
        final List<Attachment> albumsList;

        CollageResult(List<CollageView> collageViews, List<Attachment> videos, List<Attachment> photos, ArrayList<String> urls, ArrayList<String> photoTexts, ArrayList<String> photoOwnerIds, ArrayList<String> photoIds, ArrayList<String> photoAlbumIds, List<Attachment> albumsList) {
            this.collageViews = collageViews;
            this.videos = videos;
            this.photos = photos;
            this.urls = urls;
            this.photoTexts = photoTexts;
            this.photoOwnerIds = photoOwnerIds;
            this.photoIds = photoIds;
            this.photoAlbumIds = photoAlbumIds;
            this.albumsList = albumsList;
        }
    }
    private Gson gson;
    /**
     * Only registers the listener, so the request is made on each click and not when the tile is
     * built.
     */
    private void clickVideo(View view, String videoId, String ownerId, String accessKey, boolean withVideo, ImageView imageView, PlayerView playerView, WebView webView, Lifecycle lifecycle) {
        view.setOnClickListener(v1 -> loadVideo(view, videoId, ownerId, accessKey, withVideo, imageView, playerView, webView, lifecycle));
    }
    /**
     * Inline playback runs only when withVideo is set and postType is non-null and not "post"; any
     * other case hands the video to ClickVideo's own screen. The preview image is hidden before
     * the request is sent.
     */
    private void loadVideo(View view, String videoId, String ownerId, String accessKey, boolean withVideo, ImageView imageView, PlayerView playerView, WebView webView, Lifecycle lifecycle) {
        if(withVideo && postType != null && !postType.equals("post")){
            imageView.setVisibility(View.INVISIBLE);
            // The video is addressed as owner_video_accessKey, for example 5_10_abc for owner 5,
            // video 10 and key abc.
            String requestString = ownerId + "_" + videoId + "_" + accessKey;
            VKRequest request = new VKRequest("execute.video_get_owner_info", VKParameters.from("videos", requestString, "count", "1", "extended", "1"));
            request.executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    try {
                        // Only the first item of response.videos.items is read, matching count 1
                        // in the request.
                        JSONObject object = response.json.getJSONObject("response").getJSONObject("videos").getJSONArray("items").getJSONObject(0);
                        // Branch order: an external file with can_add 0 goes to the web view, then
                        // an mp4_480 file goes to ExoPlayer, else the "player" URL goes to the web
                        // view. A JSON error is logged and the preview image is shown again.
                        if(!object.isNull("can_add") && object.getInt("can_add") == 0 && !object.isNull("files") && !object.getJSONObject("files").isNull("external")){
                            webView.setVisibility(View.VISIBLE);
                            new InitWebViewVideo().setWebView(webView, lifecycle, object.getJSONObject("files").getString("external"));
                        }else if(!object.isNull("files") && !object.getJSONObject("files").isNull("mp4_480")){
                            playerView.setVisibility(View.VISIBLE);
                            if(gson == null){
                                gson = new Gson();
                            }
                            // The whole files object is mapped onto PlayerController.Video,
                            // whatever file keys it holds.
                            PlayerController.Video video = gson.fromJson(object.getJSONObject("files").toString(), PlayerController.Video.class);
                            new InitWebViewVideo().setPLayerView(playerView, lifecycle, video);
                        }
                        else {
                            webView.setVisibility(View.VISIBLE);
                            new InitWebViewVideo().setWebView(webView, lifecycle, object.getString("player"));
                        }
                    } catch (JSONException e) {
                        Timber.e(e);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(VKError error) {
                    super.onError(error);
                    // Only errors whose text contains "code: 6" are retried, by calling loadVideo
                    // again after 500 ms; each retry hides the preview and sends a new request.
                    // Other errors are only logged.
                    if(error.toString().contains("code: 6")){
                        new Handler().postDelayed(() -> loadVideo(view, videoId, ownerId, accessKey, withVideo, imageView, playerView, webView, lifecycle), 500);
                    }
                    Timber.d("clickVideo onError %s", error.toString());
                }
            });
        }else {
            new ClickVideo().goToActivity(ownerId, videoId, accessKey);
        }
    }
    /**
     * Inflates a first-style row, attaches it to main, sets its height and returns the row view
     * that tiles are added to.
     */
    private LinearLayout addFirstRow(LinearLayout main, int height) {
        View root = ((LayoutInflater)
                main.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_row_first, null);
        LinearLayout x = root.findViewById(R.id.row);
        main.addView(root);
        x.getLayoutParams().height = height;
        return x;
    }

    /**
     * Same as addFirstRow but with the layout used for later rows.
     */
    private LinearLayout addRow(LinearLayout main, int height) {
        View root = ((LayoutInflater)
                main.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_row, null);
        LinearLayout x = root.findViewById(R.id.row);
        main.addView(root);
        x.getLayoutParams().height = height;
        return x;
    }

    /**
     * Inflates the layout for the first tile of a row and appends it to that row.
     */
    private View addFirstImage(LinearLayout main) {
        View root = ((LayoutInflater)
                main.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_item_first, null);
        main.addView(root);
        return root;
    }

    /**
     * Inflates the layout for each following tile of a row and appends it.
     */
    private View addImage(LinearLayout main) {
        View root = ((LayoutInflater)
                main.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_item, null);
        main.addView(root);
        return root;
    }
}
