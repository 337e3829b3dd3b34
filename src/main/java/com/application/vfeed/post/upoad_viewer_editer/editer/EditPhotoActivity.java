package com.application.vfeed.post.upoad_viewer_editer.editer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.application.vfeed.R;
import com.application.vfeed.post.upoad_viewer_editer.editer.edit_fragments.saturation.Utils;

import java.io.File;

/**
 * Edits the saturation of the image file given in "inputUrl". Done saves the edited image as a
 * new PNG in the app's files and returns its path as the result data, with the result code given
 * in "result". Cancel and back return nothing.
 */
public class EditPhotoActivity extends AppCompatActivity {

    private Bitmap source;
    private Bitmap edited;

    public static void start(Activity activity, String url, int result) {
        Intent intent = new Intent(activity, EditPhotoActivity.class);
        intent.putExtra("inputUrl", url);
        intent.putExtra("result", result);
        activity.startActivityForResult(intent, result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        String inputUrl = getIntent().getStringExtra("inputUrl");
        Bitmap bitmap = inputUrl == null ? null : Utils.getBitmapSdcard(inputUrl);
        if (bitmap == null) {
            finish();
            return;
        }
        source = Utils.scaleDown(bitmap);
        edited = source;
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageBitmap(source);

        // 100 leaves the colours as they are, 0 is greyscale, 200 doubles the saturation.
        ((SeekBar) findViewById(R.id.saturation_seek_bar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                edited = Utils.saturationBitmap(source, progress / 100f);
                imageView.setImageBitmap(edited);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.photo_viewer_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.photo_viewer_done).setOnClickListener(v -> {
            String path = new File(getFilesDir(), "edited_" + System.currentTimeMillis() + ".png").getAbsolutePath();
            if (Utils.saveBitmap(path, edited)) {
                setResult(getIntent().getIntExtra("result", RESULT_OK), new Intent().setData(Uri.parse(path)));
            }
            finish();
        });
    }
}
