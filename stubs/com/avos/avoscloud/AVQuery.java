// Stand-in for the cloud SDK's AVQuery: filters, orders and pages the rows LocalStore holds for one class,
// and gives them back as objects of the registered subclass.
package com.avos.avoscloud;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Conditions, includes, order, skip and limit are only recorded until find, getFirst or count runs
 * them under LocalStore.LOCK against rows held in this process, so unlike the cloud SDK no request
 * goes out and a synchronous call never waits on the network.
 */
public class AVQuery<T extends AVObject> {
    private final String className;
    private final Class<T> type;
    private final List<Object[]> conditions = new ArrayList<>();
    private final Set<String> includes = new HashSet<>();
    private int skip;
    private int limit = 100;
    private String order;
    private boolean descending;
    /** For follower and followee queries: each row's user under this key is the result. */
    String resultKey;
    /** For a relation's query: the rows its owner holds under relationKey. */
    AVObject relationOwner;
    String relationKey;
    private String rowsClass;

    public AVQuery(String className) {
        this(className, null);
    }

    AVQuery(String className, Class<T> type) {
        this.className = className;
        this.type = type;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> c) {
        return AVObject.getQuery(c);
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, "eq", value});
        return this;
    }

    public AVQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, "lte", value});
        return this;
    }

    /** A dotted path (topic.topicGroup.pubUser) reads each object on the way in whole. */
    public AVQuery<T> include(String key) {
        String path = "";
        for (String part : key.split("\\.")) {
            path = path.isEmpty() ? part : path + "." + part;
            includes.add(path);
        }
        return this;
    }

    public AVQuery<T> skip(int skip) {
        this.skip = skip;
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> orderByAscending(String key) {
        order = key;
        descending = false;
        return this;
    }

    public AVQuery<T> orderByDescending(String key) {
        order = key;
        descending = true;
        return this;
    }

    private List<JSONObject> rows() {
        String name = className;
        Set<Object> related = null;
        if (relationOwner != null) {
            JSONObject owner = LocalStore.get(relationOwner.className, relationOwner.objectId);
            JSONObject relation = owner == null ? null : owner.getJSONObject(relationKey);
            if (relation == null) {
                return new ArrayList<>();
            }
            name = relation.getString("className");
            related = new HashSet<Object>(relation.getJSONArray("objects"));
        }
        rowsClass = name;
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : LocalStore.table(name).values()) {
            JSONObject row = (JSONObject) o;
            if ((related == null || related.contains(row.get("objectId"))) && matches(row)) {
                rows.add(row);
            }
        }
        if (order != null) {
            rows.sort((a, b) -> (descending ? -1 : 1) * compare(a.get(order), b.get(order)));
        }
        return rows;
    }

    private boolean matches(JSONObject row) {
        for (Object[] c : conditions) {
            Object stored = row.get((String) c[0]);
            boolean ok;
            if (c[1].equals("eq")) {
                ok = equal(stored, c[2]);
            } else {
                ok = stored != null && c[2] != null && compare(stored, c[2]) <= 0;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** Pointers match by objectId; an array matches when one of its items does. */
    private static boolean equal(Object stored, Object wanted) {
        if (stored instanceof List) {
            for (Object o : (List<?>) stored) {
                if (equal(o, wanted)) {
                    return true;
                }
            }
            return false;
        }
        Object a = stored instanceof Map ? ((Map<?, ?>) stored).get("objectId") : stored;
        Object b = wanted instanceof AVObject ? ((AVObject) wanted).getObjectId() : wanted;
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    @SuppressWarnings("unchecked")
    public List<T> find() throws AVException {
        synchronized (LocalStore.LOCK) {
            List<JSONObject> rows = rows();
            List<T> out = new ArrayList<>();
            for (int i = Math.max(skip, 0); i < rows.size() && out.size() < limit; i++) {
                JSONObject row = rows.get(i);
                String name = rowsClass;
                if (resultKey != null) {
                    name = "_User";
                    row = LocalStore.get(name, row.getJSONObject(resultKey).getString("objectId"));
                    if (row == null) {
                        continue;
                    }
                }
                AVObject o = type != null && !AVObject.class.equals(type) ? AVObject.newInstance(type) : AVObject.create(name);
                o.fill(row, includes, "");
                out.add((T) o);
            }
            return out;
        }
    }

    /** The first match, or null when nothing matches. */
    public T getFirst() throws AVException {
        int oldLimit = limit;
        limit = 1;
        try {
            List<T> list = find();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = oldLimit;
        }
    }

    public int count() throws AVException {
        synchronized (LocalStore.LOCK) {
            return rows().size();
        }
    }

    public void findInBackground(final FindCallback<T> callback) {
        LocalStore.background(() -> {
            List<T> list = null;
            AVException error = null;
            try {
                list = find();
            } catch (AVException e) {
                error = e;
            }
            final List<T> result = list;
            final AVException failure = error;
            LocalStore.post(() -> callback.done(result, failure));
        });
    }

    public void getFirstInBackground(final GetCallback<T> callback) {
        LocalStore.background(() -> {
            T first = null;
            AVException error = null;
            try {
                first = getFirst();
            } catch (AVException e) {
                error = e;
            }
            final T result = first;
            final AVException failure = error;
            LocalStore.post(() -> callback.done(result, failure));
        });
    }

    public void countInBackground(final CountCallback callback) {
        LocalStore.background(() -> {
            int n = 0;
            AVException error = null;
            try {
                n = count();
            } catch (AVException e) {
                error = e;
            }
            final int result = n;
            final AVException failure = error;
            LocalStore.post(() -> callback.done(result, failure));
        });
    }
}
