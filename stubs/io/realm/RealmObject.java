// Stand-in for Realm Java (io.realm), not usable without its Gradle plugin: base class of the
// stored model classes.
package io.realm;

/**
 * Empty here; Realm's RealmObject also has methods such as isValid and deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
