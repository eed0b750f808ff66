/*
 * Builds MainActivity under Robolectric and calls the page bridge directly, without running any
 * JavaScript. Setup finds the WebView and fetches the object registered as "Android". The tests
 * then set the shadowed WifiManager and check the bridge's string answers, its toast text and the
 * resulting Wi-Fi state.
 */
package com.IxlaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private MainActivity activity;
    private WebView webView;
    private JsInterface bridge;
    private WifiManager wifi;

    @Before
    public void start()
    {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setContentView placed the WebView inside the android.R.id.content frame, so it is child
        // 0 there.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        bridge = (JsInterface) shadowOf(webView).getJavascriptInterface("Android");
        wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
    }

    @Test
    public void startShowsTheAppPageWithTheBridge() throws Exception
    {
        assertSame(activity, ControlsUtil.context);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        // Reading a positive first byte shows that index.html is packaged in the assets and has
        // content.
        assertTrue(activity.getAssets().open("index.html").read() > 0);
        assertNotNull(bridge);
    }

    @Test
    public void pageReadsWifiState()
    {
        wifi.setWifiEnabled(true);
        // The bridge reports the state as the strings "true" and "false", not as a boolean.
        assertEquals("true", bridge.getWifiStatus());
        wifi.setWifiEnabled(false);
        assertEquals("false", bridge.getWifiStatus());
    }

    @Test
    public void pageTogglesWifi()
    {
        // Starting from a known enabled state makes the first toggle turn Wi-Fi off. Each toggle
        // both shows a toast and changes the real Wi-Fi state, and both are checked.
        wifi.setWifiEnabled(true);
        bridge.toggleWifiStatus();
        assertEquals("Wifi turnning off!", ShadowToast.getTextOfLatestToast());
        assertEquals(WifiManager.WIFI_STATE_DISABLED, wifi.getWifiState());
        bridge.toggleWifiStatus();
        assertEquals("Wifi turnning on!", ShadowToast.getTextOfLatestToast());
        assertEquals(WifiManager.WIFI_STATE_ENABLED, wifi.getWifiState());
    }
}
