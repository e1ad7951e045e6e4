// Stand-in for Realm's storage engine (not public API): keeps every object of one Realm file in
// memory as plain Java objects and reads/writes the file as JSON. Format:
// {"SimpleClassName": [{"field": value, ...}, ...], ...}; a Date is stored as epoch millis, a
// reference to another model object as its index in that class's array, null as JSON null.
package io.realm;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ObjectStore {

    private static final Map<String, ObjectStore> OPEN = new HashMap<>();
    // Packages searched for the model classes named in a file: the app's, then any seen in use.
    private static final Set<String> PACKAGES =
            new CopyOnWriteArraySet<>(Arrays.asList("simply.learn.language.realm."));
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final String path;
    private int openCount;
    private final Map<Class<?>, List<RealmObject>> objects = new LinkedHashMap<>();
    // Classes found in the file but not on the classpath; written back unchanged.
    private final Map<String, JSONArray> unknown = new LinkedHashMap<>();

    private ObjectStore(String path) {
        this.path = path;
    }

    /** Returns the shared store of a path, reading the file when nobody has it open yet. */
    static ObjectStore open(String path) {
        synchronized (OPEN) {
            ObjectStore store = OPEN.get(path);
            if (store == null) {
                store = new ObjectStore(path);
                // A missing file leaves an empty store and is not created until a save, whereas
                // Realm creates the file when it is opened.
                store.load();
                OPEN.put(path, store);
            }
            store.openCount++;
            return store;
        }
    }

    /** One handle closed; the last one saves the file and drops the store from memory. */
    void release() {
        synchronized (OPEN) {
            if (--openCount > 0) {
                return;
            }
            OPEN.remove(path);
            // The last close writes the file again, which Realm does not do; Realm persists data
            // only when a transaction commits.
            save();
        }
    }

    /** Drops the objects in memory and reads the file again (Realm.replaceContents). */
    synchronized void reload() {
        objects.clear();
        unknown.clear();
        load();
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> all(Class<E> type) {
        remember(type);
        List<RealmObject> list = objects.get(type);
        return list == null ? new ArrayList<E>() : new ArrayList<E>((List<E>) list);
    }

    synchronized <E extends RealmObject> E create(Class<E> type) {
        E object = newInstance(type);
        listFor(type).add(object);
        return object;
    }

    private List<RealmObject> listFor(Class<?> type) {
        remember(type);
        return objects.computeIfAbsent(type, k -> new ArrayList<>());
    }

    private static void remember(Class<?> type) {
        PACKAGES.add(type.getName().substring(0, type.getName().lastIndexOf('.') + 1));
    }

    /** The stored fields of a model class: declared, non-static, non-transient. */
    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> c = t; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    list.add(field);
                }
            }
            return list;
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException(
                "Field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }

    /** Finds the model class stored under a simple name, or null. */
    private static Class<?> resolve(String simpleName) {
        for (String prefix : PACKAGES) {
            try {
                Class<?> c = Class.forName(prefix + simpleName, false, ObjectStore.class.getClassLoader());
                if (RealmObject.class.isAssignableFrom(c)) {
                    return c;
                }
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        return null;
    }

    private void load() {
        File file = new File(path);
        String text;
        try {
            text = file.isFile()
                    ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : "";
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read Realm file " + path, e);
        }
        if (text.isEmpty()) {
            return;
        }
        try {
            JSONObject root = new JSONObject(text);
            Map<Class<?>, JSONArray> rows = new LinkedHashMap<>();
            // First create every object, so references can point at any of them afterwards.
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray array = root.getJSONArray(name);
                Class<?> type = resolve(name);
                if (type == null) {
                    unknown.put(name, array);
                    continue;
                }
                List<RealmObject> list = listFor(type);
                for (int i = 0; i < array.length(); i++) {
                    list.add((RealmObject) newInstance(type));
                }
                rows.put(type, array);
            }
            for (Map.Entry<Class<?>, JSONArray> entry : rows.entrySet()) {
                List<RealmObject> list = objects.get(entry.getKey());
                for (int i = 0; i < list.size(); i++) {
                    JSONObject row = entry.getValue().getJSONObject(i);
                    for (Field field : fields(entry.getKey())) {
                        Object value = row.opt(field.getName());
                        if (value == null || (value == JSONObject.NULL && field.getType().isPrimitive())) {
                            continue;
                        }
                        field.set(list.get(i), fromJson(field.getType(), value));
                    }
                }
            }
        } catch (JSONException | ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("Not a valid JSON stand-in Realm file: " + path, e);
        }
    }

    private Object fromJson(Class<?> t, Object value) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (t == String.class) {
            return value.toString();
        }
        if (t == boolean.class || t == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        // Numbers; non-finite doubles are stored as strings such as "NaN".
        Number n = value instanceof Number ? (Number) value : Double.valueOf(value.toString());
        if (t == Date.class) {
            return new Date(n.longValue());
        }
        if (RealmObject.class.isAssignableFrom(t)) {
            List<RealmObject> targets = objects.get(t);
            int index = n.intValue();
            if (targets == null || index < 0 || index >= targets.size()) {
                throw new IllegalStateException("Bad reference " + index + " to " + t.getSimpleName());
            }
            return targets.get(index);
        }
        if (t == int.class || t == Integer.class) {
            return n.intValue();
        }
        if (t == long.class || t == Long.class) {
            return n.longValue();
        }
        if (t == float.class || t == Float.class) {
            return n.floatValue();
        }
        return n.doubleValue();
    }

    /** Writes every object of every class to the file. */
    synchronized void save() {
        try {
            Map<Object, Integer> index = new IdentityHashMap<>();
            List<RealmObject> work = new ArrayList<>();
            for (List<RealmObject> list : objects.values()) {
                for (int i = 0; i < list.size(); i++) {
                    index.put(list.get(i), i);
                }
                work.addAll(list);
            }
            // A referenced object that was never added to the store is added now (like copyToRealm).
            for (int w = 0; w < work.size(); w++) {
                for (Field field : fields(work.get(w).getClass())) {
                    Object target = field.get(work.get(w));
                    if (target instanceof RealmObject && !index.containsKey(target)) {
                        List<RealmObject> list = listFor(target.getClass());
                        index.put(target, list.size());
                        list.add((RealmObject) target);
                        work.add((RealmObject) target);
                    }
                }
            }
            JSONObject root = new JSONObject();
            for (Map.Entry<String, JSONArray> entry : unknown.entrySet()) {
                root.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<Class<?>, List<RealmObject>> entry : objects.entrySet()) {
                JSONArray array = new JSONArray();
                for (RealmObject object : entry.getValue()) {
                    JSONObject row = new JSONObject();
                    for (Field field : fields(entry.getKey())) {
                        row.put(field.getName(), toJson(field.get(object), index));
                    }
                    array.put(row);
                }
                root.put(entry.getKey().getSimpleName(), array);
            }
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File tmp = new File(path + ".tmp");
            Files.write(tmp.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | JSONException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot write Realm file " + path, e);
        }
    }

    private static Object toJson(Object value, Map<Object, Integer> index) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof RealmObject) {
            return index.get(value);
        }
        if ((value instanceof Float || value instanceof Double)
                && !Double.isFinite(((Number) value).doubleValue())) {
            return value.toString();
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        throw new IllegalStateException("Unsupported field value type: " + value.getClass());
    }
}
