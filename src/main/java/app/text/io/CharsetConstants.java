/*
 * Names the charset that callers pass to LineReader, whose constructor rejects UTF-8 in the tests.
 */
package app.text.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetConstants {
    // LineReader splits on single bytes, so only a one-byte charset that it accepts is safe.
    public static final Charset SUPPORTED = StandardCharsets.US_ASCII;
}
