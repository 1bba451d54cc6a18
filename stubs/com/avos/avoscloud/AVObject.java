// Stand-in for the cloud SDK's AVObject: one row of a cloud class, saved to and read from LocalStore.
// Pointers to other objects are stored as {"__type":"Pointer"}; queries fill them in only where included.
// Parcels and toJSONObject carry the object with the objects it holds, so it comes back whole.
package com.avos.avoscloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AVObject implements Parcelable {
    private static final Map<String, Class<? extends AVObject>> subclasses = new ConcurrentHashMap<>();
    private static final Object RELATION = new Object();

    String className;
    String objectId;
    Date createdAt;
    Date updatedAt;
    final Map<String, Object> data = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
    private final Set<String> dirty = new HashSet<>();
    private final Map<String, Number> increments = new HashMap<>();
    private final Map<String, List<Object[]>> relationOps = new HashMap<>();
    private Map<String, Object> serverData;

    public AVObject() {
        className = classNameOf(getClass());
    }

    public AVObject(String className) {
        this.className = className;
    }

    public AVObject(Parcel in) {
        this();
        String name = in.readString();
        if (className == null) {
            className = name;
        }
        fill(JSON.parseObject(in.readString()), null, "");
    }

    static String classNameOf(Class<?> c) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            AVClassName name = k.getAnnotation(AVClassName.class);
            if (name != null) {
                return name.value();
            }
            if (k == AVUser.class) {
                return "_User";
            }
        }
        return null;
    }

    public static void registerSubclass(Class<? extends AVObject> c) {
        subclasses.put(classNameOf(c), c);
    }

    static <T> T newInstance(Class<T> c) {
        try {
            return c.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + c, e);
        }
    }

    /** An empty object of the registered subclass for this cloud class. */
    static AVObject create(String className) {
        Class<? extends AVObject> c = subclasses.get(className);
        if (c != null) {
            return newInstance(c);
        }
        return "_User".equals(className) ? new AVUser() : new AVObject(className);
    }

    /** The same row seen as another subclass (a user read as MyUser). */
    @SuppressWarnings("unchecked")
    static <T> T as(Object o, Class<T> c) {
        if (!(o instanceof AVObject) || c.isInstance(o)) {
            return (T) o;
        }
        AVObject from = (AVObject) o;
        AVObject to = (AVObject) newInstance(c);
        to.className = from.className;
        to.objectId = from.objectId;
        to.createdAt = from.createdAt;
        to.updatedAt = from.updatedAt;
        to.data.putAll(from.data);
        return (T) to;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> c) {
        return new AVQuery<>(classNameOf(c), c);
    }

    public static <T extends AVObject> T createWithoutData(Class<T> c, String objectId) {
        T o = newInstance(c);
        o.objectId = objectId;
        return o;
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void put(String key, Object value) {
        data.put(key, value);
        dirty.add(key);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public String getString(String key) {
        Object v = data.get(key);
        return v == null ? null : v.toString();
    }

    public int getInt(String key) {
        Object v = data.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long getLong(String key) {
        Object v = data.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    public boolean getBoolean(String key) {
        Object v = data.get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    @SuppressWarnings("rawtypes")
    public List getList(String key) {
        Object v = data.get(key);
        return v instanceof List ? (List) v : null;
    }

    public <T> List<T> getList(String key, Class<T> c) {
        List<?> list = getList(key);
        if (list == null) {
            return null;
        }
        List<T> out = new ArrayList<>();
        for (Object o : list) {
            out.add(as(o, c));
        }
        return out;
    }

    public <T extends AVUser> T getAVUser(String key, Class<T> c) {
        return typed(key, c);
    }

    public <T extends AVObject> T getAVObject(String key, Class<T> c) throws Exception {
        return typed(key, c);
    }

    private <T> T typed(String key, Class<T> c) {
        Object v = data.get(key);
        if (!(v instanceof AVObject)) {
            return null;
        }
        T t = as(v, c);
        if (t != v) {
            data.put(key, t);
        }
        return t;
    }

    public <T extends AVObject> AVRelation<T> getRelation(String key) {
        return new AVRelation<>(this, key);
    }

    void relationOp(String key, boolean add, AVObject o) {
        List<Object[]> ops = relationOps.get(key);
        if (ops == null) {
            relationOps.put(key, ops = new ArrayList<>());
        }
        ops.add(new Object[]{add, o});
    }

    public void increment(String key) {
        increment(key, 1);
    }

    /** Applied at once here and added to the stored value at the next save. */
    public void increment(String key, Number n) {
        data.put(key, add(data.get(key), n));
        increments.put(key, add(increments.get(key), n));
    }

    private static Number add(Object a, Number b) {
        Number n = a instanceof Number ? (Number) a : 0;
        if (n instanceof Double || n instanceof Float || b instanceof Double || b instanceof Float) {
            return n.doubleValue() + b.doubleValue();
        }
        long sum = n.longValue() + b.longValue();
        return sum == (int) sum ? (Number) (int) sum : (Number) sum;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addUnique(String key, Object value) {
        List list = getList(key) == null ? new ArrayList() : new ArrayList(getList(key));
        if (!list.contains(value)) {
            list.add(value);
        }
        put(key, list);
    }

    /** Has no effect here: after a save the counters changed by increment are always read back. */
    public void setFetchWhenSave(boolean fetchWhenSave) {
    }

    public void save() throws AVException {
        synchronized (LocalStore.LOCK) {
            JSONObject table = LocalStore.table(className);
            JSONObject row;
            long now = LocalStore.now();
            if (objectId == null) {
                objectId = LocalStore.newId();
                row = new JSONObject(true);
                row.put("objectId", objectId);
                row.put("createdAt", now);
                createdAt = new Date(now);
            } else {
                row = table.getJSONObject(objectId);
                if (row == null) {
                    throw new AVException(101, "Object not found.");
                }
            }
            for (String key : dirty) {
                row.put(key, encode(data.get(key), null));
            }
            for (Map.Entry<String, Number> e : increments.entrySet()) {
                if (!dirty.contains(e.getKey())) {
                    Number n = add(row.get(e.getKey()), e.getValue());
                    row.put(e.getKey(), n);
                    data.put(e.getKey(), n);
                }
            }
            for (Map.Entry<String, List<Object[]>> e : relationOps.entrySet()) {
                JSONObject relation = row.getJSONObject(e.getKey());
                if (relation == null) {
                    relation = new JSONObject();
                    relation.put("__type", "Relation");
                    relation.put("objects", new JSONArray());
                }
                for (Object[] op : e.getValue()) {
                    AVObject o = (AVObject) op[1];
                    if (o.objectId == null) {
                        o.save();
                    }
                    relation.put("className", o.className);
                    relation.getJSONArray("objects").remove(o.objectId);
                    if ((Boolean) op[0]) {
                        relation.getJSONArray("objects").add(o.objectId);
                    }
                }
                row.put(e.getKey(), relation);
            }
            row.put("updatedAt", now);
            updatedAt = new Date(now);
            table.put(objectId, row);
            LocalStore.write(className);
            dirty.clear();
            increments.clear();
            relationOps.clear();
        }
    }

    public void delete() throws AVException {
        synchronized (LocalStore.LOCK) {
            LocalStore.table(className).remove(objectId);
            LocalStore.write(className);
        }
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(final SaveCallback callback) {
        LocalStore.background(() -> {
            AVException error = null;
            try {
                save();
            } catch (AVException e) {
                error = e;
            }
            final AVException result = error;
            if (callback != null) {
                LocalStore.post(() -> callback.done(result));
            }
        });
    }

    /**
     * This saves in the background at once and reports like saveInBackground; the cloud SDK
     * instead keeps an eventual save queued until the network is reachable, and nothing here
     * queues or retries.
     */
    public void saveEventually() {
        saveInBackground(null);
    }

    public void saveEventually(SaveCallback callback) {
        saveInBackground(callback);
    }

    /**
     * The stored form of a value. With seen == null objects become pointers (unsaved ones are saved
     * first); otherwise each object is written out whole once.
     */
    static Object encode(Object v, Set<AVObject> seen) throws AVException {
        if (v instanceof AVObject) {
            AVObject o = (AVObject) v;
            JSONObject out = new JSONObject(true);
            if (seen != null && seen.add(o)) {
                out.put("__type", "Object");
                out.put("className", o.className);
                out.put("objectId", o.objectId);
                out.put("createdAt", o.createdAt == null ? null : o.createdAt.getTime());
                out.put("updatedAt", o.updatedAt == null ? null : o.updatedAt.getTime());
                synchronized (o.data) {
                    for (Map.Entry<String, Object> e : o.data.entrySet()) {
                        out.put(e.getKey(), encode(e.getValue(), seen));
                    }
                }
                return out;
            }
            if (seen == null && o.objectId == null) {
                o.save();
            }
            out.put("__type", "Pointer");
            out.put("className", o.className);
            out.put("objectId", o.objectId);
            return out;
        }
        if (v instanceof Date) {
            JSONObject out = new JSONObject();
            out.put("__type", "Date");
            out.put("iso", ((Date) v).getTime());
            return out;
        }
        if (v instanceof Collection) {
            JSONArray out = new JSONArray();
            for (Object o : (Collection<?>) v) {
                out.add(encode(o, seen));
            }
            return out;
        }
        if (v instanceof Map) {
            JSONObject out = new JSONObject(true);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put(String.valueOf(e.getKey()), encode(e.getValue(), seen));
            }
            return out;
        }
        return v;
    }

    private JSONObject encodeWhole() {
        try {
            return (JSONObject) encode(this, Collections.newSetFromMap(new IdentityHashMap<AVObject, Boolean>()));
        } catch (AVException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets this object from a stored row; pointers whose path is in includes are read in whole. */
    void fill(Map<String, Object> row, Set<String> includes, String path) {
        objectId = (String) row.get("objectId");
        createdAt = row.get("createdAt") instanceof Number ? new Date(((Number) row.get("createdAt")).longValue()) : null;
        updatedAt = row.get("updatedAt") instanceof Number ? new Date(((Number) row.get("updatedAt")).longValue()) : null;
        data.clear();
        dirty.clear();
        increments.clear();
        relationOps.clear();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            String key = e.getKey();
            if (key.equals("objectId") || key.equals("createdAt") || key.equals("updatedAt")
                    || key.equals("__type") || key.equals("className") || key.equals("password")) {
                continue;
            }
            Object v = decode(e.getValue(), includes, path + key);
            if (v != RELATION) {
                data.put(key, v);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Object decode(Object v, Set<String> includes, String path) {
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) {
                out.add(decode(o, includes, path));
            }
            return out;
        }
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            Object type = m.get("__type");
            if ("Date".equals(type)) {
                return new Date(((Number) m.get("iso")).longValue());
            }
            if ("Relation".equals(type)) {
                return RELATION;
            }
            if ("Pointer".equals(type) || "Object".equals(type)) {
                String name = (String) m.get("className");
                AVObject o = create(name);
                Map<String, Object> row = m;
                if ("Pointer".equals(type)) {
                    row = includes != null && includes.contains(path) ? LocalStore.get(name, (String) m.get("objectId")) : null;
                    if (row == null) {
                        o.objectId = (String) m.get("objectId");
                        return o;
                    }
                }
                o.fill(row, includes, path + ".");
                return o;
            }
        }
        return v;
    }

    public JSONObject toJSONObject() {
        JSONObject out = new JSONObject(true);
        out.put("className", className);
        out.put("serverData", encodeWhole());
        return out;
    }

    /** Receives the "serverData" of toJSONObject when fastjson rebuilds an object; see rebuildInstanceData. */
    public void setServerData(Map<String, Object> serverData) {
        this.serverData = serverData;
    }

    /** Turns what fastjson set from toJSONObject's text back into this object's values. */
    public void rebuildInstanceData() {
        if (serverData != null) {
            fill(serverData, null, "");
            serverData = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof AVObject && objectId != null && objectId.equals(((AVObject) o).objectId);
    }

    @Override
    public int hashCode() {
        return objectId != null ? objectId.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return className + "{objectId=" + objectId + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(encodeWhole().toJSONString());
    }

    /** Used for the subclasses that have no CREATOR of their own: gives back the registered subclass. */
    public static final Parcelable.Creator<AVObject> CREATOR = new Parcelable.Creator<AVObject>() {
        @Override
        public AVObject createFromParcel(Parcel in) {
            AVObject o = create(in.readString());
            o.fill(JSON.parseObject(in.readString()), null, "");
            return o;
        }

        @Override
        public AVObject[] newArray(int size) {
            return new AVObject[size];
        }
    };
}
