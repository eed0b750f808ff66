/*
 * Exposes Wi-Fi status and toggling to JavaScript in a web view. Each call is passed to the shared
 * controls helper, and a toggle first shows a short toast on the given activity.
 */
package com.IxlaLix;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

public class JsInterface
{
    private WebView webView;
    private MainActivity context;

    public JsInterface(MainActivity _context,WebView _webView)
    {
        webView = _webView;
        context = _context;
    }

    @JavascriptInterface
    public String getWifiStatus()
    {
        // Returned as the text "true" or "false".
        return String.valueOf(ControlsUtil.IsWifiOn());
    }


    @JavascriptInterface
    public void toggleWifiStatus()
    {
        String status = "off";
        // The state is read before toggling, so the toast names the state being switched to.
        if (!ControlsUtil.IsWifiOn())
            status = "on";
        Toast.makeText(context,"Wifi turnning "+status +"!",Toast.LENGTH_SHORT).show();
        ControlsUtil.toggleWifi();

    }

}
