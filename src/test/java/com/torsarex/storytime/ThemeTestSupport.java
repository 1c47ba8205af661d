package com.torsarex.storytime;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.storytime.activities.theme.ThemeActivity;

import com.torsarex.storytime.models.common.AppProgress;
import com.torsarex.storytime.models.common.StoryProgress;
import com.torsarex.storytime.models.realm.PaymentPlan;
import com.torsarex.storytime.models.realm.Story;
import com.torsarex.storytime.models.realm.StoryApp;
import com.torsarex.storytime.network.APIMethods;
import com.torsarex.storytime.services.APIUtils;
import com.torsarex.storytime.utilities.AppProgressManager;
import com.torsarex.storytime.utilities.SharedPrefUtils;
import com.torsarex.storytime.views.StarredButton;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import storyapi.Account;
import storyapi.StoryApiServer;

/**
 * What the landscape, theme and payment tests share: saved story progress, the API stand-in with
 * a logged-in user whose catalogue is synced as at login, and waiting for the API's answers.
 */
public final class ThemeTestSupport {

    private ThemeTestSupport() {
    }

    /** Saves every stage of these stories as done and gives the progress saved. */
    public static AppProgress saveCompleted(Context context, String... storyIds) {
        AppProgress progress = new AppProgress();
        for (String storyId : storyIds) {
            StoryProgress done = new StoryProgress();
            done.setReadToMeComplete(true);
            done.setReadToMeAgainComplete(true);
            done.setReadItMyselfComplete(true);
            done.setQuestionsComplete(true);
            done.setGamesComplete(true);
            progress.english.put(storyId, done);
        }
        AppProgressManager.getInstance().saveAppProgress(context, progress);
        return progress;
    }

    /** Starts the stand-in and points the app at it; stop it with stopApi. */
    public static StoryApiServer startApi() throws IOException {
        StoryApiServer server = StoryApiServer.start();
        System.setProperty("storytime.api.url", server.baseUrl());
        return server;
    }

    public static void stopApi(StoryApiServer server) {
        System.clearProperty("storytime.api.url");
        server.stop();
    }

    /**
     * Puts an account with this balance in the stand-in, logs it in on the device and syncs plans,
     * apps and stories one after the other (each sync links to the ones before).
     */
    public static Account logInAndSync(Context context, StoryApiServer server, int balance) {
        Account account = new Account();
        account.id = 1;
        account.username = "amina";
        account.token = "token-amina";
        account.balance = balance;
        server.accounts.put(account.username, account);
        SharedPrefUtils prefs = SharedPrefUtils.newInstance(context);
        prefs.setUserName(account.username);
        prefs.setAuthToken(account.token);
        prefs.setUserLoggedIn();

        APIMethods apiMethods = new APIMethods(context);
        apiMethods.syncPlans();
        waitUntil(() -> Realm.getDefaultInstance().where(PaymentPlan.class).findFirst() != null);
        apiMethods.syncApps();
        waitUntil(() -> Realm.getDefaultInstance().where(StoryApp.class).findFirst() != null);
        APIMethods.syncStories(APIUtils.getAPIService());
        waitUntil(() -> Realm.getDefaultInstance().where(Story.class).findFirst() != null);
        return account;
    }

    /** Idles the main looper, where the API's answers arrive, until done holds (5 s at most). */
    public static void waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the API's answer");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The story button of the theme screen that shows this title. */
    public static StarredButton storyButton(ThemeActivity activity, String title) {
        ViewGroup layout = activity.findViewById(R.id.theme_story_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof StarredButton && TestSupport.shownTexts(child).contains(title)) {
                return (StarredButton) child;
            }
        }
        throw new AssertionError("no button " + title);
    }

    /** The texts the latest dialog shows, or an empty list when none is showing. */
    public static List<String> latestDialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? List.of()
                : TestSupport.shownTexts(dialog.getWindow().getDecorView());
    }
}
