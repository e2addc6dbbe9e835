/*
 * Converts between JSON text, Gson trees and Java objects through one shared Gson instance. Its
 * adapter factory takes only enums declared inside LPConstants and leaves every other type to
 * Gson's own adapters. The toJsonObject overloads send strings through JsonParser and other
 * objects through gson's tree conversion, so every helper here uses the same enum mapping.
 */
package com.baijiayun.livecore.utils;

import com.baijiayun.livebase.context.LPConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The client core's Gson. The enums of LPConstants travel as their ordinal, e.g. a user type 1 is
 * LPUserType.Teacher; a number outside the enum reads as null.
 */
public class LPJsonUtils {

    /**
     * Registering the factory on this instance makes the ordinal mapping apply wherever these
     * helpers serialize or parse, enum fields nested deep inside a model included.
     */
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new ConstantsEnumAdapterFactory())
            .create();

    public static JsonObject toJsonObject(String json) {
        // Throws when the text is not a JSON object, e.g. an array or a bare number, because
        // getAsJsonObject rejects any other element.
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /**
     * A JsonObject is returned as it is and a String is parsed as JSON text; any other object is
     * converted with gson.
     */
    public static JsonObject toJsonObject(Object object) {
        if (object instanceof JsonObject) {
            return (JsonObject) object;
        }
        if (object instanceof String) {
            return toJsonObject((String) object);
        }
        // A value whose tree is not an object, such as a number, a list or null, makes
        // getAsJsonObject throw.
        return gson.toJsonTree(object).getAsJsonObject();
    }

    public static <T> T parseJsonObject(JsonObject jsonObject, Class<T> clazz) {
        return gson.fromJson(jsonObject, clazz);
    }

    public static <T> T parseString(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toString(Object object) {
        return gson.toJson(object);
    }

    private static class ConstantsEnumAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            Class<? super T> rawType = typeToken.getRawType();
            // Returning null tells Gson that this factory does not handle the type, so Gson moves
            // on to its other factories.
            if (!rawType.isEnum() || rawType.getEnclosingClass() != LPConstants.class) {
                return null;
            }
            // The constants come in declaration order, so index i holds the constant whose ordinal
            // is i.
            final T[] constants = (T[]) rawType.getEnumConstants();
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        out.value(((Enum<?>) value).ordinal());
                    }
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    int ordinal = in.nextInt();
                    // Numbers out of range, e.g. 3 or -1 for an enum of three constants, read as
                    // null instead of throwing.
                    return ordinal >= 0 && ordinal < constants.length ? constants[ordinal] : null;
                }
            };
        }
    }
}
