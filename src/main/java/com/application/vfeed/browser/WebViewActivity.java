/*
 * A deprecated activity whose onCreate sets no content; its helper hands a link to Browser with
 * itself as the activity.
 */
package com.application.vfeed.browser;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

@Deprecated
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initBrowser(Activity activity, String url){
        new Browser(this, url);
    }


}
