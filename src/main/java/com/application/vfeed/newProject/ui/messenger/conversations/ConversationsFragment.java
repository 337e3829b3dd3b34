/*
 * A fragment that lists the user's conversations in a paged RecyclerView and opens a conversation
 * screen when a row is tapped. Data comes from ConversationsViewModel through LiveData observers
 * that replace or extend the adapter. A long-poll broadcast receiver, registered on resume and
 * removed on pause or destroy, patches rows for online and typing events or triggers a reload. The
 * toolbar popup switches between three conversation types and the search view replaces the list
 * with search results. When the arguments carry an attachment or shared text, the fragment acts as
 * a recipient picker and forwards that payload to the opened conversation.
 */
package com.application.vfeed.newProject.ui.messenger.conversations;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.conversations.ConversationUI;
import com.application.repo.model.uimodel.conversations.all.ConversationsResult;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.BaseActivity;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.newProject.ui.BaseLayoutFragment;
import com.application.vfeed.newProject.ui.messenger.conversations.adapter.ConversationCell;
import com.application.vfeed.newProject.ui.messenger.conversations.adapter.ConversationModel;
import com.application.vfeed.newProject.ui.messenger.conversations.dialog.SettingsDialog;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.section.messenger.longpoll.LongPollBroadcastReceiver;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.EndlessRecyclerLinearScrollListener;
import com.application.vfeed.utils.SharedHelper;
import com.google.android.material.snackbar.Snackbar;

import io.erva.celladapter.Layout;
import io.erva.celladapter.x.CellAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Works in two modes: a normal list with the custom toolbar, or a recipient picker chosen in
 * onResume from the arguments, where a tapped row receives the forwarded attachment or shared
 * text.
 */
@Layout(R.layout.fragment_dialogs_list)
public class ConversationsFragment extends BaseLayoutFragment {

    /**
     * Request code passed with every startActivityForResult call that opens a conversation.
     */
    private final int FWD_MESSAGE = 991;
    /**
     * Picker payload read from the arguments in onResume and handed to MessengerActivity on a row
     * tap; it stays null in normal list mode.
     */
    private AttachmentModel attachmentModel;
    private String actionSendText;
    private ActionBar actionBar;

    @Inject
    AccessToken accessToken;
    private ConversationsViewModel viewModel;

    private LinearLayoutManager layoutManager;
    private CellAdapter adapter;
    @BindView(R.id.pb)
    View progressBar;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    Repo repo;
    private LongPollBroadcastReceiver longPollBroadcastReceiver;

    @BindView(R.id.longpoll_history_progress)
    View longpoll_history_progress;

    private View customActionBarview;
    private EndlessRecyclerLinearScrollListener endlessRecyclerLinearScrollListener;
    /**
     * True while a non-empty search query is shown, so onLoadMore does not append normal pages
     * under the search results.
     */
    private boolean isSearch;
    /**
     * Tracks whether the search view is in use; onResume skips restoring the custom toolbar while
     * it is true.
     */
    private boolean searchOpen;
    /**
     * Index of the selected list type (0, 1 or 2), used both as the popup item id and as the index
     * into the toolbar title list, and passed to the view model with each request.
     */
    private int conversationsType;

    public ConversationsFragment() {

    }

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated once and reused; setCustomActionBar detaches it from any previous parent before
        // attaching it again.
        customActionBarview = LayoutInflater.from(getActivity()).inflate(R.layout.attach_video_action_bar, null);
        // Injection fills accessToken and repo, which the refresh, paging and row-click paths use.
        VKinit.getAppComponent().inject(this);
        conversationsType = 0;
        init();
        // Must follow init(), because init() is where viewModel is created.
        viewModel.checkDelayedMessages(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        // The forward attachment and the shared text are cleared on every resume, so only the
        // current arguments can set them again.
        setAttachmentModelFvdMessage(null);
        setActionSendText(null);
            // Re-enables the custom toolbar view on every resume; failures, such as a host without
            // a support action bar, are only logged.
            try {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
            } catch (Exception exception) {
                Timber.e(exception);
            }
        // Picker mode: either argument switches off the custom toolbar and sets a fixed title. The
        // attachment takes priority, so shared text is used only when no attachment is present.
        if (getArguments() != null && (getArguments().getString("actionTextSend") != null ||
                getArguments().getSerializable("attachmentModel") != null)) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
                getActivity().setTitle("Выберите получателя");
            if (getArguments().getSerializable("attachmentModel") != null) {
                setAttachmentModelFvdMessage((AttachmentModel) getArguments().getSerializable("attachmentModel"));
            } else
                setActionSendText(getArguments().getString("actionTextSend"));
        } else {
            getActivity().setTitle("");
            // While search is open the toolbar belongs to the search view, so the custom title
            // view is not put back.
            if (!searchOpen)
                setCustomActionBar();
        }

        if (adapter != null && adapter.getItems().isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // An empty list starts a full first-page load (100 rows). Otherwise only the cached copy
        // is requested with an empty callback, and the rows already shown stay in place.
        if (adapter.getItems().isEmpty()) {
            getConversations(0, adapter.getItemCount() == 0 ? 100 : adapter.getItemCount());
        } else {
            viewModel.getOnlyCacheConversations(0, (conversationsResult, isOnline) -> {

            });
        }
        // Registered here and dropped in onPause, so long-poll updates reach the list only while
        // the fragment is resumed.
        initLongPoolListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registration in onResume; the call in onDestroy does
        // nothing if the field is already null.
        stopLongPollListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLongPollListener();
    }

    private void setAttachmentModelFvdMessage(AttachmentModel attachmentModel) {
        this.attachmentModel = attachmentModel;
    }

    private void setActionSendText(String test) {
        this.actionSendText = test;
    }


    private void init() {
        adapter = new CellAdapter();
        adapter.registerCell(
                ConversationModel.class,
                ConversationCell.class,
                new ConversationCell.Listener<ConversationModel>() {
                    @Override
                    public void onCellClicked(ConversationModel model) {

                        // A value of 0 means no peer could be resolved, which skips the
                        // unread-message lookup below.
                        int peerId = 0;

                        // Resolution order is profile id, then the conversation's peer id (only
                        // when chat settings exist), then the group id. A group id is negated, so
                        // group 42 gives peer id -42.
                        if (model.conversationUI.profile != null) {
                            peerId = model.conversationUI.profile.getId();
                        } else if (model.conversationUI.conversation != null &&
                                model.conversationUI.conversation.getChatSettings() != null) {
                            peerId = model.conversationUI.conversation.getPeer().getId();
                        } else if (model.conversationUI.group != null) {
                            peerId = model.conversationUI.group.getId() * -1;
                        }

                        // With a peer id, the last visible incoming message id is fetched on the
                        // IO scheduler and the conversation is opened on the main thread. The
                        // subscription is registered so it can be disposed along with the
                        // fragment.
                        if (peerId != 0) {
                            registerSubscription(
                                    repo.getLastVisibleInputMessageId(peerId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(messageId -> {
                                                // With saving of unread ids turned off, the
                                                // conversation opens with message id 0 instead of
                                                // the stored position.
                                                if (!SettingsShared.isSaveUnreadIds())
                                                    messageId = 0;
                                                // conversationsType != 1 passes false only when the
                                                // second list type is selected.
                                                startActivityForResult(MessengerActivity.getInstance(getActivity(),
                                                        attachmentModel, actionSendText, model,
                                                        conversationsType != 1, messageId), FWD_MESSAGE);
                                                // Clears the picker arguments after the payload has
                                                // been handed over, so the next onResume goes back
                                                // to list mode. setArguments is guarded because a
                                                // fragment rejects new arguments once its state has
                                                // been saved.
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("attachmentModel", null);
                                                bundle.putString("actionTextSend", null);
                                                try {
                                                    setArguments(bundle);
                                                } catch (Exception e) {
                                                    Timber.e(e);
                                                }
                                            }, throwable -> {
                                                Timber.e(throwable);
                                            })
                            );

                        } else {
                            // No resolvable peer: the conversation opens straight away with
                            // message id 0, and the picker arguments are cleared the same way.
                            startActivityForResult(MessengerActivity.getInstance(getActivity(),
                                    attachmentModel, actionSendText, model, conversationsType != 1,
                                    0), FWD_MESSAGE);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("attachmentModel", null);
                            bundle.putString("actionTextSend", null);
                            try {
                                setArguments(bundle);
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        }
                    }

                    @Override
                    public void onLongClicked(ConversationModel model) {
                        // The dialog offers the opposite of the current favourite flag: pin when
                        // unpinned, unpin when pinned.
                        showFavDialog(model.conversationUI.conversation, !model.conversationUI.conversation.isFavourite());
                    }
                }
        );
        layoutManager = new LinearLayoutManager(getContext());
        // The scroll listener is built from layoutManager, so layoutManager must exist before this
        // call.
        initScrollListener();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(endlessRecyclerLinearScrollListener);
        recyclerView.setAdapter(adapter);

        // Observers are bound to the view lifecycle owner, so they stop delivering once the view
        // is destroyed.
        viewModel = ViewModelProviders.of(this).get(ConversationsViewModel.class);
        viewModel.getConversationsMutableLiveData().observe(getViewLifecycleOwner(), this::setConversations);
        // The view model's typing timer posts a peer id when it expires, and this clears the
        // typing mark that setWriteLongPoll set for that peer.
        viewModel.getTimerWritingMessageLiveData().observe(getViewLifecycleOwner(), peerId -> setWriteLongPoll(peerId, false));
        // While long-poll history is catching up, the custom toolbar view is hidden and a status
        // title is shown. When it finishes, the custom toolbar is rebuilt.
        viewModel.getLongPollHistoryComplete().observe(getViewLifecycleOwner(), isVisible -> {
            longpoll_history_progress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                if (actionBar != null)
                    actionBar.setDisplayShowCustomEnabled(false);
                getActivity().setTitle("Обновление...");
            } else {
                setCustomActionBar();
            }
        });
        // A failed load only logs the error and stops the refresh spinner; the rows already shown
        // are kept.
        viewModel.getErrorConversationsLiveData().observe(getViewLifecycleOwner(), error -> {
            Timber.e(error);
            swipeRefreshLayout.setRefreshing(false);
        });
        viewModel.getShowOnlineAccessDialog().observe(getViewLifecycleOwner(), data -> {
            if (data != null) {
                showOnlineAccessDialog(data);
            }

        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // In online mode 1, pull-to-refresh does not load. It asks for confirmation first, and
            // the confirm button performs the reload.
            if (SettingsShared.getOnlineMode() == 1) {
                showOnlineAccessDialog();
                swipeRefreshLayout.setRefreshing(false);
                return;
            }

            // Resetting the endless listener restarts page counting, so the next load-more after
            // this fresh first page asks for offset 100.
            endlessRecyclerLinearScrollListener.reset();
            getConversations(0, 100, true);
        });
    }


    /**
     * Confirmation for a manual refresh. Continuing reloads the first 100 rows with showDialog set
     * to true.
     */
    private void showOnlineAccessDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setView(dialogView);
        mBuilder.setCancelable(true);
        final AlertDialog alertDialog = mBuilder.create();
        TextView title = dialogView.findViewById(R.id.title_alert);
        title.setText("Внимание");
        TextView ok = dialogView.findViewById(R.id.button_ok_alert);
        ok.setText("Продолжить");
        dialogView.findViewById(R.id.button_repost_in_message).setVisibility(View.GONE);
        dialogView.findViewById(R.id.button_cancel_alert).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.button_ok_alert).setVisibility(View.VISIBLE);
        TextView message = dialogView.findViewById(R.id.button_repost_in_wall);
        message.setText("Если продолжите, вы появитесь онлайн!");
        dialogView.findViewById(R.id.button_cancel_alert).setOnClickListener(v -> alertDialog.cancel());
        // The reset here serves the same purpose as in the refresh listener: the first page
        // replaces the list and paging starts again from page one.
        dialogView.findViewById(R.id.button_ok_alert).setOnClickListener(v -> {
            endlessRecyclerLinearScrollListener.reset();
            getConversations(0, 100, true);
            alertDialog.cancel();
        });
        if (isAdded())
            alertDialog.show();
    }

    /**
     * Yes/no dialog whose title and action both follow toFav. Confirming adds or removes the
     * favourite through the view model, which is expected to publish the updated list.
     */
    private void showFavDialog(Conversation conversation, boolean toFav) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setView(dialogView);
        mBuilder.setCancelable(true);
        final AlertDialog alertDialog = mBuilder.create();
        TextView title = dialogView.findViewById(R.id.title_alert);
        title.setText(toFav ? "Закрепить?" : "Открепить?");
        TextView ok = dialogView.findViewById(R.id.button_ok_alert);
        ok.setText("Да");
        dialogView.findViewById(R.id.button_repost_in_message).setVisibility(View.GONE);
        dialogView.findViewById(R.id.button_cancel_alert).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.button_ok_alert).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.button_repost_in_wall).setVisibility(View.GONE);
        dialogView.findViewById(R.id.button_cancel_alert).setOnClickListener(v -> alertDialog.cancel());
        dialogView.findViewById(R.id.button_ok_alert).setOnClickListener(v -> {
            if (toFav)
                viewModel.addFavouriteConversation(conversation);
            else
                viewModel.deleteFavouriteConversation(conversation);
            alertDialog.cancel();
        });
        if (isAdded())
            alertDialog.show();
    }

    /**
     * Shown when the view model reports a request that needs confirmation. Continuing repeats that
     * exact request from the stored fields, with the last flag set to true.
     */
    private void showOnlineAccessDialog(ConversationsViewModel.OnlineAccessModel data) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setView(dialogView);
        mBuilder.setCancelable(true);
        final AlertDialog alertDialog = mBuilder.create();
        TextView title = dialogView.findViewById(R.id.title_alert);
        title.setText("Внимание");
        TextView ok = dialogView.findViewById(R.id.button_ok_alert);
        ok.setText("Продолжить");
        dialogView.findViewById(R.id.button_repost_in_message).setVisibility(View.GONE);
        dialogView.findViewById(R.id.button_cancel_alert).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.button_ok_alert).setVisibility(View.VISIBLE);
        TextView message = dialogView.findViewById(R.id.button_repost_in_wall);
        message.setText("Если продолжите, вы появитесь онлайн!");
        dialogView.findViewById(R.id.button_cancel_alert).setOnClickListener(v -> alertDialog.cancel());
        dialogView.findViewById(R.id.button_ok_alert).setOnClickListener(v -> {
            viewModel.getConversations(data.offset, data.count, data.fields, data.group_id, data.access_token,
                    data.type, data.isFirstLoad, true);
            alertDialog.cancel();
        });
        if (isAdded())
            alertDialog.show();
    }


    private void initScrollListener() {

        endlessRecyclerLinearScrollListener = new EndlessRecyclerLinearScrollListener(
                layoutManager) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount) {
                // Paging is paused during search, so the result list is not mixed with normal
                // pages.
                if (isSearch)
                    return;

                int count = conversationsType == 2 ? 100 : 100;
                // Page index maps to an offset of 100 rows per page; for example, currentPage 3
                // requests offset 300.
                getConversations(currentPage * 100, count);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the host's floating button and any other scroll
                // shows it. The host activity must be a PlayerBaseActivity for this cast.
                if (dy > 0)
                    ((PlayerBaseActivity) getActivity()).animateCloseFab();
                else
                    ((PlayerBaseActivity) getActivity()).animateOpenFab();
            }
        };

    }


    private void showToast(String text) {
        Snackbar.make(recyclerView, text, Snackbar.LENGTH_LONG).show();
    }

    private void getConversations(int offset, int count) {
        getConversations(offset, count, false);
    }

    private void getConversations(int offset, int count, boolean showDialog) {
        // Type 2 always requests 100 rows, whatever count the caller passed.
        count = conversationsType == 2 ? 100 : count;
        try {
            // The first-load flag is true when the list is empty or the request starts at offset
            // 0, for example a refresh or a type switch.
            viewModel.getConversations(offset, count, "online,photo_100,last_seen,online_mobile", "", accessToken.getCurrentUserToken(), conversationsType, adapter.getItemCount() == 0 || offset == 0, showDialog);
        } catch (Exception e) {
            // Any failure while building the request, such as reading the current user token, is
            // logged and the host activity is closed.
            Timber.e(e);
            if (isAdded())
                getActivity().finish();
        }
    }

    private void setConversations(ConversationsResult conversations) {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        List<ConversationModel> list = new ArrayList<>();
        // Each row pairs its conversation with the profile of the last message's sender, looked up
        // by sender id. The profile stays null when there is no last message, no profile map, or
        // no entry for that id.
        for (ConversationUI ui : conversations.conversationUIList) {
            Profile profile = null;
            if (ui != null && ui.lastMessage != null && conversations.profileHashMap != null)
                profile = conversations.profileHashMap.get(ui.lastMessage.getFromId());
            ConversationModel model = new ConversationModel(ui, profile);
            list.add(model);
        }

        // The result's offset decides whether the rows replace the list or are appended to it.
        setDataToAdapter(conversations.getOffset(), list);
        // Re-attaches the long-poll callback after each delivery; the receiver itself is
        // registered only once.
        initLongPoolListener();
    }

    private void setDataToAdapter(int offset, List list) {
        // Offset 0 replaces the whole list. Any other offset appends: with 100 rows shown and 100
        // new ones, rows 100 to 199 are reported as inserted.
        if (offset == 0) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        } else {
            int curSize = adapter.getItems().size();
            adapter.getItems().addAll(list);
            adapter.notifyItemRangeInserted(curSize, list.size());
        }
    }


    private void setCustomActionBar() {
        getActivity().setTitle("");
        // Applies only when the fragment's layout has a toolbar. It becomes the support action bar
        // and receives the reusable custom title view.
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        if (toolbar != null) {
            ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
            actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            // A view can have only one parent, so it is detached from the previous toolbar before
            // setCustomView attaches it again.
            if (customActionBarview.getParent() != null)
                ((ViewGroup) customActionBarview.getParent()).removeView(customActionBarview);
            actionBar.setCustomView(customActionBarview);
            actionBar.setDisplayShowCustomEnabled(true);
            // The three titles are indexed by conversationsType and also label the popup items in
            // the same order.
            ArrayList<String> titleList = new ArrayList<>(2);
            titleList.add("Сообщения");
            titleList.add("Избранное");
            titleList.add("Неотвеченные");
            ((TextView) customActionBarview.findViewById(R.id.all_photo_button)).setText(titleList.get(conversationsType) + " ");
            // Tapping the title opens the type popup.
            createPopupMenu(customActionBarview.findViewById(R.id.click_button_view), titleList);
            // The navigation icon opens the drawer, which requires the host to be a MainActivity.
            toolbar.setNavigationOnClickListener(view1 -> ((MainActivity) getActivity()).openDrawerMenu());
        }
    }

    private void createPopupMenu(View clickView, ArrayList<String> items) {

        clickView.setOnClickListener(view -> {
            if (!isAdded())
                return;
            // Item ids 0 to 2 match the title indexes, so the selected id can be used directly as
            // the new conversationsType.
            PopupMenu popupMenu = new PopupMenu(getActivity(), clickView);
            popupMenu.getMenu().add(0, 0, 0, items.get(0));
            popupMenu.getMenu().add(0, 1, 0, items.get(1));
            popupMenu.getMenu().add(0, 2, 0, items.get(2));
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                // Switching type resets paging, empties the list, requests the first 100 rows of
                // the new type and updates the title label.
                conversationsType = menuItem.getItemId();
                endlessRecyclerLinearScrollListener.reset();
                adapter.setItems(new ArrayList<>());
                adapter.notifyDataSetChanged();
                getConversations(0, 100);
                progressBar.setVisibility(View.VISIBLE);
                ((TextView) customActionBarview.findViewById(R.id.all_photo_button)).setText(items.get(conversationsType) + " ");
                return true;
            });
            popupMenu.show();

        });
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // menu.clear() removes items added by the activity or by earlier calls, so only the search
        // and settings items remain.
        if (!isAdded() || menu == null)
            return;

        menu.clear();
        MenuItem searchItem = null;

        getActivity().getMenuInflater().inflate(R.menu.search, menu);
        searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // 103322 is the settings item id, matched in onOptionsItemSelected; it is always shown as
        // an action with the dots icon.
        menu.add(0, 103322, 0, "");
        MenuItem settingsBadgeIcon = menu.getItem(menu.size() - 1);
        settingsBadgeIcon.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        if (isAdded() && ContextCompat.getDrawable(getActivity(), R.drawable.menu_dots_white) != null)
            settingsBadgeIcon.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.menu_dots_white));

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }

        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Any change to the query text counts as the search being open, even if the text
                // was cleared.
                searchOpen = true;

                // Non-empty text sends the query to the view model. Clearing the text leaves
                // search mode, resets paging and reloads the first 100 rows of the current type.
                if (newText.length() > 0) {
                    isSearch = true;
                    viewModel.getSearchResults(newText, "", accessToken.getCurrentUserToken());
                } else {
                    isSearch = false;
                    endlessRecyclerLinearScrollListener.reset();
                    getConversations(0, 100);

                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        // Closing the search view clears searchOpen but leaves isSearch as it was; collapsing the
        // item clears both.
        searchView.setOnCloseListener(() -> {
            searchOpen = false;
            return false;
        });

        searchView.setOnTouchListener((v, event) -> {
            if (actionBar != null)
                actionBar.setDisplayShowCustomEnabled(false);
            return true;
        });
        // Expanding search hides the custom title view. Collapsing leaves search mode and rebuilds
        // the custom toolbar.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (actionBar != null)
                    actionBar.setDisplayShowCustomEnabled(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                searchOpen = false;
                isSearch = false;
                setCustomActionBar();
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The settings dialog gets a transparent window background so only its own layout is
            // visible.
            case 103322:
                SettingsDialog settingsDialog = new SettingsDialog(getActivity());
                settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                settingsDialog.show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void stopLongPollListener() {
        // Callbacks are cleared before unregistering so that no late broadcast reaches this
        // fragment. Nulling the field makes a second call do nothing and lets initLongPoolListener
        // create a fresh receiver.
        if (longPollBroadcastReceiver != null) {
            longPollBroadcastReceiver.getMessagesResult(null);
            longPollBroadcastReceiver.getConversationResult(null);
            try {
                // Unregistering a receiver that was never registered throws, so the failure is
                // only logged.
                getActivity().unregisterReceiver(longPollBroadcastReceiver);
            } catch (Exception e) {
                Timber.e(e);
            }
            longPollBroadcastReceiver = null;
        }
    }

    private void initLongPoolListener() {
        if (!isAdded())
            return;
        // A receiver is created and registered only when none exists, but the conversation
        // callback below is set on every call.
        if (longPollBroadcastReceiver == null) {
            longPollBroadcastReceiver = new LongPollBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter("LONGPOLL");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                getActivity().registerReceiver(longPollBroadcastReceiver, intentFilter);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        longPollBroadcastReceiver.getConversationResult((messages, events, history, ts, pts) -> {
            if (!isAdded())
                return;

            // The ts and pts values from each update are stored in shared preferences whenever ts
            // is present.
            if (ts != null) {
                SharedHelper.set("new_ts", ts);
                SharedHelper.set("new_pts", pts);
            }

            // A history payload reloads from offset 0 with enough rows to cover the list. For
            // example, with 250 rows shown it requests 250, with an empty list 100, and for type 2
            // always 100.
            if (history != null) {
                int count = conversationsType == 2 || adapter.getItemCount() == 0 ? 100 : adapter.getItemCount();
                try {
                    Timber.d("getOnlyCacheConversations");
                    viewModel.getConversations(0, count, "online,photo_100,last_seen,online_mobile", "", accessToken.getCurrentUserToken(), conversationsType, true, false);
                } catch (Exception e) {
                    Timber.e(e);
                    if (isAdded())
                        getActivity().finish();
                }
            } else {
                // Without history, each event is handled by code: 2, 6 and 7 reload the loaded
                // range; 8 and 9 set the online flag; 61 and 62 mark typing. Other codes are
                // ignored.
                for (int i = 0; i < events.size(); i++) {
                    switch (events.get(i).getCode()) {
                        // Reloading with the current item count keeps rows that were loaded by
                        // paging, instead of cutting the list back to 100.
                        case 6: {
                            getConversations(0, adapter.getItemCount() == 0 ? 100 : adapter.getItemCount());
                            break;
                        }
                        case 7: {
                            getConversations(0, adapter.getItemCount() == 0 ? 100 : adapter.getItemCount());
                            break;
                        }
                        // Code 9 passes type 1 to setOnlineStatusLongPoll, which marks the peer
                        // offline.
                        case 9: {
                            setOnlineStatusLongPoll(1, events.get(i).getId());
                            break;
                        }
                        // Code 8 passes type 0 to setOnlineStatusLongPoll, which marks the peer
                        // online.
                        case 8: {
                            setOnlineStatusLongPoll(0, events.get(i).getId());
                            break;
                        }
                        // Code 61 marks typing for the event id as given.
                        case 61: {
                            setOnlineStatusLongPoll(2, events.get(i).getId());
                            break;
                        }
                        case 62: {
                            // Code 62 is ignored when there is no chat id. Otherwise the chat id
                            // string is parsed, and a non-numeric value would throw
                            // NumberFormatException.
                            if (events.get(i).getChatId() != null) {
                                setOnlineStatusLongPoll(3, Integer.valueOf(events.get(i).getChatId()));
                            }
                            break;
                        }
                        case 2: {
                            getConversations(0, adapter.getItemCount() == 0 ? 100 : adapter.getItemCount());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Types: 0 marks online; 1 marks offline; 2 sets typing for the id as
     * given; 3 sets typing for a chat id.
     */
    private void setOnlineStatusLongPoll(int type, int id) {
        // Events can arrive after detachment, so changes are applied only while the fragment is
        // added.
        if (!isAdded())
            return;
        switch (type) {
            case 0: {
                setOnlineLongPoll(true, id);
                break;
            }
            case 1: {
                setOnlineLongPoll(false, id);
                break;
            }
            case 2: {
                setWriteLongPoll(id, true);
                break;
            }
            case 3: {
                // chat peer ids are offset by 2000000000
                setWriteLongPoll(id + 2000000000, true);
                break;
            }
        }
    }

    /**
     * Only rows whose conversation peer id equals peerId and that have a profile are affected. The
     * first match gets its online value set to 1 or 0 and only that row is redrawn.
     */
    void setOnlineLongPoll(boolean isOnline, int peerId) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                // Each step of the chain must be non-null before the next one is read; group and
                // chat rows without a profile never match.
                if (adapter.getItems().get(i) != null &&
                        adapter.getItems().get(i) instanceof ConversationModel &&
                        ((ConversationModel) adapter.getItems().get(i)).conversationUI != null &&
                        ((ConversationModel) adapter.getItems().get(i)).conversationUI.conversation != null &&
                        ((ConversationModel) adapter.getItems().get(i)).conversationUI.conversation.getPeer() != null &&
                        ((ConversationModel) adapter.getItems().get(i)).conversationUI.conversation.getPeer().getId() == peerId &&
                        ((ConversationModel) adapter.getItems().get(i)).conversationUI.profile != null) {
                    ((ConversationModel) adapter.getItems().get(i)).conversationUI.profile.setOnline(isOnline ? 1 : 0);
                    adapter.notifyItemChanged(i);
                    // Stops at the first match, so a duplicate peer later in the list is left
                    // unchanged.
                    break;
                }
            }
        }
    }

    /**
     * Matches rows by the peer id of their last message, which for a chat is the id offset by the
     * value applied in setOnlineStatusLongPoll. Only the first matching row gets its typing flag
     * set and is redrawn.
     */
    void setWriteLongPoll(int peerId, boolean isWriting) {
        if (adapter != null && viewModel != null) {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i) != null &&
                        adapter.getItems().get(i) instanceof ConversationModel &&
                        ((ConversationModel) adapter.getItems().get(i)).conversationUI != null &&
                        ((ConversationModel) adapter.getItems().get(i)).conversationUI.lastMessage != null &&
                        ((ConversationModel) adapter.getItems().get(i)).conversationUI.lastMessage.getPeerId() == peerId
                ) {
                    ((ConversationModel) adapter.getItems().get(i)).setTypingMessage(isWriting);
                    // Only a start of typing arms the view model's timer. Its expiry calls back
                    // here with isWriting false, which clears the flag without starting a new
                    // timer.
                    if (isWriting)
                        viewModel.setTimerWritingMessage(peerId);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

}
