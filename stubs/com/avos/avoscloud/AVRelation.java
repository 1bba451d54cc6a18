// Stand-in for the cloud SDK's AVRelation: a many-to-many link kept on its owner's row; changes are stored
// when the owner is saved.
package com.avos.avoscloud;

public class AVRelation<T extends AVObject> {
    private final AVObject owner;
    private final String key;

    AVRelation(AVObject owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public void add(T object) {
        owner.relationOp(key, true, object);
    }

    public void remove(T object) {
        owner.relationOp(key, false, object);
    }

    /** The objects in the relation as last saved. */
    public AVQuery<T> getQuery() {
        AVQuery<T> query = new AVQuery<>(null);
        query.relationOwner = owner;
        query.relationKey = key;
        return query;
    }
}
