/*
 * Shows the current account's conversations as a horizontal pick list in a share sheet. It lets
 * the user filter that list, type a message with emoji, and send the shared post to each picked
 * entry. The view model's LiveData supplies conversations, which onCreateView maps into User rows
 * and hands to setRecycler. The adapter's click callback writes the picked ids and their type
 * flags into the fields ids and types. initSend reads those fields to build comma lists for
 * repostMessage, and changeCheckedPositions reorders users by them when the search box is cleared.
 * The view must be inflated before setRecycler, initSearch or repostMessage run, because each of
 * them looks up widgets in it.
 */
package com.application.vfeed.share_controller.users;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.conversations.ConversationUI;
import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.share_controller.CustomBottomSheetDialogFragment;
import com.application.vfeed.share_controller.RecyclerAdapter;
import com.application.vfeed.share_controller.Search;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.SharedHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FragmentUsers extends Fragment {

    /**
     * Full mapped conversation list; it is replaced wholesale on each LiveData result and is the
     * source for search and reordering.
     */
    private ArrayList<User> users = new ArrayList<>();
    /**
     * Ids picked in the adapter, or null until the first pick; they are passed into each new
     * adapter and read by send and reorder.
     */
    private ArrayList<String> ids;
    private View view;
    private SharedConversationsViewModel viewModel;
    /**
     * Type flags from the same pick callback, index-aligned with ids as far as the adapter
     * supplies them.
     */
    private ArrayList<String> types;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.share_controller_frqgment, container, false);
        viewModel = ViewModelProviders.of(this).get(SharedConversationsViewModel.class);
        // Each non-null result rebuilds the list from scratch, so earlier rows are dropped rather
        // than merged; a profile is checked first, then a group, then chat settings, and a
        // conversation with none of these is skipped.
        viewModel.getLiveData().observe(this, conversationsResult -> {
            if (conversationsResult.conversationUIList != null) {
                users = new ArrayList<>();
                for (ConversationUI conversation : conversationsResult.conversationUIList) {

                    if (conversation.profile != null) {
                        Profile profile = conversation.profile;
                        User user = new User();
                        user.setPhoto50(profile.getPhoto100());
                        user.setFirstName(profile.getFirstName());
                        user.setLastName(profile.getLastName());
                        user.setId(String.valueOf(profile.getId()));
                        // Profiles and groups are both flagged "0"; only chats below get "1".
                        user.setTypeGroup("0");
                        users.add(user);
                    } else if (conversation.group != null) {
                        Group group = conversation.group;
                        User user = new User();
                        user.setPhoto50(group.getPhoto100());
                        user.setFirstName(group.getName());
                        user.setLastName("");
                        // Group ids are negated to keep them apart from profile ids, e.g. group 42
                        // becomes "-42".
                        user.setId(String.valueOf(group.getId() * -1));
                        user.setTypeGroup("0");
                        users.add(user);
                    } else if (conversation.conversation.getChatSettings() != null) {
                        User user = new User();
                        if (conversation.conversation.getChatSettings().getPhoto() != null) {
                            user.setPhoto50(conversation.conversation.getChatSettings().getPhoto().getPhoto_100());
                        } else {
                            user.setPhoto50("https://vk.com/images/icons/im_multichat_100.png");
                        }
                        user.setFirstName(conversation.conversation.getChatSettings().getTitle());
                        user.setLastName("");
                        // The id is the peer id minus 2000000000, e.g. peer 2000000005 yields "5".
                        user.setId(String.valueOf(conversation.conversation.getPeer().getId() - 2000000000));
                        user.setTypeGroup("1");
                        users.add(user);
                    }
                }
                setRecycler(users);
            }
        });
        // Clearing these flags lets the window take focus and work with the soft keyboard, which
        // the search and message fields need.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        if (DisplayMetrics.isNightMode()) {
            view.findViewById(R.id.divider).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.divider_night));
            view.findViewById(R.id.search).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_background));
            view.findViewById(R.id.et).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_input));
            ((EditText) view.findViewById(R.id.search)).setTextColor(getResources().getColor(R.color.night_mode_white_text));
            ((EditText) view.findViewById(R.id.et)).setTextColor(getResources().getColor(R.color.night_mode_white_text));
            ((EditText) view.findViewById(R.id.search)).setHintTextColor(getResources().getColor(R.color.comment_sender_text_hint));
            ((EditText) view.findViewById(R.id.et)).setHintTextColor(getResources().getColor(R.color.comment_sender_text_hint));
        }
        // The observer above is registered first; an empty stored ownerId makes the view model
        // skip loading, so the list stays empty.
        viewModel.getConversations(SharedHelper.getString("ownerId", ""));

        initSearch();
        initSend();
        return view;
    }

    /**
     * A fresh adapter and layout manager are built on every call, so each search keystroke
     * rebuilds the list; the current ids are passed in so earlier picks reach the new adapter.
     */
    private void setRecycler(ArrayList<User> users) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerAdapter adapter = new RecyclerAdapter(users, ids, 0);
        adapter.setClickListener(new RecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ArrayList<String> userId, ArrayList<String> groupsIds) {
                // Both lists are replaced with the adapter's, so they hold its latest full
                // selection rather than a single click.
                ids = userId;
                types = groupsIds;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initSearch() {
        EditText editText = view.findViewById(R.id.search);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query restores the full list after first moving picked rows to the
                // front; any other text shows only the rows Search returns from users.
                if (editable.toString().equals("")) {
                    changeCheckedPositions();
                    setRecycler(users);
                } else {
                    Search search = new Search();
                    String query = editable.toString();
                    ArrayList<User> search_result = search.search(false, users, query);
                    setRecycler(search_result);
                }
            }

        });

        ImageView btn = view.findViewById(R.id.emoji_btn);

        // The popup is bound to the message field et, not to the search box.
        EmojiPopup popup = EmojiPopup.Builder.fromRootView(view.getRootView())
                .build((EmojiEditText)view.findViewById(R.id.et), DisplayMetrics.isNightMode(), new ArrayList<>());

        btn.setOnClickListener(view -> {
            // The tint is cleared on every click and reapplied only when the popup opens in night
            // mode, so the smile icon is always shown untinted.
            btn.setColorFilter(null);
            if (popup.isShowing()) {
                popup.dismiss();
                btn.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_messages_smile));
            } else {
                popup.toggle();
                btn.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_keyboard));
                if (DisplayMetrics.isNightMode()) {
                    btn.setColorFilter(getResources().getColor(R.color.check_sender_text_dark));
                }
            }
        });


    }

    private void initSend() {

        view.findViewById(R.id.send).setOnClickListener(v -> {
            // Nothing is sent until at least one entry is picked.
            if (ids != null && ids.size() > 0) {
                String ownerIds = "";
                String groupsIds = "";

                for (int i = 0; i < ids.size(); i++) {
                    ownerIds += ids.get(i);
                    // If types is shorter than ids, the missing flags leave empty slots, e.g. ids
                    // [1, 2] with types [0] give "1,2" and "0,".
                    if (types.size() > i) {
                        groupsIds += types.get(i);

                    }

                    if (i != ids.size() - 1) {
                        ownerIds += ",";
                        groupsIds += ",";
                    }
                }

                repostMessage(ownerIds, groupsIds);
            }

        });
    }


    /**
     * Sends the message text, with the post id from CustomBottomSheetDialogFragment as attachment,
     * in a single request, then hides the sheet.
     */
    public void repostMessage(String ownerIds, String groupsIds) {

        StringBuilder text = new StringBuilder(((EditText) view.findViewById(R.id.et)).getText().toString());
        int vfeedTagLength = text.length();
        Timber.d("attachment %s", CustomBottomSheetDialogFragment.postId);
        String code = "execute.repost_users";
        // Params alternate name and value: picked ids, type flags, message text and attachment.
        String[] params = new String[]{"user_ids", ownerIds, "id_chats", groupsIds, "message", text.toString(), "attachment", CustomBottomSheetDialogFragment.postId};

        GetDataFromVK getDataFromVK = new GetDataFromVK();
        getDataFromVK.setReqParam(code, params, new GetDataFromVK.GetResponseInterface() {
            @Override
            public void getResponseVK(VKResponse mainResponse) {

                // Any "error_msg" text anywhere in the response counts as failure. The toast then
                // shows the error_msg of the last execute_errors entry when present. Otherwise it
                // shows the fixed default, which also stays if parsing throws.
                if (mainResponse.json.toString().contains("error_msg")) {
                    String errorMsg = "Не удалось отправить";
                    try {
                        if (!mainResponse.json.isNull("execute_errors")) {
                            JSONArray executeErrors = mainResponse.json.getJSONArray("execute_errors");
                            if (executeErrors.length() > 0) {
                                JSONObject errorObject = executeErrors.getJSONObject(executeErrors.length() - 1);
                                if (!errorObject.isNull("error_msg"))
                                    errorMsg = errorObject.getString("error_msg");

                            }
                        }

                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                    Toast.makeText(DisplayMetrics.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(DisplayMetrics.getContext(), R.string.sent, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorResponse(String responseError) {
                // Transport errors are only logged; no toast is shown.
                Timber.e(new Exception(responseError));
            }
        });
        // The sheet is hidden right after the request is handed to GetDataFromVK, without waiting
        // for its response.
        CustomBottomSheetDialogFragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    // Moves the checked users to the front of the list
    private void changeCheckedPositions() {

        // Works on a parallel list of row ids kept in step with users, so each indexOf sees
        // current positions; picks are moved in order, so the last pick ends up first, e.g. users
        // [A,B,C] with picks [B,C] become [B,A,C] then [C,B,A].
        if (ids != null) {
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < users.size(); i++) {
                ids.add(users.get(i).getId());
            }
            for (int i = 0; i < this.ids.size(); i++) {
                int index = ids.indexOf(this.ids.get(i));

                // Index 0 is already at the front, and -1 (id not among users) is skipped.
                if (index > 0) {
                    User user = users.get(index);
                    users.remove(index);
                    users.add(0, user);
                    // Keeps the local id list aligned with users after the move.
                    ids.add(0, ids.remove(index));
                }
            }
        }
    }

}
