// Stand-in for Realm Java (io.realm), not usable without its Gradle plugin: marker of the classes
// a Realm stores.
package io.realm;

public interface RealmModel {
}
