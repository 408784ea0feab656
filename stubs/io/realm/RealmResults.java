// Stand-in for Realm Java (io.realm), not usable without its Gradle plugin: the result list of a
// query.
package io.realm;

import java.util.ArrayList;

/**
 * A plain list filled once; Realm's RealmResults follow later changes to the stored data.
 */
public class RealmResults<E extends RealmModel> extends ArrayList<E> {
}
