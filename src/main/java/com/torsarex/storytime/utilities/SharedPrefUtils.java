/*
 * Wraps one private SharedPreferences file that holds the login state, username, auth token, a
 * free-duration string, and flags for first launch, the intro dialog and content sync. Setters
 * write through a single editor made in the constructor and call commit, so each value is on disk
 * when the setter returns. Getters read straight from the preferences and return a default for
 * keys that are absent. newInstance keeps one shared instance, while the public constructor makes
 * independent instances over the same file.
 */
package com.torsarex.storytime.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {

    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private final String SHARED_PREF_NAME = "com.torsarex.story.year_one";

    // Shared preference keys
    private static final String CURRENT_USER = "currentUser";
    public static final String AUTH_TOKEN = "AuthToken";
    private static final String IS_USER_LOGGED_IN = "isUserLoggedIn";
    private static final String IS_CONTENT_SYNCED = "isContentSynced";
    private static final String INTRO_DIALOG_DISPLAYED = "introDisplayed";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String FREE_NOTIFICATION_DURATION = "freeDuration";

    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static SharedPrefUtils mInstance;

    public SharedPrefUtils(Context context) {
        mContext = context;
        mSharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, PRIVATE_MODE);
        // Every setter reuses this editor; the apply here has no pending changes to save.
        mEditor = mSharedPreferences.edit();
        mEditor.apply();
    }

    public static SharedPrefUtils newInstance(Context context) {
        // The first context passed is kept for the life of the process, and contexts passed later
        // are ignored.
        mInstance = mInstance == null ? new SharedPrefUtils(context) : mInstance;
        return mInstance;
    }

    // Saves the authentication token
    public void setAuthToken(String authToken) {
        mEditor.putString(AUTH_TOKEN, authToken);
        // commit blocks until the write finishes and returns whether it succeeded; that result is
        // not used here.
        mEditor.commit();
    }

    // Saves the free notification duration
    public void setFreeNotificationDuration(String duration) {
        mEditor.putString(FREE_NOTIFICATION_DURATION, duration);
        mEditor.commit();
    }
    public String getFreeNotificationDuration() {
        // When unset this returns the text "null", not a null reference.
        return mSharedPreferences.getString(FREE_NOTIFICATION_DURATION, "null");
    }

    // Retrieves authentication token
    public String getAuthToken() {
        // Returns null when no token has been saved.
        return mSharedPreferences.getString(AUTH_TOKEN, null);
    }

    // Retrieves current user's username
    public String getUserName() {
        return mSharedPreferences.getString(CURRENT_USER, "");
    }

    // Saves the current user's username
    public void setUserName(String userName) {
        mEditor.putString(CURRENT_USER, userName);
        mEditor.commit();
    }

    // Sets shared preference as user logged in
    public void setUserLoggedIn() {
        mEditor.putBoolean(IS_USER_LOGGED_IN, true);
        mEditor.commit();
    }

    // Checks whether user is logged in
    public boolean isUserLoggedIn() {
        return mSharedPreferences.getBoolean(IS_USER_LOGGED_IN, false);
    }

    public void setIntroDialogDisplayed() {
        mEditor.putBoolean(INTRO_DIALOG_DISPLAYED, true);
        mEditor.commit();
    }

    public boolean isIntroDisplayed() {
        return mSharedPreferences.getBoolean(INTRO_DIALOG_DISPLAYED, false);
    }

    public void setContentSynced() {
        mEditor.putBoolean(IS_CONTENT_SYNCED, true);
        mEditor.commit();
    }

    public boolean isContentSynced() {
        return mSharedPreferences.getBoolean(IS_CONTENT_SYNCED, false);
    }

    // Sets shared preference as user logged out
    // and destroys username
    public void logout() {
        // Putting a null string removes the key, so getUserName returns "" afterwards. The auth
        // token is left as it is.
        mEditor.putString(CURRENT_USER, null);
        mEditor.putBoolean(IS_USER_LOGGED_IN, false);
        mEditor.commit();
    }

    // Sets whether the app is being launched for the first time
    public void setFirstTimeLaunch(boolean firstTimeLaunch) {
        mEditor.putBoolean(IS_FIRST_TIME_LAUNCH, firstTimeLaunch);
        mEditor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstTimeLaunch(false) is called.
        return mSharedPreferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
