/*
 * Loads the communities the user administers with groups.get (filter admin) into a horizontal
 * selectable strip, with a fixed own-page entry at the front. The list can be filtered by typed
 * search text. The adapter's click listener stores the current selection in ids. initSend joins
 * that selection into a comma list and sends it to execute.repost_walls, together with the
 * optional message and CustomBottomSheetDialogFragment.postId. Clearing the search calls
 * changeCheckedPositions, which moves the selected entries to just after the own-page entry. After
 * a send request, the sheet is hidden through the static behavior.
 */
package com.application.vfeed.share_controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.GetDataFromVK;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vanniktech.emoji.EmojiEditTextInterface;
import com.vanniktech.emoji.EmojiPopup;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FragmentGroups extends Fragment {
    private View view;
    /**
     * Full unfiltered list; once loaded, index 0 is the own-page entry with an empty id. Search
     * results are built from it but never replace it.
     */
    private ArrayList<User> users = new ArrayList<>();
    /**
     * Latest selection reported by the adapter; it stays null until the first click. An
     * empty-string id here means the own-page entry.
     */
    private ArrayList<String> ids;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.share_controller_frqgment, container, false);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        ((EditText) view.findViewById(R.id.search)).setHint("Поиск по управляемым сообществам");

        if (DisplayMetrics.isNightMode()) {
            view.findViewById(R.id.divider).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.divider_night));
            view.findViewById(R.id.search).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_background));
            view.findViewById(R.id.et).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_input));
            ((EditText) view.findViewById(R.id.search)).setTextColor(getResources().getColor(R.color.night_mode_white_text));
            ((EditText) view.findViewById(R.id.et)).setTextColor(getResources().getColor(R.color.night_mode_white_text));
            ((EditText) view.findViewById(R.id.search)).setHintTextColor(getResources().getColor(R.color.comment_sender_text_hint));
            ((EditText) view.findViewById(R.id.et)).setHintTextColor(getResources().getColor(R.color.comment_sender_text_hint));
        }

        // The request is only issued here; the list is built in the response callback, which then
        // fills the recycler.
        getGroupsList("groups.get", "");
        initSearch();
        initSend();

        return view;
    }

    /**
     * A new adapter is created on every call and given the current ids, so earlier selections are
     * passed into each rebuilt list. Each click replaces ids with the list the adapter reports.
     */
    private void setRecycler(ArrayList<User> users) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setLayoutManager(linearLayoutManager);

        RecyclerAdapter adapter = new RecyclerAdapter(users, ids, 1);
        adapter.setClickListener((ids1, links) -> {
            ids = ids1;
        });
        recycler.setAdapter(adapter);
    }

    private void getGroupsList(String request, String query) {
        // The params go in key-value pairs; q carries the search text, and an empty query is sent
        // when loading the full list.
        final String[] reqParam = {
                "filter", "admin",
                "extended", "1",
                "q", query
        };
        GetDataFromVK getDataFromVK = new GetDataFromVK();
        getDataFromVK.setReqParam(request, reqParam, new GetDataFromVK.GetResponseInterface() {
            @Override
            public void getResponseVK(VKResponse response) {
                try {
                    // A response without items leaves users and the recycler unchanged. Any
                    // parsing exception is swallowed, and the recycler is not rebuilt for that
                    // response.
                    if (!response.json.getJSONObject("response").isNull("items")) {
                        users = new ArrayList<>();
                        JSONArray jsonArray = response.json.getJSONObject("response").getJSONArray("items");
                        users.add(new User());
                        users.get(0).setFirstName("На своей");
                        users.get(0).setLastName("странице");
                        users.get(0).setId("");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Items without photo_100 are skipped. Each kept item takes its
                            // community name as first name, an empty last name and its id.
                            if (!jsonArray.getJSONObject(i).isNull("photo_100")) {
                                users.add(new User());
                                users.get(users.size() - 1).setPhoto50(jsonArray.getJSONObject(i).getString("photo_100"));
                                users.get(users.size() - 1).setFirstName(jsonArray.getJSONObject(i).getString("name"));
                                users.get(users.size() - 1).setLastName("");
                                users.get(users.size() - 1).setId(jsonArray.getJSONObject(i).getString("id"));
                            }
                        }
                        setRecycler(users);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onErrorResponse(String error) {
                Timber.e(new Exception(error));
            }
        });

    }

    private void initSearch() {
        ((EditText) view.findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty search restores the full list with the selected entries moved forward.
                // Any other text shows the Search result built from users, and each change creates
                // a new adapter.
                if (editable.toString().equals("")) {
                    changeCheckedPositions();
                    setRecycler(users);
                } else {
                    ArrayList<User> users1 = new Search().search(true, users, editable.toString());
                    setRecycler(users1);
                }
            }
        });
    }

    private void initSend() {
        ImageView imageView = (ImageView) view.findViewById(R.id.send);
        imageView.setOnClickListener((v) -> {

        // Skipped when the fragment is no longer attached, because repost reads from the
        // fragment's view.
        if (!isAdded())
                return;

            String idsAdapter = "";
            String isMy = "0";
            // Example: ids ["", "12", "34"] gives idsAdapter ",12,34" and isMy "1", since the
            // first id is the own-page entry. With no selection, both stay at "" and "0".
            if (ids != null && ids.size() > 0) {
                if (ids.get(0).equals(""))
                    isMy = "1";
                for (int i = 0; i < ids.size(); i++) {
                    idsAdapter += ids.get(i);
                    if (i != ids.size() - 1)
                        idsAdapter += ",";
                }
            }

            repost(idsAdapter, isMy);
        });

        ImageView btn_emoji = (ImageView) view.findViewById(R.id.emoji_btn);
        // The popup is anchored on the root view and types into the message field that repost
        // reads.
        EmojiPopup emojiPopup = EmojiPopup.Builder.fromRootView(view.getRootView())
                .build((EmojiEditTextInterface) view.findViewById(R.id.et), DisplayMetrics.isNightMode(),
                        new ArrayList<>());

        btn_emoji.setOnClickListener((v) -> {
            // The tint is cleared first so the day-mode icon is drawn untinted; night mode adds
            // the tint back only when the popup opens.
            btn_emoji.setColorFilter(null);

            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
                btn_emoji.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_messages_smile));
            } else {
                emojiPopup.toggle();
                btn_emoji.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.ic_action_keyboard));

                if (DisplayMetrics.isNightMode()) {
                    btn_emoji.setColorFilter(getResources().getColor(R.color.check_sender_text_dark));
                }
            }
        });
    }

    public void repost(String ids, String isMy) {
        String msg = ((EditText) view.findViewById(R.id.et)).getText().toString();
        // When the message is empty, its key is replaced by an empty string, so the empty text
        // goes out under a blank name.
        String[] reqParam = {
                "group_ids", ids,
                msg.length() > 0 ? "message" : "", msg,
                "object", CustomBottomSheetDialogFragment.postId,
                "isMy", isMy
        };

        GetDataFromVK getDataFromVK = new GetDataFromVK();
        getDataFromVK.setReqParam("execute.repost_walls", reqParam, new GetDataFromVK.GetResponseInterface() {
            @Override
            public void getResponseVK(VKResponse response) {
                // Counts as sent if the body contains "success":1 or has no error_msg anywhere.
                // Otherwise the error_msg of the last execute_errors entry is shown, or the
                // default text when there is none.
                if (response.json.toString().contains("\"success\":1") || !response.json.toString().contains("error_msg"))
                    Toast.makeText(DisplayMetrics.getContext(), "Отправлено", Toast.LENGTH_SHORT).show();
                else {
                    String error_msg = "Не удалось отправить";

                    try {
                        if (!response.json.isNull("execute_errors")) {
                            JSONArray jsonArray = response.json.getJSONArray("execute_errors");
                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject = jsonArray.getJSONObject(jsonArray.length() - 1);

                                if (!jsonObject.isNull("error_msg"))
                                    error_msg = jsonObject.getString("error_msg");
                            }
                        }
                    } catch (JSONException e) {
                        Timber.e(e);
                    }

                    Toast.makeText(DisplayMetrics.getContext(), error_msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorResponse(String error) {
                Timber.e(new Exception(error));
            }
        });

        // Runs right after the request is issued, without waiting for the response. The dialog's
        // callback then dismisses it, so the toasts use DisplayMetrics.getContext() instead of the
        // fragment's context.
        CustomBottomSheetDialogFragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Moves each selected user to index 1, directly after the own-page entry, and moves its id in
     * idsList the same way so later lookups stay valid. Position 0 and not-found (-1) are skipped.
     * Example: users ["", a, b, c] with ids [c, b] first becomes ["", c, a, b], then ["", b, c,
     * a]. The last selected id therefore ends up first, and users is changed in place.
     */
    private void changeCheckedPositions() {
        if (ids != null) {
            ArrayList<String> idsList = new ArrayList<>();
            int position;
            for (int i = 0; i < users.size(); i++) {
                idsList.add(users.get(i).getId());
            }

            for (int i = 0; i < ids.size(); i++) {
                position = idsList.indexOf(ids.get(i));

                if (position > 0) {
                    User user = users.get(position);
                    users.remove(position);
                    users.add(1, user);
                    // keep the id list in step with the reordered users
                    idsList.remove(position);
                    idsList.add(1, ids.get(i));
                }
            }

        }
    }
}
