/*
 * getInstance creates the session lazily and reloads it from preferences whenever its user is
 * null, so after clear the next call rebuilds a user from default values and any keys that clear
 * left behind. saveToPreferences writes the current user, token and school id together.
 * updateSchoolNickname and removeKey each change a single key. clear drops the in-memory user and
 * token after removing most keys.
 */
package com.cyvitec.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;

import java.io.Serializable;

/**
 * Process-wide holder of the logged-in user, token and current school, mirrored in the "cyvitec"
 * shared preferences.
 */
public class UserSession implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile UserSession instance = null;
    public String token;
    public String schoolId;
    public TXUser user = null;

    private UserSession() {

    }

    public static UserSession getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }

        // This runs outside the lock. loadFromPreferences always assigns a user, so after this
        // check the session has one.
        if (instance.user == null) {
            instance.loadFromPreferences();
        }

        return instance;
    }

    public static void saveToPreferences() {
        // Each getInstance call here can reload a missing user from preferences before it is
        // written back.
        TXUser user = UserSession.getInstance().user;
        String token = UserSession.getInstance().token;
        String schoolId = UserSession.getInstance().schoolId;
        SharedPreferences settings = AppConfig.getContext().getSharedPreferences(
                "cyvitec", Context.MODE_PRIVATE);
        Editor editor = settings.edit();

        editor.putInt("user_id", user.getId());
        editor.putString("user_name", user.getName());
        editor.putString("user_email", user.getEmail());
        editor.putString("user_create_time",
                user.getFriendCreatedTime());
        editor.putString("token", token);
        editor.putString("user_nick_name",
                user.getPersonNickname());
        editor.putInt("user_age", user.getAge());
        editor.putString("user_autograph", user.getSignature());
        editor.putString("user_avatarId", user.getAvatarId());
        editor.putString("user_avatarThumbnailId",
                user.getAvatarThumbnailId());
        editor.putString("user_birthday", user.getBirthday());
        editor.putString("user_myClass", user.getClassName());
        editor.putInt("user_gender", user.getGender());
        editor.putString("user_hobby", user.getHobby());
        editor.putString("current_school_id", schoolId);
        editor.putString("current_school_nickname",
                user.getSchoolNickname());
        editor.putString("user_customer_name",
                user.getCustomerName());
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
        // After saving, the avatar directory is set to the temp cache directory, the same value
        // loadFromPreferences gives a reloaded user.
        UserSession.getInstance().user.setAvatarDirectory(AppConfig.getTempCacheDir());
    }

    public void updateSchoolNickname(String nickname) {
        // An empty nickname is ignored, so neither the user nor the stored value changes.
        if(!AppUtils.isEmpty(nickname)) {
            user.setSchoolNickname(nickname);
            SharedPreferences settings = AppConfig.getContext()
                    .getSharedPreferences("cyvitec", Context.MODE_PRIVATE);
            Editor editor = settings.edit();
            editor.putString("current_school_nickname", nickname);
            editor.commit();
        }
    }

    /**
     * Checks whether a current school is set.
     * @return true if user has joined a school, false otherwise
     */
    public boolean hasSchool() {
        return (!AppUtils.isEmpty(schoolId));
    }

    public void removeKey(String key) {
        // An empty key is ignored and nothing is written.
        if(!AppUtils.isEmpty(key)) {
            SharedPreferences settings = AppConfig.getContext()
                    .getSharedPreferences("cyvitec", Context.MODE_PRIVATE);
            Editor editor = settings.edit();
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * Keys not listed below, such as user_name and current_school_nickname, stay in preferences
     * and are read by the next loadFromPreferences.
     */
    public void clear() {
        SharedPreferences settings = AppConfig.getContext()
                .getSharedPreferences("cyvitec", Context.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.remove("user_id");
        editor.remove("user_email");
        editor.remove("user_create_time");
        editor.remove("token");
        editor.remove("near_by_switch");
        editor.remove("school_mate_switch");
        editor.remove("user_nick_name");
        editor.remove("user_age");
        editor.remove("user_autograph");
        editor.remove("user_avatarId");
        editor.remove("user_avatarThumbnailId");
        editor.remove("user_birthday");
        editor.remove("user_myClass");
        editor.remove("user_gender");
        editor.remove("user_hobby");
        editor.remove("user_school");
        editor.remove("show_internet_alert");
        editor.remove("current_school_id");
        editor.commit();

        FileManager.getInstance().release();
        // A null user makes the next getInstance rebuild the session. That reload also resets
        // schoolId, which this method does not touch, to the default because current_school_id has
        // been removed.
        user = null;
        token = null;
    }

    public void loadFromPreferences() {
        SharedPreferences preferences = AppConfig.getContext()
                .getSharedPreferences("cyvitec", Context.MODE_PRIVATE);
        // Missing keys fall back to 0 or empty strings, so if nothing was saved the reloaded user
        // has id 0.
        TXUser user = new TXUser(preferences.getInt(
                "user_id", 0), preferences.getString("user_name",
                ""));
        user.setAvatarDirectory(AppConfig.getTempCacheDir());
        user.setEmail(preferences.getString("user_email", ""));
        user.setPersonNickname(preferences
                .getString("user_nick_name", ""));
        user.setAge(preferences.getInt("user_age", 0));
        user.setAvatarId(preferences.getString(
                "user_avatarId", ""));
        user.setAvatarThumbnailId(preferences.getString(
                "user_avatarThumbnailId", ""));
        user.setBirthday(preferences.getString("user_birthday", ""));
        user.setClassName(preferences.getString("user_myClass", ""));
        user.setGender(preferences.getInt("user_gender", 0));
        user.setHobby(preferences.getString("user_hobby", ""));
        user.setMobilePhone(preferences.getString("user_mobilePhone",
                ""));
        // current_school_id feeds both the user's school and the session's schoolId below.
        user.setSchool(preferences.getString("current_school_id",
                ""));
        user.setSignature(preferences.getString("user_autograph", ""));
        user.setSchoolNickname(preferences.getString("current_school_nickname", ""));
        user.setCustomerName(preferences.getString("user_customer_name", ""));
        this.user = user;
        this.token = preferences.getString("token", "");
        this.schoolId = preferences.getString("current_school_id", "");
    }
}
