/*
 * Overlay for a document image in StfalconImageViewer, with a back button, an upper-cased
 * description and a popup menu. The menu saves the image through DownloadManager, opens a share
 * sheet, or adds the document through the VK docs.add request. Only the first constructor gives a
 * working menu: init() builds the menu from isOwner, and the actions read imageUrl, ownerId and
 * docId, which the attribute constructors leave unset.
 */
package com.application.vfeed.viewer;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.application.vfeed.R;
import com.application.vfeed.share_controller.CustomBottomSheetDialogFragment;
import com.application.vfeed.utils.MySpinnerButton;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.io.File;
import java.util.ArrayList;

public class OverlayDoc extends RelativeLayout {

    /**
     * Set after the viewer is shown; until then the back button falls back to the activity's
     * onBackPressed, which needs an Activity context.
     */
    private StfalconImageViewer imageViewer;
    private TextView tvDescription;
    private RelativeLayout menuButton;
    private MySpinnerButton mySpinnerButton;

    /**
     * Owners get two menu entries, others three.
     */
    private boolean isOwner;
    private String imageUrl;
    private String ownerId;
    private String docId;

    public void setImageViewer(final StfalconImageViewer stfalconImageViewer) {
        this.imageViewer = stfalconImageViewer;
    }

    /**
     * Fields are assigned before init() so the menu sees isOwner.
     */
    public OverlayDoc(Context context, final boolean isOwnerSended, final String imageUrl, final String owner_id, final String doc_id) {
        super(context);
        this.isOwner = isOwnerSended;
        this.imageUrl = imageUrl;
        this.ownerId = owner_id;
        this.docId = doc_id;
        init();
    }

    /**
     * With this constructor isOwner is false, so the third menu entry appears, and imageUrl,
     * ownerId and docId stay null.
     */
    public OverlayDoc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverlayDoc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final View view = inflate(getContext(), R.layout.view_image_overlay,  this);
        // The counts block of the shared layout is hidden here.
        view.findViewById(R.id.counts_layout).setVisibility(GONE);
        tvDescription = (TextView) view.findViewById(R.id.tvDescription);
        view.findViewById(R.id.back_button).setOnClickListener(v -> {
            if (imageViewer != null) {
                imageViewer.dismiss();
            } else {
                ((Activity)getContext()).onBackPressed();
            }
        });
        menuButton = (RelativeLayout) view.findViewById(R.id.menu_button);
        mySpinnerButton = (MySpinnerButton) view.findViewById(R.id.spinner);

        ArrayList<String> arr = new ArrayList<>();
        arr.add("Сохранить           ");
        arr.add("Поделиться           ");
        if (!isOwner) {
            arr.add("Добавить в документы");
        }
        // Menu item ids are list indexes, so the order of arr must match the cases in
        // createPopupMenu: 0 is save, 1 is share, 2 is add.
        createPopupMenu(view.findViewById(R.id.menu_button), arr);
    }

    private void createPopupMenu(View v, ArrayList<String> arr){
        v.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(v.getContext(), v);
                for (int i = 0; i < arr.size(); i++){
                    popup.getMenu().add(0, i, 0, arr.get(i));
                }
                popup.setOnMenuItemClickListener(item -> {
                    // Case 2 can only be chosen when the user is not the owner, because only then
                    // does the list have a third entry.
                    switch (item.getItemId()) {
                        case 0:
                            saveFileToSD(imageUrl);
                            break;
                        case 1:
                            share(docId);
                            break;
                        case 2:
                            // Both success and failure are reported to the user.
                            VKRequest vkRequest = new VKRequest("docs.add", VKParameters.from("owner_id", ownerId, "doc_id", docId));
                            vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
                                @Override
                                public void onComplete(VKResponse response) {
                                    Toast.makeText(getContext(), "Сохранено", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(VKError error) {
                                    Toast.makeText(getContext(), "Не удалось добавить", Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                    }
                    return true;
                });
                popup.show();
            });
    }

    private void share(final String docId){
        CustomBottomSheetDialogFragment bottomSheetDialogFragment = new CustomBottomSheetDialogFragment();
        // The tag joins owner and document, so owner 5 and document 7 give "doc5_7".
        bottomSheetDialogFragment.show(((AppCompatActivity)getContext()).getSupportFragmentManager(), "doc"+ownerId+"_"+docId);
    }

    public void setDescription(String description) {
        tvDescription.setAllCaps(true);
        tvDescription.setText(description);
    }

    /**
     * postOwnerId receives the image URL to download. Without write permission the method only
     * requests it and returns, so the user must tap save again after granting it. The toast is
     * shown as soon as the download is queued, not when it ends.
     */
    private void saveFileToSD(final String postOwnerId) {
        if (checkPermissionSave()){
            // This folder is created, but the request below names its own destination path.
            String imagesDirPath = Environment.getExternalStorageDirectory() + "/vk";
            File newDir = new File(imagesDirPath);
            if (!newDir.exists()) {
                newDir.mkdirs();
            }
            DownloadManager downloadManager =
                    (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(postOwnerId);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // Every download goes to the "vk" folder of the public Pictures under the same file name, on Wi-Fi or
            // mobile data but not while roaming.
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI |
                            DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setTitle("Demo")
                    .setDescription("")
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "vk/vk_image.jpg");
            downloadManager.enqueue(request);
            Toast.makeText(getContext(), "Сохранено на диске", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkPermissionSave() {
        int permissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // Request code 112 goes to the activity's permission result; the outcome is not
            // awaited here.
            ActivityCompat.requestPermissions(((Activity)getContext()), new String[]
                            {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    112);
            return false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any back key event, down or up, finishes the hosting activity directly and is consumed,
        // so it is not passed to child views.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ((Activity)getContext()).finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
