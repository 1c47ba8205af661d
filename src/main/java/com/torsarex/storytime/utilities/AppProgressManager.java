/*
 * Keeps the user's reading progress as one AppProgress object, stored as JSON in progress.json in
 * the app's private files directory and cached in memory by one shared instance. A load returns
 * the cache when it is set and otherwise reads the file. A missing file gives a new empty
 * AppProgress, while any other read or parse error gives null and caches nothing. A save updates
 * the cache before writing, so later loads see the new progress even when the write fails.
 * resetAppProgress drops both the cache and the file.
 */
package com.torsarex.storytime.utilities;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torsarex.storytime.models.common.AppProgress;
import com.torsarex.storytime.models.common.StoryProgress;
import com.torsarex.storytime.models.story.Story;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public final class AppProgressManager {

    private final String fileName;

    /**
     * Null means not loaded yet. Once set, loadAppProgress does not read the file again until
     * resetAppProgress clears it.
     */
    private AppProgress cachedProgress;

    private final static AppProgressManager instance = new AppProgressManager("progress");

    private AppProgressManager(String fileName) {
        this.fileName = fileName;
    }

    public static AppProgressManager getInstance() {
        return instance;
    }

    /**
     * Returns null when progress cannot be loaded; otherwise it returns whatever AppProgress gives
     * for that story name.
     */
    @Nullable public StoryProgress loadStoryProgress(Context context, String storyName) {
        AppProgress appProgress = loadAppProgress(context);
        if (appProgress == null) {
            return null;
        }
        return appProgress.getStoryProgress(storyName);
    }

    @Nullable public AppProgress loadAppProgress(Context context) {
        if (cachedProgress != null) {
            return cachedProgress;
        }

        File file = new File(context.getFilesDir(), fileName + ".json");
        try (FileInputStream fis = new FileInputStream(file)) {
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops the line breaks, so lines are joined without them; JSON parses the
            // same either way.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString();
            Gson gson = new Gson();
            // An empty file parses to null, which leaves the cache unset and returns null, so the
            // next call reads the file again.
            cachedProgress = gson.fromJson(json, AppProgress.class);

            return cachedProgress;
        } catch (FileNotFoundException e) {
            // On first run there is no file, so an empty progress is cached. Nothing is written
            // until a save.
            cachedProgress = new AppProgress();
            return cachedProgress;
        } catch (Exception e) {
            // Any other failure returns null and leaves the cache unset.
            return null;
        }
    }

    /**
     * Returns false without writing anything when progress cannot be loaded, for example when the
     * file will not parse.
     */
    public boolean saveStoryProgress(Context context, Story story) {
        AppProgress appProgress = loadAppProgress(context);
        if (appProgress == null) {
            return false;
        }
        appProgress.updateStoryProgress(story);
        return saveAppProgress(context, appProgress);
    }

    public boolean saveAppProgress(Context context, @NonNull AppProgress progress) {
        // The cache is set before writing, so memory holds the new progress even if the write
        // fails and false is returned.
        cachedProgress = progress;

        try {
            Gson gson = new Gson();
            String json = gson.toJson(progress);
            File file = new File(context.getFilesDir(), fileName + ".json");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // getBytes uses the platform default charset, UTF-8 on Android, which matches the
                // default the reader in loadAppProgress decodes with.
                fos.write(json.getBytes());
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Clears the cached progress and deletes the saved progress file.
    public void resetAppProgress(Context context) {
        cachedProgress = null;
        File file = new File(context.getFilesDir(), fileName + ".json");
        if(file.exists()) {
            file.delete();
        }
    }
}
