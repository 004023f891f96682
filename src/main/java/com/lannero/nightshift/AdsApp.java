/*
 * Sets up the app process when it starts: it applies the saved language, loads remote
 * configuration defaults from XML, starts a fetch-and-activate chain and a realtime update
 * listener, creates the banner manager, and starts ad setup on an IO coroutine unless the pro
 * purchase flag is set. It then registers five broadcast receivers in code. initRemoteConfig has
 * to run before banner is assigned, and getBanner throws until onCreate has done so. adManager is
 * built in the constructor with its interstitial loader and native holder. The interstitial and
 * adsEnabled fields start as null and false and are not written in this class.
 */
package com.lannero.nightshift;

import ads.AdManager;
import ads.BannerAdManager;
import ads.InterstitialAdLoader;
import ads.NativeAdHolder;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import async.TaskHelper;

import bin.mt.signature.nurik;

import callables.IndexedCallable;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.receiver.BootReceiver;
import com.lannero.nightshift.receiver.LanguageChangedReceiver;
import com.lannero.nightshift.receiver.PackageReplacedReceiver;
import com.lannero.nightshift.receiver.PermissionGrantedReceiver;
import com.lannero.nightshift.receiver.UserPresentBroadcastReceiver;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import config.ActivateContinuation;
import config.ConfigClient;

import continuations.IndexedContinuation;

import executors.ImmediateExecutor;

import fetching.FetchContinuation;

import app.filter.AppPreferences;
import app.filter.FilterUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import realtime.RealtimeHandler;

import registration.ReceiverRegistrar;

import remote.RemoteConfig;

import remoteconfig.ConfigSettings;
import remoteconfig.ConfigSnapshot;
import remoteconfig.ConfigSnapshotBuilder;
import remoteconfig.FetchHandler;

import startup.AdsInitBlock;
import startup.ConfigUpdateListener;

public final class AdsApp extends nurik {
    /**
     * Assigned only in onCreate. Read it through getBanner, which throws while it is still null.
     */
    public BannerAdManager banner;

    public InterstitialAd interstitial;

    public final AdManager adManager;

    public boolean adsEnabled = false;

    /**
     * adManager is final and set here, so it exists before onCreate. banner needs a Context
     * and waits for onCreate.
     */
    public AdsApp() {
        super(0);
        AdManager manager = new AdManager();
        manager.interstitialLoader = new InterstitialAdLoader();
        manager.nativeAdHolder = new NativeAdHolder();
        adManager = manager;
    }

    /**
     * 원격 구성 초기화
     */
    public static void initRemoteConfig() {
        final ConfigClient remoteConfig = RemoteConfig.getInstance();
        ConfigSettings settingsBuilder = new ConfigSettings();
        // Minimum interval between fetches, 3600 s. It is copied into a second ConfigSettings, and
        // that copy is the one passed on.
        long cacheExpiration = 3600; // 1시간
        settingsBuilder.minimumFetchIntervalInSeconds = cacheExpiration;
        ConfigSettings configSettings = new ConfigSettings();
        configSettings.minimumFetchIntervalInSeconds = settingsBuilder.minimumFetchIntervalInSeconds;
        Executor executor = remoteConfig.executor;
        // Applies the settings as a task on the client's executor. The returned task is neither
        // kept nor awaited, so the method goes straight on.
        TaskHelper.runOn(new IndexedCallable(remoteConfig, 3, configSettings), executor);
        Context context = remoteConfig.context;
        // Collects key/value pairs from R.xml.remote_config_defaults. The map stays empty if the
        // resources are null, and on a parse error it keeps the entries read before the failure.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                // tagName holds the most recently opened tag and is cleared at every closing tag,
                // so text that comes after a closing tag (tagName null) is skipped silently.
                String tagName = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry is stored only if both a key and a value were read inside it,
                        // and a repeated key overwrites the earlier value. key and value are reset
                        // either way, so a half-filled entry cannot carry over into the next one.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        // Matches the tag name by hash and then equals, like a string switch. Text
                        // under any tag other than key or value falls through to the warning
                        // below.
                        int hashCode = tagName.hashCode();
                        // 106079 = "key", 111972721 = "value"
                        if (hashCode != 106079) {
                            if (hashCode == 111972721 && tagName.equals("value")) {
                                value = xml.getText();
                                // continue skips the warning, and the for update still calls
                                // xml.next(), so the parser keeps advancing.
                                continue;
                            }
                        } else if (tagName.equals("key")) {
                            key = xml.getText();
                            continue;
                        }
                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // A labelled block, so a JSON failure can skip storing the defaults while the fetch and
        // realtime setup below still run.
        applyDefaults: {
            ConfigSnapshot defaultsSnapshot;
            try {
                ConfigSnapshotBuilder builder = ConfigSnapshot.newBuilder();
                builder.configs = new JSONObject(defaults);
                defaultsSnapshot = builder.build();
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                // The completed task is created and thrown away. No defaults snapshot is stored on
                // this path.
                TaskHelper.completed(null);
                break applyDefaults;
            }
            remoteConfig.defaultsCache.put(defaultsSnapshot).thenOnSuccess(ImmediateExecutor.INSTANCE, new IndexedContinuation(16));
        }
        FetchHandler fetchHandler = remoteConfig.fetchHandler;
        // The interval comes from the handler's stored metadata preferences, falling back to
        // DEFAULT_MINIMUM_FETCH_INTERVAL, and not from the local 3600 s set above.
        long minimumFetchInterval = fetchHandler.metadata.preferences.getLong("minimum_fetch_interval_in_seconds",
                FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL);
        // Copies the custom headers first, so adding the fetch-type header leaves the handler's
        // own map unchanged.
        HashMap headers = new HashMap<>(fetchHandler.customHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // Reads the fetched cache, runs the fetch continuation on the handler's executor, and then
        // the two success steps, the last one activating on the config executor. Nothing waits for
        // this chain.
        fetchHandler.fetchedCache.get()
                .thenContinue(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval, headers))
                .thenOnSuccess(ImmediateExecutor.INSTANCE, new IndexedContinuation(17))
                .thenOnSuccess(remoteConfig.executor, new ActivateContinuation(remoteConfig));
        ConfigUpdateListener updateListener = new ConfigUpdateListener(0, remoteConfig);
        RealtimeHandler realtimeHandler = remoteConfig.realtimeHandler;
        // Adding the listener and starting realtime updates happen under the handler's lock, so
        // startIfNeeded already sees the new listener in the list.
        synchronized (realtimeHandler) {
            realtimeHandler.listeners.add(updateListener);
            realtimeHandler.startIfNeeded();
        }
    }

    public final BannerAdManager getBanner() {
        BannerAdManager bannerAdManager = this.banner;
        if (bannerAdManager != null) {
            return bannerAdManager;
        }
        // Throws the uninitialized-property exception when onCreate has not yet set banner. The
        // throw null is never reached and only ends the method for Java.
        Intrinsics.throwUninitializedPropertyAccessException("banner");
        throw null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The language picked in the app, for what a new process shows before any screen applies it.
        FilterUtils.setAppLocale(this, AppPreferences.getInstance(this).preferences.getInt("language_options", -1));

        // The defaults are loaded first: the banner manager reads its refresh rate when it is made.
        initRemoteConfig();

        banner = new BannerAdManager(this);

        final AdsApp adsApp = this;
        // The purchase flag is read once per process start to decide whether ad setup is launched.
        boolean premiumUser = AppPreferences.getInstance(adsApp).isProPurchased();

        if (!premiumUser) {
            // The coroutine runs in a fresh IO scope that nothing here keeps or cancels, so
            // onCreate returns without waiting for ad setup.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdsInitBlock(adsApp, null, 0));
        }

        // From API 26 on, registration goes through ReceiverRegistrar. Older versions call
        // registerReceiver directly. The return keeps both sets from being registered on newer
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverRegistrar.registerUserPresentReceiver(this, new UserPresentBroadcastReceiver(), new IntentFilter("android.intent.action.USER_PRESENT"));
            ReceiverRegistrar.registerBootReceiver(this, new BootReceiver(), new IntentFilter("android.intent.action.BOOT_COMPLETED"));
            ReceiverRegistrar.registerPackageReplacedReceiver(this, new PackageReplacedReceiver(), new IntentFilter("android.intent.action.DATE_CHANGED"));
            ReceiverRegistrar.registerLanguageChangedReceiver(this, new LanguageChangedReceiver(), new IntentFilter("android.intent.action.LOCALE_CHANGED"));
            ReceiverRegistrar.registerPermissionGrantedReceiver(this, new PermissionGrantedReceiver(), new IntentFilter("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"));
            return;
        }

        this.registerReceiver(new UserPresentBroadcastReceiver(), new IntentFilter("android.intent.action.USER_PRESENT"));
        this.registerReceiver(new BootReceiver(), new IntentFilter("android.intent.action.BOOT_COMPLETED"));
        this.registerReceiver(new PackageReplacedReceiver(), new IntentFilter("android.intent.action.DATE_CHANGED"));
        this.registerReceiver(new LanguageChangedReceiver(), new IntentFilter("android.intent.action.LOCALE_CHANGED"));
        this.registerReceiver(new PermissionGrantedReceiver(), new IntentFilter("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"));
    }

}
