package com.application.vfeed.comments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.application.repo.model.uimodel.Group;

import java.util.List;

/**
 * Lets the user choose on whose behalf a comment is sent: one row per entry of the list (the
 * user's own page and the communities they manage), the current choice (isGroupAdminFavourite)
 * checked. The chosen position goes to the listener and the dialog closes.
 */
public class SetSenderDialogFragment extends DialogFragment {

    public interface OnSenderSelected {
        void onSelected(int position);
    }

    private List<Group> groups;
    private OnSenderSelected listener;

    public void setArguments(List<Group> groups, OnSenderSelected listener) {
        this.groups = groups;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (groups == null) {
            // Rebuilt by the system without its arguments: nothing to choose from.
            groups = new java.util.ArrayList<>();
        }
        String[] names = new String[groups.size()];
        int checked = -1;
        for (int i = 0; i < groups.size(); i++) {
            names[i] = groups.get(i).getName();
            if (groups.get(i).isGroupAdminFavourite()) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("Отправить от имени")
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    listener.onSelected(which);
                    dialog.dismiss();
                })
                .create();
    }
}
