// Stand-in for Realm's RealmObject: the common base class of every stored model class.
package io.realm;

/**
 * Empty, unlike Realm's, which offers isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
