/*
 * Full-screen viewer where the user pages through attachments, checks some of them and returns a
 * selection to the caller. The list and the starting page come from the intent extras
 * "upload_viewer_images" and "id". initPagerAdapter builds the adapter and wires the title, check
 * marker, count badge and buttons to its callbacks. Done returns the checked items, or the shown
 * one if none is checked, with "upload" set to true. Back and swipe-away return the whole list
 * with its flags and without that extra, and every result uses Variables.UPLOAD_VIEWER_RESULT.
 */
package com.application.vfeed.post.upoad_viewer_editer.viewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.application.vfeed.R;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.upoad_viewer_editer.editer.EditPhotoActivity;
import com.application.vfeed.utils.Variables;

import java.util.ArrayList;

import ua.zabelnikov.swipelayout.layout.listener.OnLayoutSwipedListener;

public class ViewPagerActivity extends AppCompatActivity implements OnLayoutSwipedListener {

    private ViewPager viewPager;

    private PhotoViewPagerAdapter pagerAdapter;

    private ArrayList<AttachmentModel> savedModels;

    /**
     * Page last reported by the adapter; it is -1 until the first report, so the first report
     * always updates the title.
     */
    private int actualPosition = -1;

    private AppCompatActivity appCompatActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_viewer);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        IntentAttachmentsModel im = (IntentAttachmentsModel) getIntent().getSerializableExtra("upload_viewer_images");

        // Without the extra there is nothing to show, so the screen closes at once.
        if (im == null) {
            finish();
            return;
        }

        initPagerAdapter(im.getAttachmentModels());

        appCompatActivity = this;
        // Set adapter to ViewPager
        viewPager.setAdapter(pagerAdapter);
        // Opens on the page passed as "id", defaulting to the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("id", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pagerAdapter is already set once onCreate has run, so every resume, the first one
        // included, builds a new adapter from the intent extras and returns to the "id" page.
        if (pagerAdapter != null) {
            IntentAttachmentsModel im = (IntentAttachmentsModel) getIntent().getSerializableExtra("upload_viewer_images");
            initPagerAdapter(im.getAttachmentModels());
            appCompatActivity = this;
            // Set adapter to ViewPager
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(getIntent().getIntExtra("id", 0));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter.destroy();
        }
    }

    public void initPagerAdapter(ArrayList<AttachmentModel> attachmentModels) {
        // An empty list closes the screen without building an adapter.
        if (attachmentModels.size() == 0) {
            finish();
            return;
        }
        pagerAdapter = new PhotoViewPagerAdapter(this, attachmentModels);
        pagerAdapter.setOnLayoutSwipedListener(this);
        pagerAdapter.setOnPositionChangeListener((int newPos) -> {
            // Ignores repeated reports of the same page. For newPos 2 of five items the title
            // reads "3 из 5", and the check marker follows that page's flag.
            if (actualPosition != newPos) {
                TextView titleText = findViewById(R.id.title_text);
                titleText.setText((newPos + 1) + " из " + attachmentModels.size());
                actualPosition = newPos;
                if (pagerAdapter.getItems().get(actualPosition).isChecked()) {
                    findViewById(R.id.check_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.check_layout).setVisibility(View.GONE);
                }
            }
        });

        TextView countGridText = findViewById(R.id.count_grid);
        RelativeLayout countLayoutGrid = findViewById(R.id.count_layout_grid);

        // Runs once straight away from setClickListener and again after each toggle, receiving the
        // checked items in list order.
        pagerAdapter.setClickListener(updatedList -> {
            // Checks the index before reading the current page's flag; when it is out of range the
            // marker is hidden.
            if (viewPager.getCurrentItem() < pagerAdapter.getItems().size()) {
                if (pagerAdapter.getItems().get(viewPager.getCurrentItem()).isChecked()) {
                    findViewById(R.id.check_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.check_layout).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.check_layout).setVisibility(View.GONE);
            }

            if (updatedList.size() > 0) {
                // Fewer than 9 gets text size 12; at 9 or more the size is left as it is.
                if (updatedList.size() < 9) {
                    countGridText.setTextSize(12);
                }
                countGridText.setText(String.valueOf(updatedList.size()));
                countLayoutGrid.setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.photo_viewer_done)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.photo_viewer_done));
            } else {
                countLayoutGrid.setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.photo_viewer_done)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.photo_viewer_done_transparent));
            }

            // Registered again on every selection change, so the done button always uses the
            // latest list.
            findViewById(R.id.photo_viewer_done).setOnClickListener((View v) -> {
                // nothing checked: send the photo currently shown
                if (updatedList.size() == 0) {
                    // Adds the shown item to the list the adapter just passed in, and that list is
                    // returned.
                    updatedList.add(pagerAdapter.getItems().get(actualPosition));
                }

                IntentAttachmentsModel intentAtachments = new IntentAttachmentsModel();
                intentAtachments.setAttachmentModels(updatedList);
                Intent intent = new Intent();
                intent.putExtra("upload_viewer_images", intentAtachments);
                // Only done sets "upload"; back and swipe-away return the list without it.
                intent.putExtra("upload", true);
                setResult(Variables.UPLOAD_VIEWER_RESULT, intent);
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
            });
        });

        findViewById(R.id.check_click).setOnClickListener((view) -> {
            // Toggles the current page through the same path as tapping the photo, so the badge
            // and marker update too.
            pagerAdapter.checkClick(viewPager.getCurrentItem());
        });

        findViewById(R.id.photo_viewer_settings).setOnClickListener((View v) -> {
            if (pagerAdapter != null) {
                // Opens the editor for the path of the page on screen.
                EditPhotoActivity.start(ViewPagerActivity.this, attachmentModels.get(viewPager.getCurrentItem()).getUrl(), 0);
            }

        });

        findViewById(R.id.photo_viewer_cancel).setOnClickListener((View v) -> {
            onBackPressed();
        });
    }

    @Override
    public void onLayoutSwiped() {
        if (pagerAdapter != null && pagerAdapter.getItems() != null) {
            IntentAttachmentsModel intentAtachments = new IntentAttachmentsModel();
            intentAtachments.setAttachmentModels(pagerAdapter.getItems());
            Intent intent = new Intent();
            intent.putExtra("upload_viewer_images", intentAtachments);
            setResult(Variables.UPLOAD_VIEWER_RESULT, intent);
        }
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    @Override
    public void onBackPressed() {
        if (pagerAdapter != null && pagerAdapter.getItems() != null) {
            IntentAttachmentsModel intentAtachments = new IntentAttachmentsModel();
            intentAtachments.setAttachmentModels(pagerAdapter.getItems());
            Intent intent = new Intent();
            intent.putExtra("upload_viewer_images", intentAtachments);
            setResult(Variables.UPLOAD_VIEWER_RESULT, intent);
        }
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }
}
