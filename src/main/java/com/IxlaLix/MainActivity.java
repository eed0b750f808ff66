/*
 * Shows the bundled index.html in a full-screen WebView with JavaScript on and a bridge object
 * named Android. Before that, it stores this activity in ControlsUtil.context, where the static
 * helpers can reach it.
 */
package com.IxlaLix;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This is set before the page loads, so it is in place before any page script can call the
        // bridge.
        ControlsUtil.context = this;
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page calls the bridge as Android.getWifiStatus() and Android.toggleWifiStatus().
        webView.addJavascriptInterface(new JsInterface(this, webView), "Android");
        webView.loadUrl("file:///android_asset/index.html");
        setContentView(webView);
    }
}
