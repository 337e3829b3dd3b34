/*
 * Reacts to playback events for one voice attachment. It swaps the play button between the play
 * and pause drawables, and on each time tick it recolours the activity's roundedImageViews
 * waveform and rewrites the voiceRecordDuration label. It writes straight into those
 * MessengerActivity fields, so they must already be bound when playback starts.
 */
package com.application.vfeed.section.messenger.messenger;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.application.vfeed.R;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.section.messenger.messenger.model.AttachmentModel;
import com.application.vfeed.section.messenger.messenger.util.CustomMediaPLayer;

class MessengerActivityMediaListener implements CustomMediaPLayer.MediaPlayerStatusListener {
    final AttachmentModel attachmentModel;
    final ImageView playButton;
    final MessengerActivity messengerActivity;

    MessengerActivityMediaListener(MessengerActivity messengerActivity, ImageView playButton, AttachmentModel attachmentModel) {
        this.messengerActivity = messengerActivity;
        this.playButton = playButton;
        this.attachmentModel = attachmentModel;
    }

    public void onPause() {
        this.playButton.setImageDrawable(ContextCompat.getDrawable(this.playButton.getContext(), R.drawable.ic_messages_textbar_record_play));
    }

    public void onPLay() {
        this.playButton.setImageDrawable(ContextCompat.getDrawable(this.playButton.getContext(), R.drawable.ic_messages_textbar_record_pause));
    }

    public void onTime(long j) {
        // Maps elapsed time to a 1-based waveform index, using integer division throughout. For a
        // 10 s clip at j = 5000: 5000·6800 / 10000 = 3400, then /100 = 34, then +1 = 35. At the
        // end (j = 10000) the index reaches 69. A zero duration always yields 1.
        messengerActivity.setVoiceViewsColor(messengerActivity.roundedImageViews, ((this.attachmentModel.getDuration() > 0 ? (j * 6800) / ((long) (this.attachmentModel.getDuration() * 1000)) / 100 : 0) + 1));
        // j / 1000 is long division, so the seconds are truncated before Math.round sees them;
        // 1999 ms shows as 1 second.
        messengerActivity.voiceRecordDuration.setText(new DurationChange().get(Math.round(j / 1000)));
    }
}
