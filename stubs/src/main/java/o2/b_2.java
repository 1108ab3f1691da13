// Stand-in for the app-version signature's cache: a maps a package name to its version key.
package o2;

import java.util.concurrent.ConcurrentHashMap;

public final class b_2 {
    public static final ConcurrentHashMap<String, u1.e_2> a = new ConcurrentHashMap<>();
}
