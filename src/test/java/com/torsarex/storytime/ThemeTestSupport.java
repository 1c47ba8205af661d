package com.torsarex.storytime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.storytime.activities.theme.ThemeActivity;

import com.torsarex.storytime.models.common.AppProgress;
import com.torsarex.storytime.models.common.StoryProgress;
import com.torsarex.storytime.models.realm.Story;
import com.torsarex.storytime.network.APIMethods;
import com.torsarex.storytime.utilities.AppProgressManager;
import com.torsarex.storytime.utilities.SharedPrefUtils;
import com.torsarex.storytime.views.StarredButton;



import io.realm.Realm;
import storyapi.Account;
import storyapi.StoryApiServer;

/**
 * What the landscape, theme and payment tests share: saved story progress, the API stand-in with
 * a logged-in user whose catalogue is synced as at login.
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

    /**
     * Puts an account with this balance in the stand-in, logs it in on the device and syncs plans,
     * which sync apps and stories one after the other, as at login.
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

        new APIMethods(context).syncPlans();
        ApiStandIn.waitFor(() -> Realm.getDefaultInstance().where(Story.class).findFirst() != null);
        return account;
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
}
