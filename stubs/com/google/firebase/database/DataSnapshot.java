// Stand-in for a Firebase Realtime Database snapshot: a read-only view of one JSON value.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DataSnapshot {
    private final String key;
    private final Object value; // JSONObject, JSONArray, String, Number, Boolean, or null

    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public String getKey() {
        return key;
    }

    /** The child at the given key (an index for arrays); its value is null if there is none. */
    public DataSnapshot child(String path) {
        // The path is one key only, unlike the SDK, where a path such as a/b reaches a nested
        // child.
        Object child = null;
        if (value instanceof JSONObject) {
            child = ((JSONObject) value).opt(path);
        } else if (value instanceof JSONArray) {
            try {
                child = ((JSONArray) value).opt(Integer.parseInt(path));
            } catch (NumberFormatException ignored) {
                // not an index: no such child
            }
        }
        return new DataSnapshot(path, child);
    }

    /** Array elements in order; object values in sorted key order; nothing for other values. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), array.opt(i)));
            }
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            object.keys().forEachRemaining(keys::add);
            // Keys are sorted as plain strings, so 10 comes before 2; the SDK orders integer keys
            // numerically, ahead of other keys.
            Collections.sort(keys);
            for (String k : keys) {
                children.add(new DataSnapshot(k, object.opt(k)));
            }
        }
        return children;
    }

    /** The value as plain Java: Map, List, String, Long, Double, Boolean, or null. */
    public Object getValue() {
        return toJava(value);
    }

    /**
     * The value as a T. For a JSON object, T is built with its no-arg constructor and its public
     * fields are set from the matching keys (String, int, long, boolean, double and their boxes);
     * fields of other types are left as they are.
     */
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof JSONObject)) {
            return type.cast(convert(value, type));
        }
        JSONObject object = (JSONObject) value;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T result = constructor.newInstance();
            // Only public fields are filled; the SDK's mapper also uses getters and setters and
            // converts nested objects, lists and maps.
            for (Field field : type.getFields()) {
                int modifiers = field.getModifiers();
                Object raw = object.opt(field.getName());
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || raw == null || raw == JSONObject.NULL) {
                    continue;
                }
                Object converted = convert(raw, field.getType());
                if (converted != null) {
                    field.set(result, converted);
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            // The SDK reports mapping failures as DatabaseException; here it is
            // IllegalArgumentException, and text that convert cannot parse throws
            // NumberFormatException.
            throw new IllegalArgumentException("Cannot build " + type.getName() + " from " + key, e);
        }
    }

    private static Object convert(Object raw, Class<?> type) {
        if (type == String.class) {
            return String.valueOf(raw);
        }
        if (type == int.class || type == Integer.class) {
            return raw instanceof Number ? ((Number) raw).intValue() : Integer.valueOf(String.valueOf(raw));
        }
        if (type == long.class || type == Long.class) {
            return raw instanceof Number ? ((Number) raw).longValue() : Long.valueOf(String.valueOf(raw));
        }
        if (type == double.class || type == Double.class) {
            return raw instanceof Number ? ((Number) raw).doubleValue() : Double.valueOf(String.valueOf(raw));
        }
        if (type == boolean.class || type == Boolean.class) {
            return raw instanceof Boolean ? raw : Boolean.valueOf(String.valueOf(raw));
        }
        if (type.isInstance(raw)) {
            return raw;
        }
        // An unknown target type gives null and the field stays untouched, where the SDK throws.
        return null;
    }

    private static Object toJava(Object json) {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            object.keys().forEachRemaining(k -> map.put(k, toJava(object.opt(k))));
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i)));
            }
            return list;
        }
        if (json instanceof Number) {
            Number number = (Number) json;
            boolean whole = number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte;
            return whole ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        return json;
    }
}
