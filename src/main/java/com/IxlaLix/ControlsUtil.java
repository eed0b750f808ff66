/*
 * Reads and changes device radios and display settings through one activity held in a shared
 * static field. Every method except the two Bluetooth ones reaches system services or the settings
 * resolver through that field. Most toggles read the current state and request the opposite. Wi-Fi
 * and Bluetooth go through their managers, and mobile data goes through a hidden method reached by
 * reflection. Airplane mode is either written directly or handed to the system settings screen,
 * depending on SDK level.
 */
package com.IxlaLix;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ControlsUtil {

    /**
     * Must be assigned before any method other than the Bluetooth ones is called, since those
     * methods dereference it without a check.
     */
    public  static Activity context = null;

    public static boolean IsWifiOn()
    {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Only the fully enabled state counts as on, so enabling, disabling or unknown states
        // report false.
        return wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
    }
    public static void toggleWifi()
    {
        // The state is read first so the call can request its opposite.
        boolean isWifiEnabled = IsWifiOn();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(!isWifiEnabled);
    }

    /**
     * Function to ask user to enable GPS
     * */
    public static void openGPSSettingsIntent() {
        // Create new intent to open the Location Settings
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 100 is also used for the airplane-mode settings screen, so a result handler
        // cannot tell the two apart by code alone.
        context.startActivityForResult(intent,100);
    }
    public static boolean IsGPSOn()
    {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean IsBluetoothOn()
    {
        boolean status = false;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no adapter, or one that is turning on or off, reports false.
        if (mBluetoothAdapter != null && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON ) {
            status = true;
        }
        return status;
    }

    public static void toggleBluetooth() {

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            // While the adapter is turning on or off, neither branch runs and the call does
            // nothing.
            if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                mBluetoothAdapter.disable();
            } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                mBluetoothAdapter.enable();
            }
        }
    }

    public static boolean IsDataNetworkOn()
    {
	boolean status = false;
	TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	// Only an established data connection counts, so connecting or suspended states report false.
	if (manager.getDataState() == TelephonyManager.DATA_CONNECTED)
	  status = true;
	return status;
    }

    public static void toggleDataNetwork()
    {
        ConnectivityManager dataManager;
        try {
            dataManager  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // This reads the manager's private mService field to reach the object that exposes
            // setMobileDataEnabled(boolean).
            Field iConnectivityManagerField = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");

            iConnectivityManagerField.setAccessible(true);

            Object iConnectivityManager = iConnectivityManagerField.get(dataManager);
            Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
            Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);

            setMobileDataEnabledMethod.setAccessible(true);

            boolean isDataNetworkOn = IsDataNetworkOn();
            // The requested value is the opposite of the current connection state. Any reflective
            // failure above lands in one of the empty catches and leaves data unchanged.
            setMobileDataEnabledMethod.invoke(iConnectivityManager,!isDataNetworkOn);
        }
	catch (ClassNotFoundException e) {}
	catch (IllegalArgumentException e){}
	catch (IllegalAccessException e) {}
	catch (NoSuchMethodException e) {}
	catch (NoSuchFieldException e) {}
	catch (InvocationTargetException e) {}

    }

    public static boolean isAirplaneModeOn() {
        return Settings.System.getInt(context.getContentResolver(),Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static void toggleAirplaneMode()
    {
        // From SDK 17 the settings screen is opened for the user to switch the mode, and nothing
        // is written here.
        if(Build.VERSION.SDK_INT >= 17){
            Intent settingsIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            context.startActivityForResult(settingsIntent, 100);
        } else {
            boolean isEnabled = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) == 1;

            // Toggle airplane mode.
            Settings.System.putInt(
                    context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, isEnabled ? 0 : 1);

            // Post an intent to reload.
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            // The extra carries the new state, for example true when the mode was off before this
            // call.
            intent.putExtra("state", !isEnabled);
            context.sendBroadcast(intent);
        }
    }

    public static int getScreenLockTimeout()
    {
        // Stays 0 when the setting is missing.
        int timeOut = 0;
        try {
            timeOut = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return timeOut;
    }

    public static void setScreenLockTimeout(int timeOut)
    {
        // The value is in milliseconds, the same unit that getScreenLockTimeout returns.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeOut);
    }

    public static int GetScreenLevel()
    {
        int num = 1;
        try {
            num = Settings.System.getInt( context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Brightness 0-255 as a percentage, rounded down to tens
        num = (int)Math.ceil(num / 2.55)/10*10;
        // For example, a stored 128 gives 128/2.55 = 50.2, a ceiling of 51, integer division to 5,
        // then 50. Stored values 0 to 22 end at 0 and are raised to 1, and 255 gives 100.
        if (num < 1)
            num = 1;
        return num;
    }

}
