/*
 * Lays out document attachments as fixed-size tiles in rows inside the given LinearLayout and sets
 * each tile's click. The number of tiles per row is how many 120 dp cells fit in the display
 * width. Each tile shows the last preview size, if any, and the file extension. click picks the
 * action per document: a GIF screen, an external view of the document URL, or the image viewer.
 */
package com.application.vfeed.section.newsFeed.collage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.Doc;
import com.application.repo.model.uimodel.Size;
import com.application.vfeed.R;
import com.application.vfeed.activity.GifActivity;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.viewer.InitImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CollageGif {
    /**
     * An empty list does nothing, leaving view's visibility unchanged.
     */
    public CollageGif(LinearLayout view, List<Attachment> attachments) {
        if(!attachments.isEmpty()){
            view.setVisibility(View.VISIBLE);
            Context context = view.getContext();
            int w = 120;
            // k is the number of tiles per row; for example, a 1080 px display at 3x density gives
            // 1080 / 360 = 3.
            int k = (DisplayMetrics.getWidth() / (new PxToDp().dpToPx(context, w)));
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            view.addView(linearLayout);
            for (int i = 0; i < attachments.size(); i++) {
                Doc doc = attachments.get(i).getDoc();
                // A new row starts at indexes 0, k, 2k and so on.
                if (i % k == 0) {
                    linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setPadding(0, new PxToDp().dpToPx(context, 0), 0, 0);
                    view.addView(linearLayout);
                }
                View row = addView(linearLayout);
                ImageView imageView = row.findViewById(R.id.image);
                TextView ext = row.findViewById(R.id.ext);
                // A document with a preview needs a preview photo with at least one size. The last
                // listed size is used.
                String url = null;
                // 120 raw pixels is the resize size when there is no preview or its last size
                // reports no width.
                int width = 120;
                int height = 120;
                if (doc.getPreview() != null) {
                    Size photo = doc.getPreview().getPhoto().getSizes().get(doc.getPreview().getPhoto().getSizes().size() - 1);
                    url = photo.getSrc();
                    if (photo.getWidth() > 0) {
                        width = photo.getWidth();
                        height = photo.getHeight();
                    }
                }
                // The image is loaded only when there is a preview and both dimensions are
                // positive, otherwise the tile stays empty.
                if (url != null && width > 0 && height > 0) {
                    Picasso.get().load(url).resize(width, height).into(imageView);
                }
                click(imageView, doc);
                // The extension is padded with a space on each side.
                ext.setText(" " + doc.getExt() + " ");
            }
        }
    }

    /**
     * Type 3 is checked before the preview, so a type 3 document opens the GIF screen and must
     * have a preview with both a photo and a video. Without a preview, the document URL opens in
     * an external ACTION_VIEW activity. Otherwise the single last preview size goes to the image
     * viewer.
     */
    private void click(ImageView imageView, Doc doc) {
        if (doc.getType() == 3) {
            imageView.setOnClickListener(view -> {
                // The size is read on click, so the GIF screen gets the last preview size with its
                // pixel dimensions.
                Size photo = doc.getPreview().getPhoto().getSizes().get(doc.getPreview().getPhoto().getSizes().size() - 1);
                Intent intent = new Intent(view.getContext(), GifActivity.class);
                intent.putExtra("gifUrl", doc.getPreview().getVideo().getSrc());
                intent.putExtra("gifImage", photo.getSrc());
                intent.putExtra("gifTitle", doc.getTitle());
                intent.putExtra("ownerId", doc.getOwnerId());
                intent.putExtra("gifId", doc.getId());
                intent.putExtra("gif_width", photo.getWidth());
                intent.putExtra("gif_height", photo.getHeight());
                view.getContext().startActivity(intent);
            });
        }else if(doc.getPreview() == null){
            imageView.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(doc.getUrl()));
                DisplayMetrics.getContext().startActivity(intent);
            });
        } else {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(doc.getPreview().getPhoto().getSizes().get(doc.getPreview().getPhoto().getSizes().size() - 1).getSrc());
            boolean owner = false;
            // owner is true only when the document's owner id, as a string, equals the stored
            // "ownerId" value.
            if(String.valueOf(doc.getOwnerId()).equals(SharedHelper.getString("ownerId", ""))){
                owner = true;
            }
            new InitImage().initImageDoc(imageView, imageView, urls, 0, doc.getTitle(), owner, String.valueOf(doc.getOwnerId()), String.valueOf(doc.getId()));
        }
    }

    /**
     * Inflates one tile and appends it to the given row.
     */
    private View addView(LinearLayout main) {
        View root = ((LayoutInflater)
                main.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_gif_item, null);
        main.addView(root);
        return root;
    }
}
