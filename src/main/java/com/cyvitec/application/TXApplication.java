/*
 * Application subclass that holds services and session values shared across the app. onCreate sets
 * up AppConfig and creates the static main-thread Handler that TaskThread posts its notifiers to.
 * It then fills the user-name map and the message-type list. The download manager and message
 * sender are created on first request. The nearby manager, its sender and the voice-call manager
 * are built together in getNearbyService, and only while a current user exists; releaseNearby
 * tears down the first two. Plain setters and getters keep the session key, push token and shared
 * file path.
 */
package com.cyvitec.application;

import android.app.Application;
import android.os.Handler;

import com.cyvitec.library.viewer.DownloadManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.messaging.MessageSender;
import com.cyvitec.library.messaging.MessageSender2;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.NearbyManager;
import com.cyvitec.nearby.voicecall.TXVoiceCallManager;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TXApplication extends Application {
    /**
     * Set in onCreate, which runs on the main thread, so the no-argument Handler is bound to the
     * main looper; it stays null until onCreate has run.
     */
    public static Handler mainHandler;

    private TXVoiceCallManager voiceCallManager;
    private NearbyManager nearbyService;
    private String sharedFilePath;

    private String sessionKey;
    private MessageSender2 nearbySender;
    private MessageSender messageSender;
    private DownloadManager downloadManager;
    private String pushToken;
    /**
     * Filled in onCreate with three fixed id-to-name entries; getUserNames hands out this same
     * mutable map.
     */
    private Map<Integer, String> userNames;
    private List<Integer> messageTypes;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this, getPackageName());
        TXApplication.mainHandler = new Handler();
        this.initUserNames();
        this.initMessageTypes();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * maps user ids to user names
     */
    private void initUserNames() {
        this.userNames = new HashMap<Integer, String>();
        userNames.put(1004, "sample_account");
        userNames.put(1020, "user_one");
        userNames.put(1021, "user_two");
    }

    /**
     * loads the group ids from the constants
     */
    private void initMessageTypes() {
        // Arrays.asList gives a fixed-size list backed by the array. Calling add or remove on
        // getMessageTypes' result throws UnsupportedOperationException.
        this.messageTypes = Arrays.asList(Constants.MESSAGE_TYPES);
    }

    /**
     * Reads the user from the UserSession singleton on each call; getNearbyService uses a null
     * result to refuse to build anything.
     */
    private TXUser getCurrentUser() {
        return UserSession.getInstance().user;
    }

    public Map<Integer, String> getUserNames() {
        return this.userNames;
    }

    public void setDebugLevel(int mode) {
        AppConfig.setMode(mode);
    }

    public void setSharedFilePath(String path) {
        this.sharedFilePath = path;
    }

    /**
     * Falls back to a new empty ArrayList, stored in the field, only when the list was never set,
     * as before onCreate runs.
     */
    public List<Integer> getMessageTypes() {
        if (this.messageTypes == null)
            this.messageTypes = new ArrayList<Integer>();
        return this.messageTypes;
    }

    public void setSessionKey(String sessionKey2) {
        this.sessionKey = sessionKey2;
    }

    /**
     * Stops the manager and releases the sender, nulling both so the next getNearbyService call
     * builds fresh ones; voiceCallManager is left as it is.
     */
    public void releaseNearby() {
        if (this.nearbyService != null) {
            this.nearbyService.stop();
            this.nearbyService = null;
        }
        if (this.nearbySender != null) {
            this.nearbySender.release();
            this.nearbySender = null;
        }
    }

    public void setChannel(String channel) {
        AppConfig.setChannel(channel);
    }

    /**
     * Returns null, without creating anything, while UserSession has no user. Otherwise the
     * manager is built under a lock on this application, with a second null check, so concurrent
     * callers create one set of manager, sender and voice-call manager. init runs before
     * startSession, and the sender wraps the started manager.
     */
    public NearbyManager getNearbyService() {
        if (getCurrentUser() == null) {
            System.out.println("the current user is null");
            return null;
        }
        if (this.nearbyService == null) {
            synchronized (this) {
                if (this.nearbyService == null) {
                    this.nearbyService = new NearbyManager();
                    this.nearbyService.init(getCurrentUser(), AppConfig.getContext(), null);
                    this.nearbyService.startSession();
                    this.nearbySender = new MessageSender2(this.nearbyService);
                    this.voiceCallManager = new TXVoiceCallManager(AppConfig.getContext());
                }
            }
            // Written by every call that found the manager unset, including a caller that found it
            // already built once inside the lock.
            AppUtils.saveBooleanPref("near_by_switch", true);
        }
        return this.nearbyService;
    }

    public void setPushToken(String appToken) {
        this.pushToken = appToken;
    }

    /**
     * Created on first call without locking and reused afterwards.
     */
    public DownloadManager getDownloadManager() {
        if (this.downloadManager == null) {
            this.downloadManager = new DownloadManager();
        }
        return this.downloadManager;
    }

    /**
     * Unlike getNearbyService, returns the current manager or null without checking the user or
     * creating one.
     */
    public NearbyManager peekNearbyService() {
        return this.nearbyService;
    }

    public MessageSender2 getNearbySender() {
        return nearbySender;
    }

    /**
     * Created on first call without locking and reused afterwards.
     */
    public MessageSender getMessageSender() {
        if (this.messageSender == null) {
            this.messageSender = new MessageSender();
        }
        return this.messageSender;
    }

    public TXVoiceCallManager getVoiceCallManager() {
        return voiceCallManager;
    }

    public String getSharedFilePath() {
        return sharedFilePath;
    }

    /**
     * finishAll has to come first, because nothing runs in this process after killProcess.
     */
    public void exitApp() {
        AppConfig.finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getPushToken() {
        return pushToken;
    }

}
