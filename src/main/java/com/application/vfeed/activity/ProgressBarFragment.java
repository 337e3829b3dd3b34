/*
 * Base fragment that shows and hides a bound progress bar; hidePb does nothing when the bar is not
 * bound.
 */
package com.application.vfeed.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.application.vfeed.R;

public class ProgressBarFragment extends BaseFragment {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    public void showPb() {
        // When the bar is not bound, showPb shows a short toast instead.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        else
            Toast.makeText(getActivity(), "err", Toast.LENGTH_SHORT).show();
    }

    public void hidePb() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }
}
