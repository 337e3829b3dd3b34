/*
 * Shows the on-screen controls laid over a full-screen photo: the back button, the description
 * text, the like, comment and repost counters, and a popup menu with save, copy link, save to
 * album, open album, report and, in some cases, delete. The single-argument constructor inflates
 * the layout and wires the buttons. setPhotoId then stores the photo's identity, rebuilds the menu
 * and asks the server for the photo's details, which fill the counters and set up the like button.
 * The photoId string can carry an access key after an underscore, so the like, save, report and
 * delete paths each split it before calling the VK API. Most actions cast getContext() to
 * Activity, so the view must be hosted directly by an activity context.
 */
package com.application.vfeed.viewer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.application.vfeed.R;
import com.application.vfeed.section.photo.PhotosActivity;
import com.application.vfeed.share_controller.CustomBottomSheetDialogFragment;
import com.application.vfeed.utils.CheckBigNumbers;
import com.application.vfeed.utils.ClickPost;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.ExpandableTextView;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.MySpinnerButton;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.UserLink;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Most state is filled by setPhotoId and its server callback; until that callback runs, itemId and
 * request stay null, so the comment and like controls do nothing.
 */
public class ImageOverlayView extends RelativeLayout {

    private ExpandableTextView longtextView;
    private String descriptionStr;
    private String singleDescription;
    private TextView expandTextButton;
    private FragmentManager fragmentManager;
    private String longText;

    private StfalconImageViewer imageViewer;

    private TextView tvDescription;

    /**
     * Holds the server's "can_likes" value and falls back to "1" when the field is absent.
     */
    private String canLike;
    private int width;
    private int height;
    private String ownerId;
    private String photoId;
    private int countLikes = 0;
    private String userLike;
    /**
     * Name of the VK method the next tap on the like button will call, either "likes.add" or
     * "likes.delete". It is first set from the server's user_likes value and then flipped by
     * clickLike after each tap.
     */
    private String request;
    private int countReposts = 0;
    private String userRepost;
    private int countComments = 0;
    private String itemId;

    private String authorName;
    private String authorPhoto;
    private long photoDate;
    private String photoText;

    private String albumId;

    private RelativeLayout menuButton;

    private MySpinnerButton mySpinnerButton;

    /**
     * The most recent report dialog; the Cancel button and the report callbacks close whichever
     * dialog this holds.
     */
    private AlertDialog alert;

    /**
     * Together with the owner check in addMenu, decides whether the delete item appears in the
     * menu.
     */
    private boolean groupAdmin;

    private String url;

    /**
     * Index of this photo in the caller's list, handed back through deletePhotoListener once a
     * delete succeeds.
     */
    private int position;



    private DeletePhotoListener deletePhotoListener;

    /**
     * Consumes every back-key event, press or release, and closes the hosting activity instead of
     * letting the event reach the viewer.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ((Activity) getContext()).finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only this constructor calls init; the other two leave the child views unset.
     */
    public ImageOverlayView(Context context) {
        super(context);
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Requires init to have run, because tvDescription comes from the inflated layout.
     */
    public void setDescription(String description){
        descriptionStr = description;
        tvDescription.setText(description);
    }

    /**
     * Replaces the menu button's click listener; any later addMenu call, including the one inside
     * setPhotoId, replaces it again with the popup menu.
     */
    public void menuButtonClickListener(OnClickListener menuButtonClickListener){
        menuButton.setOnClickListener(menuButtonClickListener);
    }


    public void setImageViewer(StfalconImageViewer imageViewer){
        this.imageViewer = imageViewer;
    }

    /**
     * Inflates the overlay layout into this view, attaches the repost, comment and back handlers,
     * and installs the first version of the menu. At this point ownerId is still null, so the
     * delete item is never offered yet.
     */
    private void init() {
        View root = null;
        // If inflation runs out of memory, the app's launch activity is restarted with CLEAR_TOP
        // and setup stops, so every view field stays null.
        try {
            root = inflate(getContext(), R.layout.view_image_overlay, this);
        } catch (OutOfMemoryError e){
            Timber.e(e);
            final Intent i = getContext().getPackageManager().getLaunchIntentForPackage( getContext().getPackageName() );
            i.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            getContext().startActivity(i);
            return;
        }

        // The share sheet's tag takes the form "photo<ownerId>_<photoId>", for example
        // "photo-123_456". It opens only once photoId is known and the host is an
        // AppCompatActivity.
        root.findViewById(R.id.repost_layout).setOnClickListener(v -> {
            if (photoId != null && getContext() instanceof AppCompatActivity){
                CustomBottomSheetDialogFragment customBottomSheetDialogFragment = new CustomBottomSheetDialogFragment();
                customBottomSheetDialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "photo"+ownerId+"_"+photoId );
            }
        });

        // itemId is the "id" field of the server response, so this button does nothing until
        // setPhotoId's request has succeeded.
        findViewById(R.id.set_comment).setOnClickListener(v -> {
            if (itemId != null){
                new ClickPost(null, getContext(), ownerId, itemId, "photo");
            }
        });

        longtextView = root.findViewById(R.id.text_image_view);
        expandTextButton = root.findViewById(R.id.button_toggle_image_view);
        tvDescription =  root.findViewById(R.id.tvDescription);

        ImageView button = root.findViewById(R.id.back_button);
        // Closes the stfalcon viewer when one was supplied through setImageViewer; otherwise it
        // falls back to the activity's back handling.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageViewer != null) {
                    imageViewer.dismiss();
                } else {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        menuButton = root.findViewById(R.id.menu_button);
        mySpinnerButton = root.findViewById(R.id.spinner);
        addMenu();
    }

    /**
     * Builds the item labels in a fixed order, because createPopupMenu uses each item's list index
     * as its menu id and the switch there matches ids 0 to 5.
     */
    private void addMenu(){
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Сохранить");
        arrayList.add("Копировать ссылку");

        arrayList.add("Сохранить в альбом");
        arrayList.add("Перейти к альбому");
        arrayList.add("Пожаловаться");

        // The delete item is added only when a delete listener was given and the owner is either
        // the stored current account (SharedHelper "ownerId") or groupAdmin is true. As the sixth
        // entry it gets id 5.
        if (ownerId != null && deletePhotoListener != null && (ownerId.equals(SharedHelper.getString("ownerId", ""))
        || groupAdmin
        )){
            arrayList.add("Удалить");
        }

        createPopupMenu(menuButton, arrayList);
    }


    /**
     * Builds a new PopupMenu on every tap from the captured list, so each addMenu call fully
     * replaces the previous menu contents.
     */
    private void createPopupMenu(View trigger, ArrayList<String> arrayList) {
        if (trigger == null) return;

        trigger.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(DisplayMetrics.getContext(), trigger);

            for (int i = 0; i < arrayList.size(); i++){
                // Item id equals the list index, which is what the switch below dispatches on.
                popup.getMenu().add(0,i,0, arrayList.get(i));
            }

            popup.setOnMenuItemClickListener(menuItem -> {
                switch (menuItem.getItemId()){
                    case 0:
                        if (ownerId != null) {
                            saveFileToSD();
                        }
                        break;
                    case 1:
                        if (ownerId != null) {

                            ClipboardManager cm = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData cd = ClipData.newPlainText("", "https://vk.com/photo" + ownerId + "_" + photoId);
                            cm.setPrimaryClip(cd);

                            Toast.makeText(getContext(), "Скопировано", Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case 2:
                        if (ownerId != null){

                            // Splits photoId at its first underscore into the id and the access
                            // key for photos.copy; for example "456_abc" becomes id "456" and key
                            // "abc". Without an underscore the key is sent empty.
                            String tmpAccessKey = "";
                            String tmpPhotoId = photoId;

                            if (tmpPhotoId != null && !tmpPhotoId.isEmpty()) {
                                if (tmpPhotoId.contains("_")) {
                                    tmpAccessKey = tmpPhotoId.substring(tmpPhotoId.indexOf("_") + 1);
                                    tmpPhotoId = tmpPhotoId.substring(0, tmpPhotoId.indexOf("_"));
                                }
                            }

                            String[] params = {"owner_id", ownerId, "photo_id", tmpPhotoId, "access_key", tmpAccessKey};
                            new GetDataFromVK().setReqParam("photos.copy", params, new GetDataFromVK.GetResponseInterface() {
                                @Override
                                public void onErrorResponse(String error) {
                                    Timber.e(error);

                                }

                                @Override
                                public void getResponseVK(VKResponse response) {
                                   Toast.makeText(getContext(), "Сохранено в альбоме", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        break;
                    case 3:
                        // Unlike the other items, this one runs even when ownerId is null.
                        // NEW_TASK is set because the view's context need not be an activity.
                        Intent intent = new Intent(getContext(), PhotosActivity.class);
                        intent.putExtra("album_id", albumId);
                        intent.putExtra("owner_id", ownerId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                        break;
                    case 4:
                        if (ownerId != null) {
                            ban();
                        }
                        break;

                    case 5:
                        deletePhoto();
                        break;

                    default:
                        // Shows the tapped item's label for any id without a case of its own.
                        Toast.makeText(getContext(), arrayList.get(menuItem.getItemId()), Toast.LENGTH_SHORT).show();
                        break;
                }
                return true;
            });
            popup.show();
        });
    }

    /**
     * Sends photo_id without any access-key suffix. Only on success does it notify the listener
     * with this photo's position and then close the viewer, or go back if there is no viewer.
     */
    private void deletePhoto(){
        Toast.makeText(DisplayMetrics.getContext(), "Удаление фотографии", Toast.LENGTH_SHORT).show();
        String tmpPhotoId = photoId != null && photoId.contains("_") ? photoId.substring(0, photoId.indexOf("_")) : photoId;
        VKRequest request = new VKRequest("photos.delete", VKParameters.from("owner_id", ownerId, "photo_id", tmpPhotoId));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (deletePhotoListener != null){
                    deletePhotoListener.onDelete(position);
                }
                if (imageViewer != null) {
                    imageViewer.dismiss();
                } else {
                    ((Activity) getContext()).onBackPressed();
                }
                Toast.makeText(DisplayMetrics.getContext(), "Фото удалено", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs write permission and a "vk" folder under the public Pictures directory. If the folder
     * cannot be created, nothing is queued. DownloadManager fetches url in the background over
     * Wi-Fi or mobile data, but not while roaming.
     */
    private void saveFileToSD(){
        boolean success = true;
        if (checkPermissionSave()) {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                    File.separator + "vk");

            if (!folder.exists()) {
                success = folder.mkdirs();
            }

            if (success) {
                DownloadManager dm = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false).setTitle("Demo")
                        .setDescription("")
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                                "vk/vk" + "_"
                                        + "image"
                                        + ".jpg");

                dm.enqueue(request);
                // The toast appears as soon as the download is queued, not when it finishes.
                Toast.makeText(getContext(), "Сохранено на диске", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When permission is missing it asks for it and returns false, so this save attempt does
     * nothing; the user has to choose Save again after granting.
     */
    private boolean checkPermissionSave() {
        int permissionWriteStatus = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasPermission = permissionWriteStatus == PackageManager.PERMISSION_GRANTED;
        if(!hasPermission) {
            ActivityCompat.requestPermissions(((Activity)getContext()), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        }
        return hasPermission;
    }

    /**
     * Stores the fragment manager and the full text used by the expand dialog in setExpandView; it
     * must be called before that text is tapped.
     */
    public void setFM(FragmentManager fm, String text){
        fragmentManager = fm;
        longText = text;
    }

    /**
     * Shows the description clipped to two lines. When the rendered text is longer than 88
     * characters, a tap opens TextDialog with longText from setFM rather than with this
     * description.
     */
    public void setExpandView(String description){

        singleDescription = description;

        UserLink userLink = new UserLink();
        userLink.set(longtextView, description);
        expandTextButton.setVisibility(View.GONE);
        longtextView.setMaxLines(2);
        if (longtextView.getText().length() > 88) {
            longtextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fragmentManager == null) return;
                    TextDialog textDialog = new TextDialog();
                    textDialog.show(fragmentManager, longText);
                }
            });
        }
    }

    /**
     * Stores the photo's identity and options, rebuilds the menu so the delete item can appear,
     * and then, when ownerId is set, fetches photo and owner details through the
     * "execute.photos_getById_owner_info" API method.
     */
    public void setPhotoId(String albumId, String ownerId,  String id, String url, boolean groupAdmin, int position, DeletePhotoListener deletePhotoListener){
        this.groupAdmin = groupAdmin;
        this.position = position;
        this.deletePhotoListener = deletePhotoListener;
        this.albumId = albumId;
        this.url = url;
        this.ownerId = ownerId;
        photoId = id;

        addMenu();

        if (ownerId != null){

            // This strips a leading minus only from the parameter, not from the field. For ownerId
            // "-123" and id "456", "photos" is sent as "-123_456" and "owner_id" as "123".
            if (ownerId.substring(0,1).equals("-")){
                ownerId = ownerId.substring(1);
            }

            String[] params = {"photos" ,this.ownerId+"_"+ photoId, "owner_id" , ownerId};
            new GetDataFromVK().setReqParam("execute.photos_getById_owner_info", params, new GetDataFromVK.GetResponseInterface() {
                @Override
                public void getResponseVK(VKResponse response) {
                        // Drops the response when the context is gone or the activity is
                        // finishing, so a late reply does not touch views that are being torn
                        // down.
                        if (getContext() != null){
                            if (getContext() instanceof  Activity){
                                if (((Activity) getContext()).isFinishing()){
                                    return;
                                }
                            }
                        } else {
                            return;
                        }
                    try {
                        if (!response.json.getJSONObject("response").isNull("photos")){
                            JSONObject photo = null;

                            // "photos" may come back as an array, in which case the first element
                            // is used, or as a single object.
                            if (response.json.getJSONObject("response").get("photos") instanceof JSONArray){
                                photo = response.json.getJSONObject("response").getJSONArray("photos").getJSONObject(0);
                            } else {
                                photo = response.json.getJSONObject("response").getJSONObject("photos");
                            }


                            if (!photo.isNull("can_likes"))
                                canLike = photo.getString("can_likes");
                            else
                                canLike = "1";

                            if (!photo.isNull("width")) {
                                // Scales the photo's height to the screen width, multiplying by
                                // 1000 first to keep some precision in integer division. For a
                                // 1080 px screen and a 1920×1280 photo: 1080000/1920 = 562, then
                                // 562×1280/1000 = 719, so the result is 1080×719.
                                height = (DisplayMetrics.getWidth() * 1000 / photo.getInt("width")) * photo.getInt("height") / 1000;
                                width = DisplayMetrics.getWidth();
                            }

                            if (!photo.isNull("text"))
                                photoText = photo.getString("text");

                            if (!photo.isNull("likes")) {
                                if (!photo.getJSONObject("likes").isNull("user_likes")) {

                                    userLike = photo.getJSONObject("likes").getString("user_likes");

                                    JSONObject likes = photo.getJSONObject("likes");

                                    // Sets both the icon and the next request from the current
                                    // like state: an existing like shows the filled icon and arms
                                    // "likes.delete", otherwise "likes.add".
                                    if (likes.getInt("user_likes") == 1) {
                                        ((ImageView)findViewById(R.id.imageLike)).setImageDrawable(getResources().getDrawable(R.drawable.ic_post_like2));
                                        ((ImageView)findViewById(R.id.imageLike)).setColorFilter(getResources().getColor(R.color.image_overlay_like_image));

                                        ((TextView)findViewById(R.id.countLikes)).setTextColor(ContextCompat.getColor(getContext(), R.color.image_overlay_like_counter));
                                        request = "likes.delete";
                                    } else {
                                        ((ImageView)findViewById(R.id.imageLike)).setImageDrawable(getResources().getDrawable(R.drawable.ic_post_like_3));
                                        ((ImageView)findViewById(R.id.imageLike)).setColorFilter(null);

                                        ((TextView)findViewById(R.id.countLikes)).setTextColor(ContextCompat.getColor(getContext(), R.color.vk_white));

                                        request = "likes.add";
                                    }

                                    // The like handler is attached only when "user_likes" is
                                    // present, which guarantees request is set whenever clickLike
                                    // runs.
                                    findViewById(R.id.layout_like).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            clickLike();
                                        }
                                    });

                                } else

                                    userLike = "0";

                                countLikes = photo.getJSONObject("likes").getInt("count");
                            }

                            if (!photo.isNull("reposts")) {
                                userRepost = photo.getJSONObject("reposts").getString("user_reposted");

                                countReposts = photo.getJSONObject("reposts").getInt("count"); // reposts
                            }

                            if (!photo.isNull("comments")) {
                                countComments = photo.getJSONObject("comments").getInt("count");
                            }

                            photoDate = photo.getLong("date");

                            itemId = photo.getString("id"); // ID

                            // The author comes from the "user" array when there is one, otherwise
                            // from the first entry of the "group" array. A user without a "name"
                            // gets first and last name joined by a space.
                            if (response.json.getJSONObject("response").get("user") instanceof JSONArray){
                                JSONObject user = response.json.getJSONObject("response").getJSONArray("user").getJSONObject(0); // author
                                if (!user.isNull("name")) {
                                    authorName = user.getString("name");
                                } else{
                                    authorName = user.getString("first_name") + " " + user.getString("last_name");
                                }
                                authorPhoto = user.getString("photo_100");
                            } else{
                                JSONObject group = response.json.getJSONObject("response").getJSONArray("group").getJSONObject(0); // group

                                authorName = group.getString("name");
                                authorPhoto = group.getString("photo_100");
                            }

                            // Only this final step pushes the parsed counters to the screen. A
                            // JSONException earlier in the block skips it and leaves the previous
                            // counter text in place.
                            setCounts();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onErrorResponse(String error) {

                }
            });
        }
    }

    /**
     * Updates optimistically: it sends the request without waiting for an answer, then flips the
     * icon, colors, next request and count right away. For example, 10 likes that are not yet
     * liked call likes.add, show 11 and arm likes.delete.
     */
    private void clickLike(){

        String tmpAccessKey = "";
        String tmpPhotoId = photoId;

        // Splits off the access key only when something follows the underscore; "456_abc" gives
        // item_id "456" and access_key "abc".
        if (tmpPhotoId.contains("_") && tmpPhotoId.length() > photoId.indexOf("_") + 1) {
            tmpAccessKey = photoId.substring(photoId.indexOf("_") + 1);
            tmpPhotoId = photoId.substring(0, photoId.indexOf("_"));
        }

        String[] params = {"type", "photo", "owner_id", ownerId, "item_id", tmpPhotoId, "access_key", tmpAccessKey};
        new GetDataFromVK().setReqParam(request, params, new GetDataFromVK.GetResponseInterface() {
            @Override
            public void onErrorResponse(String error) {

            }
            @Override
            public void getResponseVK(VKResponse response) {
            }
        });
        if (request.equals("likes.add")) {
            ((ImageView)findViewById(R.id.imageLike)).setImageDrawable(getResources().getDrawable(R.drawable.ic_post_like2));
            ((ImageView)findViewById(R.id.imageLike)).setColorFilter(getResources().getColor(R.color.image_overlay_like_image));
            ((TextView)findViewById(R.id.countLikes)).setTextColor(ContextCompat.getColor(getContext(), R.color.image_overlay_like_counter));
            request = "likes.delete";
            countLikes ++;
        } else {
            ((ImageView)findViewById(R.id.imageLike)).setImageDrawable(getResources().getDrawable(R.drawable.ic_post_like_3));
            ((ImageView)findViewById(R.id.imageLike)).setColorFilter(null);
            ((TextView)findViewById(R.id.countLikes)).setTextColor(ContextCompat.getColor(getContext(), R.color.vk_white));
            request = "likes.add";
            countLikes --;
        }
        setCounts();
    }

    /**
     * A count of zero or below leaves its label empty; positive counts are formatted by
     * CheckBigNumbers.change.
     */
    private void setCounts(){
        if (countLikes > 0)
            ((TextView)findViewById(R.id.countLikes)).setText(CheckBigNumbers.change(countLikes));
        else
            ((TextView)findViewById(R.id.countLikes)).setText("");

        if (countComments > 0)
            ((TextView)findViewById(R.id.countComments)).setText(CheckBigNumbers.change(countComments));
        else
            ((TextView)findViewById(R.id.countComments)).setText("");

        if (countReposts > 0)
            ((TextView)findViewById(R.id.countRePost)).setText(CheckBigNumbers.change(countReposts));
        else
            ((TextView)findViewById(R.id.countRePost)).setText("");
    }

    /**
     * Reuses the shared alert layout as a report dialog: it hides its two repost buttons and
     * appends seven text rows, each of which sends photos.report with its own reason code. The
     * dialog is shown before the rows are added, and they then appear in the open dialog.
     */
    private void ban(){
        View dialogLayout = LayoutInflater.from(mySpinnerButton.getContext()).inflate(R.layout.alert_dialog_view, null);

        AlertDialog.Builder dialog = new AlertDialog.Builder(mySpinnerButton.getContext());
        dialog.setView(dialogLayout);
        dialog.setCancelable(true);

        dialog.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                alert.cancel();
            }
        });
        alert = dialog.create();
        alert.show();

        // The title and all report rows share this one LayoutParams object. The left margin is 1.5
        // times the 16 dp margin in pixels; a 32 px margin, for example, gives 48 px on the left
        // and 32 px elsewhere.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = new PxToDp().dpToPx(mySpinnerButton.getContext(), 16);
        params.setMargins(margin  * 3/2, margin, margin, margin);

        TextView tvTitle = dialogLayout.findViewById(R.id.title_alert);
        TextView tvSend = dialogLayout.findViewById(R.id.button_repost_in_wall);
        tvSend.setVisibility(View.GONE);
        TextView tvSendInMessage = dialogLayout.findViewById(R.id.button_repost_in_message);
        tvSendInMessage.setVisibility(View.GONE);
        LinearLayout parent = dialogLayout.findViewById(R.id.layout_root);
        TextView _0spam = new TextView(mySpinnerButton.getContext());
        TextView _6abuse = new TextView(mySpinnerButton.getContext());
        TextView _5adult = new TextView(mySpinnerButton.getContext());
        TextView _4drugs = new TextView(mySpinnerButton.getContext());
        TextView _1childPorn = new TextView(mySpinnerButton.getContext());
        TextView _2extremism = new TextView(mySpinnerButton.getContext());
        TextView _8violance = new TextView(mySpinnerButton.getContext());

        parent.addView(_0spam);
        parent.addView(_6abuse);
        parent.addView(_5adult);
        parent.addView(_4drugs);
        parent.addView(_1childPorn);
        parent.addView(_2extremism);
        parent.addView(_8violance);

        tvTitle.setText("Пожаловаться");
        tvTitle.setLayoutParams(params);

        setItem(_0spam, params, "Спам", "0");
        setItem(_6abuse, params, "Оскорбление", "6");
        setItem(_5adult, params, "Материал для взрослых", "5");
        setItem(_4drugs, params, "Пропаганда наркотиков", "4");
        setItem(_1childPorn, params, "Детская порнография", "1");
        setItem(_2extremism, params, "Экстремизм/Насилие", "2");
        setItem(_8violance, params, "Призыв к суициду", "8");
    }

    /**
     * Styles one report row and binds it to the reason code that clickReport sends.
     */
    private void setItem(TextView repostSpam, LinearLayout.LayoutParams params, String name, String reason){
        repostSpam.setText(name);
        repostSpam.setLayoutParams(params);
        repostSpam.setTextSize(16f);
        repostSpam.setTextColor(ContextCompat.getColor(repostSpam.getContext(), R.color.black));
        repostSpam.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        clickReport(reason, repostSpam);
    }

    private void clickReport(String reason, TextView textView){
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Strips the access-key suffix as in deletePhoto. The dialog is closed both on
                // success, with a toast, and on error, without one.
                String tmpPhotoId = photoId != null && photoId.contains("_") ? photoId.substring(0, photoId.indexOf("_")) : photoId;
                String[] params = {"owner_id", ownerId, "photo_id", tmpPhotoId,"reason", reason};
                new GetDataFromVK().setReqParam("photos.report", params, new GetDataFromVK.GetResponseInterface() {
                    @Override
                    public void onErrorResponse(String error) {
                        alert.cancel();
                    }

                    @Override
                    public void getResponseVK(VKResponse response) {
                        Toast.makeText(textView.getContext(), "Жалоба отправлена", Toast.LENGTH_SHORT).show();
                        alert.cancel();
                    }
                });

            }
        });
    }

    /**
     * Hides the placeholder image view.
     */
    public void setImageHolderVisibility(){
        (findViewById(R.id.image)).setVisibility(View.GONE);
    }

    /**
     * Loads the given address into the placeholder with Picasso. The listener must not be null,
     * and it is called only on success; a failed load is ignored.
     */
    public void setImageHolder(String assetName, OnPicassoLoadListener onPicassoLoadListener) {
        Picasso.get().load(assetName).into((ImageView) findViewById(R.id.image), new Callback() {
            @Override
            public void onSuccess() {
                onPicassoLoadListener.onSuccess();
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    public interface OnPicassoLoadListener{
        void onSuccess();
    }

    /**
     * Shows long text in a plain Dialog pinned to the bottom of the window without background
     * dimming, rather than in the standard bottom sheet. The text is a UserLink-rendered TextView
     * inside a scroll view, followed by a Close button.
     */
    public static class TextDialog extends BottomSheetDialogFragment {

        private String text;

        @Override
        public Dialog onCreateDialog(Bundle bundle) {

            LinearLayout bottoms_motion_linear_layout = new LinearLayout(getActivity());
            bottoms_motion_linear_layout.setOrientation(LinearLayout.VERTICAL);

            MaxHeightScrollView bottoms_motion_scroll_view = new MaxHeightScrollView(getActivity());
            AppBarLayout.LayoutParams bottoms_motion_scrollView_parms = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT,
                    AppBarLayout.LayoutParams.WRAP_CONTENT);
            // Margins are passed to setMargins as raw pixels: 64 on the sides and 48 above and
            // below.
            int margin = 4 * 16;
            bottoms_motion_scrollView_parms.setMargins(margin, 3 * 16, margin, 3 * 16);
            bottoms_motion_scroll_view.setLayoutParams(bottoms_motion_scrollView_parms);

            TextView bottoms_motion_text_view = new TextView(getActivity());
            bottoms_motion_text_view.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            bottoms_motion_text_view.setTextSize(15f);

            UserLink tvTeams = new UserLink();
            tvTeams.set(bottoms_motion_text_view, text);

            Button button = new Button(getActivity());
            button.setText("Закрыть");
            button.setAllCaps(false);
            button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

            bottoms_motion_scroll_view.addView(bottoms_motion_text_view);
            bottoms_motion_linear_layout.addView(bottoms_motion_scroll_view);
            bottoms_motion_linear_layout.addView(button);

            // Window attributes are changed before setContentView. The background drawable and
            // MATCH_PARENT width are applied afterwards.
            final Dialog bottomSheetDialog = new Dialog(getActivity());

            Window window = bottomSheetDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

            window.setAttributes(wlp);

            bottomSheetDialog.setContentView(bottoms_motion_linear_layout);
            bottomSheetDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.text_comment_viewer));
            bottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.cancel();
                }
            });
            return bottomSheetDialog;
        }

        /**
         * The tag passed to show is also the text the dialog displays. It is stored right after
         * super.show, which only schedules the fragment transaction, so the text is set before
         * onCreateDialog builds the view.
         */
        @Override
        public void show(FragmentManager fragmentManager, String tag) {
            super.show(fragmentManager, tag);

            text = tag;
        }
    }

}
