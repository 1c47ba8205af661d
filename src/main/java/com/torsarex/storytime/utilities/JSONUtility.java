/*
 * Reads the bundled asset named filename plus .json and parses it with Gson into the requested
 * type. DrawableResource and AudioResource values are resolved through adapters that need the
 * context. When the result implements ProgressUpdating and progress loading is on, the saved
 * progress from AppProgressManager is applied to it before it is returned. The shorter overload
 * always turns progress loading on.
 */
package com.torsarex.storytime.utilities;

import android.content.Context;

import com.torsarex.storytime.interfaces.ProgressUpdating;
import com.torsarex.storytime.models.common.AppProgress;
import com.torsarex.storytime.models.common.AudioResource;
import com.torsarex.storytime.models.common.DrawableResource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JSONUtility {

    public static <T> T loadFromJSON(Context context, String filename, Class<T>type) {
        return loadFromJSON(context, filename, type, true);
    }

    public static <T> T loadFromJSON(Context context, String filename, Class<T>type, boolean shouldLoadProgress) {
        String completeFilename = filename + ".json";

        // Any failure, such as a missing asset or malformed JSON, is caught and returns null, so
        // callers must check the result.
        try (InputStream is = context.getAssets().open(completeFilename)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(DrawableResource.class, new DrawableResourceAdapter(context))
                    .registerTypeAdapter(AudioResource.class, new AudioResourceAdapter(context))
                    .create();
            T obj = gson.fromJson(reader, type);
            if (shouldLoadProgress && obj instanceof ProgressUpdating) {
                AppProgress appProgress = AppProgressManager.getInstance().loadAppProgress(context);
                // If progress cannot be loaded, the object is still returned, without progress
                // applied.
                if (appProgress != null) {
                    ((ProgressUpdating)obj).updateProgress(appProgress);
                }
            }

            return obj;
        } catch (Exception e) {
            return null;
        }
    }
}
