/* Stand-in for the unserved JPush SDK (cn.jpush.android.api): only the members this app calls. */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told how setting the push alias and tags ended: code 0 is success, anything else a failure.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
