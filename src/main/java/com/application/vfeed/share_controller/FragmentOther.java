package com.application.vfeed.share_controller;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.DisplayMetrics;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

public class FragmentOther extends Fragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.share_controller_frqgment, container, false);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ((LinearLayout) view.findViewById(R.id.layout_search)).setVisibility(View.GONE);
        // This tab sends no message and has nothing to filter, so both input rows are hidden.
        view.findViewById(R.id.layout_et).setVisibility(View.GONE);

        if (DisplayMetrics.isNightMode()) {
            ((EditText) view.findViewById(R.id.search)).setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.black));
            ((EditText) view.findViewById(R.id.et)).setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.black));
        }

        init();

        return view;
    }

    private void setRecycler(ArrayList<User> users) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setLayoutManager(linearLayoutManager);

        // No preselected ids are passed. The listener branches only on the first reported id: "1"
        // copies the link, and any other id opens the share chooser.
        RecyclerAdapter adapter = new RecyclerAdapter(users, null, 2);
        adapter.setClickListener((ids, links) -> {
            if ("1".equals(ids.get(0))) {
                ClipboardManager clipboard = (ClipboardManager) getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", "https://vk.com/" + CustomBottomSheetDialogFragment.postId);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Скопировано", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://vk.com/" + CustomBottomSheetDialogFragment.postId;
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Поделиться"));
            }

            // Runs after both branches. The chooser has already been started by then, so hiding
            // the sheet does not cancel it.
            CustomBottomSheetDialogFragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });
        recycler.setAdapter(adapter);
    }

    /**
     * The ids "1" and "2" only tell the two actions apart in the click listener; they are not post
     * or user ids.
     */
    private void init() {
        ArrayList<User> users = new ArrayList<>();

        users.add(new User());
        users.get(0).setFirstName("Скопировать");
        users.get(0).setLastName("ссылку");
        users.get(0).setId("1");

        users.add(new User());
        users.get(1).setFirstName("Еще");
        users.get(1).setLastName("");
        users.get(1).setId("2");

        setRecycler(users);
    }
}
