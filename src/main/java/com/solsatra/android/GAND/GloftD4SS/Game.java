/*
 * Hosts the game as one Android activity: it brings up native code, ads, social, billing and text
 * input, forwards keys, pad axes and lifecycle events to native libraries, and offers static
 * helpers for device facts, flag files, preferences and screen launches. onCreate records the
 * screen size and device strings and sets activityInstance, which many static helpers read as
 * their Context. onStart runs the installer check and then a one-time setup guarded by the static
 * initialized flag. onResume and onPause start and stop the 10-second timer, sensors, the
 * connectivity receiver and the native pause state, and UI changes asked for from other threads
 * travel through sendHandlerMessage to handler. Most state is static, so it outlives a single
 * activity instance within the process.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.util.initUI;
import android.telephony.TelephonyManager;
import android.text.method.SingleLineTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solsatra.GLSocialLib.PlatformAndroid;
import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.Device;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.LowProfileListener;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftD4SS.GLUtils.Tracking;
import com.solsatra.android.GAND.GloftD4SS.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftD4SS.PushNotification.SimplifiedAndroidUtils;
import com.solsatra.android.GAND.GloftD4SS.iab.InAppBilling;
import com.solsatra.android.GAND.GloftD4SS.installer.GameInstaller;
import com.solsatra.glotv3.PortingJNIv3;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Game extends Activity
{
    /**
     * Created by the one-time setup as a full wake lock; keepScreenOn takes and drops it, and
     * onStop releases it only when wakeLockHeld shows keepScreenOn took it.
     */
    static PowerManager.WakeLock wakeLock;
    public static AdServer adServer;
    public static RelativeLayout adLayout;
    static FrameLayout logoLayout;
    static FrameLayout installSplashLayout;
    public static final String PROFILE_FILE_NAME = "myProfile";
    public static final String GPLUS_LOG_STATUS_FILE_NAME = "gPlusLogStatus";
    public static final String BANNED_VALUE_FILE_NAME = "bannedValueFile";
    /**
     * Read by initAds when it builds the AdServer.
     */
    public static int adDisplayWidth = 0;
    public static int adDisplayHeight = 0;
    /**
     * Measured in onCreate from the default display; onConfigurationChanged uses them to size
     * glView when landscape is forced.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static final String VM_LIB_PROPERTY = "persist.sys.dalvik.vm.lib";
    public static final String DALVIK_LIB_NAME = "libdvm.so";
    public static final String ART_LIB_NAME = "libart.so";
    public static final String ART_DEBUG_LIB_NAME = "libartd.so";
    public static final int NO_MESSAGE = -1;
    /**
     * Message types carried under the "messageType" bundle key by sendHandlerMessage; showLogo,
     * hideLogo, showInstallSplash and hideInstallSplash each post one of them.
     */
    public static final int MSG_SHOW_LOGO = 16;
    public static final int MSG_HIDE_LOGO = 17;
    public static final int MSG_SHOW_INSTALL_SPLASH = 18;
    public static final int MSG_HIDE_INSTALL_SPLASH = 19;
    private static PlatformAndroid platform;
    private static FacebookAndroidGLSocialLib facebookLib;
    /**
     * Set in onCreate; static helpers use it as their Context and as the starter of activities, so
     * they need onCreate to have run first.
     */
    public static Game activityInstance;
    private static WifiManager wifiManager;
    /**
     * Taken from GL2JNILib.getKeyboard() when the text field is built.
     */
    static Keyboard keyboard;
    public static final int PREFS_MODE = 0;
    public static final int VOLUME_STREAM = 3;
    public static final int SCREEN_MODE = 4;
    public static String gameId = "DUNGEON_HUNTER9l";
    /**
     * prefsName and rewardStatusKey locate the int read by getGPRewardStatus and written by
     * setGPRewardStatus.
     */
    public static String prefsName = "GP_PREFS";
    public static String rewardStatusKey = "gprs";
    static IntentFilter connectivityFilter;
    public static boolean debugFlag;
    public static String defaultControllerName = "Broadcom Bluetooth HID";
    public static boolean hdmiActive;
    public static boolean sonyTouchSupported;
    static boolean sonyEricssonDevice;
    static boolean navigationHidden;
    /**
     * Returned by getTouchScale.
     */
    public static float touchScale = 1.0F;
    /**
     * True for Korean or Japanese default locales; then the text field is laid out as a full-width
     * bar instead of the transparent, hidden one.
     */
    private static boolean useTextbox;
    /**
     * Debounces the confirm keys 96 and 23: the first key-down clears it and the key-up sets it
     * again, so repeated downs before release are not consumed by onKeyDown.
     */
    static boolean confirmKeyAvailable = true;
    private static boolean dataSharingInitialized;
    public static int stateFlag;
    public static KeyguardManager keyguardManager;
    public static boolean skipTextChange;
    public static boolean legacyFlag;
    public static boolean enabledFlag = true;
    public static int inputTypeFlags;
    private static boolean facebookLibInit;
    public static boolean facebookLoaded;
    private static boolean portingInitialized;
    private static boolean installerChecked;
    /**
     * Volatile so a change made on one thread is seen by the others; while it is true, GLPopup
     * drops new popups.
     */
    static volatile boolean glPopupShowing;
    public static boolean logoHidden;
    /**
     * True only while keepScreenOn holds wakeLock, so onStop releases only a lock keepScreenOn
     * acquired.
     */
    static boolean wakeLockHeld;
    static boolean chatEnabled;
    /**
     * Returned as is by getLastPurchaseDate; "0" until something assigns it.
     */
    public static String lastPurchaseDate = "0";
    public static long lastEventTime;
    public static long lastSyncTime;
    public static boolean resumedFlag;
    /**
     * 1 while refreshGamepadState sees a recognized pad and 0 otherwise; the value goes to
     * nativeSetPeripheralDevice.
     */
    public static int peripheralType;
    public static int welcomeScreenId;
    public static int languageCode;
    public static int igpLanguage;
    public static int defaultMode = 1;
    public static boolean pendingFlag;
    private SensorManager sensorManager;
    /**
     * Latest accelerometer values; onCreate seeds Y and Z with standard gravity, 9.80665 m/s².
     */
    float accelX;
    float accelY;
    float accelZ;
    /**
     * Remembers whether setSensorListening asked for the accelerometer, so onResume can register
     * again after onPause unregistered it.
     */
    private boolean sensorRegistered;
    public static String deviceManufacturer = "";
    public static String deviceModel = "";
    public static String deviceProduct = "";
    public static String versionName = "";
    /**
     * Static guard for the one-time block of onStart, set at the block's end.
     */
    public static boolean initialized;
    /**
     * While true, launchIGP does nothing.
     */
    public static boolean igpOpened;
    /**
     * Once true, launchWelcomeScreen does nothing for the rest of the process.
     */
    public static boolean welcomeShown;
    public static boolean igpPending;
    /**
     * Set by onKeyDown when a volume or mute key arrives on API 12 or 13.
     */
    public static boolean lowMemoryFlag;
    private final BroadcastReceiver connectivityReceiver;
    private final SensorEventListener sensorListener;
    /**
     * 0 until GetPhoneInfo finds a compressed texture extension; then 1 to 4 in the order PVRTC,
     * ATC, DXT1, ETC1.
     */
    public static int textureFormat;
    public static String manufacturerName = "";
    public static String modelName = "";
    public static String imeiValue = "";
    public static String serialValue = "";
    public static String cpuName = "";
    public static float cpuBogoMips;
    /**
     * Maximum CPU frequency as read from cpuinfo_max_freq by GetPhoneInfo, in the file's own
     * units.
     */
    public static float cpuFreq;
    public static String gpuName = "";
    public static String cpuArch = "";
    public static String cpuPart = "";
    InputDevice currentInputDevice;
    InputDevice gamepadDevice;
    GL2JNIView glView;
    Timer timer;
    FrameLayout textLayout;
    gEditText textEdit;
    /**
     * Devices seen by refreshInputDevices, compared by object identity rather than by id.
     */
    Vector<InputDevice> knownInputDevices;
    /**
     * Lets onUserInteraction turn on the touchpad pointer only for the first interaction of this
     * instance.
     */
    public boolean userInteracted;
    /**
     * Tracks whether the pad HUD was shown, so refreshGamepadState hides it only once when the pad
     * goes away.
     */
    boolean gamepadConnected;
    boolean gamepadFound;
    /**
     * glInitialized is set when setup finishes; glPaused records that GL2JNILib.pause ran, so
     * pause and resume are each sent once per pause cycle.
     */
    public boolean glInitialized;
    public boolean glPaused;
    public boolean glFlag;
      /**
       * Receives the Message objects built by sendHandlerMessage.
       */
      public Handler handler = new GameMessageHandler(this);

    /**
     * Only instance fields are set here; the receiver and the sensor listener get this activity so
     * they can call back into it.
     */
    public Game()
    {
        userInteracted = false;
        connectivityReceiver = new ConnectivityReceiver(this);
        knownInputDevices = new Vector<InputDevice>();
        gamepadConnected = false;
        gamepadFound = false;
        glInitialized = false;
        glPaused = false;
        sensorListener = new SensorListener(this);
        glFlag = false;
    }
    /**
     * Returns 1 when the lower-cased model contains any of the four listed model strings, else 0;
     * matching is by substring, so "gt-i9000b" also gives 1.
     */
    public static int DisablePlaylist()
    {
        return (deviceModel.indexOf("sgh-t959") != -1) || (deviceModel.indexOf("gt-i9000") != -1) || (deviceModel.indexOf("sc-02b") != -1) || (deviceModel.indexOf("shw-m110s") != -1) ? 1 : 0;
    }
    public static boolean isAmazonDevice()
    {
        return false;
    }
      public static boolean isAndroidKitKat() {
        return (Build.VERSION.SDK_INT >= 19);
    }
    /**
     * With restart true, an RTC alarm 2000 ms ahead relaunches the activity with a copy of its
     * current intent and flags, and the thread sleeps one second before the kill. Errors from
     * POWERA.onDestroy are ignored, so the process kill is reached in every case.
     */
    public static void Exit(boolean restart)
    {
        if (restart)
        {
          AlarmManager mgr = (AlarmManager) getActivityContext().getSystemService(ALARM_SERVICE);
          Intent data =  new Intent(getActivityContext().getIntent());
          PendingIntent intent = PendingIntent.getActivity(getActivityContext().getBaseContext(), 0, data, getActivityContext().getIntent().getFlags());
          mgr.set(AlarmManager.RTC, System.currentTimeMillis()+ 2000 , intent);
          try{Thread.sleep(1000);}catch(Exception ex){}
        }
        try {
        POWERA.onDestroy();
        } catch(Exception ex) {}
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * Writes the profile text, without a newline, to myProfile in the parent of the save folder,
     * and readGPUProfile reads back its first line. The parent is found by cutting the length of
     * "saves/" off the end, so a save folder "/x/game/saves/" gives "/x/game/". Write errors are
     * ignored.
     */
    public static void saveGPUProfile(String profile)
    {
        String sav = SUtils.getSaveFolder();
        sav = sav.substring(0, sav.length() - "saves/".length());
        try
        {
            FileOutputStream fos = new FileOutputStream(sav + "/" + "myProfile");
            PrintStream pos = new PrintStream(fos);
            pos.print(profile);
            pos.close();
            fos.flush();
            fos.close();
        }
        catch(Exception err) {}
    }
    /**
     * The flag is set before the thread starts, so a second call arriving meanwhile is ignored;
     * the popup text is handed to a ToastRunnable run on a new thread.
     */
    public static void GLPopup(final String popupText)
    {
        if(glPopupShowing) return;
        glPopupShowing = true;
        Thread uiThread = new Thread(new ToastRunnable(popupText));
        uiThread.start();
    }
    /**
     * Walks the device ids in order: the first device with the joystick source bits is returned
     * and remembered in defaultControllerName. If a device without them is met while POWERA
     * reports a connection, "MOGA Controller" is returned instead. With no match the last
     * remembered name comes back, "Broadcom Bluetooth HID" at first; before API 12 the answer is
     * "Error".
     */
    public static String GetControllerName()
    {
        String controllerName = "Error";
        if(Build.VERSION.SDK_INT < 12) return controllerName;

        int [] idArray = InputDevice.getDeviceIds();
        for (int i = 0; i < idArray.length; i++)
        {
            InputDevice d = InputDevice.getDevice(idArray[i]);
            if(d == null) continue;

            controllerName = d.getName();
            if((d.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK)
            {
	            defaultControllerName = controllerName;
	            return controllerName;
            } else if(POWERA.isConnected())
            {
                Log.i("MOGA_Device","MOGA DEVICE DETECTED!");
                return "MOGA Controller";
            }
        }
        return defaultControllerName;
    }
    public static long GetCurrentTime()
    {
        return System.currentTimeMillis();
    }

    /**
     * Builds the standard OBB folder path for this package under external storage, dropping a
     * trailing slash first so the join has one slash.
     */
    public static String GetExternalObbPath() {
      String ret = "" + Environment.getExternalStorageDirectory();

      if(ret.endsWith("/")) {
        ret = ret.substring(0, ret.length() - 1);
      }

      return ret + "/Android/obb/" + "com.solsatra.android.GAND.GloftD4SS";
    }

    /**
     * Falls back to serialValue, which GetPhoneInfo fills, when no IMEI is stored.
     */
    public static String GetIMEI() {
      if(imeiValue == null || imeiValue.equals("")) {
        return serialValue;
      }

      return imeiValue;
    }

    /**
     * A stored preference name wins. Otherwise the name is built from the version, for example
     * "main.19032.com.solsatra.android.GAND.GloftD4SS.obb". Preference errors fall back the same
     * way.
     */
    public static String GetMainObbName() {
        try {
          String name = SUtils.getPreferenceString("mainFileName", "ExpansionPrefs");
          if(name != null && name.length() > 0) {
            return name;
          }
        } catch(Exception e) {
        }

        int mainVersion = 19032;
        return "main." + new Integer(mainVersion).toString() + "." + "com.solsatra.android.GAND.GloftD4SS" + ".obb";
    }

    /**
     * Returns the first candidate when it exists; otherwise, or when the check throws, the path
     * from getTemporaryObbPath.
     */
    public static String GetObbPath() {
      String path = "";
        try {
          if(new File(path).exists()) {
            return path;
          }
        } catch(Exception ex) {
          // then we can't be writting there, let's go to temp location
        }
        path = getTemporaryObbPath();

      return path;
    }

    /**
     * Same lookup as GetMainObbName, with the "patchFileName" key and a "patch." prefix.
     */
    public static String GetPatchObbName() {
        try {
          String name = SUtils.getPreferenceString("patchFileName", "ExpansionPrefs");
          if(name != null && name.length() > 0) {
            return name;
          }
        } catch(Exception e) {
        }

        int patchVersion = 19032;
        return "patch." + new Integer(patchVersion).toString() + "." + "com.solsatra.android.GAND.GloftD4SS" + ".obb";
    }

    public static String GetPhoneCPUArch()
    {
        return cpuArch;
    }

    public static float GetPhoneCPUFreq()
    {
        return cpuFreq;
    }

    public static String GetPhoneCPUName()
    {
        return cpuName;
    }

    public static String GetPhoneCPUPart()
    {
        return cpuPart;
    }

    public static String GetPhoneGPUName()
    {
        return gpuName;
    }

    /**
     * Gathers GPU and CPU facts into the static fields returned by the GetPhone* getters. The GL
     * queries need a GL context current on the calling thread; each file is read in its own try,
     * so a missing file leaves only its own fields at their earlier values.
     */
    public static void GetPhoneInfo()
    {
        try {
          // Checked in a fixed priority where the first extension found wins, so a GPU listing
          // both PVRTC and ETC1 gets 1; a failure here leaves textureFormat unchanged.
          String extentions = GLES10.glGetString(GLES10.GL_EXTENSIONS);
          if(extentions.indexOf("GL_IMG_texture_compression_pvrtc", 0) >= 0) textureFormat = 1;
          else
          if(extentions.indexOf("GL_AMD_compressed_ATC_texture", 0) >= 0) textureFormat = 2;
	  else
	  if(extentions.indexOf("GL_EXT_texture_compression_dxt1", 0) >= 0) textureFormat = 3;
	  else
	  if(extentions.indexOf("GL_OES_compressed_ETC1_RGB8_texture", 0) >= 0) textureFormat = 4;
        } catch(Exception e) {}

        manufacturerName = Build.MANUFACTURER;
        modelName = Build.MODEL;

        // Build.SERIAL is read only above API 8; older devices get a fixed string.
        if (Build.VERSION.SDK_INT > 8)
            serialValue = Build.SERIAL;
        else
          serialValue = "158465454";

        gpuName = GLES10.glGetString(GLES10.GL_RENDERER);
        try
        {
            FileReader fileReader = new FileReader(new File("/proc/cpuinfo"));
            LineNumberReader reader = new LineNumberReader(fileReader);

            String line;
            while ((line = reader.readLine()) != null) {
                // A line matches when it starts with the key, and keeps the text after its first
                // colon, trimmed; "BogoMIPS : 38.40" gives cpuBogoMips 38.4.
                if (line.indexOf("Processor") == 0)
                    cpuName = line.substring(line.indexOf(":") + 1).trim();
                else if (line.indexOf("BogoMIPS") == 0)
                    cpuBogoMips = Float.valueOf(line.substring(line.indexOf(":") + 1).trim()).floatValue();
                else if (line.indexOf("CPU implementer") == 0)
                    cpuArch = line.substring(line.indexOf(":") + 1).trim();
                else if (line.indexOf("CPU part") == 0) {
                    cpuPart = line.substring(line.indexOf(":") + 1).trim();
                }
            }
            reader.close();
            fileReader.close();
            // Refines a generic Tegra renderer name that lacks a "3" using the implementer and
            // part codes read above: implementer 0x41 with part 0xc0f becomes "NVIDIA Tegra 4",
            // with part 0xc09 "NVIDIA Tegra 4i"; other pairs keep the renderer name.
            if ((gpuName.toLowerCase().contains("nvidia tegra")) && (!gpuName.contains("3"))) {
                if ((cpuArch.indexOf("0x41") == 0) && (cpuPart.indexOf("0xc0f") == 0))
                    gpuName = "NVIDIA Tegra 4";
                else if ((cpuArch.indexOf("0x41") == 0) && (cpuPart.indexOf("0xc09") == 0))
                    gpuName = "NVIDIA Tegra 4i";
            }
        } catch (IOException ioe) {
        }
        try {
            FileReader fileReader = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
            LineNumberReader reader = new LineNumberReader(fileReader);
            reader.close();
            fileReader.close();
        }
        catch (IOException ioe)
        {
        }
        try
        {
            FileReader fileReader = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
            LineNumberReader reader = new LineNumberReader(fileReader);
            reader.close();
            fileReader.close();
        }
        catch (IOException ioe)
        {
        }
        try
        {
            FileReader fileReader = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            LineNumberReader reader = new LineNumberReader(fileReader);
            // Only the first line is parsed; "1500000" becomes 1500000.0.
            cpuFreq = Float.valueOf(reader.readLine().trim()).floatValue();
            reader.close();
            fileReader.close();
        }
        catch (IOException ioe)
        {
        }
        try
        {
            FileReader fileReader = new FileReader(new File("/proc/meminfo"));
            LineNumberReader reader = new LineNumberReader(fileReader);
            for (; reader.readLine() != null; ) {}
            reader.close();
            fileReader.close();
        }
        catch (IOException ioe) {
        }
    }
    /**
     * Maps the default locale to the game's language index, mostly by ISO 639-2 code. Portuguese
     * counts only as pt_BR and Chinese only as zh_CN or zh_TW, compared by exact locale string, so
     * pt_PT or zh_HK fall through to the final 0, the same value English gets.
     */
    public static int GetPhoneLanguage()
    {
        Locale l = Locale.getDefault();
        String language = l.getISO3Language();
        String tag = l.toString();
        if (language.equals("eng"))
            return 0;

        if (language.equals("fra"))
            return 1;

        if (language.equals("deu"))
            return 2;

        if (language.equals("ita"))
            return 3;

        if (language.equals("spa"))
            return 4;

        if (language.equals("jpn"))
            return 5;

        if (language.equals("kor")) {
            return 6;
        }
        if ((language.equals("bra")) || ((language.equals("por")) && (tag.equals("pt_BR")))) {
            return 8;
        }
        if ((language.equals("zho")) && (tag.equals("zh_CN"))) {
            return 7;
        }
        if ((language.equals("zho")) && (tag.equals("zh_TW"))) {
            return 15;
        }
        if (language.equals("rus")) {
            return 9;
        }
        if (language.equals("tur")) {
            return 10;
        }
        if (language.equals("tha")) {
            return 12;
        }
        if (language.equals("ind")) {
            return 13;
        }
        if (language.equals("ara")) {
            return 11;
        }

        return 0;
    }
    public static String GetPhoneManufacturer()
    {
        return manufacturerName;
    }
    public static String GetPhoneModel()
    {
        return deviceModel;
    }
    public static int GetTextureFormat()
      {
       return textureFormat;
      }
    /**
     * 1 while navigationHidden, set by onConfigurationChanged for the Sony Ericsson models, is
     * true.
     */
    public static int GetXperiaSlideout()
    {
        return navigationHidden ? 1 : 0;
    }
    /**
     * Any positive value counts as true; adServer must already exist.
     */
    public static void IsPAU(int isPau)
    {
        adServer.setIsPAU(isPau > 0);
    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns the epoch milliseconds as
     * a decimal string; text that fails to parse returns "0".
     */
    public static String NormalizeDate(String date)
    {
        String ret = "0";
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = sdf.parse(date);
            ret = String.format("%d", new Object[] { Long.valueOf(dt.getTime()) });
        }
        catch (ParseException ex)
        {
        }
        return ret;
    }
    /**
     * Leaves the game running and brings the launcher to the front by starting the home intent.
     */
    public static void Pause() {
			Intent phoneIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
			Game.activityInstance.startActivity(phoneIntent);
    }
    public static void PrintDebug(String text) {}
    /**
     * Applies the axis's flat dead zone and scales by the range end on the stick's side. With flat
     * 0.1, min -1 and max 1: 0.05 gives 0, -0.5 gives 0.5 / -1 = -0.5, and 0.5 gives 0.5. A
     * negative getMin() keeps the sign through the division.
     */
    public static float ProcessAxis(InputDevice.MotionRange range, float newAxis)
    {
        float RawAxis = Math.abs(newAxis);
        if (RawAxis <= range.getFlat()) {
            return 0.0F;
        }
        if (newAxis < 0.0F) {
            return RawAxis / range.getMin();
        }
        return RawAxis / range.getMax();
    }
    /**
     * Runs the same setup steps as the one-time block of onStart, in the same order, but does not
     * set initialized. SUtils and SendInfo receive this context before SUtils.init and Device.init
     * run, and the ad layout is added before the text, logo and splash layers, so each later
     * addContentView sits above the earlier ones.
     */
    private void initSdk()
    {
        SUtils.setContext(this);
        SendInfo.setContext(this);
        SimplifiedAndroidUtils.Init(this);
        SimplifiedAndroidUtils.appName = "sfx_push_notification";
        SimplifiedAndroidUtils.automatic = true;
        SUtils.init();
        Device.init();
        String manufac = Build.MANUFACTURER;
        String model = Build.MODEL;
        // For the Sony Ericsson SO-01D and R800i, obtaining a MotionEvent and calling getSource()
        // tests whether that API links on this firmware; a LinkageError marks touch support as
        // absent.
        if ((manufac.equals("Sony Ericsson")) && ((model.equals("SO-01D")) || (model.equals("R800i"))))
        {
            sonyEricssonDevice = true;
            try
            {
                MotionEvent tempEvent = MotionEvent.obtain(1L, 1L, 0, 0.0F, 0.0F, 0);

                tempEvent.getSource();

                sonyTouchSupported = true;
            }
            catch (LinkageError err)
            {
                sonyTouchSupported = false;
            }
            // Applies the current configuration at once, so navigationHidden and the pad HUD match
            // the slide-out state from the start.
            onConfigurationChanged(getResources().getConfiguration());
        }
        GL2JNILib.init();
        versionName = getVersionName(activityInstance, getClass());

        nativeInit();

        initAds();

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        PowerManager mgr = (PowerManager) activityInstance.getSystemService("power");
        // Created but not acquired here; keepScreenOn takes and drops it.
        wakeLock = mgr.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "Game");

        // facebookLoaded is static, so the social libraries and their native parts are set up once
        // per process even if the activity is recreated.
        if (!facebookLoaded)
        {
            platform = new PlatformAndroid(this);
            PlatformAndroid.nativeInit();

            facebookLib = new FacebookAndroidGLSocialLib(this, this);
            FacebookAndroidGLSocialLib.nativeInit();
            facebookLoaded = true;
        }

        // The text field is built once per instance: a keyboard layout added as a content view and
        // kept GONE, holding a gEditText attached to GL2JNILib's keyboard.
        if (textLayout == null)
        {
            textLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.keyboard, null);
            FrameLayout.MarginLayoutParams lp1 = new FrameLayout.MarginLayoutParams(-1, -1);
            lp1.topMargin = 500;
            lp1.leftMargin = 500;

            if (textLayout != null)
                addContentView(textLayout, lp1);

            textLayout.setVisibility(View.GONE);
            textEdit = new gEditText(this);
            // Exact Locale equality: ja_JP and ja match, but ja_JP_JP or ko_KP do not.
            useTextbox = (Locale.getDefault().equals(Locale.KOREA)) || (Locale.getDefault().equals(Locale.KOREAN)) || (Locale.getDefault().equals(Locale.JAPAN)) || (Locale.getDefault().equals(Locale.JAPANESE));

            // Base input type 524288; the 32 bit is added only when the visible text box is off,
            // so Korean and Japanese users get 524288 alone.
            inputTypeFlags = 524288;
            if (!useTextbox) {
                inputTypeFlags |= 32;
            }
            textEdit.setInputType(inputTypeFlags);
            textEdit.setTransformationMethod(new SingleLineTransformationMethod());

            RelativeLayout.LayoutParams lp2 = null;
            // A visible box spans the full width (-1) at 110 px high from the top-left corner;
            // otherwise the field wraps its content (-2).
            if (textboxVisible())
            {
                lp2 = new RelativeLayout.LayoutParams(-1, 110);
                lp2.topMargin = 0;
                lp2.leftMargin = 0;
            }
            else
            {
                lp2 = new RelativeLayout.LayoutParams(-2, -2);
            }
            // A zero-length alpha animation from 1 to 0 with fill-after leaves the field fully
            // transparent while still laid out, and a transparent background removes its frame, so
            // it can hold focus and take typing without being seen.
            if (!textboxVisible())
            {
                Animation anim = new AlphaAnimation(1.0F, 0.0F);
                anim.setDuration(0L);
                anim.setFillAfter(true);
                textEdit.startAnimation(anim);
                textEdit.setBackgroundColor(0);
            }
            textLayout.addView(textEdit, lp2);
            textEdit.attach(textLayout, GL2JNILib.getKeyboard());

            textEdit.setOnKeyListener(new KeyListener(this));
            textEdit.setOnFocusChangeListener(new FocusListener(this));
            textEdit.setOnEditorActionListener(new EditorActionListener(this));

            // Text changes are watched only for the hidden field.
            if (!textboxVisible()) {
                textEdit.addTextChangedListener(new TextChangeListener(this));
            }
            keyguardManager = (KeyguardManager)getSystemService("keyguard");

            keyboard = GL2JNILib.getKeyboard();
        }

        // From here on onPause and onResume send pause and resume to GL2JNILib.
        glInitialized = true;

        LayoutInflater inflater = getLayoutInflater();
        // The logo and install-splash layers are added last, full screen above the earlier layers,
        // and start GONE; showLogo, hideLogo and the splash helpers post messages for them.
        logoLayout = (FrameLayout)inflater.inflate(R.layout.logo, null);
        addContentView(logoLayout, new ViewGroup.LayoutParams(-1, -1));
        logoLayout.setVisibility(View.GONE);

        installSplashLayout = (FrameLayout)inflater.inflate(R.layout.splash, null);
        addContentView(installSplashLayout, new ViewGroup.LayoutParams(-1, -1));
        installSplashLayout.setVisibility(View.GONE);
    }
    /**
     * Adds the event's device to knownInputDevices when that exact object is not there yet. It
     * then compares the known devices with InputDevice.getDevice lookups over the index range of
     * the current id list, and a device for which no match has been found is reported by name to
     * GL2JNILib.RemoveDevice and leaves the list.
     */
    private void refreshInputDevices(InputEvent event)
    {
        currentInputDevice = event.getDevice();
        int [] deviceIds = InputDevice.getDeviceIds();

        boolean deviceFound = false;
        for (InputDevice oldDevice : knownInputDevices) {
            if (currentInputDevice == oldDevice) {
                deviceFound = true;
            }
        }
        if (!deviceFound) {
            knownInputDevices.add(currentInputDevice);
        }
        deviceFound = false;
        for (Iterator iterator = knownInputDevices.iterator(); iterator.hasNext();) { InputDevice oldDevice = (InputDevice) iterator.next();

            for (int i = 0; i < deviceIds.length; i++)
            {
                InputDevice d = InputDevice.getDevice(i);
                if ((d != null) && (d == oldDevice)) {
                    deviceFound = true;
                }
            }
            if (!deviceFound)
            {
                GL2JNILib.RemoveDevice(oldDevice.getName());
                knownInputDevices.remove(oldDevice);
            }
        }
    }
    /**
     * Builds the same text field as onStart and initSdk, and does nothing once textLayout exists,
     * so a call after either of them has no effect.
     */
    private void initTextBox()
    {
        if (textLayout == null)
        {
            textLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.keyboard, null);
            FrameLayout.MarginLayoutParams lp1 = new FrameLayout.MarginLayoutParams(-1, -1);
            lp1.topMargin = 500;
            lp1.leftMargin = 500;

            if (textLayout != null)
                addContentView(textLayout, lp1);

            textLayout.setVisibility(View.GONE);
            textEdit = new gEditText(this);
            useTextbox = (Locale.getDefault().equals(Locale.KOREA)) || (Locale.getDefault().equals(Locale.KOREAN)) || (Locale.getDefault().equals(Locale.JAPAN)) || (Locale.getDefault().equals(Locale.JAPANESE));

            inputTypeFlags = 524288;
            if (!useTextbox) {
                inputTypeFlags |= 32;
            }
            textEdit.setInputType(inputTypeFlags);
            textEdit.setTransformationMethod(new SingleLineTransformationMethod());

            RelativeLayout.LayoutParams lp2 = null;
            if (textboxVisible())
            {
                lp2 = new RelativeLayout.LayoutParams(-1, 110);
                lp2.topMargin = 0;
                lp2.leftMargin = 0;
            }
            else
            {
                lp2 = new RelativeLayout.LayoutParams(-2, -2);
            }
            if (!textboxVisible())
            {
                Animation anim = new AlphaAnimation(1.0F, 0.0F);
                anim.setDuration(0L);
                anim.setFillAfter(true);
                textEdit.startAnimation(anim);
                textEdit.setBackgroundColor(0);
            }
            textLayout.addView(textEdit, lp2);
            textEdit.attach(textLayout, GL2JNILib.getKeyboard());

            textEdit.setOnKeyListener(new KeyListener(this));
            textEdit.setOnFocusChangeListener(new FocusListener(this));
            textEdit.setOnEditorActionListener(new EditorActionListener(this));

            if (!textboxVisible()) {
                textEdit.addTextChangedListener(new TextChangeListener(this));
            }
            keyguardManager = (KeyguardManager)getSystemService("keyguard");

            keyboard = GL2JNILib.getKeyboard();
        }
    }
    /**
     * Hands the parent of the window's root view to GL2JNILib.processTouchpadAsPointer with 0 and
     * true; nothing is sent while the root has no parent, and any exception is swallowed.
     */
    private void enableTouchpadPointer(boolean value)
    {
        try
        {
            View v = getWindow().getDecorView();
            View v2 = v.getRootView();
            if (v2 != null)
            {
                ViewParent vp = v2.getParent();
                if (vp != null)
                    GL2JNILib.processTouchpadAsPointer(0, vp, true);
            }
        }
        catch (Exception err)
        {
        }
    }
    /**
     * Scans all input devices for a known pad: a device counts when it reports joystick sources
     * and either its name matches one of the listed pad names or the device is an NVIDIA SHIELD.
     * Each match shows the HUD and reports type 1 to native code, and the last match becomes
     * gamepadDevice. With no match the previous pad, if any, is reported with type 0 and the HUD
     * is hidden once.
     */
    private void refreshGamepadState()
    {
        if (Build.VERSION.SDK_INT < 12) return;

        int [] idArray = InputDevice.getDeviceIds();
        gamepadFound = false;
        boolean deviceFound = false;
        for (int id : idArray)
        {
            InputDevice d = InputDevice.getDevice(id);
            if(d == null) continue;

            // Built as "matches none of the names" and negated on the next line, so isValidHID
            // ends up true when any name matches or the device is a SHIELD.
            boolean isValidHID = (!d.getName().toUpperCase().contains("HID"))
               && (!d.getName().toUpperCase().contains("MOGA"))
               && (!d.getName().toUpperCase().contains("GAME PAD"))
               && (!d.getName().contains("NVIDIA Corporation NVIDIA Controller v01"))
               && ((!Build.MODEL.toUpperCase().contains("SHIELD")) || (!Build.BRAND.toUpperCase().contains("NVIDIA")))
               && (!d.getName().toUpperCase().contains("NYKO PLAYPAD"))
               && (!d.getName().toUpperCase().contains("MAD CATZ C.T.R.L.R (SMART)"));
            isValidHID = !isValidHID;

            boolean validSource = (d.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
            if ((isValidHID) && (validSource))
            {
                GenericGamePad.getInstance().setHudVisible(true);
                gamepadConnected = true;
                peripheralType = 1;
                nativeSetPeripheralDevice(d.getName(), peripheralType);
                gamepadFound = true;
                gamepadDevice = d;
                deviceFound = true;
            }
        }
        if (!gamepadFound)
        {
            peripheralType = 0;
            if (gamepadDevice != null) {
                nativeSetPeripheralDevice(gamepadDevice.getName(), peripheralType);
            }
            gamepadDevice = null;
        }
        if ((!deviceFound) && (gamepadConnected))
        {
            gamepadConnected = false;
            GenericGamePad.getInstance().setHudVisible(gamepadConnected);
        }
    }
    /**
     * Called every 10 s by GameTimerTask on the timer's thread: polls the pads, then refreshes
     * the ads on the UI thread.
     */
    void onTimerTick()
    {
        refreshGamepadState();
        runOnUiThread(new GameCallRunnable());
    }

    /**
     * Native methods bind by name to symbols in the library loaded by the static block; renaming
     * or moving them breaks that link.
     */
    public static native void nativeInit();

    public static native void nativeNewtorkChange(boolean wifiEnabled, boolean networkAvailable);

    public static native void nativeTimeChange();

    public static native void nativeShowToast();

    public static native void nativeHdmiConnection(boolean connected);

    public static native void nativeOnTouch(int action, int x, int y, int pointerId);

    public static native String nativeGetGameLanguage();

    /**
     * Answers from the pad HUD state kept in GenericGamePad, not from native code.
     */
    public static boolean nativeIsControllerActive()
    {
        return GenericGamePad.getInstance().getHudVisible();
    }
    public static native void nativeSetPeripheralDevice(String deviceName, int type);

    public static boolean nativeIsHdmiActive()
    {
    return hdmiActive;
    }

    /**
     * False while no AdServer exists yet.
     */
    public static boolean checkFreeCashReady()
    {
        return adServer != null ? adServer.freeCashReady : false;
    }
    /**
     * Returns false only when the QA file exists and some line contains "USE_INSTALLER=0"; a
     * missing file or any read error keeps the default true. Closing the data stream also closes
     * the file stream beneath it.
     */
    private static boolean checkUseInstaller()
    {
        boolean use_installer = true;
        try
        {
            if (new File("/sdcard/solsatra/games/GloftD4SS/TestQAconfig.txt").exists())
            {
                FileInputStream fstream = new FileInputStream("/sdcard/solsatra/games/GloftD4SS/TestQAconfig.txt");

                DataInputStream in = new DataInputStream(fstream);

                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String strLine;
                while ((strLine = br.readLine()) != null) {
                    if (strLine.contains("USE_INSTALLER=0"))
                    {
                        use_installer = false;
                        break;
                    }
                }
                in.close();
            }
        }
        catch (Exception e) {}
        return use_installer;
    }
    /**
     * True when the path already exists, even as a plain file, or when mkdirs created it along
     * with its parents.
     */
    public static boolean createDirectory(String path)
    {
        File f = new File(path);
        if (f.exists())
        {
            return true;
        }
        boolean dirExist = f.mkdirs();
        return dirExist;
    }
    /**
     * Starts the installer activity with request code 100 unless GameInstaller.sbStarted is set,
     * then deletes expansion files of older versions from the SD folder. Returning true makes
     * onStart stop, and onActivityResult carries on once the installer answers. Each deletion is
     * independent, and absent files are passed over silently.
     */
    private boolean cleanOldObbFiles()
    {
        if (GameInstaller.sbStarted) {
          return false;
        }

        try
        {
          Intent intent = new Intent();
          intent.setClassName(getPackageName(), getPackageName() + ".installer.GameInstaller");
          startActivityForResult(intent, 100);

          ArrayList<String> oldFiles = new ArrayList<String>();
          oldFiles.add(getSDFolder() + "/main.101.com.solsatra.android.GAND.GloftD4SS.obb");
          oldFiles.add(getSDFolder() + "/main.110.com.solsatra.android.GAND.GloftD4SS.obb");
          oldFiles.add(getSDFolder() + "/main.120.com.solsatra.android.GAND.GloftD4SS.obb");
          oldFiles.add(getSDFolder() + "/patch.130.com.solsatra.android.GAND.GloftD4SS.obb");
          oldFiles.add(getSDFolder() + "/patch.15025.com.solsatra.android.GAND.GloftD4SS.obb");
          oldFiles.add(getSDFolder() + "/main.16032.com.solsatra.android.GAND.GloftD4SS.obb");
          oldFiles.add(getSDFolder() + "/main.17035.com.solsatra.android.GAND.GloftD4SS.obb");
          oldFiles.add(getSDFolder() + "/main.18031.com.solsatra.android.GAND.GloftD4SS.obb");
          for (String oldFile : oldFiles) {
            try {
              new File(oldFile).delete();
            } catch (Exception e) {}
          }
          return true;
        }
        catch (Exception ex) {}
        return false;
    }

    /**
     * Nonzero enables Wi-Fi and zero disables it; nothing happens before onCreate has fetched
     * wifiManager, and exceptions are swallowed.
     */
    public static void enableWifi(int enable)
    {
        try
        {
            if (wifiManager != null) {
                if (enable != 0) {
                    wifiManager.setWifiEnabled(true);
                } else {
		    wifiManager.setWifiEnabled(false);
                }
            }
        }
        catch (Exception err)
        {
        }
    }
    /**
     * Reads ANDROID_ID through glView's context, so glView must exist; an empty id is reported as
     * null.
     */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(getActivityContext().glView.getContext().getContentResolver(),
                                            Settings.Secure.ANDROID_ID);
        if(id.length() > 0) {
          return id;
        }
        return null;
    }
    public static Game getActivityContext()
    {
        return activityInstance;
    }
    public static int getAndroidSDKInt() {
      return Build.VERSION.SDK_INT;
    }
    /**
     * Runs cat on /proc/cpuinfo and splits the whole output at newlines and colons, so "Serial :
     * 0000abcd" yields the pieces "Serial " and " 0000abcd". The piece after a "Serial" key is
     * returned untrimmed unless it holds only zeros and spaces; such a value, no Serial line, or
     * any error gives null.
     */
    public static String getCPUSerial()
    {
        Process process = null;
        try
        {
            String[] strings;
            String[] command = {
                    "/system/bin/cat",
                    "/proc/cpuinfo"
            };
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            process = processBuilder.start();
            InputStream inputStream = process.getInputStream();
            byte[] data = new byte[1024];
            StringBuilder cpuinfo = new StringBuilder();
            int count;

            // All of it is read before it is split, so no field is cut at the buffer's end.
            while ((count = inputStream.read(data)) != -1)
                cpuinfo.append(new String(data, 0, count));
            strings = cpuinfo.toString().split("\n|:");
            for (int i = 0; i < strings.length; i++)
            {
                if (strings[i].trim().equals("Serial"))
                {
                    if (strings[(i + 1)] != null)
                    {
                        if (!strings[(i + 1)].replace("0", "").trim().equals(""))
                            return strings[(i + 1)];
                    }
                    else
                    {
                        break;
                    }
                }
            }
            inputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Ends cat and closes its streams, also when the serial is returned above.
            if (process != null)
                process.destroy();
        }

        return null;
    }
    /**
     * Reads persist.sys.dalvik.vm.lib through the hidden SystemProperties class by reflection,
     * with "Dalvik" as default. A java.vm.version whose first digit is above 1, such as "2.1.0",
     * takes precedence and gives "ART_JVM_V2". Known library names map to Dalvik, ART or
     * ART_DEBUG, any other value, including the default, is returned as is, and each reflection
     * failure returns a text naming it instead of throwing.
     */
    public static String getCurrentRuntimeValue()
    {
        Class systemPropertyClazz = null;
        try
        {
            systemPropertyClazz = Class.forName("android.os.SystemProperties");
        }
        catch (ClassNotFoundException e) {
            return "SystemProperties class is not found";
        }
        Method get = null;
        try
        {
            get = systemPropertyClazz.getMethod("get", new Class[] { String.class, String.class });
        }
        catch (NoSuchMethodException e) {
            return "SystemProperties.get(String key, String def) method is not found";
        }
        if (get == null) {
            return "Unknown";
        }
        try
        {
            String value = (String)get.invoke(systemPropertyClazz, new Object[] { "persist.sys.dalvik.vm.lib", "Dalvik" });
            char ver = System.getProperty("java.vm.version").charAt(0);

            if (Character.getNumericValue(ver) > 1) {
                return "ART_JVM_V2";
            }
            if ("libdvm.so".equals(value)) {
                return "Dalvik";
            }
            if ("libart.so".equals(value)) {
                return "ART";
            }
            if ("libartd.so".equals(value)) {
                return "ART_DEBUG";
            }

            return value;
        }
        catch (IllegalAccessException e) {
            return "IllegalAccessException";
        }
        catch (IllegalArgumentException e) {
            return "IllegalArgumentException";
        }
        catch (InvocationTargetException e) {
        }
        return "InvocationTargetException";
    }
    public static String getDeviceCarrier()
    {
        TelephonyManager manager = (TelephonyManager)activityInstance.getSystemService("phone");
        return manager.getNetworkOperatorName();
    }
    /**
     * Prefers the SIM country when asked and non-empty; otherwise the country of the default
     * locale, which can itself be empty.
     */
    public static String getDeviceCountry(boolean bSimCountry)
    {
        String country = "";
        if (bSimCountry)
        {
            TelephonyManager telephonyManager = (TelephonyManager)activityInstance.getSystemService("phone");
            country = telephonyManager.getSimCountryIso();
            if (!"".equals(country)) return country;
        }
        country = Locale.getDefault().getCountry();
        return country;
    }
    public static String getDeviceLocale()
    {
        return Locale.getDefault().toString();
    }
    /**
     * Joined with an underscore, so manufacturer "M" and model "X1" give "M_X1".
     */
    public static String getDeviceManufacturer()
    {
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }
    public static String getFirmware()
    {
        return android.os.Build.VERSION.RELEASE;
    }
    /**
     * The default 2 applies when the key was never written.
     */
    public static int getGPRewardStatus()
    {
        SharedPreferences gameSharedPrefs = SUtils.getContext().getSharedPreferences(prefsName, PREFS_MODE);

        return gameSharedPrefs.getInt(rewardStatusKey, 2);
    }
    /**
     * Rewrites the URL so its query travels encrypted: "path?a=1" is sent as "path?data=" +
     * Encrypter.crypt("a=1") + "&enc=1&type=android". The body is read line by line and joined
     * without line breaks. Any failure, including a URL with no '?', returns null; the call blocks
     * until the whole response is read.
     */
    public static String getHttpResponse(String url)
    {
        BufferedReader in = null;
        String page = null;
        try
        {
            String[] parts = url.split("[?]");
            url = parts[0];

            url = url + "?data=";
            url = url + Encrypter.crypt(parts[1]);
            url = url + "&enc=1&type=android";

            HttpClient client = new DefaultHttpClient();

            HttpGet request = new HttpGet(url);

            HttpResponse response = client.execute(request);

            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuffer sb = new StringBuffer("");
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                sb.append(inputLine);
            }
            in.close();

            page = sb.toString();
        } catch (Exception ex) {
        }
        finally {
          if (in != null) {
            try {
              in.close();
            } catch (Exception e) {
            }
          }
        }

        return page;
    }
    /**
     * Tries ro.serialno, then the CPU serial, then the Wi-Fi MAC, then ANDROID_ID, each only when
     * the one before gave null; getMac returns a zero address rather than null when it fails.
     */
    public static String getIdentifier()
    {
        String identifier = getSerialNo();
        if (identifier == null)
        {
            identifier = getCPUSerial();
            if (identifier == null)
            {
                identifier = getMac();
                if (identifier == null)
                    identifier = getAndroidID();
            }
        }
        return identifier;
    }
    /**
     * First install time in whole seconds; 0 when the package info cannot be read.
     */
    public static long getInstallationDate()
    {
        long ts = 0L;
        try {
        PackageInfo info = activityInstance.getPackageManager().getPackageInfo(activityInstance.getPackageName(), 0);
        ts = info.firstInstallTime/1000;
        } catch(Exception err) {}
        return ts;
    }

    public static String getLastPurchaseDate()
    {
        return lastPurchaseDate;
    }
    /**
     * Starts a HistoryFetcher thread with the header name and imeiValue and returns at once.
     */
    public static void getLastPurchaseDateResponse()
    {
        String header = "x-up-gl-hdidfv";
        String value = imeiValue;
        Thread thread = new Thread(new HistoryFetcher(header, value));
        thread.start();
    }
    /**
     * The Wi-Fi MAC, or "00:00:00:00:00:00" when it is null or empty or when wifiManager is not
     * set yet.
     */
    public static String getMac()
    {
        try {
        String mac = wifiManager.getConnectionInfo().getMacAddress();
        if(mac != null && mac.length() > 0) return mac;
        } catch(Exception err) {}
        return "00:00:00:00:00:00";
    }

    /**
     * Classifies the device from the lower-cased manufacturer, model and product strings. Order
     * decides for Motorola: a model needing inverted touch zones gives 7, then mb525 gives 8, else
     * 1; HTC gives 6 only when model and product both match the G2 pair, else 3. For example
     * "motorola" with "milestone2" returns 7, and unknown makers give 0.
     */
    public static int getManufacture()
    {
        if (deviceManufacturer.indexOf("motorola") != -1)
            return isNeedInvertTouchZone() ? 7 : deviceModel.indexOf("mb525") != -1 ? 8 : 1;
        if (deviceManufacturer.indexOf("samsung") != -1)
            return 2;
        if (deviceManufacturer.indexOf("htc") != -1)
            return (deviceModel.indexOf("t-mobile g2") != -1) && (deviceProduct.indexOf("htc_vision") != -1) ? 6 : 3;
        if (deviceManufacturer.indexOf("sony") != -1)
            return 4;
        if (deviceManufacturer.indexOf("sharp") != -1)
            return 5;
        return 0;
    }
    public static boolean getMogaState()
    {
        return POWERA.isConnected();
    }
    public static String getNetworkCountry()
    {
        TelephonyManager manager = (TelephonyManager)activityInstance.getSystemService("phone");
        return manager.getNetworkCountryIso();
    }
    public static String getPass()
    {
        return GLLiveActivity.getPassword();
    }
    public static String getSDFolder()
    {
        return SendInfo.getSDFolder();
    }
    /**
     * Picks a value for setRequestedOrientation, where 0 and 8 are the landscape and
     * reverse-landscape constants. When rotation 0 or 2 comes with a tall display, or 1 or 3 with
     * a wide one, rotations 0 to 2 give 0 and 3 gives 8; otherwise only rotation 2 gives 8.
     * Rotation 1 on a 1280x720 display takes the first branch and returns 0.
     */
    private static int getScreenOrientation()
    {
        int result = 0;
        int rotation = activityInstance.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activityInstance.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if ((((rotation == 0) || (rotation == 2)) && (height > width)) || (((rotation == 1) || (rotation == 3)) && (width > height)))
            switch (rotation)
            {
                case 0:
                case 1:
                case 2:
                    break;
                case 3:
                    result = 8;
                    break;
                default:
                    result = 1;
            }
        else
            switch (rotation)
            {
                case 2:
                    result = 8;
            }
        return result;
    }
    /**
     * Reads ro.serialno by reflection on SystemProperties; empty, "unknown" or any reflection
     * error gives null.
     */
    public static String getSerialNo()
    {
        String result = null;
        try
        {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class[] { String.class });
            result = (String) get.invoke(c, new Object[] { "ro.serialno" });
            if ((result.length() > 0) && (!"unknown".equals(result)))
                return result;
        }
        catch (Exception e) {
        }
        return null;
    }
    public static String getTemporaryObbPath() {
      String path =  getSDFolder();

      // remove a trailing '/'
      if(path.endsWith("/")) {
        path = path.substring(0, path.length() - 1);
      }

      return path;
    }
    public static float getTouchScale()
    {
        return touchScale;
    }
    public static String getUser_2()
    {
        return GLLiveActivity.getUsername();
    }
    /**
     * Looks up the package of the given class's component; null when the package manager does not
     * know it.
     */
    public static String getVersionName(Context context, Class cls)
    {
        String versionName = null;
        try
        {
            ComponentName comp = new ComponentName(context, cls);
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
            return pinfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return versionName;
        }
    }
    /**
     * Returns 1 when external storage is neither mounted nor mounted read-only, and 0 when it can
     * be read.
     */
    private static int hasSDCard()
    {
        String state = Environment.getExternalStorageState();
        if ((!"mounted".equals(state)) && (!"mounted_ro".equals(state)))
            return 1;
        return 0;
    }
    public static void hideAds()
    {
        if (adServer != null) {
            adServer.hide();
        }
    }
    public static void hideInstallSplash()
    {
        sendHandlerMessage(MSG_HIDE_INSTALL_SPLASH);
    }
    public static void hideLogo()
    {
        sendHandlerMessage(MSG_HIDE_LOGO);
    }
      /**
       * Creates the AdServer and a full-screen GameLayout for it, adds that layout as a content
       * view above what is already there, then loads free-cash offers in the phone's language.
       * addContentView has to run on the UI thread, and activityInstance must be set.
       */
      public static void initAds()
      {
        Display display = ((WindowManager)activityInstance.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int screen_width = adDisplayWidth;
        if( screen_width >= 800)
          adServer = new AdServer(activityInstance, 3, -1);
        else
          adServer = new AdServer(activityInstance, 3, -1);

        adLayout = new GameLayout(activityInstance);
        adServer.setLayout(adLayout);
        RelativeLayout.LayoutParams paddingParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        activityInstance.addContentView(adLayout, paddingParams);
        loadFreeCash(GetPhoneLanguage());
    }
    /**
     * Substring test on the kernel version string; "CM" is matched case-sensitively.
     */
    public static boolean isCyanogenMod()
    {
        String device = System.getProperty("os.version");
        return (device.contains("cyanogen")) || (device.contains("CM"));
    }
    public static boolean isNeedGcOnFrame()
    {
        return false;
    }
    public static boolean isNeedInvertTouchZone()
    {
        return (deviceModel.indexOf("droid2") != -1) || (deviceModel.indexOf("milestone2") != -1) || (deviceModel.indexOf("motoa953") != -1);
    }
    public static boolean isNeedUsedTouchZone()
    {
        return (isNeedInvertTouchZone()) || (deviceModel.indexOf("mb525") != -1);
    }
    /**
     * True when the active network of any type is connected.
     */
    static boolean isNetworkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager)activityInstance.getSystemService("connectivity");

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = (activeNetwork != null) && (activeNetwork.isConnected());

        return isConnected;
    }
    /**
     * Kindle Fire names are matched against the model and every other name against the
     * manufacturer, both ignoring case by upper-casing each side.
     */
    public static boolean isThisManufacturer(String manu) {
        if (manu.contains("Kindle Fire")) {
		return Build.MODEL.toUpperCase().contains(manu.toUpperCase());
        } else {
		return Build.MANUFACTURER.toUpperCase().contains(manu.toUpperCase());
        }
    }
    static boolean isWifiEnabled()
    {
        ConnectivityManager cm = (ConnectivityManager)activityInstance.getSystemService("connectivity");

        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True only when the Wi-Fi radio is on and the Wi-Fi network is connected; false before
        // wifiManager is fetched.
        boolean isEnabled = (wifiManager != null) && (wifi != null) && (wifiManager.isWifiEnabled()) && (wifi.isConnected());

        return isEnabled;
    }
    /**
     * Returns true only when the lock state changed: asking for true while the lock is held, or
     * false while it is not, returns false. Does nothing before the one-time setup has created
     * wakeLock.
     */
    public static boolean keepScreenOn(boolean status)
    {
        boolean ret = false;
        if (wakeLock != null)
        {
            if ((status) && (!wakeLock.isHeld()))
            {
                wakeLock.acquire();
                wakeLockHeld = true;
                ret = true;
            }
            else if ((!status) && (wakeLock.isHeld()))
            {
                wakeLock.release();
                wakeLockHeld = false;
                ret = true;
            }
        }
        return ret;
    }
    /**
     * Indexes outside 0..15 fall back to 0, so -1 and 16 both give 0 while 7 stays 7.
     */
    public static void launchForum(int count)
    {
        InGameBrowser.language = (count < 0) || (count > 15) ? 0 : count;
        InGameBrowser.showForum();
    }
    /**
     * Negative languages become 0; only "createaccount" and "resetpassword" are forwarded as
     * goto_page, and CLEAR_TOP clears activities above an existing GLLiveActivity.
     */
    public static void launchGLLiveHTML5(int language, String gotoPage)
    {
        language = language < 0 ? 0 : language;
        languageCode = language;
        Intent intent = new Intent(activityInstance, GLLiveActivity.class);
        intent.putExtra("language", language);
        intent.putExtra("gginame", "53665");
        if ((gotoPage != null) && ((gotoPage.equals("createaccount")) || (gotoPage.equals("resetpassword")))) {
            intent.putExtra("goto_page", gotoPage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityInstance.startActivity(intent);
    }
    /**
     * Opens the IGP screen at most once while igpOpened stays true. Devices that getManufacture
     * classes as 5, the Sharp ones, keep it out of recent tasks.
     */
    public static void launchIGP(int language)
    {
        if (!igpOpened)
        {
            igpOpened = true;

            if (igpPending)
                igpPending = false;
            language = language < 0 ? 0 : language;
            igpLanguage = language;
            Intent intent = new Intent(activityInstance, IGPFreemiumActivity.class);
            if (getManufacture() == 5) {
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            }

            intent.putExtra("language", language);
            activityInstance.startActivity(intent);
        }
    }

    public static void launchNews(int count)
    {
        InGameBrowser.language = (count < 0) || (count > 15) ? 0 : count;
        InGameBrowser.showNews();
    }
    public static void launchWelcomeScreen(int screenId)
    {
        if (!welcomeShown) {
            welcomeShown = true;
            welcomeScreenId = screenId;
            SplashScreenActivity.cacheAndStart(screenId);
        }
    }
    /**
     * Sets the shared language index before asking AdServer to load; ignored before initAds.
     */
    public static void loadFreeCash(int language)
    {
        if (adServer != null)
        {
            AdServer.languageIndex = language;
            adServer.loadFreeCash();
        }
    }
    /**
     * Passes the credentials to GLLiveActivity as intent extras.
     */
    public static void loginGLLive(String username, String password)
    {
        Intent intent = new Intent(activityInstance, GLLiveActivity.class);
        intent.putExtra("gginame", "53665");
        intent.putExtra("trophies", "");
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        activityInstance.startActivity(intent);
    }
    public static void logoutGLLive()
    {
        GLLiveActivity.setMPLogout();
    }
    /**
     * Starts a viewer only when some app can handle the VIEW intent; otherwise native code is
     * asked to show its toast. Null or empty URLs are ignored.
     */
    public static void openBrowser(String url)
    {
        if ((url != null) && (url.length() > 0)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                if (intent.resolveActivity(getActivityContext().getPackageManager()) != null) {
                    getActivityContext().startActivity(intent);
                }
                else
                    nativeShowToast();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns the first line of the file saveGPUProfile writes, or "-1" when it is missing, empty
     * or unreadable.
     */
    public static String readGPUProfile()
    {
        String sav = SUtils.getSaveFolder();
        sav = sav.substring(0, sav.length() - "saves/".length());

        String ret = "-1";
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(sav + "/" + "myProfile")))
        {

            String line = bufferedReader.readLine();
            if (line != null)
                ret = line;
        }
        catch (Exception e) {
        }
        return ret;
    }
    /**
     * True only when the first line is exactly "IN"; a missing file is created holding "OUT", so
     * later reads find it.
     */
    public static boolean readGPlusLogStatus()
    {
        boolean ret = false;
        String sav = SUtils.getSaveFolder();
        sav = sav.substring(0, sav.length() - "saves/".length());
        File f = new File(sav + "/" + "gPlusLogStatus");
        if (f.exists())
        {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(f)))
            {

                String line = bufferedReader.readLine();
                if (line != null)
                {
                    if (line.equals("IN"))
                        ret = true;
                }
            }
            catch (Exception e) {
            }
        }
        else
        saveGPlusLogStatus(false);
        return ret;
    }
    /**
     * The file holds "game|social" as YES or NO, so "YES|NO" means only the game is banned. A
     * missing file is created as "NO|NO" and false is returned.
     */
    public static boolean readLastGameBannedValue() {
        boolean gameBanned = false;
        String sav = SUtils.getSaveFolder();
        sav = sav.substring(0, sav.length() - "saves/".length());
        File f = new File(sav + "/" + "bannedValueFile");
        if (f.exists()) {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(f))) {

                String line = bufferedReader.readLine();
                if (line != null) {
                    String split[] = line.split("\\|");
                    if (split[0].equals("YES"))
                        gameBanned = true;
                }
            } catch (Exception e) {
            }
        }
        else {
          saveLastBannedValues(false, false);
        }
        return gameBanned;
    }
    /**
     * Reads the second field; a line without '|' throws inside the try and leaves false.
     */
    public static boolean readLastSocialBannedValue() {
        boolean socialBanned = false;
        String sav = SUtils.getSaveFolder();
        sav = sav.substring(0, sav.length() - "saves/".length());
        File f = new File(sav + "/" + "bannedValueFile");
        if (f.exists()) {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(f))) {

                String line = bufferedReader.readLine();
                if (line != null) {
                    String split[] = line.split("\\|");
                    if (split[1].equals("YES")) {
                      socialBanned = true;
                    } else {
                      socialBanned = false;
                    }
                }
            } catch (Exception e) {
            }
        }
        else {
          saveLastBannedValues(false, false);
          socialBanned = false;
        }
        return socialBanned;
    }
    /**
     * The parameters are kept in InGameBrowser's static fields, where they stay for its later
     * calls.
     */
    public static void refreshUnreadNewsNumber(int language, String gameCode, String gameVersion, String countryCode, String userId)
    {
        InGameBrowser.language = language;
        InGameBrowser.gameCode = gameCode;
        InGameBrowser.countryCode = countryCode;
        InGameBrowser.gameVersion = gameVersion;
        InGameBrowser.userId = userId;
        InGameBrowser.refreshUnreadNewsNumber();
    }
    /**
     * Returns at once; the request runs on its own HttpRequestThread, and start failures are
     * ignored.
     */
    public static void requestHttp(String url)
    {
        try
        {
            new HttpRequestThread(url).start();
        }
        catch (Exception e) {
        }
    }
    /**
     * Overwrites the file with "IN" or "OUT" and no newline; readGPlusLogStatus compares its first
     * line with "IN".
     */
    public static void saveGPlusLogStatus(boolean loggedIn)
    {
        String state = loggedIn ? "IN" : "OUT";

        String sav = SUtils.getSaveFolder();
        sav = sav.substring(0, sav.length() - "saves/".length());
        try
        {
            FileOutputStream fos = new FileOutputStream(sav + "/" + "gPlusLogStatus");
            PrintStream pos = new PrintStream(fos);
            pos.print(state);
            pos.close();
            fos.flush();
            fos.close();
        }
        catch (Exception e) {
        }
    }
    /**
     * Writes both flags as one line, so game true and social false give "YES|NO", the format both
     * read methods split on '|'.
     */
    public static void saveLastBannedValues(boolean gameBanned, boolean socialBanned) {
        String value = (gameBanned ? "YES" : "NO") + "|" + (socialBanned ? "YES" : "NO");

        String sav = SUtils.getSaveFolder();
        sav = sav.substring(0, sav.length() - "saves/".length());
        try {
            FileOutputStream fos = new FileOutputStream(sav + "/" + "bannedValueFile");
            PrintStream pos = new PrintStream(fos);
            pos.print(value);
            pos.close();
            fos.flush();
            fos.close();
        } catch (Exception e) {
        }
    }
    /**
     * Devices classed as 5 by getManufacture get the home intent; others move the whole task to
     * the back, keeping the activity alive.
     */
    public static void sendAppToBackground()
    {
        if (getManufacture() == 5) {
            Intent phoneIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
            activityInstance.startActivity(phoneIntent);
        } else {
            activityInstance.moveTaskToBack(true);
        }
    }
    /**
     * Posts a Message whose bundle carries messageType to handler; with no activity yet the
     * message is dropped. Handler.sendMessage queues to the handler's looper, so callers on other
     * threads can use it.
     */
    public static void sendHandlerMessage(int messageType)
    {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("messageType", messageType);
        msg.setData(bundle);
        if(activityInstance != null)
            activityInstance.handler.sendMessage(msg);
    }
    /**
     * When enabled and the system auto-rotate setting is 1, asks for orientation 6, sensor-driven
     * landscape; otherwise locks to the value from getScreenOrientation. A missing setting throws
     * and leaves the orientation unchanged.
     */
    public static void setEnableOrientation(boolean enable)
    {
        try
        {
            if (isAmazonDevice())
                activityInstance.setRequestedOrientation(0);
            else
            {
                Display oDisplay = activityInstance.getWindowManager().getDefaultDisplay();
                boolean rotateEnabled = false;
                if (Settings.System.getInt(activityInstance.getContentResolver(), "accelerometer_rotation") == 1)
                    rotateEnabled = true;
                int orientation = getScreenOrientation();
                activityInstance.setRequestedOrientation((enable) && (rotateEnabled) ? 6 : orientation);
            }
        }
        catch (Exception e)
        {
        }
    }
    public static void setFacebookLibInit()
    {
        facebookLibInit = true;
    }
    public static void setGLiveCredentials(String username, String password)
    {
        GLLiveActivity.saveUsername(username);
        GLLiveActivity.savePassword(password);
    }

    /**
     * commit writes synchronously, so getGPRewardStatus sees the new value at once.
     */
    public static void setGPRewardStatus(int status)
    {
        SharedPreferences prefs = SUtils.getContext().getSharedPreferences(prefsName, PREFS_MODE);

        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(rewardStatusKey, status);
        prefsEditor.commit();
    }
    public static void showAds(int num)
    {
    }
    public static boolean showChineseSN()
    {
        return false;
    }
    /**
     * Shows offers only after AdServer reports them ready.
     */
    public static void showFreeCash()
    {
        if ((adServer != null) && (adServer.freeCashReady)) {
            adServer.showFreeCash();
        }
    }
    public static void showInstallSplash()
    {
        sendHandlerMessage(MSG_SHOW_INSTALL_SPLASH);
    }
    public static void showLogo()
    {
        sendHandlerMessage(MSG_SHOW_LOGO);
    }
    public static void splashScreenFunc(String funcName)
    {
        GL2JNILib.nativeShortcutToScreens(funcName);
    }

    public static boolean textboxVisible()
    {
        return useTextbox;
    }
    /**
     * Runs WelcomeBackRunnable on the UI thread only when a GL Live user name is stored.
     */
    public static void welcomeBackUser()
    {
        if (!GLLiveActivity.getUsername().equals(""))
            activityInstance.runOnUiThread(new WelcomeBackRunnable());
    }
    /**
     * Registers or drops the accelerometer listener and remembers the choice in sensorRegistered,
     * which onPause and onResume follow; nothing happens before onCreate has fetched
     * sensorManager.
     */
    public final void setSensorListening(boolean enable)
    {
        if ((sensorManager != null) && (sensorListener != null))
            if (enable)
            {
                sensorRegistered = true;
                sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
            else
            {
                sensorRegistered = false;
                sensorManager.unregisterListener(sensorListener);
            }
    }
    /**
     * Only move events from a joystick-class source are handled here; everything else goes straight
     * to super.
     */
    public boolean dispatchGenericMotionEvent(MotionEvent event)
    {
        boolean result = false;
        if (((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) && (event.getAction() == MotionEvent.ACTION_MOVE))
        {
            // The default input method id travels with every stick event sent below.
            String defaultKeyboard = Settings.Secure.getString(getContentResolver(), "default_input_method");
            currentInputDevice = event.getDevice();
            if (currentInputDevice == null)
                return super.dispatchGenericMotionEvent(event);
            String controllerName = currentInputDevice.getName();
            int rightStickAxisX = MotionEvent.AXIS_RX;
            int rightStickAxisY = MotionEvent.AXIS_RY;
            // Pads that report an RZ range carry the right stick on Z and RZ; others on RX and RY.
            InputDevice.MotionRange rzRange = currentInputDevice.getMotionRange(MotionEvent.AXIS_RZ, event.getSource());
            if (rzRange != null)
            {
                rightStickAxisX = MotionEvent.AXIS_Z;
                rightStickAxisY = MotionEvent.AXIS_RZ;
            }
            // A trigger pressed to at least 0.9 sends one press to GenericGamePad, the left one
            // (104) ahead of the right one (105) when both are down; only the press is sent here.
            int leftTriggerKey = 0;
            if (event.getAxisValue(MotionEvent.AXIS_LTRIGGER) >= 0.9D) {
                leftTriggerKey = 104;
            }
            int rightTriggerKey = 0;
            if (event.getAxisValue(MotionEvent.AXIS_RTRIGGER) >= 0.9D) {
                rightTriggerKey = 105;
            }
            if (leftTriggerKey != 0)
            {
                GenericGamePad.getInstance().sendKeyEvent(leftTriggerKey, true);
            }
            else if (rightTriggerKey != 0)
            {
                GenericGamePad.getInstance().sendKeyEvent(rightTriggerKey, true);
            }
            // Gas and brake reuse the two variables with a 0.75 threshold; further down, brake
            // leads to a down and up of key 104 and, only without brake, gas to key 105.
            leftTriggerKey = 0;
            if (event.getAxisValue(MotionEvent.AXIS_GAS) >= 0.75D) {
                leftTriggerKey = 313;
            }
            rightTriggerKey = 0;
            if (event.getAxisValue(MotionEvent.AXIS_BRAKE) >= 0.75D) {
                rightTriggerKey = 312;
            }
            InputDevice.MotionRange aXPos = currentInputDevice.getMotionRange(MotionEvent.AXIS_X, event.getSource());
            InputDevice.MotionRange aYPos = currentInputDevice.getMotionRange(MotionEvent.AXIS_Y, event.getSource());
            InputDevice.MotionRange rXPos = currentInputDevice.getMotionRange(rightStickAxisX, event.getSource());
            InputDevice.MotionRange rYPos = currentInputDevice.getMotionRange(rightStickAxisY, event.getSource());

            // Batched samples are replayed oldest first before the current values, so native code
            // sees each step of the motion. Stick 0 is the left stick; stick 1, the right one, is
            // sent only when both of its axes have ranges.
            int historySize = event.getHistorySize();
            for (int i = 0; i < historySize; i++)
            {
                float localXAsixHistoric = event.getHistoricalAxisValue(MotionEvent.AXIS_X, i);
                float localYAsixHistoric = event.getHistoricalAxisValue(MotionEvent.AXIS_Y, i);
                float rXAsixHistoric = 0.0F;
                if (rXPos != null)
                {
                    rXAsixHistoric = event.getHistoricalAxisValue(rightStickAxisX, i);
                }
                float rYAsixHistoric = 0.0F;
                if (rYPos != null)
                {
                    rYAsixHistoric = event.getHistoricalAxisValue(rightStickAxisY, i);
                }
                GL2JNILib.AnalogicStickEvent(controllerName, defaultKeyboard, 0, ProcessAxis(aXPos, localXAsixHistoric), ProcessAxis(aYPos, localYAsixHistoric));
                if ((rXPos != null) && (rYPos != null)) {
                    GL2JNILib.AnalogicStickEvent(controllerName, defaultKeyboard, 1, ProcessAxis(rXPos, rXAsixHistoric), ProcessAxis(rYPos, rYAsixHistoric));
                }
            }
            float newXAxis = event.getAxisValue(MotionEvent.AXIS_X);
            float newYAxis = event.getAxisValue(MotionEvent.AXIS_Y);
            GL2JNILib.AnalogicStickEvent(controllerName, defaultKeyboard, 0, ProcessAxis(aXPos, newXAxis), ProcessAxis(aYPos, newYAxis));

            newXAxis = 0.0F;
            newYAxis = 0.0F;
            if ((rXPos != null) && (rYPos != null))
            {
                newXAxis = event.getAxisValue(rightStickAxisX);
                newYAxis = event.getAxisValue(rightStickAxisY);
                GL2JNILib.AnalogicStickEvent(controllerName, defaultKeyboard, 1, ProcessAxis(rXPos, newXAxis), ProcessAxis(rYPos, newYAxis));
            }
            if (rightTriggerKey != 0)
            {
                onKeyDown(104, null);
                onKeyUp(104, null);
            }
            else if (leftTriggerKey != 0)
            {
                onKeyDown(105, null);
                onKeyUp(105, null);
            }
            // Handled events still go to super, so the returned value is the framework's.
            result = super.dispatchGenericMotionEvent(event);
        }
        else
        {
            result = super.dispatchGenericMotionEvent(event);
        }
        return result;
    }
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        return super.dispatchKeyEvent(event);
    }
    /**
     * Request 100 is the installer started by cleanOldObbFiles: any result other than 1 ends the
     * app, through finish on API 17 and later or Exit otherwise, while 1 reruns onStart after a 5
     * s wait on the Acer A500. Request 200 makes this activity the shared context again, and 64206
     * reaches the Facebook library only after setFacebookLibInit.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 100)
        {
            if (resultCode != 1)
            {
                if (Build.VERSION.SDK_INT >= 17)
                {
                    finish();
                } else {
                    Exit(false);
                }
            }
            else {
	    if ((Build.MANUFACTURER.equals("Acer")) && (Build.MODEL.equals("A500")))
              {
                try
                {
                  Thread.sleep(5000L);
                }
                catch (Exception ex) {} }
                onStart();
            }
        } else if (requestCode == 200)
        {
            SUtils.setContext(activityInstance);
            SendInfo.setContext(activityInstance);
        }
        else if ((facebookLibInit) && (requestCode == 64206)) {
            facebookLib.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * For the two Sony Ericsson models, navigationHidden becomes true when the configuration value
     * is 1, and the pad HUD follows it.
     */
    public void onConfigurationChanged(Configuration newConfig)
    {
        if (sonyEricssonDevice)
        {
            super.onConfigurationChanged(newConfig);

            navigationHidden = newConfig.navigationHidden == 1;
            GenericGamePad.getInstance().setHudVisible(navigationHidden);
        }
        else
        {
            super.onConfigurationChanged(newConfig);
        }
        // When the hardware keyboard is hidden (value 2) while the text field has focus, the soft
        // keyboard is shown again.
        if ((newConfig.hardKeyboardHidden == 2) && (textEdit != null) && (textEdit.isFocused()))
        {

            InputMethodManager imm = (InputMethodManager)activityInstance.getSystemService("input_method");

            imm.showSoftInput(textEdit, 0);
        }
        // With forced landscape, glView's width takes the larger screen dimension, so 720 by 1280
        // becomes width 1280 and height 720.
        if (GL2JNIView.forceLandscape)
        {
            if (screenHeight > screenWidth)
            {
                glView.getLayoutParams().width = screenHeight;
                glView.getLayoutParams().height = screenWidth;
            }
            else
            {
                glView.getLayoutParams().width = screenWidth;
                glView.getLayoutParams().height = screenHeight;
            }
        }
    }
    protected void onCreate(Bundle savedInstanceState)
    {

        // Measured before super.onCreate from the default display; nothing in this class updates
        // them on rotation.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        super.onCreate(savedInstanceState);
        try {
          // File.delete removes only an empty directory, so a folder still holding files stays.
          File tempWelcomeSplashes = new File(SendInfo.getSaveFolder() + "/WelcomeScreens/");
          tempWelcomeSplashes.delete();
        } catch(Exception ex) {}

        // When this activity is not the task root and was started with ACTION_MAIN, it finishes
        // before any setup below, still constructing initUI.
        if(!isTaskRoot()){
          final Intent intent = getIntent();
          final String intentAction = intent.getAction();
          if (intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
              finish();
              new initUI(this);
              return;
          }
        }

        timer = new Timer();
        POWERA.onCreate(this, getAndroidSDKInt());

        // Lower-cased copies feed the substring checks in getManufacture, DisablePlaylist and the
        // touch-zone tests.
        deviceManufacturer = Build.MANUFACTURER.toLowerCase();
        deviceModel = Build.MODEL.toLowerCase();
        deviceProduct = Build.PRODUCT.toLowerCase();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activityInstance = this;

        if (wifiManager == null) {
            wifiManager = (WifiManager)getSystemService("wifi");
        }
        // Sends the starting Wi-Fi and connection state to native code; wifiManager is fetched
        // first because isWifiEnabled reads it.
        nativeNewtorkChange(isWifiEnabled(), isNetworkAvailable());

        // Window features must be requested before any content view is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        sensorManager = (SensorManager)getSystemService("sensor");

        accelX = 0.0F;
        accelY = 9.80665F;
        accelZ = 9.80665F;

        if (SUtils.getContext() == null) {
            SUtils.setContext(this);
        }

        Tracking.init();

        new initUI(this);
    }
    /**
     * Unregistering can throw when onPause already did it, and that exception is ignored. The pad
     * library is shut down only for the task root, so a copy finished in onCreate leaves it
     * running.
     */
    protected void onDestroy()
    {
        super.onDestroy();
        try {
            unregisterReceiver(connectivityReceiver);
        } catch(Exception ex) {}
        try {
            if(!isTaskRoot()) return;
            POWERA.onDestroy();
        } catch(Exception ex) {}
        if (!isFinishing()) {
            return;
        }
    }
    /**
     * Normalizes key codes before routing them: camera (27) and volume up and down (24, 25) return
     * false so the system handles them, pad buttons go to GenericGamePad, and the rest reach
     * GL2JNILib.nativeOnKeyDown. Back (4) from the current pad is renamed 109, and code 0 becomes
     * 108. Calls from dispatchGenericMotionEvent pass a null event with pad codes, whose branch
     * does not read it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        LowProfileListener.onKeyDown(this, keyCode);

        if (keyCode == 27) {
            return false;
        }
        // On API 12 and 13, volume and mute keys set lowMemoryFlag before the normal handling.
        if (((Build.VERSION.SDK_INT == 12) || (Build.VERSION.SDK_INT == 13)) && ((keyCode == 25) || (keyCode == 164) || (keyCode == 24)))
        {
            lowMemoryFlag = true;
        }
        if ((gamepadDevice != null) && (event != null) && (gamepadDevice.getId() == event.getDeviceId()) && (keyCode == 4))
        {
            keyCode = 109;
        }

        // Confirm keys are consumed only on their first down; repeats before onKeyUp return false.
        if ((keyCode == 96) || (keyCode == 23))
        {
            if (!confirmKeyAvailable) {
                return false;
            }
            confirmKeyAvailable = false;
        }

        switch (keyCode)
        {
            // Menu (82) and search (84) start long-press tracking, then fall through to native
            // handling.
            case 82:
            case 84:
                event.startTracking();
                break;
            case 4:
                if (keyCode == 4)
                {
                    // Scan codes 304 and 305 mark a back press that comes from pad buttons; other
                    // back presses go to native code.
                    if ((event.getScanCode() == 305) || (event.getScanCode() == 304)) {
                        GenericGamePad.getInstance().sendKeyEvent(keyCode, true);
                        return true;
                    }

                    keyCode = 4;
                    break;
                }
            case 96:
            case 102:
            case 19:
            case 22:
            case 21:
            case 20:
            case 99:
            case 97:
            case 104:
            case 105:
            case 103:
            case 100:
            case 108:
            case 109:
            case 23:
                GenericGamePad.getInstance().sendKeyEvent(keyCode, true);
                return true;
            case 0:
                keyCode = 108;
                GenericGamePad.getInstance().sendKeyEvent(keyCode, true);
                return true;
            // Power (26) goes to native code like keys not listed.
            case 26:
                break;
            case 24:
            case 25:
            case 27:
                return false;
        }

        GL2JNILib.nativeOnKeyDown(keyCode);
        return true;
    }
    public boolean onKeyLongPress(int keyCode, KeyEvent event)
    {
        if (keyCode == 27) {
            return false;
        }
        return true;
    }
    /**
     * Mirrors onKeyDown for releases and re-arms the confirm keys; menu, search and power releases
     * reach native code after the switch.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (keyCode == 27) {
            return false;
        }
        if ((gamepadDevice != null) && (event != null) && (gamepadDevice.getId() == event.getDeviceId()) && (keyCode == 4))
        {
            keyCode = 109;
        }
        if ((keyCode == 96) || (keyCode == 23))
        {
            confirmKeyAvailable = true;
        }
        switch (keyCode)
        {
            case 4:
                if (keyCode == 4)
                {
                    if ((event.getScanCode() == 305) || (event.getScanCode() == 304)) {
                        GenericGamePad.getInstance().sendKeyEvent(keyCode, false);
                        return true;
                    }
                    keyCode = 4;
                    GL2JNILib.nativeOnKeyUp(keyCode);
                    return true;
                }
                GL2JNILib.nativeOnKeyUp(keyCode);
                return true;
            case 96:
            case 102:
            case 19:
            case 22:
            case 21:
            case 20:
            case 99:
            case 97:
            case 104:
            case 105:
            case 103:
            case 100:
            case 108:
            case 109:
            case 23:
                GenericGamePad.getInstance().sendKeyEvent(keyCode, false);
                return true;
            case 0:
                keyCode = 108;
                GenericGamePad.getInstance().sendKeyEvent(keyCode, false);
                return true;
            case 26:
            case 82:
            case 84:
        }

        GL2JNILib.nativeOnKeyUp(keyCode);
        return true;
    }
    protected void onNewIntent(Intent intent)
    {
        Bundle bundle = intent.getExtras();
        if (bundle != null)
        {
            String s = "key count: " + bundle.keySet().size();

            for (Iterator iterator = bundle.keySet().iterator(); iterator.hasNext();) { String s1 = (String) iterator.next();

                s = s + "\n" + s1;
            }
        }
    }
    /**
     * Stops the timer, the receiver, text input and the pad library, then pauses native GL once. A
     * cancelled Timer cannot be scheduled again, so onResume builds a new one; only Tegra GPUs and
     * the LT22i also pause glView itself.
     */
    protected void onPause()
    {
        super.onPause();
        LowProfileListener.unRegisterListener(this);
        timer.cancel();
        timer.purge();
        timer = null;

        String lcModel = Build.MODEL.toLowerCase();
        if (((gpuName.toLowerCase().indexOf("tegra") != -1) || (Build.DEVICE.equals("LT22i"))) && (glView != null)) {
            glView.onPause();
        }
        // Guarded by a non-null filter, which the static block sets.
        if ((connectivityReceiver != null) && (connectivityFilter != null)) {
            unregisterReceiver(connectivityReceiver);
        }
        if ((textEdit != null) && (textEdit.inputHandler != null))
            textEdit.inputHandler.closeIfRequested();
        POWERA.onPause();

        if ((!glPaused) && (glInitialized))
        {
            glPaused = true;
            GL2JNILib.pause();
        }
        // Sleeps in 1 ms steps until GL2JNIView.inFrame is true or 400 tries have passed, so the
        // main thread can block that long.
        int sleepCounter = 0;
        if (glView != null)
        {
            // wait up to 400 ms for the renderer to reach the end of a frame
            while (!GL2JNIView.inFrame && sleepCounter < 400)
            {
                try
                {
                    Thread.sleep(1L);
                }
                catch (Exception e) {
                }
                sleepCounter++;
            }
        }
        // sensorRegistered stays true, which tells onResume to register again.
        if ((sensorManager != null) && (sensorRegistered)) {
            sensorManager.unregisterListener(sensorListener);
        }
        // Kindle Fire "blaze" devices set tracking flag 1 here; onStop sets it on every device.
        if ((Build.MANUFACTURER.equals("Amazon")) && (Build.MODEL.equals("Kindle Fire")) && (Build.PRODUCT.equals("blaze")))
        {
            Tracking.setFlag(1);
        }
    }
    protected void onRestart()
    {
        super.onRestart();
    }
    protected void onResume()
    {
        super.onResume();
        LowProfileListener.makeActivityImmersive(this);
        LowProfileListener.registerListener(this);
        resumedFlag = true;

        if (timer != null)
            timer.cancel(); // the one onCreate made, never scheduled
        timer = new Timer();
        // First tick after 1 s, then every 10 s on the timer's thread; see onTimerTick.
        timer.schedule(new GameTimerTask(this), 1000L, 10000L);
        if ((sensorManager != null) && (sensorRegistered)) {
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Static flag, so PortingJNIv3 is initialized once per process.
        if (!portingInitialized)
        {
            PortingJNIv3.Init(this);
            portingInitialized = true;
        }

        IGPFreemiumActivity.retrieveItems(GetPhoneLanguage(), "D4SS", new GameRewardCallback(this));

        // A focus loss recorded by GL2JNIView is answered here once, with the current reward
        // counts.
        if(GL2JNIView.focusLostPending)
        {
            GL2JNIView.focusLostPending = false;
            GL2JNILib.selectMoreFreeGamesEvent(IGPFreemiumActivity.getRewardsAvailable(), IGPFreemiumActivity.getRewardsUser());
        }

        SUtils.setContext(activityInstance);
        SendInfo.setContext(activityInstance);

        POWERA.onResume();

        getLastPurchaseDateResponse();

        setEnableOrientation(true);

        if ((connectivityReceiver != null) && (connectivityFilter != null))
            registerReceiver(connectivityReceiver, connectivityFilter);
        if (glView != null) {
            glView.onResume();
        }
        if (wifiManager == null) {
            wifiManager = (WifiManager)getSystemService("wifi");
        }

        // GL resumes only if it was paused, setup has finished and the keyguard no longer
        // restricts input; while locked it stays paused until a later resume.
        KeyguardManager keyguardManager = (KeyguardManager)getSystemService("keyguard");
        boolean unlocked = !keyguardManager.inKeyguardRestrictedInputMode();

        if ((glPaused) && (unlocked) && (glInitialized))
        {
            glPaused = false;
            GL2JNILib.resume();
        }
        System.gc();
    }
    public boolean onSearchRequested()
    {
        return false;
    }
    protected void onStart()
    {
        super.onStart();

        // The installer launch ends this call; onActivityResult reruns onStart after it succeeds.
        if (cleanOldObbFiles())
        {
            return;
        }
        createDirectory(getSDFolder());
        // DataSharing first gets a context, taken from this activity when SUtils had none.
        if (!dataSharingInitialized)
        {
            if (DataSharing.getContext() == null)
            {
                if (SUtils.getContext() == null)
                    SUtils.setContext(this);
                DataSharing.init(SUtils.getContext());
            }
            DataSharing.doNativeInit();
        }
        // Billing is initialized on every start, before the one-time guard.
        InAppBilling.init(this);
        // Because initialized is static, a new Game instance in the same process skips the rest
        // and gets no ad, text, logo or splash layers of its own.
        if (initialized) {
            return;
        }
        SUtils.setContext(this);
        SendInfo.setContext(this);
        SimplifiedAndroidUtils.Init(this);
        SimplifiedAndroidUtils.appName = "sfx_push_notification";
        SimplifiedAndroidUtils.automatic = true;
        SUtils.init();
        Device.init();
        String manufac = Build.MANUFACTURER;
        String model = Build.MODEL;
        if ((manufac.equals("Sony Ericsson")) && ((model.equals("SO-01D")) || (model.equals("R800i"))))
        {
            sonyEricssonDevice = true;
            try
            {
                MotionEvent tempEvent = MotionEvent.obtain(1L, 1L, 0, 0.0F, 0.0F, 0);

                tempEvent.getSource();

                sonyTouchSupported = true;
            }
            catch (LinkageError err)
            {
                sonyTouchSupported = false;
            }
            onConfigurationChanged(getResources().getConfiguration());
        }
        GL2JNILib.init();
        versionName = getVersionName(activityInstance, getClass());

        nativeInit();

        initAds();

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        PowerManager mgr = (PowerManager) activityInstance.getSystemService("power");
        wakeLock = mgr.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "Game");

        if (!facebookLoaded) {
            platform = new PlatformAndroid(this);
            PlatformAndroid.nativeInit();

            facebookLib = new FacebookAndroidGLSocialLib(this, this);
            FacebookAndroidGLSocialLib.nativeInit();
            facebookLoaded = true;
        }
        if (textLayout == null)
        {
            textLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.keyboard, null);
            FrameLayout.MarginLayoutParams lp1 = new FrameLayout.MarginLayoutParams(-1, -1);
            lp1.topMargin = 500;
            lp1.leftMargin = 500;

            if (textLayout != null)
                addContentView(textLayout, lp1);

            textLayout.setVisibility(View.GONE);
            textEdit = new gEditText(this);
            useTextbox = (Locale.getDefault().equals(Locale.KOREA)) || (Locale.getDefault().equals(Locale.KOREAN)) || (Locale.getDefault().equals(Locale.JAPAN)) || (Locale.getDefault().equals(Locale.JAPANESE));

            inputTypeFlags = 524288;
            if (!useTextbox) {
                inputTypeFlags |= 32;
            }
            textEdit.setInputType(inputTypeFlags);
            textEdit.setTransformationMethod(new SingleLineTransformationMethod());

            RelativeLayout.LayoutParams lp2 = null;
            if (textboxVisible())
            {
                lp2 = new RelativeLayout.LayoutParams(-1, 110);
                lp2.topMargin = 0;
                lp2.leftMargin = 0;
            }
            else
            {
                lp2 = new RelativeLayout.LayoutParams(-2, -2);
            }
            if (!textboxVisible())
            {
                Animation anim = new AlphaAnimation(1.0F, 0.0F);
                anim.setDuration(0L);
                anim.setFillAfter(true);
                textEdit.startAnimation(anim);
                textEdit.setBackgroundColor(0);
            }
            textLayout.addView(textEdit, lp2);
            textEdit.attach(textLayout, GL2JNILib.getKeyboard());

            textEdit.setOnKeyListener(new KeyListener(this));
            textEdit.setOnFocusChangeListener(new FocusListener(this));
            textEdit.setOnEditorActionListener(new EditorActionListener(this));

            if (!textboxVisible()) {
                textEdit.addTextChangedListener(new TextChangeListener(this));
            }
            keyguardManager = (KeyguardManager)getSystemService("keyguard");

            keyboard = GL2JNILib.getKeyboard();
        }

        glInitialized = true;

        LayoutInflater inflater = getLayoutInflater();
        logoLayout = (FrameLayout)inflater.inflate(R.layout.logo, null);
        addContentView(logoLayout, new ViewGroup.LayoutParams(-1, -1));
        logoLayout.setVisibility(View.GONE);

        installSplashLayout = (FrameLayout)inflater.inflate(R.layout.splash, null);
        addContentView(installSplashLayout, new ViewGroup.LayoutParams(-1, -1));
        installSplashLayout.setVisibility(View.GONE);

        initialized = true;
    }
    /**
     * The lock is released only if keepScreenOn acquired it; then native code is stopped and
     * tracking flag 1 is set.
     */
    protected void onStop()
    {
        if ((wakeLock != null) && (wakeLock.isHeld()) && (wakeLockHeld)) {
            wakeLock.release();
        }
        super.onStop();

        GL2JNILib.stop();
        Tracking.setFlag(1);
    }
    /**
     * Only the first interaction of this instance turns on touchpad pointer mode.
     */
    public void onUserInteraction()
    {
        if (!userInteracted)
        {
            enableTouchpadPointer(true);
            userInteracted = true;
        }
    }

    /**
     * Applied again on each focus gain, such as after a dialog closes.
     */
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus)
            enableTouchpadPointer(true);
    }

    /**
     * Runs when the class loads: the filter lists the time, connectivity and HDMI broadcasts that
     * onResume registers for, and the native library is loaded before any native method of this
     * class can be called.
     */
    static
    {
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        connectivityFilter.addAction("android.intent.action.TIME_SET");
        connectivityFilter.addAction("android.intent.action.DATE_CHANGED");
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityFilter.addAction("android.intent.action.HDMI_PLUG");
        connectivityFilter.addAction("android.intent.action.HDMI_PLUGGED");
        System.loadLibrary("DungeonHunter4HD");
    }
}
