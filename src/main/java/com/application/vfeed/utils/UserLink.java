/*
 * Turns text that holds bracketed "[id…|Name]" or "[club…|Name]" markup, hashtags and bare web
 * addresses into clickable spans on a TextView. set() stores the view and starts a chain of
 * recursive passes: getLinks replaces markup with the name, then getHash and getWebLinks scan the
 * rewritten text. Each pass appends to four parallel lists, and setUserClicks finally builds the
 * SpannableString from them. init() with a Result runs only the markup pass and hands the lists to
 * the callback instead of touching a view. Span clicks open a user, a hashtag or an address, with
 * a short per-id debounce.
 */
package com.application.vfeed.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.application.vfeed.browser.Browser;
import com.application.vfeed.section.settings.SettingsShared;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class UserLink {
    /**
     * Parallel lists: entry i is one span, from starts[i] inclusive to finishs[i] exclusive in the
     * rewritten text, with its id and, for web addresses only, the link text (null otherwise).
     * They are never cleared, so each parse on the same instance adds to the earlier entries.
     */
    private ArrayList<Integer> starts, finishs;
    private ArrayList<String> ids, webLinks;
    private Context context;
    private TextView textView;
    private Disposable timerDis;
    /**
     * Cleared by setUnclickable; spans are still drawn, but onClick then does nothing.
     */
    private boolean clickable = true;
    /**
     * Recursion caps: getLinks stops after 40 recursive calls and getWebLinks after 40 scan steps;
     * neither counter is ever reset.
     */
    private int count = 0;
    int countWeb = 0;
    /**
     * Id of the span clicked within the last 100 ms; another click on the same id is ignored until
     * the timer clears it.
     */
    private String clickedId = "";

    public UserLink() {
        this.starts = new ArrayList<>();
        this.finishs = new ArrayList<>();
        this.ids = new ArrayList<>();
        this.webLinks = new ArrayList<>();
    }

    /**
     * A null text is parsed as empty, so the callback still fires with the lists as they stand.
     */
    public void init(String text, Result result) {
        String text2 = text;
        if (text == null) text2 = "";
        getLinks(text2, 0, result);
    }

    /**
     * Stores the view and context that setUserClicks and the click handlers rely on, so it must
     * run before any span is applied. A null text leaves the view's text unchanged.
     */
    public void set(TextView textView1, final String text) {
        if (textView1 == null) return;
        this.context = textView1.getContext();
        this.textView = textView1;
        BetterLinkMovementMethod moveMeth=  BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, textView1);
        // Handles addresses found by Linkify.WEB_URLS: the in-app Browser when the setting asks
        // for it, otherwise an ACTION_VIEW intent; returning true marks the click as handled.
        moveMeth.setOnLinkClickListener((textView2, url) -> {
            if (SettingsShared.isBrowserInsideApp()){
                new Browser((Activity) textView1.getContext(), url);
            }else {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse( url));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                textView2.getContext().startActivity(i);
            }
            return true;
        });
        if (text != null) getLinks(text, 0, null);
    }

    public void setUnclickable(TextView textView, String text){
        clickable = false;
        set(textView, text);

    }

    // Replaces "[id123|Name]" / "[club123|Name]" markup with the name and records its span
    private void getLinks(String text, int finish, Result result) {
        // finish is one past the previous name, so names already rewritten are not rescanned; '|'
        // and ']' are searched only after the '[' so all three belong to one tag.
        int start = text.indexOf("[", finish);
        int lineF = text.indexOf("|", start);
        int lastSkobka = text.indexOf("]", lineF);

        if (start >= 0 && lineF > 0 && lastSkobka > 0) {
            if (text.substring(start, lineF).contains("id")) {
                // Drops the three characters "[id", so "[id123|Ann]" yields id "123", is rewritten
                // to "Ann" and records the span start..start+3.
                String id = text.substring(start, lineF).substring(3);
                String webUrl = text.substring(lineF + 1, lastSkobka);
                String textFinal = text.substring(0, start) + text.substring(lineF + 1, lastSkobka) + text.substring(lastSkobka + 1);

                starts.add(start);
                finishs.add(start + webUrl.length());
                ids.add(id);
                webLinks.add(null);

                // The resume index lastSkobka-(lineF-start) equals start+name length+1. Example:
                // "[id1|Bo] and [club2|Cy] x" becomes "Bo and [club2|Cy] x" (19 > 7), rescans from
                // 3 and finds the club tag at 7.
                if (textFinal.length() > lastSkobka && count < 40) {
                    count++;
                    getLinks(textFinal, lastSkobka - (lineF - start), result);
                } else if (result != null) {
                    result.onResult(textFinal, starts, finishs, ids, webLinks);
                } else getHash(textFinal, 0);
            } else if (text.substring(start, lineF).contains("club")) {
                // Drops "[club" and prefixes "-", so "[club2|Cy]" yields id "-2", which ClickUser
                // later receives in this negative form.
                String id = "-" + text.substring(start, lineF).substring(5);
                String webUrl = text.substring(lineF + 1, lastSkobka);
                String textFinal = text.substring(0, start) + text.substring(lineF + 1, lastSkobka) + text.substring(lastSkobka + 1);

                starts.add(start);
                finishs.add(start + webUrl.length());
                ids.add(id);
                webLinks.add(null);

                if (textFinal.length() > lastSkobka && count < 40) {
                    count++;
                    getLinks(textFinal, lastSkobka - (lineF - start), result);
                } else if (result != null) {
                    result.onResult(textFinal, starts, finishs, ids, webLinks);
                } else getHash(textFinal, 0);
            }
        } else if (result != null) {
            // No further tag: either report the lists to the caller, or continue with the hashtag
            // pass on this text, whose positions the recorded spans already use.
            result.onResult(text, starts, finishs, ids, webLinks);
        } else getHash(text, 0);
    }

    private void getHash(String text, int finish) {
        // Only a '#' at the text start or after a space or newline counts; the tag runs to the
        // nearer of the next space or newline, or to the text end.
        int start = text.indexOf("#", finish);
        int end = text.indexOf(" ", start);
        int newLine = text.indexOf("\n", start);
        if (newLine >= 0 && (newLine < end || end < 0)) end = newLine;

        if (start >= 0) {
            if (end < 0) end = text.length();
            // Example: "hi #tag\nx" gives span 3..7 with id "#tag" and rescans from 7, while in
            // "a#b" the '#' is skipped.
            if (start > 0 && (text.substring(start - 1, start).equals(" ") || text.substring(start - 1, start).equals("\n"))
                    || start == 0) {
                starts.add(start);
                finishs.add(end);
                ids.add(text.substring(start, end));
                webLinks.add(null);

                if (text.length() > end) {
                    getHash(text, end);
                    return;
                }
            } else if (text.length() > end) {
                getHash(text, end);
                return;
            }
        }
        // Reached once no '#' lies ahead or a match ends the text; the web-address pass starts
        // again from index 0.
        getWebLinks(text, 0);
    }

    private void getWebLinks(String text, int finish){
        int dotIndex = text.indexOf(".", finish);
        int link = 0;

        // Accepts the dot when it sits past index 1 and the character before it is not Cyrillic,
        // '.', '/', '?', '|', a space or a newline. At least two characters must follow, and the
        // first of them must pass the same test with digits also excluded.
        if (dotIndex > 1 && dotIndex < text.length() && isValidSymbol(text.substring(dotIndex - 1, dotIndex), true)
                && !text.substring(dotIndex - 1, dotIndex).equals("\n")
                && (text.length() > dotIndex + 2 && isValidSymbol(text.substring(dotIndex + 1, dotIndex + 2), false)
                && !text.substring(dotIndex + 1, dotIndex + 2).equals("\n"))){
            // The link starts after the last space or newline between finish and the dot, and ends
            // at the next space or newline or at the text end, less a comma right before it. Example:
            // "see example.com now" gives span 4..15.
            int comma = text.substring(finish, dotIndex).lastIndexOf(" ") + 1;

            if (text.substring(finish, dotIndex).lastIndexOf("\n") > comma) comma = text.substring(finish, dotIndex).lastIndexOf("\n") + 1;

            link = text.indexOf(" ", dotIndex);

            if (text.indexOf("\n", dotIndex) > 0 && (text.indexOf("\n", dotIndex) < link || link <= 0))
                link = text.indexOf("\n", dotIndex);

            if (comma + finish >= 0) comma = comma + finish;
            if (link < 0) link = text.length();
            // A trailing comma is left out of the span and the id, so "see a.com, ok" links only
            // 4..9, "a.com".
            if (text.charAt(link - 1) == ',') link--;

            starts.add(comma);
            finishs.add(link);
            ids.add(text.substring(comma, link));
            // For web entries, id and webLinks hold the same text; the non-null webLinks value is
            // what routes a click to openWebLink.
            webLinks.add(text.substring(comma, link));

            if (text.length() > link && countWeb < 40){
                countWeb++;
                getWebLinks(text, link);
            } else setUserClicks(text, starts, finishs, ids, webLinks);
        } else {
            // No address at this dot: skip to the next space (or newline if there is none) and
            // rescan. The link > finish check forces progress. In "v1.0 and b" the dot is rejected
            // for the digit after it and the scan resumes at 4. No dot remains there, so indexOf
            // from -1 finds the space at 4 again, which is not past 4, and the pass ends.
            link = text.indexOf(" ", dotIndex);
            if (link < 0) link = text.indexOf("\n", dotIndex);
            if (link > 0 && text.length() > link && link > finish && countWeb < 40){
                countWeb++;

                getWebLinks(text, link);
            }else setUserClicks(text, starts, finishs, ids, webLinks);
        }
    }

    // True when the symbol is not a Cyrillic letter (or, for the symbol after the dot, a digit) nor one of "./?|"
    private boolean isValidSymbol(String symbol, boolean isDotLink){
        // Deletes each character of the excluded set and all spaces, then compares lengths, so a
        // one-character symbol passes only if it was not deleted; a StackOverflowError from the
        // regex in the dot-link branch yields false.
        int count = 0;
        if (!isDotLink) count = symbol.replaceAll("[АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя0123456789./?|]",  "").replace(" ", "").length();
        else {
            try {
                count = symbol.replaceAll("[АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя./?|]",  "").replace(" ", "").length();
            }catch (StackOverflowError e){
                return false;
            }
        }
        return symbol.length() == count;
    }

    private void setUserClicks(String text, ArrayList<Integer> starts, ArrayList<Integer> finishs, ArrayList<String> ids, ArrayList<String> webLinks) {
        // Needs the view stored by set(). Each recorded range becomes one ClickableSpan, and
        // LinkMovementMethod is installed so the spans receive touches.
        SpannableString str = new SpannableString(text);
        for (int i = 0; i < starts.size(); i++)
            str.setSpan(setClickableSpan(ids.get(i), webLinks.get(i)), starts.get(i), finishs.get(i),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(str);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private ClickableSpan setClickableSpan(String id, String webLink) {
        return new ClickableSpan() {
            public void onClick(View tv) {

                // Skips a repeat of the same id within the debounce window, and every click when
                // unclickable.
                if (!id.equals(clickedId) && clickable) {
                    clickedId = id;

                    // An ExpandableTextView may veto the span click; otherwise preventNextClick is
                    // called on it before the link is handled.
                    if (textView instanceof ExpandableTextView) {
                        if (((ExpandableTextView) textView).ignoreSpannableClick()) return;
                        else ((ExpandableTextView) textView).preventNextClick();
                    }

                    if (webLink != null) openWebLink(webLink);
                    else {
                        // Hashtag ids keep their leading '#'; any other id without a web link is a
                        // user id or, when negative, a club id.
                        if (id.indexOf("#") == 0) new ClickHashTag(context, id);
                        else new ClickUser(DisplayMetrics.getContext(), id);
                    }

                    // After 100 ms clickedId is cleared so the same span can fire again, and the
                    // timer disposes its own subscription.
                    timerDis = Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(s -> {
                        if (timerDis != null) timerDis.dispose();
                        clickedId = "";
                    });
                }
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link styling from super but removes the underline.
                ds.setUnderlineText(false);
            }
        };
    }

    private void openWebLink(String webLink){
        int start = webLink.indexOf("http");

        if (start > 0) webLink = webLink.substring(start);

        webLink = webLink.replace("https://", "").replace(" ", "");

        if (!webLink.contains("http://")) webLink = "http://" + webLink;


        // The in-app Browser needs an Activity, so other contexts fall back to an intent;
        // FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity context.
        if (SettingsShared.isBrowserInsideApp() && textView.getContext() instanceof Activity){
            new Browser((Activity) textView.getContext(), webLink);
        }else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse( webLink));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DisplayMetrics.getContext().startActivity(i);
        }
    }

    /**
     * Receives the rewritten text and the parallel lists; index i across the lists describes one
     * span, and webLinks entries are null for markup entries.
     */
    public interface Result{
        void onResult(String text, ArrayList<Integer> starts, ArrayList<Integer> finishs, ArrayList<String> ids, ArrayList<String> webLinks);
    }
}
