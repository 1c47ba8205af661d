package com.torsarex.storytime.utilities;

import android.content.Context;

import com.torsarex.storytime.models.common.DrawableResource;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter that stores a drawable resource as its drawable name and finds the resource id
 * again on read.
 */
public class DrawableResourceAdapter extends TypeAdapter<DrawableResource> {

    private Context context;

    public DrawableResourceAdapter(Context context) {
        this.context = context;
    }

    @Override public void write (JsonWriter writer, DrawableResource drawableResource) throws IOException {
        if (drawableResource == null) {
            writer.nullValue();
            return;
        }
        writer.value(drawableResource.getName());
    }

    @Override public DrawableResource read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String drawableResourceName = reader.nextString();
        int resourceId = context.getResources().getIdentifier(drawableResourceName, "drawable", context.getPackageName());
        // A name with no matching drawable resource reads as null instead of an error.
        if (resourceId == 0) {
            return null;
        }
        return new DrawableResource(drawableResourceName, resourceId);
    }
}
