// Stand-in for Kotlin's closeFinally: closes a Closeable, keeping the first error; hands on to kotlin-stdlib.
package a4;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class b_2 {
    public static void u(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
