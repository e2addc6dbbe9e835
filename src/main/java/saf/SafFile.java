/*
 * Immutable record of one document. toMap turns its fields into a string-keyed map, storing the
 * URI's text under identifier and the handle under safHandle.
 */
package saf;

import android.net.Uri;

import java.util.HashMap;

import kotlin.collections.MapsKt;

import kotlin.Pair;

public final class SafFile {
    public final String path;
    public final String name;
    public final Uri uri;
    public final long size;
    public final HashMap safHandle;

    public SafFile(String path, String name, Uri uri, long size, HashMap persistHandle){
        this.path = path;
        this.name = name;
        this.uri = uri;
        this.size = size;
        this.safHandle = persistHandle;
    }

    public final HashMap toMap(){
        // String.valueOf turns a null uri into the text "null", and size is boxed as a Long.
        return MapsKt.hashMapOf(
                new Pair("path", path),
                new Pair("name", name),
                new Pair("size", size),
                new Pair("identifier", String.valueOf(uri)),
                new Pair("safHandle", safHandle)
        );
    }
}
