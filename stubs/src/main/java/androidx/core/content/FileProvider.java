// Stand-in for FileProvider's path strategy: b(context, authority).b(file) gives a content URI
// under that authority for the file's path.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    private final String authority;

    private FileProvider(String authority) {
        this.authority = authority;
    }

    public static FileProvider b(Context context, String authority) {
        return new FileProvider(authority);
    }

    public Uri b(File file) {
        // Absolute path here; FileProvider maps configured roots and rejects other files.
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
