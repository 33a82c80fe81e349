// Stand-in for Glide's MediaMetadataRetriever initializer interface that app.compat.CompatHelper implements.
package g2;

import android.media.MediaMetadataRetriever;

public interface e0_2<T> {
    void c(MediaMetadataRetriever retriever, T data);
}
