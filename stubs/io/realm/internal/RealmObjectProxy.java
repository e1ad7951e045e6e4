// Stand-in for Realm's RealmObjectProxy: the marker interface of Realm's generated managed
// subclasses. This stand-in never creates proxies, so no class implements it.
package io.realm.internal;

/**
 * Unlike Realm's interface, declares no realmGet$proxyState.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
