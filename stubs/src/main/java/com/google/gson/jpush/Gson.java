// Stand-in for the Gson that JPush ships shaded (not served): reads a JSON object into a new
// instance of the class, field by field (through the class's superclasses), with fastjson doing the
// parsing and the value conversion; when built so, only @Expose fields are read.
package com.google.gson.jpush;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.google.gson.jpush.annotations.Expose;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class Gson {
    private final boolean exposedOnly;

    Gson(boolean exposedOnly) {
        this.exposedOnly = exposedOnly;
    }

    public <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        JSONObject object = JSON.parseObject(json);
        try {
            // Needs a no-argument constructor, where Gson can allocate an instance without one.
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T instance = constructor.newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Transient fields are read too, unlike Gson, which skips them by default.
                    if (Modifier.isStatic(field.getModifiers()) || !object.containsKey(field.getName())
                            || (exposedOnly && !field.isAnnotationPresent(Expose.class))) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(instance, TypeUtils.cast(object.get(field.getName()), field.getGenericType(), null));
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot read " + type.getName(), e);
        }
    }
}
