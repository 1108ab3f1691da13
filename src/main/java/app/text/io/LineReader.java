/*
 * Splits the bytes of a stream into lines through an 8192-byte buffer whose unread window is
 * buffer[pos, limit). readLine refills an empty window, then returns the text before the next '\n'
 * and drops one '\r' right before it. When no '\n' is in the window, bytes are gathered across
 * refills until one arrives. readLine and close lock on the same stream, and close nulls the
 * buffer so later reads throw IOException; end of stream throws EOFException, even if part of a
 * line was gathered.
 */
package app.text.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {

    public final InputStream inputStream;
    public final Charset charset;

    public byte[] buffer;
    public int pos, limit;

    public LineReader(final FileInputStream in, Charset charset) {
        if (charset == null) throw new NullPointerException();
        if (!charset.equals(CharsetConstants.SUPPORTED))
            throw new IllegalArgumentException("Unsupported encoding");
        inputStream = in;
        this.charset = charset;
        buffer = new byte[8192];
    }

    public String readLine() throws IOException {
        synchronized (inputStream) {
            if (buffer == null) throw new IOException("LineReader is closed");
            if (pos >= limit) {
                int n = inputStream.read(buffer, 0, buffer.length);
                if (n == -1) throw new EOFException();
                pos = 0;
                limit = n;
            }

            for (int i = pos; i != limit; ++i) {
                if (buffer[i] == (byte) '\n') {
                    final int start = pos;
                    // The i != start test stops a byte of the previous line, or index -1 when
                    // start is 0, from being taken as this line's '\r'; for "ab\r\n", start 0 and
                    // i 3 give end 2 and the line "ab".
                    final int end = (i != start && buffer[i - 1] == (byte) '\r') ? i - 1 : i;
                    final String res = new String(buffer, start, end - start, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            /* No newline in the buffer: collect bytes until one is read */
            final ByteArrayOutputStream out = new ByteArrayOutputStream(
                    (limit - pos) +
                            80
            ) {
                @Override
                public String toString() {
                    // A trailing '\r' is dropped here because '\r' and '\n' can come from
                    // different reads: "ab\r" then "\ncd" gathers "ab\r", the match at i 0 writes
                    // nothing, and the result is "ab" with pos 1.
                    final int length = (count > 0 && buf[count - 1] == '\r'
                            ? count - 1 : count);
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            for (; ; ) {
                out.write(buffer, pos, limit - pos);
                // A limit of -1 marks the copied bytes as used, so if read throws, the next
                // readLine refills rather than returning those bytes again.
                limit = -1;
                int n = inputStream.read(buffer, 0, buffer.length);

                if (n == -1) throw new EOFException();
                pos = 0;
                limit = n;
                for (int i = 0; i != limit; ++i) {
                    if (buffer[i] == (byte) '\n') {
                        if (i != pos)
                            out.write(buffer, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            // Only the first close reaches the stream; later calls do nothing.
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }
}
