/*
 * Shows a cancelable dialog with three actions for a message that failed to send: resend, delete,
 * or copy its text. The constructor inflates a shared alert layout, hides its title and its cancel
 * and OK buttons, relabels three of its buttons, and wires each to a DialogResult callback that
 * runs before the dialog is cancelled. The dialog appears as soon as the object is constructed, so
 * callers keep no reference to it.
 */
package com.application.vfeed.section.messenger.messenger.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.application.vfeed.R;

public class DialogSendingError {
    public DialogSendingError(Context context, DialogResult callback) {


        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(
                context);
        mDialogBuilder.setView(promptsView);
        mDialogBuilder.setCancelable(true);
        final AlertDialog alertDialog = mDialogBuilder.create();
        alertDialog.show();
        promptsView.findViewById(R.id.title_alert).setVisibility(View.GONE);
        // Reuses buttons from the shared layout under new labels: the repost-to-wall button
        // becomes resend and the repost-to-message button becomes delete.
        TextView reSend = promptsView.findViewById(R.id.button_repost_in_wall);
        TextView delete = promptsView.findViewById(R.id.button_repost_in_message);
        TextView copyText = promptsView.findViewById(R.id.button_repost);
        promptsView.findViewById(R.id.button_cancel_alert).setVisibility(View.GONE);
        promptsView.findViewById(R.id.button_ok_alert).setVisibility(View.GONE);

        reSend.setText("Повторить отправку");
        // Each handler calls its callback first and then cancels the dialog, so the callback runs
        // while the dialog is still open.
        reSend.setOnClickListener(view -> {
            callback.onSend();
            alertDialog.cancel();
        });
        delete.setText("Удалить");
        delete.setOnClickListener(view -> {
            callback.onDelete();
            alertDialog.cancel();
        });
        copyText.setVisibility(View.VISIBLE);
        copyText.setText("Скопировать текст");

        copyText.setOnClickListener(view -> {
            callback.onCopyText();
            alertDialog.cancel();
        });
        alertDialog.show();
    }
    public interface DialogResult {
        void onDelete();

        void onSend();

        void onCopyText();
    }
}
