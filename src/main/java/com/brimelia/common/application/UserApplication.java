/*
 * Application singleton that holds the signed-in user and app-wide state. onCreate makes it the
 * crash handler and the static instance, restores the saved user, then sets up push, sharing,
 * config, analytics, the API endpoint and image loading. setCurrentUser persists the user, hands
 * its token and uid to the API client, and posts a refresh to each registered HandlerBinding.
 * scheduleTravelSave debounces travel-list writes through TravelListHandler, whose task stores
 * them under the user's uid. Lists for the booking in progress are also kept here so that screens
 * can share them.
 */
package com.brimelia.common.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StringRes;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.ShareSDK;

import co.brimelia.api.ApiManager;
import co.brimelia.api.ApiPair;
import co.brimelia.api.okhttp.UserCredentials;
import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util2.AppUtils;
import co.brimelia.config.AppVersion;

import com.brimelia.activity.HomeActivity;
import com.brimelia.common.OkHttpDownloader;
import com.brimelia.config.ConfigModel;
import com.brimelia.pay.Passenger;
import com.brimelia.travel.entity.TravelList;
import com.brimelia.uitls.CacheDirUtils;
import com.brimelia.uitls.ChannelUtils;
import com.brimelia.uitls.ObjectStore;
import com.brimelia.uitls.TextHelper;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.verification.entity.HotelVerificationData;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserApplication extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Used both to drop pending saves and by TravelListHandler to recognise them; its value only
     * has to match on both sides.
     */
    static final int MSG_SAVE_TRAVEL_LIST = 16720674;

	/**
	 * Set in onCreate and null before that; SaveTravelListTask reads it statically.
	 */
	public static UserApplication instance;

    private BrimeliaUser currentUser;

	/**
	 * Build tag from AppVersion; setJPushAlias prefixes it with DEV_ to form one alias.
	 */
	public static final String devTag = AppVersion.versionTag;

    private Toast toast;

    private ApiPair apiService;

    private Handler handler;

    private ExecutorService executor;

    private ArrayList<HandlerBinding> handlerBindings;

    public boolean needsReload = true;

    /**
     * Empty until loadUser finds a saved user, then holds that user's current login mode.
     */
    private String loginMode = "";

    {
    	// The Handler is created while the Application is constructed, so it uses that thread's
    	// looper and its save messages are handled there.
    	this.handler = new TravelListHandler(this);
        this.toastEnabled = true;
        this.aliasCallback = new AliasResultCallback(this);
	}


    public static UserApplication getInstance() {
        return instance;
    }



    /**
     * Push is initialised first and the alias requested after it; failed requests call
     * setJPushAlias again through aliasCallback.
     */
    private void initJPush() {
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        setJPushAlias();
    }

	private void loadUser() {
		// A missing saved user is replaced by an empty BrimeliaUser, so currentUser is set to an
		// object even on first launch.
		BrimeliaUser user = (BrimeliaUser) ObjectStore.readObject(this, "user&info");
        if (user == null) {
            user = new BrimeliaUser();
        } else {
            this.loginMode = user.getCurLoginMode();
        }
        setCurrentUser(user);
    }

    private void initApiAndLocaleReceiver() {
        apiService = LocaleUtils.getApiEndpoint();
        // The receiver is registered on the Application context, so it lasts as long as the
        // process.
        IntentFilter localeFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(new ResumeBroadcastReceiver(), localeFilter);
    }

    private void initImageLoader() {
        File cacheDir = CacheDirUtils.getImageCacheDir(this);
        // Uses 20 loader threads and a 2 * 1024 * 1024 = 2,097,152 byte frequency-limited memory
        // cache, with images kept in memory at most 480x800. Files are MD5-named in the image
        // cache dir. Queued requests are served newest first (LIFO), and downloads go through
        // OkHttpDownloader.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(20)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheExtraOptions(480, 800)
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheFileCount(500)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new OkHttpDownloader(this))
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    private void initAnalytics() {
        String tag = ChannelUtils.getChannel(this);
        // An empty or null channel leaves the analytics channel unset.
        if (!TextUtils.isEmpty(tag)) {
            com.umeng.analytics.AnalyticsConfig.setChannel(tag);
        }
    }

    private void removeTravelHistory() {
        // Uses the same key format as getTravelHistory and SaveTravelListTask: the prefix plus the
        // current user's uid.
        ObjectStore.delete(this, "histravel:" + getCurrentUser().getUid());
    }

	public void showToastResId(@StringRes final int msgId) {
		this.showMessage(this.getString(msgId));
	}

    /**
     * Shows toast at position higher than center
     * @param context context
     * @param msg text to show
     */
    public void showToast(Context context, String msg) {
        if (! toastEnabled) {
            return;
        }
        // One Toast is created and reused, so a quick second call replaces the visible text
        // instead of queueing another toast. The offset is computed only at creation; on a 1920 px
        // tall screen it is -1920 / 4 = -480, placing the toast 480 px above center.
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -AppUtils.getScreenHeight(context) / 4);
        }
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        toast.setText("" + msg);
        toast.show();
    }

    public void addHandlerBinding(HandlerBinding binding) {
        // The list is created lazily, so getHandlerBindings returns null until the first binding
        // is added.
        if (handlerBindings == null) {
            handlerBindings = new ArrayList<HandlerBinding>();
        }
        this.handlerBindings.add(binding);
    }

    public void setCurrentUser(BrimeliaUser user){
        // When the new user has the same uid as the current one, copyPropertiesTo is called on the
        // old object with the new one before the swap.
        if(currentUser != null && TextHelper.isEqual(currentUser.getUid(), user.getUid())) {
            currentUser.copyPropertiesTo(user);
        }
        if (user != null) {
            // The API session follows every user set here, including the empty user loadUser
            // creates.
            ApiManager.getClient().setSession(new UserCredentials(user.getToken(), user.getUid()));
        }
        currentUser = user;
        // Saved under the key loadUser reads, so the user survives restarts. Registered views are
        // refreshed only after the save.
        ObjectStore.saveObject(this,"user&info", currentUser);
        refreshBindings();
    }

	public void showMessage(String msg) {
		showToast(this, msg);
	}

	public void showToast(String msg) {
		showToast(this, msg);
	}

	public void showToast(@StringRes int msgId) {
		showToastResId(msgId);
	}

    private boolean toastEnabled;

    private TagAliasCallback aliasCallback;

    /**
     * Each call drops any save still waiting and restarts a 600 ms delay. For calls at 0, 300 and
     * 700 ms, only the 700 ms list is written, at about 1300 ms.
     */
    public void scheduleTravelSave(List<TravelList> data) {
        // delete the active message
        if (handler.hasMessages(MSG_SAVE_TRAVEL_LIST)) {
            this.handler.removeMessages(MSG_SAVE_TRAVEL_LIST);
        }
        Message msg = new Message();
        msg.obj = data;
        msg.what = MSG_SAVE_TRAVEL_LIST;
        // schedule the save traveling
        this.handler.sendMessageDelayed(msg, 600);
    }

    /**
     * Last started save task; it is package-private so TravelListHandler can cancel and replace
     * it.
     */
    SaveTravelListTask travelLoadTask;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate runs code that may live in secondary
        // dex files.
        MultiDex.install(this);
    }

    public void removeHandlerBinding(HandlerBinding binding) {
        // Bindings are matched with equals; a binding that was never added is ignored.
        if (handlerBindings != null && handlerBindings.indexOf(binding) != -1) {
            this.handlerBindings.remove(binding);
        }
    }

    private void refreshBindings() {
        if (getHandlerBindings() != null) {
            for (int i = 0; i < getHandlerBindings().size(); i++) {
                HandlerBinding binding = getHandlerBindings().get(i);
                // Each refresh runs on its binding's own handler thread, not the caller's, so
                // callbacks can touch views owned by that thread.
                binding.getHandler().post(new ViewUpdateRunnable(this, binding));
            }
        }
    }

    public boolean isDebugMode() {
        // True only for a user with a token whose isDebug flag is set.
        return isLoggedIn() && getCurrentUser().isDebug();
    }

    public ArrayList<HandlerBinding> getHandlerBindings() {
        return handlerBindings;
    }

    public Handler getHandler() {
        return handler;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public BrimeliaUser getCurrentUser() {
        return currentUser;
    }

    public void logout() {
        // also delete travel list, while the key still holds the leaving user's uid
        removeTravelHistory();
        // The empty user is assigned and saved directly, not through setCurrentUser, so this
        // method makes no session update or binding refresh.
        this.currentUser = new BrimeliaUser();
        this.needsReload = true;
        ObjectStore.saveObject(this,"user&info", currentUser);
    }

    public boolean isLoggedIn() {
        // A user without a token, such as the empty one from loadUser or logout, counts as logged
        // out.
        return currentUser != null && !TextUtils.isEmpty(currentUser.getToken());
    }

	/**
	 * 设置JPush别名
	 */
	private int aliasRetryCount = 0;

	/**
	 * Each call sends both aliases with no tags and counts one attempt. After twenty attempts
	 * further calls do nothing, which ends AliasResultCallback's retries.
	 */
	public void setJPushAlias() {
		// 最多尝试
		if (this.aliasRetryCount < 20) {
			Set<String> alia = new HashSet<String>();
			alia.add("DEV_" + UserApplication.devTag);
			alia.add("DEV_devMijoji2016");
            JPushInterface.setAliasAndTags(this, null, alia, aliasCallback);
			this.aliasRetryCount++;
		}
	}

    public List<TravelList> getTravelHistory() {
        // The key is the current user's uid, so after the user changes this reads a different
        // entry.
        return ObjectStore.readList(this, "histravel:" + getCurrentUser().getUid(), TravelList.class);
    }

    @Deprecated
    public void removeDeletedAccountTravel() {

        String token = getCurrentUser().getUid();

        Set<String> delTraIds = BaseActivity.getBasePreferences(this).getStringSet("AccountDelExTravel", new HashSet<String>());
        // The current user's uid, held in the variable named token, is added to the stored string
        // set, which is then committed synchronously.
        delTraIds.add(token);
        BaseActivity.getBasePreferences(this).edit().putStringSet("AccountDelExTravel", delTraIds).commit();
    }

    @Override
	public void onCreate() {
        // The crash handler is installed before super.onCreate and the SDK setup, so failures
        // during start-up also reach uncaughtException.
        executor = Executors.newCachedThreadPool();
        Thread.setDefaultUncaughtExceptionHandler(this);
		super.onCreate();
		// instance is set before the rest of start-up, so code reached from here can use
		// UserApplication.instance.
		instance = this;
        loadUser();
        initJPush();
        ShareSDK.initSDK(this);
        ConfigModel.getInstance();
        initAnalytics();
        initApiAndLocaleReceiver();
        initImageLoader();

    }

    @Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// For an uncaught exception on any thread, prints the trace, relaunches HomeActivity in a
		// new task on a cleared stack, then ends the process with exit(0).
		ex.printStackTrace();
		Intent mIntent = new Intent(this, HomeActivity.class);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mIntent);
		System.exit(0);
	}

    /** the order screens of one booking, finished together when it ends */
    public List<Activity> activities = new ArrayList<Activity>();

    /** travellers chosen for the order being booked */
    private ArrayList<Passenger> selectedPassenger = new ArrayList<Passenger>();

    /** price check results of the order being booked */
    private List<TrafficVerificationData> trafficverificationdata = new ArrayList<TrafficVerificationData>();

    /**
     * Hotel counterpart of the traffic list; the getters return these lists themselves, so callers
     * share and modify them directly.
     */
    private List<HotelVerificationData> hotelverificationdata = new ArrayList<HotelVerificationData>();

    public ArrayList<Passenger> getSelectedPassenger() {
        return selectedPassenger;
    }

    public void initSelectedPassenger() {
        // The list is replaced rather than cleared, so a list fetched earlier through
        // getSelectedPassenger keeps its old entries.
        selectedPassenger = new ArrayList<Passenger>();
    }

    public List<TrafficVerificationData> getTrafficverificationdata() {
        return trafficverificationdata;
    }

    public List<HotelVerificationData> getHotelverificationdata() {
        return hotelverificationdata;
    }
}
