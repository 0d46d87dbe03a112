// Stand-in for Firebase Realtime Database (firebase-database is not available to this build):
// an unchangeable copy of the data at a location when an event was raised.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final FirebaseDatabase db;
    private final List<String> path;
    private final Object value;

    DataSnapshot(FirebaseDatabase db, List<String> path, Object value) { this.db = db; this.path = path; this.value = value; }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, Object> e : FirebaseDatabase.children(value).entrySet())
            list.add(new DataSnapshot(db, FirebaseDatabase.append(path, e.getKey()), e.getValue()));
        return list;
    }

    public long getChildrenCount() { return FirebaseDatabase.children(value).size(); }

    public DataSnapshot child(String pathString) {
        List<String> p = new ArrayList<>(path);
        Object v = value;
        for (String k : pathString.split("/")) {
            if (k.isEmpty()) continue;
            p.add(k);
            v = FirebaseDatabase.children(v).get(k);
        }
        return new DataSnapshot(db, p, v);
    }

    /** null, String, Long, Double, Boolean, or a Map of these. */
    public Object getValue() { return FirebaseDatabase.plain(value); }

    /** The value as T: a String, a number or boolean type, a Map, or an object filled through its setters and public fields. */
    public <T> T getValue(Class<T> type) { return convert(value, type); }

    public DatabaseReference getRef() {
        DatabaseReference ref = db.getReference();
        for (String k : path) ref = ref.child(k);
        return ref;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + (path.isEmpty() ? null : path.get(path.size() - 1)) + ", value = " + getValue() + " }";
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object v, Class<T> type) {
        if (v == null) return null;
        // A node whose keys look like array indexes still comes back as a Map here, whereas
        // Firebase turns such a node into a List.
        if (type == Object.class || Map.class.isAssignableFrom(type) && v instanceof Map) return (T) FirebaseDatabase.plain(v);
        if (type == String.class && v instanceof String) return (T) v;
        if ((type == Boolean.class || type == boolean.class) && v instanceof Boolean) return (T) v;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (type == Long.class || type == long.class) return (T) Long.valueOf(n.longValue());
            // A Long outside the int range is cut down by intValue here; Firebase throws a
            // DatabaseException for it instead.
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(n.intValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(n.doubleValue());
            if (type == Float.class || type == float.class) return (T) Float.valueOf(n.floatValue());
        }
        // Failures in this conversion throw IllegalStateException, where Firebase throws its own
        // DatabaseException.
        if (!(v instanceof Map) || type.isPrimitive() || type.getName().startsWith("java."))
            throw new IllegalStateException("Failed to convert value of type " + v.getClass().getName() + " to " + type.getName());
        try {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T obj = ctor.newInstance();
            for (Map.Entry<String, Object> e : FirebaseDatabase.children(v).entrySet()) {
                String k = e.getKey();
                Method setter = null;
                for (Method m : type.getMethods())
                    if (m.getParameterCount() == 1 && m.getName().equals("set" + Character.toUpperCase(k.charAt(0)) + k.substring(1))) setter = m;
                if (setter != null) {
                    setter.invoke(obj, convert(e.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                try {
                    Field f = type.getField(k);
                    if (!Modifier.isStatic(f.getModifiers())) f.set(obj, convert(e.getValue(), f.getType()));
                } catch (NoSuchFieldException ignored) {
                    // Firebase only logs a warning for keys the class does not have
                }
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Class " + type.getName() + " needs a no-argument constructor", e);
        }
    }
}
