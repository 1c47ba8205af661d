/*
 * Gson adapter that writes an AudioResource as just its name string. On reading, it turns the name
 * back into an AudioResource by looking up a raw resource of that name in the app package. The
 * context given at construction supplies the resources and package name for the lookup.
 */
package com.torsarex.storytime.utilities;

import android.content.Context;

import com.torsarex.storytime.models.common.AudioResource;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AudioResourceAdapter extends TypeAdapter<AudioResource> {

    private Context context;

    public AudioResourceAdapter(Context context) {
        this.context = context;
    }

    @Override public void write (JsonWriter writer, AudioResource audioResource) throws IOException {
        if (audioResource == null) {
            writer.nullValue();
            return;
        }
        writer.value(audioResource.getName());
    }

    @Override public AudioResource read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String audioResourceName = reader.nextString();
        int resourceId = context.getResources().getIdentifier(audioResourceName, "raw", context.getPackageName());
        // getIdentifier returns 0 when no raw resource has that name, so an unknown name reads as
        // null instead of failing the whole parse.
        if (resourceId == 0) {
            return null;
        }
        return new AudioResource(audioResourceName, resourceId);
    }
}
