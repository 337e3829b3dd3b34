/*
 * Turns a message text into spoken audio. A choice dialog offers two synthetic voices or delayed
 * sending; for a voice, the text is trimmed and sent to Amazon Polly for a presigned MP3 URL on a
 * computation thread, the audio is downloaded and written to external storage, and the listener is
 * told on the main thread. The two Rx chains run one after the other, each stored in its own field
 * so destroy can dispose them. Every failure path hides the progress dialog of the activity stored
 * by setBot, so init relies on setBot having run first.
 */
package com.application.vfeed.section.messenger;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.polly.AmazonPollyPresigningClient;
import com.amazonaws.services.polly.model.DescribeVoicesRequest;
import com.amazonaws.services.polly.model.DescribeVoicesResult;
import com.amazonaws.services.polly.model.OutputFormat;
import com.amazonaws.services.polly.model.SynthesizeSpeechPresignRequest;
import com.amazonaws.services.polly.model.Voice;
import com.application.vfeed.R;
import com.application.vfeed.activity.BaseActivity;
import com.application.vfeed.utils.DisplayMetrics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class BotTextHelper {
    /**
     * Subscription for the URL lookup; it stays null until the first init, hence the null check in
     * destroy.
     */
    private Disposable getUrlDisposable;
    /**
     * Subscription for the download, set only once a URL has arrived.
     */
    private Disposable saveToFileDis;
    /**
     * Activity whose progress dialog is hidden on failure; assigned in setBot.
     */
    private BaseActivity view;
    private BotTextResultListener botTextResultListener;
    private final String COGNITO_POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID";

    /**
     * Trims the text to at most 750 characters before synthesis, e.g. a 1000-character message
     * keeps characters 0 to 749; null is passed on unchanged, and sex picks the voice as getUrl
     * describes.
     */
    public void init(String text, boolean sex, BotTextResultListener botTextResultListener){
        final int MAX_TEXT_LENGTH = 750;
        if(text!=null&&text.length()>MAX_TEXT_LENGTH){
            text = text.substring(0, MAX_TEXT_LENGTH);
        }
        this.botTextResultListener = botTextResultListener;
        getStringObservable(text,sex);
    }

    /**
     * Disposes either pending chain so no result reaches the listener or activity afterwards; it
     * can be called before init because both fields are null-checked.
     */
    public void destroy(){
        if(getUrlDisposable!=null){
            getUrlDisposable.dispose();
        }
        if(saveToFileDis!=null){
            saveToFileDis.dispose();
        }
    }

    private void getStringObservable(String text, boolean sex){
        // The just(1) value only triggers the chain; getUrl blocks on network calls, so it runs on
        // the computation scheduler and the URL is handed to saveResult on the main thread. Any
        // exception, including one thrown inside getUrl, is logged and hides the progress dialog.
        getUrlDisposable = Observable.just(1)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(integer -> getUrl(text,sex))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveResult, e->{
                    Timber.e(e);
                    view.hideProgressDialog();
                });
    }

    /**
     * Asks Polly for its voice list, picks one voice by name and returns a presigned URL for an
     * MP3 of the text in that voice; no audio is fetched here, the URL itself encodes the request.
     */
    private String getUrl(String text, boolean sex){
        Timber.d("getUrl %s",text);
        Regions region = Regions.US_EAST_2;
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(DisplayMetrics.getContext(), COGNITO_POOL_ID, region);
        AmazonPollyPresigningClient client = new AmazonPollyPresigningClient(credentialsProvider);
        DescribeVoicesRequest describeVoicesRequest = new DescribeVoicesRequest();
        DescribeVoicesResult describeVoicesResult = client.describeVoices(describeVoicesRequest);
        List<Voice> voices = describeVoicesResult.getVoices();
        // Fallback indices used when no voice name matches; if several names match, the last match
        // wins because the loop always runs to the end.
        int v2 = 2,v3 = 3;
        for(int i=0;i<voices.size();i++){
            if(voices.get(i).getName().contains("Tatyana")){
                v2 = i;
            }
            if(voices.get(i).getName().contains("Maxim")){
                v3 = i;
            }
        }
        // false selects the index in v2 and true the one in v3, matching setBot where bot_tatiana
        // passes false and bot_maxim passes true.
        int vId = v2;
        if(sex){
            vId = v3;
        }
        SynthesizeSpeechPresignRequest presignRequest = new SynthesizeSpeechPresignRequest().withText(text).withVoiceId(voices.get(vId).getId()).withOutputFormat(OutputFormat.Mp3);
        URL presignedSynthesizeSpeechUrl = client.getPresignedSynthesizeSpeechUrl(presignRequest);
        return presignedSynthesizeSpeechUrl.toString();
    }

    /**
     * Shows the choice dialog and keeps the activity for later error handling. Each voice button
     * shows the progress dialog, closes the choice and starts init with the same text and
     * listener; the third button opens the delayed-sending picker and forwards its chosen Calendar
     * to onDelayedSend.
     */
    public void setBot(BaseActivity view, String text, BotTextResultListener listener){
        this.view = view;
        AlertDialog.Builder builder = new AlertDialog.Builder(view);
        View view1 = view.getLayoutInflater().inflate(R.layout.dialog_maxim_bot, null);
        builder.setView(view1);
        AlertDialog dialog = builder.create();
        View v1 = view1.findViewById(R.id.bot_maxim);
        v1.setOnClickListener(v ->{
            view.showProgressDialog(true);
            dialog.cancel();
            BotTextHelper.this.init(text, true, listener);
        });
        View v2 = view1.findViewById(R.id.bot_tatiana);
        v2.setOnClickListener(v -> {
            view.showProgressDialog(true);
            dialog.cancel();
            BotTextHelper.this.init(text, false, listener);
        });
        View delayed_sending = view1.findViewById(R.id.delayed_sending);
        delayed_sending.setOnClickListener(v -> {
            DelayedMessageSendingDialog.setDialogSetting(view, listener::onDelayedSend);
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Downloads on a computation thread and reports on the main thread: true calls onSuccess
     * without hiding the progress dialog here, while false or an exception only hide the progress
     * dialog, so the listener hears nothing.
     */
    private void saveResult(String url){
        saveToFileDis = Observable.just(1)
                .subscribeOn(Schedulers.computation())
                .map(integer -> download(url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    Timber.d("aBoolean "+String.valueOf(aBoolean));
                    if(aBoolean){
                        botTextResultListener.onSuccess();
                    }else{
                        view.hideProgressDialog();
                    }
                }, e-> {
                    Timber.e(e);
                    view.hideProgressDialog();
                });
    }

    /**
     * Reads the whole response into memory in 50-byte chunks, then writes it in one go to 1.3gp at
     * the external storage root, replacing any earlier file of that name. Connect and read
     * timeouts are 2000 ms each; any IOException, including a timeout, yields false.
     */
    private boolean download(String DownloadUrl){
        // the presigned URL carries temporary credentials, so it is not logged
        Timber.d("download");
        try {
            File root = Environment.getExternalStorageDirectory();
            File file = new File(root.getAbsolutePath());
            URL url = new URL(DownloadUrl);
            File outputFile = new File(file, "/1.3gp");
            URLConnection connection = url.openConnection();
            connection.setReadTimeout(2000);
            connection.setConnectTimeout(2000);
            try (InputStream inputStream = connection.getInputStream();
                 BufferedInputStream stream = new BufferedInputStream(inputStream);
                 BufferedInputStream bis = new BufferedInputStream(stream);
                 ByteArrayOutputStream buf = new ByteArrayOutputStream()) {
                int result;
                byte[] data = new byte[50];
                while((result = bis.read(data, 0, data.length)) !=-1){
                    buf.write(data, 0, result);
                }
                try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                    fos.write(buf.toByteArray());
                    fos.close();
                }
                inputStream.close();
                bis.close();
                buf.close();
                stream.close();
            }
        }catch(IOException e){
            Timber.e(e);
            return false;
        }
        return true;
    }


    /**
     * onSuccess follows a saved audio file; onDelayedSend receives the date and time picked in the
     * delayed-sending dialog.
     */
    public interface BotTextResultListener{
        void onSuccess();
        void onDelayedSend(Calendar calendar);
    }
}
