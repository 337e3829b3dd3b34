/*
 * Renders a poll attachment into a given LinearLayout and handles voting on it. The first setPoll
 * call inflates the card, caches its views in fields and attaches it. Every call, including
 * redraws, rewrites the title, owner, anonymity and vote-count texts and one row per answer. A
 * click on an answer opens a dialog to cancel the user's own choice, opens the voters list, or
 * sends polls.addVote. Vote changes go through updateData, which edits the attachment's counts,
 * rates and chosen ids and then calls setPoll again; the cached views belong to the first layout
 * passed in.
 */
package com.application.vfeed.section.newsFeed.poll;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.repo.model.uimodel.Answer;
import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.Profile;
import com.application.vfeed.R;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.PxToDp;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

public class PollUI {

    /**
     * Row containers and their inflated items are built once and reused by index on every redraw,
     * so the answer count is taken from the first call.
     */
    private ArrayList<RelativeLayout> answerLayouts;
    private ArrayList<View> pollItems = new ArrayList<>();
    private LinearLayout llVertical;
    private TextView tvTitle;
    private Attachment attachment;
    private Profile ownerProfile;
    private TextView pollOwner;
    private TextView countTitle;
    /**
     * Set when the poll has no background colour; it selects the bordered card, the old row
     * backgrounds and, in day mode, dark text.
     */
    private boolean isOldVersion;
    private TextView subtitleTv;


    public PollUI(Attachment attachment, Profile profile) {
        this.attachment = attachment;
        this.ownerProfile = profile;
    }

    public void setPoll(LinearLayout linearLayout) {
        Context context = linearLayout.getContext();
        int padding = new PxToDp().dpToPx(context, 10);
        // A fresh card is inflated on every call but attached only the first time, while
        // llVertical is still null; later calls drop it and update the cached views instead.
        View view = LayoutInflater.from(context).inflate(R.layout.poll, null);
        linearLayout.setPadding(0, padding, 0, 0);
        view.setPadding(0,padding,0,0);

        boolean addView = false;
        if (llVertical == null) {
            llVertical = view.findViewById(R.id.items_layout);
            tvTitle = view.findViewById(R.id.title);
            subtitleTv = view.findViewById(R.id.subtitle);
            pollOwner = view.findViewById(R.id.poll_owner);
            countTitle = view.findViewById(R.id.count_title);


            if (attachment.getPoll().getBackground() == null || attachment.getPoll().getBackground().getColor() == null) {
                isOldVersion = true;
                Drawable drawable;
                if (DisplayMetrics.isNightMode()) {
                    drawable = pollOwner.getResources().getDrawable(R.drawable.border_layout_hight_mode);
                } else {
                    drawable = pollOwner.getResources().getDrawable(R.drawable.borderllayout);
                }

                view.findViewById(R.id.main_layout).setBackground(drawable);
            } else {
                String postColor = attachment.getPoll().getBackground().getColor();
                // With two or more gradient points, the first two colours form the gradient;
                // otherwise the single colour is used for both ends, which gives a flat fill.
                if (attachment.getPoll().getBackground().getPoints() != null && attachment.getPoll().getBackground().getPoints().size() > 1) {
                    postColor = attachment.getPoll().getBackground().getPoints().get(0).getColor();
                    String postColor1 = attachment.getPoll().getBackground().getPoints().get(1).getColor();
                    setPollBackground(view.findViewById(R.id.main_layout), postColor, postColor1);
                } else {
                    postColor = attachment.getPoll().getBackground().getColor();
                    setPollBackground(view.findViewById(R.id.main_layout), postColor, attachment.getPoll().getBackground().getColor());
                }
            }
            if (!DisplayMetrics.isNightMode() && isOldVersion) {
                tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.black));
                subtitleTv.setTextColor(subtitleTv.getResources().getColor(R.color.grayLight));
                pollOwner.setTextColor(pollOwner.getResources().getColor(R.color.grayLight));
                countTitle.setTextColor(countTitle.getResources().getColor(R.color.grayLight));
            }
            addView = true;
        }

        tvTitle.setText(attachment.getPoll().getQuestion());

        // Without an owner profile, the owner line is hidden.
        if (ownerProfile != null) {
            pollOwner.setText(ownerProfile.getFirstName() + " " + ownerProfile.getLastName());
        } else {
            pollOwner.setVisibility(View.GONE);
        }
        if (addView)
            linearLayout.addView(view);

        String poll_anonymous = "";
        // Anonymity is a string flag; only the exact text "true" counts as anonymous.
        if (attachment.getPoll().getAnonymous() != null
                && attachment.getPoll().getAnonymous().equals("true")) {
            poll_anonymous = linearLayout.getContext().getResources().getString(R.string.anonymous);
        } else {
            poll_anonymous = linearLayout.getContext().getResources().getString(R.string.no_anonymous);
        }

        // Picks one of three count-word resources from the last digit and the last two digits.
        // One-digit counts get a leading zero so that the two-character substring exists; the zero
        // is removed again below. Examples: 21 ends in 1 and lies outside 10–20, so it gets
        // votes1; 11 gets votes0; 3 becomes "03", with last digit 3 and 03 below 10, so it gets
        // votes2; 12 gets votes0.
        String votes = String.valueOf(attachment.getPoll().getVotes());
        String chars = votes.substring(votes.length() - 1, votes.length());
        if (votes.length() == 1) {
            votes = '0' + votes;
        }

        String lastSymbol = votes.substring(votes.length() - 2, votes.length());
        switch (chars) {
            case "0":
                votes = votes + " " + context.getResources().getString(R.string.votes0);
                break;
            case "1":
                if (Integer.valueOf(lastSymbol) >= 10 && Integer.valueOf(lastSymbol) <= 20) {
                    votes = votes + " " + context.getResources().getString(R.string.votes0);
                } else {
                    votes = votes + " " + context.getResources().getString(R.string.votes1);
                }
                break;
            default:
                if (Integer.valueOf(chars) > 1
                        && Integer.valueOf(chars) < 5
                        && (Integer.valueOf(lastSymbol) < 10 || Integer.valueOf(lastSymbol) > 20)) {
                    votes = votes + " " + context.getResources().getString(R.string.votes2);
                } else {
                    votes = votes + " " + context.getResources().getString(R.string.votes0);
                }
                break;
        }

        // Strips the zero added above, so "03 …" becomes "3 …"; 0 votes shows as "0" with votes0.
        if (attachment.getPoll().getVotes() < 10) {
            votes = votes.substring(1, votes.length());
        }
        subtitleTv.setText(poll_anonymous);
        countTitle.setText(votes);

        if (answerLayouts == null) {
            answerLayouts = new ArrayList<>();
            for (int j = 0; j < attachment.getPoll().getAnswers().size(); j++)
                answerLayouts.add(new RelativeLayout(context));
        }
        for (int i = 0; i < attachment.getPoll().getAnswers().size(); i++) {

            float rate = attachment.getPoll().getAnswers().get(i).getRate();
            // The last argument is true while the user has no chosen answer, which hides the
            // percentages until they vote.
            setVotesLine(answerLayouts.get(i), llVertical, rate,
                    attachment.getPoll().getAnswers().get(i).getText(),
                    attachment.getPoll().getAnswerIds() == null || attachment.getPoll().getAnswerIds().isEmpty(), i);
            int answerIndex = i;

            Answer answer = attachment.getPoll().getAnswers().get(answerIndex);
            // The listener is set again on every redraw, replacing the previous one for this row.
            answerLayouts.get(i).setOnClickListener(v -> {
                // An answer the user already chose opens the cancel dialog. In a single-choice
                // poll where another answer is chosen, a click only opens the clicked answer's
                // voters list, and only when the anonymity flag is null or "false".
                if (attachment.getPoll().getAnswerIds() != null
                        && attachment.getPoll().getAnswerIds().indexOf(answer.getId()) >= 0) {
                    showCancelChoiceDialog(linearLayout, answerIndex,
                            String.valueOf(attachment.getPoll().getId()),
                            String.valueOf(attachment.getPoll().getOwnerId()),
                            attachment.getPoll().getAnswers().get(answerIndex).getText());
                } else if (attachment.getPoll().getAnswerIds() != null
                        && !attachment.getPoll().getAnswerIds().isEmpty()
                        && !attachment.getPoll().isMultiple()) {
                    for (Integer id : attachment.getPoll().getAnswerIds()) {
                        if (!id.equals(answer.getId())
                                && (attachment.getPoll().getAnonymous() == null
                                || attachment.getPoll().getAnonymous().equals("false"))) {
                            showVotersList(v.getContext(),
                                    String.valueOf(attachment.getPoll().getId()),
                                    String.valueOf(attachment.getPoll().getOwnerId()),
                                    String.valueOf(attachment.getPoll().getAnswers().get(answerIndex).getId()),
                                    attachment.getPoll().getAnswers().get(answerIndex).getText());
                        }
                    }
                } else {
                    // The local tally changes right away and is reverted if the request fails.
                    new GetDataFromVK().setReqParam("polls.addVote",
                            new String[]{"owner_id", String.valueOf(attachment.getPoll().getOwnerId()),
                                    "poll_id", String.valueOf(attachment.getPoll().getId()),
                                    "answer_id", String.valueOf(attachment.getPoll().getAnswers().get(answerIndex).getId())},
                            new GetDataFromVK.GetResponseInterface() {
                                @Override
                                public void getResponseVK(VKResponse response) {

                                }

                                @Override
                                public void onErrorResponse(String error) {
                                    // On failure the optimistic vote is undone: updateData with
                                    // false removes the id and takes one vote off.
                                    updateData(linearLayout, answerIndex, false);
                                }
                            });

                    updateData(linearLayout, answerIndex, true);


                }
            });
        }
    }

    /**
     * The row views for index count are inflated and attached only while pollItems is shorter than
     * count+1. On the first draw, answers are therefore appended in order 0, 1, 2, and later calls
     * only restyle them.
     */
    private void setVotesLine(RelativeLayout relativeLayout, LinearLayout linearLayout, float rate, String poll, boolean per, int count) {
        Context context = linearLayout.getContext();
        if (pollItems.size() < (count + 1)) {
            pollItems.add(LayoutInflater.from(context).inflate(R.layout.item_poll, null));
            relativeLayout.addView(pollItems.get(pollItems.size()-1));
            linearLayout.addView(relativeLayout);
        }

        TextView item_title = pollItems.get(count).findViewById(R.id.item_title);
        item_title.setText(poll);

        boolean isSet = false;
        // Marks the row as chosen when its answer id is among the poll's answer ids.
        if (attachment.getPoll().getAnswerIds() != null) {
            for (int i : attachment.getPoll().getAnswerIds()) {
                if (attachment.getPoll().getAnswers().get(count).getId() == i) {
                    isSet = true;
                    break;
                }
            }
        }

        ImageView chooseView = pollItems.get(count).findViewById(R.id.choose_view);
        chooseView.setVisibility(isSet? View.VISIBLE : View.INVISIBLE);

        View itemBackgroundView = pollItems.get(count).findViewById(R.id.poll_item__background_view);
        setCheckedBackground(itemBackgroundView, isSet);

        TextView tv = pollItems.get(count).findViewById(R.id.percent_tv);
        if (!per) {
            // The rate is rounded, so 33.4 shows as "33 %".
            tv.setText(String.valueOf(Math.round(rate)) + " %");
        } else {
            tv.setText("");
        }
        if (!DisplayMetrics.isNightMode() && isOldVersion) {
            tv.setTextColor(tv.getResources().getColor(R.color.black));
            item_title.setTextColor(tv.getResources().getColor(R.color.black));
            chooseView.setColorFilter(tv.getResources().getColor(R.color.black));
        }
    }


    /**
     * Multiplies by screen density, so 10 at density 2.0 gives 20.
     */
    private int pxToDp(Context context, int px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(px * scale);
    }

    /**
     * Returns the default display's width in pixels.
     */
    private int getWidthDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        android.graphics.Point size = new android.graphics.Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * With number true, a vote is added to answer i: the total and that answer's count each rise
     * by one, every rate is recomputed as a truncated integer percent, and the id is appended
     * after the loop. With number false, the id is first removed by its position from indexOf,
     * then one vote is subtracted. Example: counts 1 and 2 (total 3); adding a vote to answer 0
     * gives total 4, counts 2 and 2, and rates 50 and 50. A zero total leaves all rates at 0.
     */
    private void updateData(LinearLayout linearLayout, int i, boolean number) {
        int znak = 1;
        if (!number) {
            znak = -1;
            int index = attachment.getPoll().getAnswerIds().indexOf(attachment.getPoll().getAnswers().get(i).getId());
            attachment.getPoll().getAnswerIds().remove(index);
        }
        attachment.getPoll().setVotes(attachment.getPoll().getVotes() + znak);
        int votes = attachment.getPoll().getVotes();
        for (int j = 0; j < attachment.getPoll().getAnswers().size(); j++) {
            if (j == i) {
                attachment.getPoll().getAnswers().get(j).setVotes(attachment.getPoll()
                        .getAnswers().get(j).getVotes() + znak);
            }
            int rate = 0;
            if (votes != 0) {
                rate = attachment.getPoll().getAnswers().get(j).getVotes() * 100 / votes;
            }
            attachment.getPoll().getAnswers().get(j).setRate(rate);
        }
        if (number) {
            attachment.getPoll().getAnswerIds().add(attachment.getPoll().getAnswers().get(i).getId());
        }
        // Redraws with the cached views, since llVertical is already set.
        setPoll(linearLayout);
    }

    /**
     * Reuses an existing dialog layout: the title and two options are hidden, and the two
     * remaining text views become the cancel-vote and show-voters actions.
     */
    private void showCancelChoiceDialog(LinearLayout linearLayout, int i, String pollId, String ownerId, String description) {
        Context context = linearLayout.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.chat_setting_dialog_set_time, null);
        builder.setView(view);

        view.findViewById(R.id.forever).setVisibility(View.GONE);

        TextView cancelVote = view.findViewById(R.id.one_hour);
        TextView showVoting = view.findViewById(R.id.one_day);
        view.findViewById(R.id.one_week).setVisibility(View.GONE);

        TextView title_dialog = view.findViewById(R.id.title);
        title_dialog.setVisibility(View.GONE);

        cancelVote.setText("Отменить ваш голос");
        showVoting.setText("Посмотреть кто проголосовал");

        // The voters option is hidden for anonymous polls.
        if (attachment.getPoll().getAnonymous() != null
                && attachment.getPoll().getAnonymous().equals("true")) {
            showVoting.setVisibility(View.GONE);
        }

        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        showVoting.setOnClickListener(v -> {
            showVotersList(v.getContext(), pollId, ownerId, String.valueOf(attachment.getPoll()
                    .getAnswers().get(i).getId()), description);
            dialog.cancel();
        });
        cancelVote.setOnClickListener(v -> {
            cancelVote(linearLayout, i);
            dialog.cancel();
        });
        dialog.show();
    }

    private void showVotersList(Context context, String pollId, String ownerId, String answerId, String description) {
        Intent intent = PollVotersListActivity.create(context, pollId, ownerId, answerId, description);
        context.startActivity(intent);
    }

    private void cancelVote(LinearLayout linearLayout, int i) {
        // The local tally is reverted immediately rather than on completion, and restored if the
        // request fails.
        new VKRequest("polls.deleteVote", VKParameters.from("owner_id",
                attachment.getPoll().getOwnerId(), "poll_id", attachment.getPoll().getId(),
                "answer_id", attachment.getPoll().getAnswers().get(i).getId()))
                .executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {

                    }

                    @Override
                    public void onError(VKError error) {
                        // If deletion fails, updateData with true restores the vote and appends
                        // the id again.
                        updateData(linearLayout, i, true);
                    }
                });
        updateData(linearLayout, i, false);
    }

    /**
     * Builds a top-to-bottom gradient between the two colours with 30-pixel corners; equal colours
     * give a solid fill.
     */
    private void setPollBackground(View ll, String postColor, String postColor1) {
        GradientDrawable shape = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{getParsedColor(postColor), getParsedColor(postColor1)});
        shape.setCornerRadius(30);
        ll.setBackground(shape);
    }

    private void setCheckedBackground(View ll, boolean isSet) {
        // New-style backgrounds are used unless this is an old-style poll shown in day mode.
        if (!isOldVersion || DisplayMetrics.isNightMode()) {
            Drawable background = isSet ?
                    ll.getContext().getResources().getDrawable(R.drawable.poll_item_checked_background) :
                    ll.getContext().getResources().getDrawable(R.drawable.poll_item_background);
            ll.setBackground(background);
        } else {
            Drawable background = isSet ?
                    ll.getContext().getResources().getDrawable(R.drawable.poll_old_checked) :
                    ll.getContext().getResources().getDrawable(R.drawable.poll_old_unchecked);
            ll.setBackground(background);
        }
    }

    /**
     * Parses a six-digit hex RGB string and subtracts 0x1000000, which sets alpha to 0xFF in a
     * signed ARGB int: "ffffff" gives 16777215 − 16777216 = −1, which is opaque white. A leading
     * "#" makes parseInt throw NumberFormatException.
     */
    private int getParsedColor(String color) {
        return Integer.parseInt(color, 16) - 16777216;
    }
}
