// Stand-in for Firebase Realtime Database (firebase-database is not available to this build):
// one in-memory tree for the whole process, with the listener semantics the driver app relies on.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    /** Firebase key order: keys that are 32-bit integers first (numerically), then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private static final class Listener {
        final List<String> path;
        final ValueEventListener value;
        final ChildEventListener child;
        Listener(List<String> path, ValueEventListener value, ChildEventListener child) { this.path = path; this.value = value; this.child = child; }
    }

    /** null, or a TreeMap (never changed once built) of String to node, or a String, Long, Double or Boolean leaf. */
    private Object root;
    private final List<Listener> listeners = new ArrayList<>();
    private final Random random = new Random();
    private final int[] lastRandom = new int[12];
    private long lastPushTime;

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public DatabaseReference getReference() { return new DatabaseReference(this, new ArrayList<>()); }

    /** Not in the real API: drops all data and listeners (the database lives as long as the process, across tests). */
    public synchronized void reset() {
        root = null;
        listeners.clear();
    }

    // ---- called by DatabaseReference ----

    synchronized void write(Map<List<String>, Object> updates) {
        Object old = root;
        for (Map.Entry<List<String>, Object> e : updates.entrySet()) root = with(root, e.getKey(), 0, normalize(e.getValue()));
        for (Listener l : new ArrayList<>(listeners)) dispatch(l, at(old, l.path), at(root, l.path));
    }

    synchronized void unlisten(List<String> path, Object listener) {
        listeners.removeIf(l -> l.path.equals(path) && (l.value == listener || l.child == listener));
    }

    synchronized void listen(List<String> path, ValueEventListener value, ChildEventListener child, boolean keep) {
        Object now = at(root, path);
        if (keep) listeners.add(new Listener(path, value, child));
        if (value != null) {
            DataSnapshot s = new DataSnapshot(this, path, now);
            post(() -> value.onDataChange(s));
        } else {
            String prev = null;
            for (Map.Entry<String, Object> e : children(now).entrySet()) {
                DataSnapshot s = new DataSnapshot(this, append(path, e.getKey()), e.getValue());
                String p = prev;
                post(() -> child.onChildAdded(s, p));
                prev = e.getKey();
            }
        }
    }

    /** Chronological push ids as Firebase makes them: 8 time characters, then 12 random ones (incremented within one millisecond). */
    synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        boolean same = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) id[i] = PUSH_CHARS.charAt((int) (now % 64));
        if (!same) for (int i = 0; i < 12; i++) lastRandom[i] = random.nextInt(64);
        else {
            int i = 11;
            for (; i >= 0 && lastRandom[i] == 63; i--) lastRandom[i] = 0;
            if (i >= 0) lastRandom[i]++;
        }
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(id);
    }

    // ---- events ----

    private void dispatch(Listener l, Object before, Object after) {
        if (Objects.equals(before, after)) return;
        if (l.value != null) {
            DataSnapshot s = new DataSnapshot(this, l.path, after);
            post(() -> l.value.onDataChange(s));
            return;
        }
        Map<String, Object> old = children(before), now = children(after);
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (now.containsKey(e.getKey())) continue;
            DataSnapshot s = new DataSnapshot(this, append(l.path, e.getKey()), e.getValue());
            post(() -> l.child.onChildRemoved(s));
        }
        String prev = null;
        for (Map.Entry<String, Object> e : now.entrySet()) {
            DataSnapshot s = new DataSnapshot(this, append(l.path, e.getKey()), e.getValue());
            String p = prev;
            if (!old.containsKey(e.getKey())) post(() -> l.child.onChildAdded(s, p));
            else if (!Objects.equals(old.get(e.getKey()), e.getValue())) post(() -> l.child.onChildChanged(s, p));
            prev = e.getKey();
        }
    }

    /** Callbacks run later on the main thread, as Firebase delivers them. */
    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    // ---- tree helpers ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
    }

    static Object at(Object node, List<String> path) {
        for (String k : path) node = children(node).get(k);
        return node;
    }

    static List<String> append(List<String> path, String key) {
        List<String> p = new ArrayList<>(path);
        p.add(key);
        return p;
    }

    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> m = new TreeMap<>(KEY_ORDER);
        m.putAll(children(node));
        Object child = with(m.get(path.get(i)), path, i + 1, value);
        if (child == null) m.remove(path.get(i));
        else m.put(path.get(i), child);
        return m.isEmpty() ? null : m;
    }

    /** A written value as stored: maps, lists and objects (public fields and getters) become trees; numbers become Long or Double. */
    static Object normalize(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            boolean integral = v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte
                    || d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15;
            return integral ? (Object) ((Number) v).longValue() : (Object) d;
        }
        // Firebase stores an enum by name() and rejects a Character outright; this stub writes
        // toString() for both, so an enum that overrides toString is stored differently.
        if (v instanceof Character || v instanceof Enum) return v.toString();
        Map<String, Object> m = new TreeMap<>(KEY_ORDER);
        if (v instanceof Map) {
            // Keys of any type are turned into strings here, while Firebase refuses a map whose
            // keys are not Strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) put(m, String.valueOf(e.getKey()), e.getValue());
        } else if (v instanceof Collection) {
            // Any Collection, a Set included, is stored by index here; Firebase accepts only a
            // List and throws for other collections.
            int i = 0;
            for (Object o : (Collection<?>) v) put(m, String.valueOf(i++), o);
        } else {
            try {
                for (Field f : v.getClass().getFields())
                    if (!Modifier.isStatic(f.getModifiers())) put(m, f.getName(), f.get(v));
                // Only get-prefixed getters are read, so boolean isX() getters that Firebase also
                // serializes are left out, and @Exclude is not honoured; an array, having no
                // fields or getters, ends up stored as null where Firebase throws.
                for (Method g : v.getClass().getMethods()) {
                    String n = g.getName();
                    if (g.getParameterCount() == 0 && !Modifier.isStatic(g.getModifiers()) && n.startsWith("get") && n.length() > 3
                            && !n.equals("getClass"))
                        put(m, Character.toLowerCase(n.charAt(3)) + n.substring(4), g.invoke(v));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot store " + v.getClass().getName(), e);
            }
        }
        return m.isEmpty() ? null : m;
    }

    private static void put(Map<String, Object> m, String key, Object value) {
        DatabaseReference.checkKey(key);
        Object n = normalize(value);
        if (n != null) m.put(key, n);
    }

    private static Integer asInt(String s) {
        if (s.isEmpty() || s.length() > 11 || !s.matches("-?[0-9]+") || s.startsWith("0") && s.length() > 1 || s.startsWith("-0")) return null;
        long v = Long.parseLong(s);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    /** A stored node as a plain value: maps become LinkedHashMaps (in key order). */
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children(node).entrySet()) m.put(e.getKey(), plain(e.getValue()));
        return m;
    }
}
