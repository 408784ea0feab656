// Stand-in for Realm Java (io.realm), not usable without its Gradle plugin: a filter over the
// objects of one class taken from the in-memory store when the query was made.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    /**
     * Only a Long overload here; Realm's RealmQuery has equalTo for other field types too.
     */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        List<E> kept = new ArrayList<>();
        for (E object : objects) {
            if (RealmObjects.equal(RealmObjects.fieldValue(object, fieldName), value)) {
                kept.add(object);
            }
        }
        objects.retainAll(kept);
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        results.addAll(objects);
        return results;
    }
}
