/*
 * Shows the signed-in owner's observed users as a list, lets the user add one through a friend
 * picker and remove one through a confirm dialog. onViewCreated gets the view model, observes its
 * screen state and asks it to load. Each usable response replaces `users` and rebuilds the adapter
 * through initListView. Adding and removing change the local list first, rebuild the adapter, and
 * only then ask the view model to send the change, without waiting for its result. Tapping a row
 * opens UserHistoryActivity with the profile at that position.
 */
package com.application.vfeed.newProject.ui.observations.userslist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.application.repo.model.uimodel.Profile;
import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.newProject.ui.observations.userhistory.UserHistoryActivity;
import com.application.vfeed.section.friends.ActivityFriendsAttach;
import com.application.vfeed.utils.DisplayMetrics;
import com.innahema.collections.query.queriables.Queryable;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ObservationsFragment extends BaseFragment {


    /**
     * Request code for the friend picker; onActivityResult compares against it to recognise that
     * picker's reply.
     */
    private static int ATTACH_FRIEND_RESULT_CODE = 13324;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.noOrdersText)
    TextView noOrdersText;
    ObservationsViewModel viewModel;
    /**
     * initListView is always given this same list object, so adapter row positions match indices
     * here; openObservationsForUser relies on that.
     */
    private List<Profile> users = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without this, onCreateOptionsMenu is not called and the plus item never appears.
        setHasOptionsMenu(true);

        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_observations, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this)
                .get(ObservationsViewModel.class);

        // The placeholder stays visible until initListView receives a non-empty list.
        noOrdersText.setVisibility(View.VISIBLE);

        // The fragment is the lifecycle owner. A null response, or a null list inside it, leaves
        // the current list and adapter as they are.
        viewModel.getScreenState().observe(this, screenState -> {

            if (screenState.observationsResponse != null && screenState.observationsResponse.getResponse() != null) {
                users = screenState.observationsResponse.getResponse();
                initListView(screenState.observationsResponse.getResponse());
            }


        });

        // When no owner id is stored, the view model skips the request, so the placeholder
        // remains.
        viewModel.getObservationsUsers();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        // Id 100021 is the value onOptionsItemSelected matches. The title is empty, so only the
        // icon shows.
        menu.add(0, 100021, 0, "");
        // The last index addresses the item just added.
        menu.getItem(menu.size() - 1).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.getItem(menu.size() - 1).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.plus));

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case 100021:

                // The picker's reply arrives in onActivityResult, tagged with
                // ATTACH_FRIEND_RESULT_CODE.
                startActivityForResult(new Intent(getActivity(), ActivityFriendsAttach.class), ATTACH_FRIEND_RESULT_CODE);


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1223 is the result code the friend picker returns on a selection
        if (requestCode == ATTACH_FRIEND_RESULT_CODE && resultCode == 1223) {

            Bundle extras = data.getExtras();
            String userId = extras.getString("userId");
            String userFirstName = extras.getString("userFirstName");
            String userLastName = extras.getString("userLastName");
            String ownerPhoto = extras.getString("ownerPhoto");

            Profile profile = new Profile();

            // A missing or empty userId ignores the selection entirely.
            if (userId != null && !userId.isEmpty()) {

                profile.setId(Integer.valueOf(userId));
                profile.setFirstName(userFirstName);
                profile.setLastName(userLastName);
                profile.setPhoto100(ownerPhoto);

                // This is a duplicate check by id. For example, picking the user with id 42 twice
                // adds, shows and sends it only once.
                if (Queryable.from(users).filter(user -> user.getId() == profile.getId()).count() == 0) {
                    users.add(profile);
                    initListView(users);

                    // This is sent after the row is already shown. If the request fails, the view
                    // model only logs it, so the row stays.
                    viewModel.addUserToObservations(profile);
                }
            }

        }

    }

    /**
     * position is an adapter row index, which matches the same index in `users`.
     */
    final void openObservationsForUser(int position) {
        Timber.d("openObservationsForUser");

        Intent intent = new Intent(getActivity(), UserHistoryActivity.class);
        intent.putExtra("user", users.get(position));

        startActivity(intent);
    }

    /**
     * Builds one map per profile with keys name, photo and userId, then sets a new Adapter on each
     * call instead of updating the old one. Only "name" is bound to text_comment by SimpleAdapter.
     * Adapter.getView loads "photo", and nothing shown here reads "userId".
     */
    final void initListView(List<Profile> list) {

        // Hides the placeholder for a non-empty list and shows it again for an empty one.
        if (!list.isEmpty()) {

            noOrdersText.setVisibility(View.GONE);
        } else {
            noOrdersText.setVisibility(View.VISIBLE);
        }

        ArrayList arrayList = new ArrayList(list.size());

        HashMap hashMap;

        for (int index = 0; index < list.size(); ++index) {
            hashMap = new HashMap();
            hashMap.put("name", list.get(index).getFirstName() + " " + list.get(index).getLastName());
            hashMap.put("photo", list.get(index).getPhoto100());
            hashMap.put("userId", String.valueOf(list.get(index).getId()));
            arrayList.add(hashMap);
        }


        String[] from = {"name"};
        int[] to = {R.id.text_comment};

        // The adapter needs getActivity() as its context, so it is skipped while the fragment is
        // detached. The placeholder visibility above is still updated.
        if (isAdded()) {
            Adapter adapter = new Adapter(getActivity(), arrayList, R.layout.share_item_friends, from, to) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    // The listeners are set again each time a row is bound, so a recycled view
                    // acts on its current position.
                    view.setOnClickListener(view1 -> {
                        openObservationsForUser(position);
                    });

                    // The checkbox value handed to onSuccess is not used here.
                    view.findViewById(R.id.user_remove).setOnClickListener(view1 -> deleteDialog("Удалить?", new DialogResult() {
                        @Override
                        public void onSuccess(boolean deleteFotAll) {

                            Profile profile = list.get(position);
                            viewModel.removeUserFromObservations(profile);

                            // This removes the same object that is in `users`, since both names
                            // refer to one list. The rebuild then keeps later positions aligned.
                            list.remove(profile);

                            initListView(list);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }));

                    return view;
                }

            };
            listView.setAdapter(adapter);
        }

    }

    /**
     * Reuses a shared dialog layout and hides its repost and extra buttons, leaving the title,
     * checkbox, confirm and cancel. The dialog is not cancelable, so it closes only through those
     * two buttons, and each button calls its own callback before closing the dialog.
     */
    final void deleteDialog(String title, DialogResult dialogResult) {


        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_view, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.create();

        TextView textView = ((TextView) view.findViewById(R.id.title_alert));
        textView.setText(title);

        final CheckBox delForAll = (CheckBox) view.findViewById(R.id.delete_for_all_checkbox);
        TextView yes = (TextView) view.findViewById(R.id.button_ok_alert);
        TextView no = (TextView) view.findViewById(R.id.button_cancel_alert);
        // Each new dialog starts with the checkbox unchecked.
        delForAll.setChecked(false);

        view.findViewById(R.id.button_repost_in_wall).setVisibility(View.GONE);
        view.findViewById(R.id.button_repost_in_message).setVisibility(View.GONE);
        view.findViewById(R.id.button_repost).setVisibility(View.GONE);
        view.findViewById(R.id.button_4).setVisibility(View.GONE);
        view.findViewById(R.id.button_5).setVisibility(View.GONE);
        no.setVisibility(View.VISIBLE);
        yes.setVisibility(View.VISIBLE);
        no.setText("ОТМЕНА");
        yes.setOnClickListener(view1 -> {
            dialogResult.onSuccess(delForAll.isChecked());
            dialog.cancel();
        });
        no.setOnClickListener(view1 -> {
            dialogResult.onCancel();
            dialog.cancel();
        });

        dialog.show();
    }

    /**
     * deleteDialog calls onSuccess with the checkbox state on confirm, or onCancel on cancel.
     */
    interface DialogResult {

        void onSuccess(boolean deleteFotAll);

        void onCancel();

    }

    /**
     * A SimpleAdapter that also loads each row's photo with Picasso from the "photo" entry and
     * applies a night-mode text colour.
     */
    class Adapter extends SimpleAdapter {
        final String IMAGE = "photo";
        /**
         * These three fields are overwritten in every getView call, so they only refer to the most
         * recently bound row.
         */
        private ImageView img;
        private ImageView blueCircle;
        private RelativeLayout checkCircle;


        public Adapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            this.img = (ImageView) view.findViewById(R.id.image);
            this.blueCircle = ((ImageView) view.findViewById(R.id.blue_circle));
            this.checkCircle = ((RelativeLayout) view.findViewById(R.id.small_circle));
            view.setTag(img);

            if (DisplayMetrics.isNightMode()) {
                TextView textView = ((TextView) view.findViewById(R.id.text_comment));
                textView.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_white_text));
            }
            // Reads the "photo" entry that initListView put into this row's map.
            final String Url = ((Map<String, String>) this.getItem(position)).get(IMAGE).toString();

            // Picasso loads the image asynchronously into the row's image view.
            Picasso.get().load(Url).into(img);

            view.findViewById(R.id.user_remove).setVisibility(View.GONE);
            blueCircle.setVisibility(View.GONE);
            checkCircle.setVisibility(View.GONE);

            view.findViewById(R.id.user_remove).setVisibility(View.VISIBLE);

            return view;
        }

        /**
         * This reports non-empty even when there are no rows. The empty case is instead shown
         * through noOrdersText in initListView.
         */
        @Override
        public boolean isEmpty() {
            return false;
        }

    }
}
