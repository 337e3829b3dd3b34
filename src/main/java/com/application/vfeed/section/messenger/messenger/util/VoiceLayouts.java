/*
 * Turns the waveform of each audio-message attachment into 68 bar heights, and sizes a row of 68
 * image views from such a waveform. voiceViews stores the list and callback in fields and runs
 * createVoiceViews on a background AsyncTask. That pass fills each message's voice sizes, and
 * those of up to 20 forwarded messages per message at each nesting level, then returns the same
 * list through AsyncResult.onSuccess on the main thread. setVoiceRec and set both look up the ids
 * view0 to view67 inside a given view: the first sizes the bars from a waveform JSON array, the
 * second resets them to a flat 2 dp. Both bucket a waveform the same way: bar k sums the samples
 * from length*k/68 up to length*(k+1)/68 and divides the sum by 8.
 */
package com.application.vfeed.section.messenger.messenger.util;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.messages.MessageUI;
import com.application.vfeed.R;
import com.application.vfeed.section.messenger.messenger.adapter.MessageModel;
import com.application.vfeed.utils.PxToDp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class VoiceLayouts {

    /**
     * Callback for the latest voiceViews call; the task reads this field only in onPostExecute,
     * not when it is created.
     */
    private AsyncResult asyncResult;
    /**
     * List handed to the latest voiceViews call; the task reads this field when it runs, and the
     * same instance is later passed back to the callback.
     */
    private ArrayList<MessageModel> messageModels;

    /**
     * Starts the background pass and returns at once; results arrive later through
     * asyncResult.onSuccess with the same list object, changed in place.
     */
    public void voiceViews(ArrayList<MessageModel> messageModels, AsyncResult asyncResult) {
        this.asyncResult = asyncResult;
        this.messageModels = messageModels;

        // On HONEYCOMB and later the task runs on the thread pool, so it is not queued behind
        // other serial AsyncTasks. If that call throws IllegalStateException, a new task instance
        // is started with execute(), because an AsyncTask instance can be executed only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {//execute the task
            try {
                new CreateVoiceViews().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (IllegalStateException ex) {
                Timber.e(ex);
                new CreateVoiceViews().execute();
            }
        } else {//execute the task
            new CreateVoiceViews().execute();
        }
    }

    /**
     * The String parameters go unread, and the String result is ignored. doInBackground does the
     * waveform work off the main thread, and onPostExecute, on the main thread, delivers the list
     * from the field.
     */
    private class CreateVoiceViews extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... empty) {
            return createVoiceViews(messageModels);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            asyncResult.onSuccess(messageModels);
        }
    }

    /**
     * Receives the list once every message in it, and its forwarded messages up to the cap, has
     * had voice sizes added.
     */
    public interface AsyncResult {
        void onSuccess(ArrayList<MessageModel> messageModels);
    }

    /**
     * Walks the list once. For each message it adds one size list per attachment to the message's
     * voice sizes, then recurses into forwarded messages. It writes only into the Message objects,
     * so results survive even for the throwaway wrappers built for forwards. It always returns an
     * empty string.
     */
    private String createVoiceViews(List<MessageModel> messageModels) {

        int index = 0;
        JSONArray linksJSON;
        ArrayList<ArrayList<Integer>> voiceSizes;

        while (index < messageModels.size()) {
            //Voice.
            if (messageModels.get(index).messageUI.message.getAttachments() != null) {
                // A new empty list is appended for every attachment, audio or not. This keeps
                // entry i of voiceSizes paired with attachment i, but only if voiceSizes was empty
                // for this message before the pass.
                for (int i = 0; i < messageModels.get(index).messageUI.message.getAttachments().size(); i++) {//check audio json
                    voiceSizes = messageModels.get(index).messageUI.message.getVoiceSizes();
                    voiceSizes.add(new ArrayList<Integer>());

                    Attachment attachment = messageModels.get(index).messageUI.message.getAttachments().get(i);

                    try {
                        if (attachment.getAudioMessage() != null) {
                            try {
                                // The waveform is expected to be a JSON array of integer samples.
                                // A JSONException or NullPointerException here is logged, and this
                                // attachment keeps an empty or partly filled bar list.
                                linksJSON = new JSONArray(attachment.getAudioMessage().getWaveform());

                                int length = linksJSON.length();
                                // Split the waveform into 68 bars and sum the samples of each bar
                                for (int k = 0; k < 68; k++) {
                                    int aut = 0;
                                    // Integer division spreads the samples over 68 buckets whose
                                    // bounds never overlap. With 136 samples, bar 3 sums samples 6
                                    // and 7. With 34 samples, bar 0 runs from 0 to 0 and is empty,
                                    // while bar 1 takes sample 0, so every other bar gets no
                                    // samples and ends up as 0.
                                    for (int k2 = length * k / 68; k2 < length * (k + 1) / 68; k2++) {//set voice view layout size
                                        aut = aut + Integer.valueOf(linksJSON.get(k2).toString());
                                    }
                                    // Scales the summed height down, for example samples 10 and 14
                                    // give 24, and 24 / 8 is 3. Integer division drops the
                                    // remainder.
                                    aut = aut / 8;
                                    voiceSizes = messageModels.get(index).messageUI.message.getVoiceSizes();
                                    voiceSizes.get(i).add(aut);
                                }

                            } catch (JSONException ex) {
                                Timber.e(ex);
                            } catch (NullPointerException ex) {
                                Timber.e(ex);
                            }
                        }

                    } catch (RuntimeException ex) {
                        // Catches what the inner catches do not, such as a NumberFormatException
                        // from a non-numeric sample. Bars already added for that attachment stay
                        // in place.
                        Timber.e(ex);
                    }
                }

            }

            // Forwarded messages are scanned with the same logic, so voice attachments inside
            // forwards also get bar sizes.
            if (messageModels.get(index).messageUI.message.getFwdMessages() != null && !messageModels.get(index).messageUI.message.getFwdMessages().isEmpty()) {
                List<MessageModel> messageModels2 = new ArrayList<>();

                int fwd = 0;
                try {
                    Iterator it = messageModels.get(index).messageUI.message.getFwdMessages().iterator();
                    while (it.hasNext()) {
                        Message m = (Message) it.next();

                        fwd++;
                        // fwd is counted before the check, so the 21st forwarded message stops the
                        // loop and at most 20 are scanned per message. Nested forwards are capped
                        // again at each level of recursion.
                        if (fwd > 20) {
                            break;
                        }
                        // The wrappers exist only so the recursive call can reach the forwarded
                        // Message objects. The empty Conversation and map are never read by
                        // createVoiceViews.
                        messageModels2.add(new MessageModel(new MessageUI(new Conversation(), m, new HashMap())));
                    }
                    // Any failure in the nested pass, including one from deeper levels, is logged
                    // here. Processing then continues with the next top-level message.
                    createVoiceViews(messageModels2);//scan inside for another possible reply/forwards
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }

            index++;
        }
        // The return value only satisfies the AsyncTask result type; onPostExecute does not read
        // it.
        return "";
    }

    /**
     * Adds imageView as the last child of l; the id argument is not read.
     */
    private void addVoiceItem(LinearLayout l, RoundedImageView imageView, int id) {
        l.addView(imageView);

    }

    /**
     * Appends the 68 bar views view0 to view67 to list and sets their heights from linksJSON. It
     * returns the same list, or null if reading the array fails. The height loop runs over
     * list.size(), so it expects list to be empty on entry and to hold just these 68 views.
     */
    public ArrayList<RoundedImageView> setVoiceRec(View v, ArrayList<RoundedImageView> list, JSONArray linksJSON) {
        list.add((RoundedImageView) v.findViewById(R.id.view0));
        list.add((RoundedImageView) v.findViewById(R.id.view1));
        list.add((RoundedImageView) v.findViewById(R.id.view2));
        list.add((RoundedImageView) v.findViewById(R.id.view3));
        list.add((RoundedImageView) v.findViewById(R.id.view4));
        list.add((RoundedImageView) v.findViewById(R.id.view5));
        list.add((RoundedImageView) v.findViewById(R.id.view6));
        list.add((RoundedImageView) v.findViewById(R.id.view7));
        list.add((RoundedImageView) v.findViewById(R.id.view8));
        list.add((RoundedImageView) v.findViewById(R.id.view9));
        list.add((RoundedImageView) v.findViewById(R.id.view10));
        list.add((RoundedImageView) v.findViewById(R.id.view11));
        list.add((RoundedImageView) v.findViewById(R.id.view12));
        list.add((RoundedImageView) v.findViewById(R.id.view13));
        list.add((RoundedImageView) v.findViewById(R.id.view14));
        list.add((RoundedImageView) v.findViewById(R.id.view15));
        list.add((RoundedImageView) v.findViewById(R.id.view16));
        list.add((RoundedImageView) v.findViewById(R.id.view17));
        list.add((RoundedImageView) v.findViewById(R.id.view18));
        list.add((RoundedImageView) v.findViewById(R.id.view19));
        list.add((RoundedImageView) v.findViewById(R.id.view20));
        list.add((RoundedImageView) v.findViewById(R.id.view21));
        list.add((RoundedImageView) v.findViewById(R.id.view22));
        list.add((RoundedImageView) v.findViewById(R.id.view23));
        list.add((RoundedImageView) v.findViewById(R.id.view24));
        list.add((RoundedImageView) v.findViewById(R.id.view25));
        list.add((RoundedImageView) v.findViewById(R.id.view26));
        list.add((RoundedImageView) v.findViewById(R.id.view27));
        list.add((RoundedImageView) v.findViewById(R.id.view28));
        list.add((RoundedImageView) v.findViewById(R.id.view29));
        list.add((RoundedImageView) v.findViewById(R.id.view30));
        list.add((RoundedImageView) v.findViewById(R.id.view31));
        list.add((RoundedImageView) v.findViewById(R.id.view32));
        list.add((RoundedImageView) v.findViewById(R.id.view33));
        list.add((RoundedImageView) v.findViewById(R.id.view34));
        list.add((RoundedImageView) v.findViewById(R.id.view35));
        list.add((RoundedImageView) v.findViewById(R.id.view36));
        list.add((RoundedImageView) v.findViewById(R.id.view37));
        list.add((RoundedImageView) v.findViewById(R.id.view38));
        list.add((RoundedImageView) v.findViewById(R.id.view39));
        list.add((RoundedImageView) v.findViewById(R.id.view40));
        list.add((RoundedImageView) v.findViewById(R.id.view41));
        list.add((RoundedImageView) v.findViewById(R.id.view42));
        list.add((RoundedImageView) v.findViewById(R.id.view43));
        list.add((RoundedImageView) v.findViewById(R.id.view44));
        list.add((RoundedImageView) v.findViewById(R.id.view45));
        list.add((RoundedImageView) v.findViewById(R.id.view46));
        list.add((RoundedImageView) v.findViewById(R.id.view47));
        list.add((RoundedImageView) v.findViewById(R.id.view48));
        list.add((RoundedImageView) v.findViewById(R.id.view49));
        list.add((RoundedImageView) v.findViewById(R.id.view50));
        list.add((RoundedImageView) v.findViewById(R.id.view51));
        list.add((RoundedImageView) v.findViewById(R.id.view52));
        list.add((RoundedImageView) v.findViewById(R.id.view53));
        list.add((RoundedImageView) v.findViewById(R.id.view54));
        list.add((RoundedImageView) v.findViewById(R.id.view55));
        list.add((RoundedImageView) v.findViewById(R.id.view56));
        list.add((RoundedImageView) v.findViewById(R.id.view57));
        list.add((RoundedImageView) v.findViewById(R.id.view58));
        list.add((RoundedImageView) v.findViewById(R.id.view59));
        list.add((RoundedImageView) v.findViewById(R.id.view60));
        list.add((RoundedImageView) v.findViewById(R.id.view61));
        list.add((RoundedImageView) v.findViewById(R.id.view62));
        list.add((RoundedImageView) v.findViewById(R.id.view63));
        list.add((RoundedImageView) v.findViewById(R.id.view64));
        list.add((RoundedImageView) v.findViewById(R.id.view65));
        list.add((RoundedImageView) v.findViewById(R.id.view66));
        list.add((RoundedImageView) v.findViewById(R.id.view67));
        //68.

        try {
            // Uses the same bucketing as createVoiceViews, here applied straight to the views
            // instead of stored sizes.
            int avBar;
            int length = linksJSON.length();
            for (int i = 0; i < list.size(); i++) {
                // Each bar gets a white fill, set before its height is computed.
                list.get(i).setImageResource(R.color.vk_white);
                avBar = 0;
                for (int k = length * i / 68; k < length * (i + 1) / 68; k++) {
                    avBar = avBar + Integer.valueOf(linksJSON.get(k).toString());
                }
                avBar = avBar / 8;

                // Layout params height is in pixels and is not converted from dp. The +2 gives
                // every bar a visible minimum, so a bar summing to 24 becomes 3 + 2 = 5 px, and an
                // empty bucket becomes 2 px.
                list.get(i).getLayoutParams().height = (avBar + 2);
            }
        } catch (JSONException ex) {
            Timber.e(ex);
            // Reading the array fails here and returns null, so callers must check for null. A
            // NumberFormatException from a non-numeric sample is not caught and reaches the
            // caller.
            return null;
        }
        return list;
    }

    /**
     * Collects the same 68 bar views and flattens them all to a height of 2 dp, converted to
     * pixels for this view's context. The list is expected to start empty, since the reset loop
     * touches its first 68 entries.
     */
    public void set(View v, ArrayList<RoundedImageView> atachmCirccleViews) {
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view0));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view1));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view2));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view3));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view4));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view5));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view6));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view7));

        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view8));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view9));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view10));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view11));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view12));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view13));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view14));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view15));

        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view16));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view17));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view18));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view19));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view20));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view21));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view22));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view23));

        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view24));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view25));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view26));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view27));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view28));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view29));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view30));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view31));

        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view32));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view33));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view34));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view35));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view36));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view37));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view38));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view39));

        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view40));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view41));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view42));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view43));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view44));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view45));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view46));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view47));

        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view48));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view49));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view50));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view51));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view52));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view53));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view54));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view55));

        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view56));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view57));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view58));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view59));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view60));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view61));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view62));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view63));

        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view64));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view65));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view66));
        atachmCirccleViews.add((RoundedImageView) v.findViewById(R.id.view67));


        // Unlike setVoiceRec, which writes raw pixel heights, this converts 2 dp to pixels on each
        // pass, so the flat height depends on the screen density.
        for (int z = 0; z < 68; z++) {
            atachmCirccleViews.get(z).getLayoutParams().height = new PxToDp().dpToPx(v.getContext(), 2);
        }
    }
}
