/*
 * Loads a page into a WebView and sets the action bar title, all from intent extras. When the
 * ASSET flag is true, it loads the bundled asset named by the HTML_IN_ASSET_DARK extra. Otherwise
 * it treats the HTML_IN_ASSET extra as a web address.
 */
package com.norritec.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.quadratic.R;

/*
 * ------------------------------------------------------------------------------------------------
 * Display a web view
 *
 *    ("ASSET", "true");  //from local html, just filename
 *
 *    ("ASSET", "false"); //Html in online, startwith http
 * -------------------------------------------------------------------------------------------------
 */

public class Activity_webview extends AppCompatActivity {

    Context context = this;
    String htmlContent = "";
    String darkAssetName = "";
    boolean fromAsset;
    String pageTitle = "";
    public static String KEY_HTML_IN_ASSET = "HTML_IN_ASSET";
    public static String KEY_HTML_IN_ASSET_DARK = "HTML_IN_ASSET_DARK";
    public static String KEY_TITLE = "TITLE";
    public static String KEY_ASSET = "ASSET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //Portrait
        // The result is set before loading, so the caller receives RESULT_OK however the activity
        // ends.
        setResult(RESULT_OK);

        final WebView myWebview = this.findViewById(R.id.webView1);

        myWebview.getSettings().setJavaScriptEnabled(true);
        myWebview.getSettings().setBuiltInZoomControls(true);
        myWebview.getSettings().setAllowFileAccess(true);

        // Retrieve the data bundle
        Intent intent;
        Bundle bundle;
        intent = getIntent();
        bundle = intent.getExtras();
        if (bundle != null) {
            htmlContent = bundle.getString(KEY_HTML_IN_ASSET);
            darkAssetName = bundle.getString(KEY_HTML_IN_ASSET_DARK);
            // These fallbacks keep the startsWith call below from failing when an extra is absent.
            if (htmlContent == null) htmlContent = "";
            if (darkAssetName == null) darkAssetName = "";
            pageTitle = bundle.getString(KEY_TITLE);
            if (pageTitle == null) pageTitle = "";
            // getBoolean gives false when the key is missing, so a bundle without ASSET takes the
            // web branch.
            fromAsset = bundle.getBoolean(KEY_ASSET);
        }

        if (fromAsset) {  // read from /assets/
            String url = "file:///android_asset/" + darkAssetName;  // read from local assets

            myWebview.loadUrl(url);
        } else   //http read from internet
        {
            if (!htmlContent.startsWith("http")) {
                htmlContent = "http://" + htmlContent;
            }
            myWebview.loadUrl(htmlContent);
        }
        setTitle(pageTitle); // set Actionbar title
    }
}
