/*
 * Shows a dialog that cannot be dismissed by back or outside taps. Its edit field is prefilled
 * with the current status. Saving sends the edited text to VK's status.set method only when it
 * differs, then passes the text to the caller's callback. Both buttons toggle the soft keyboard
 * off and close the dialog, after a post at the end of openDialog has toggled it on. A failed
 * request whose error text contains "code: 6" is sent again one second later.
 */
package com.application.vfeed.activity.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.application.vfeed.R;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

/**
 * Диалог для изменения статуса.
 * Если ВК вернул ошибку "code: 6", запрос повторяется через секунду.
 *
 * */
public class DialogChangeStatus {

    public interface StatusResult{
        void onResult(String status);
    }

    /**
     * The dialog opens at once from the constructor, and the instance keeps no state afterwards.
     */
    public DialogChangeStatus(Context context, String status, StatusResult statusResult){
        openDialog(context, status, statusResult);
    }

    private void openDialog(Context context, String status, final StatusResult statusResult){
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_edittext, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();

        ((TextView)view.findViewById(R.id.title_alert)).setText("Статус");

        View btnOk = view.findViewById(R.id.button_ok_alert);
        View btnCancel = view.findViewById(R.id.button_cancel_alert);
        EditText editText = view.findViewById(R.id.comment_alert);

        editText.setText(status);
        // Puts the cursor after the last character, so typing appends to the existing status.
        editText.setSelection(editText.getText().length());

        ((TextView)btnOk).setText("Сохранить");
        ((TextView)btnCancel).setText("Отмена");

        btnOk.setOnClickListener(v -> {
            // Unchanged text skips the network call, but the callback below still receives the
            // text.
            if (!editText.getText().toString().equals(status)){
                setStatus(context, editText.getText().toString());
            }

            statusResult.onResult(editText.getText().toString());
            // changeState toggles rather than hides, so this only closes the keyboard that the
            // post at the end of openDialog opened.
            SoftKeyboard.changeState(editText);
            dialog.cancel();
        });

        btnCancel.setOnClickListener(v -> {
            SoftKeyboard.changeState(editText);
            dialog.cancel();
        });

        dialog.show();

        // Posting delays the toggle until the view is attached and has the window token that
        // SoftKeyboard passes on.
        editText.post(() -> SoftKeyboard.changeState(editText));
    }

    private void setStatus(final Context context, final String status){
        VKRequest request = new VKRequest("status.set", VKParameters.from("text", status));

        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
            }

            @Override
            public void onError(VKError error) {
                // Retrying stops once the owning activity is finishing.
                if (context instanceof  Activity
                        && ((Activity)context).isFinishing()){
                    return;
                }

                if (error.toString().contains("code: 6")){
                    // The retry calls setStatus with the same text, so each further matching error
                    // schedules another attempt one second later, with no count kept.
                    new Handler().postDelayed(() -> setStatus(context, status), 1000);
                }
                super.onError(error);
            }
        });
    }
}
