/*
 * Shows a share menu for the link passed in the "url" extra, relabelling the title and three rows
 * of a chat-timer dialog layout. The wall option opens NewPostActivity with the link, and the
 * other-apps option opens a system chooser with it as plain text. The message option opens a
 * friend picker. Its result arrives in onActivityResult, which calls the VK execute.repost_users
 * method. Cancelling the dialog finishes the activity.
 */
package com.application.vfeed.browser;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.vfeed.R;
import com.application.vfeed.post.NewPostActivity;
import com.application.vfeed.section.friends.ActivityFriendsAttach;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.Variables;
import com.vk.sdk.api.VKResponse;

import timber.log.Timber;

public class BrowserDialogActivity extends AppCompatActivity {

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        showDialog(url);
    }


    private void showDialog(String url){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View v = getLayoutInflater().inflate(R.layout.chat_setting_dialog_set_time, null);

        builder.setView(v);

        // The layout's fourth option row is hidden because only three choices are offered.
        v.findViewById(R.id.forever).setVisibility(View.GONE);

        TextView btnWall = v.findViewById(R.id.one_hour);
        TextView btnMessage = v.findViewById(R.id.one_day);
        TextView btnShare = v.findViewById(R.id.one_week);

        TextView btnCancel = v.findViewById(R.id.title);

        btnCancel.setText("Поделиться ссылкой");
        btnWall.setText("Отправить на стену");
        btnMessage.setText("Отправить в сообщении");
        btnShare.setText("Другие приложения…");

        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);

        btnWall.setOnClickListener(v1 -> {
            Intent intent = new Intent(BrowserDialogActivity.this, NewPostActivity.class);
            intent.putExtra("url", url);
            BrowserDialogActivity.this.startActivity(intent);
            alertDialog.cancel();
        });

        btnMessage.setOnClickListener(v12 -> {
            Intent intent = new Intent(BrowserDialogActivity.this, ActivityFriendsAttach.class);
            BrowserDialogActivity.this.startActivityForResult(intent, Variables.RESULT_ATTACH_FRIENDS);

            // Removing the cancel listener before cancelling keeps the activity alive, so
            // onActivityResult can receive the chosen friend.
            alertDialog.setOnCancelListener(null);
            alertDialog.cancel();
        });

        btnShare.setOnClickListener(v13 -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            startActivity(Intent.createChooser(intent, "Поделиться"));
            alertDialog.cancel();
        });

        alertDialog.show();

        // Setting the listener after show still works for the button handlers, because the
        // listener is only looked up when a cancel happens.
        alertDialog.setOnCancelListener(dialog -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no result data, nothing is sent and the activity closes.
        if (data != null){
            Bundle bundle = data.getExtras();
            // A result with any other request code is ignored and does not finish the activity.
            if (requestCode == Variables.RESULT_ATTACH_FRIENDS){
                String attachment = url.length() > 0 ? "message" : "";

                String[] req = new String[]{
                        "user_ids",
                        bundle.getString("userId"),
                        "id_chats",
                        "",
                        attachment,
                        url,
                        "attachment",
                        ""};

                GetDataFromVK getDataFromVK = new GetDataFromVK();
                getDataFromVK.setReqParam("execute.repost_users", req, new GetDataFromVK.GetResponseInterface() {
                    @Override
                    public void getResponseVK(VKResponse responseVK) {
                        // Either outcome closes the activity, and an error is logged rather than
                        // shown.
                        Toast.makeText(DisplayMetrics.getContext(), R.string.sent, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onErrorResponse(String e) {
                        Timber.e(new Exception(e));
                        finish();
                    }
                });
            }
        } else {
            finish();
        }

    }
}
