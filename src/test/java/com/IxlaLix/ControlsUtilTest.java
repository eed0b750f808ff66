/*
 * Exercises ControlsUtil's static state readers and togglers under Robolectric, using shadowed
 * system services and Settings values. Each test first builds a MainActivity, because its onCreate
 * assigns ControlsUtil.context. Where a helper opens a settings screen instead of changing a
 * state, the check reads the shadow activity's next intent started for result. That intent must
 * carry request code 100.
 */
package com.IxlaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ControlsUtilTest
{
    private MainActivity activity;

    @Before
    public void start()
    {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * This takes the next recorded start-for-result and consumes it, so call it once for each
     * launch you expect.
     */
    private void assertStartedForResult(String action)
    {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals(100, started.requestCode);
    }

    @Test
    public void gps()
    {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(ControlsUtil.IsGPSOn());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse(ControlsUtil.IsGPSOn());
        // With GPS off, the test expects the location settings screen to be launched rather than
        // the provider being switched.
        ControlsUtil.openGPSSettingsIntent();
        assertStartedForResult(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    /**
     * Only the settled ON and OFF states are flipped. A transitional state such as TURNING_ON
     * reads as off and is left unchanged by a toggle.
     */
    @Test
    public void bluetoothTogglesOnlySettledStates()
    {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        assertTrue(ControlsUtil.IsBluetoothOn());
        ControlsUtil.toggleBluetooth();
        assertEquals(BluetoothAdapter.STATE_OFF, adapter.getState());
        assertFalse(ControlsUtil.IsBluetoothOn());
        ControlsUtil.toggleBluetooth();
        assertEquals(BluetoothAdapter.STATE_ON, adapter.getState());
        shadowOf(adapter).setState(BluetoothAdapter.STATE_TURNING_ON);
        assertFalse(ControlsUtil.IsBluetoothOn());
        ControlsUtil.toggleBluetooth();
        assertEquals(BluetoothAdapter.STATE_TURNING_ON, adapter.getState());
    }

    @Test
    public void mobileData()
    {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // A connecting state counts as off; only DATA_CONNECTED is reported as on.
        shadowOf(tm).setDataState(TelephonyManager.DATA_CONNECTING);
        assertFalse(ControlsUtil.IsDataNetworkOn());
        shadowOf(tm).setDataState(TelephonyManager.DATA_CONNECTED);
        assertTrue(ControlsUtil.IsDataNetworkOn());
        // SDK 35 has no setMobileDataEnabled: the lookup fails, is caught, and data stays on.
        ControlsUtil.toggleDataNetwork();
        assertTrue(ControlsUtil.IsDataNetworkOn());
    }

    @Test
    public void airplaneMode()
    {
        // These writes are read back by isAirplaneModeOn, with 1 meaning on and 0 meaning off.
        Settings.System.putInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        assertTrue(ControlsUtil.isAirplaneModeOn());
        Settings.System.putInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        assertFalse(ControlsUtil.isAirplaneModeOn());
        // With airplane mode off, toggling is expected to open the airplane mode settings screen
        // for result.
        ControlsUtil.toggleAirplaneMode();
        assertStartedForResult(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
    }

    @Test
    public void screenLockTimeout()
    {
        // Before any write, the timeout reads as 0, and a value in milliseconds then round-trips
        // unchanged.
        assertEquals(0, ControlsUtil.getScreenLockTimeout());
        ControlsUtil.setScreenLockTimeout(30000);
        assertEquals(30000, ControlsUtil.getScreenLockTimeout());
    }

    @Test
    public void screenLevelIsAPercentRoundedToTens()
    {
        // With no brightness stored, the level reads 1.
        assertEquals(1, ControlsUtil.GetScreenLevel());
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 250);
        // A brightness of 250 out of 255 is about 98 percent, yet 90 is expected, so the
        // percentage is cut down to a multiple of ten. A brightness of 255 gives exactly 100.
        assertEquals(90, ControlsUtil.GetScreenLevel());
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        assertEquals(100, ControlsUtil.GetScreenLevel());
    }
}
