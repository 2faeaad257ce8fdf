/*
 * Persists objects with Java serialization in the app's files folder, naming each file after its
 * key. saveObject overwrites the key's file, readObject and readList read it back, and delete
 * removes it; every failure comes back as false or null rather than an exception.
 */
package com.brimelia.uitls;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps serializable objects in the app's private files, one file per key.
 */
public class ObjectStore {

    private static File file(Context context, String key) {
        // Characters other than letters, digits, "_", "." and "-" become "_", so the key "user/1"
        // maps to the file "store_user_1".
        return new File(context.getFilesDir(), "store_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    public static boolean saveObject(Context context, String key, Object value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, key)))) {
            // A value that isn't Serializable fails the cast and returns false, like any write
            // error.
            out.writeObject((Serializable) value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The stored object, or null when there is none or it can't be read. */
    public static Object readObject(Context context, String key) {
        File f = file(context, key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The stored list of the given element type, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> readList(Context context, String key, Class<T> type) {
        Object value = readObject(context, key);
        // The result is also null when the stored object isn't a List.
        if (!(value instanceof List)) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        for (Object item : (List<Object>) value) {
            // Items of another type are dropped, so the result may be shorter than what was
            // stored; a stored empty list gives an empty list, not null.
            if (type.isInstance(item)) {
                list.add((T) item);
            }
        }
        return list;
    }

    public static boolean delete(Context context, String key) {
        // Returns false when no file exists for the key.
        return file(context, key).delete();
    }
}
