/*
 * Acts as the settings hub. onCreateView injects the AccessToken, inflates the layout and calls
 * init. init makes each row start its own settings activity, and the exit row calls
 * accessToken.logOut. The fragment also holds storage-permission helpers and an image picker:
 * openGallery launches a chooser, and onActivityResult resolves the chosen content Uri to a file
 * path through the MediaStore DATA column.
 */
package com.application.vfeed.section.settings;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.utils.AccessToken;
import com.google.android.material.appbar.AppBarLayout;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment {

    @Inject AccessToken accessToken;

    private View view;

    /**
     * A copy of Activity.RESULT_OK, compared against the result code in onActivityResult.
     */
    final int RESULT_OK = android.app.Activity.RESULT_OK;

    /**
     * True from API 23 upward, the first level above LOLLIPOP_MR1 (22), which asks for dangerous
     * permissions at run time.
     */
    protected boolean shouldAskPermissions() {
        return(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1);
    }
    protected void askPermissions() {
        String[] permissions = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        // The grant result comes back under this request code, 200.
        int requestCode = 200;
        requestPermissions(permissions, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Injection happens here, before init, so accessToken is set by the time the exit row's
        // listener can run.
        VKinit.getAppComponent().inject(this);

        view = inflater.inflate(R.layout.fragment_settings, container, false);

        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appBar);
        // View.setElevation exists only from API 21, hence the guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
              appBarLayout.setElevation(10);
        }

        init();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("Настройки");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a MainActivity host gets its menu title refreshed; other hosts are left alone.
        if(getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setMenuTitle();
    }

    private void init() {
        view.findViewById(R.id.notification_settings)
                .setOnClickListener((View v) -> {
                    getActivity().startActivity(new Intent(getActivity(), SettingsNotificationsActivity.class));
                });

        view.findViewById(R.id.main_settings)
                .setOnClickListener((View v) -> {
                    getActivity().startActivity(new Intent(getActivity(), SettingsMainActivity.class));
                });

        view.findViewById(R.id.account_settings)
                .setOnClickListener((View v) -> {
                    startActivity(new Intent(getActivity(), SettingsAccountActivity.class));
                });

        view.findViewById(R.id.black_list_settings)
                .setOnClickListener((View v) -> {
                    getActivity().startActivity(new Intent(getActivity(), SettingsBlackList.class));
                });

        view.findViewById(R.id.decor)
                .setOnClickListener((View v) -> {
                    getActivity().startActivity(new Intent(getActivity(), SettingsDecorActivity.class));
                });

        view.findViewById(R.id.password_settings)
                .setOnClickListener((View v) -> {
                    getActivity().startActivity(new Intent(getActivity(), SettingsPinActivity.class));
                });

        view.findViewById(R.id.online_settings)
                .setOnClickListener((View v) -> {
                    getActivity().startActivity(new Intent(getActivity(), SettingsOnlineActivity.class));
                });

        view.findViewById(R.id.info_settings)
                .setOnClickListener((View v) -> {
                    getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
                });

        view.findViewById(R.id.exit).setOnClickListener((View v) ->
                accessToken.logOut()
        );

    }

    public void openGallery(int req_code){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,"Select file to upload "), req_code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

         // Every OK result is treated as an image pick, whatever the request code.
         if (resultCode == RESULT_OK) { //RESULT_OK == Activity.RESULT_OK
            Uri selectedImageUri = intent.getData();
            String realPath = getRealPathFromURI(selectedImageUri);
        }
    }

    /**
     * Queries only the DATA column of the Uri. The path is taken from the first row, null is
     * returned when the cursor has no rows, and the cursor is closed in both cases.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().getContentResolver().query(contentUri, proj, null, null, null);
        String filePath = null;
        if(cursor.moveToFirst()){

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            filePath = cursor.getString(column_index);
        }
        cursor.close();
        return filePath;
    }
}
