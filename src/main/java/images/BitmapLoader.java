package images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image: file:///android_asset/ paths from the app's assets, plain paths from storage,
 * other URIs (file:, content:) through the content resolver. Returns null when it can't be read.
 */
public final class BitmapLoader {
    public static final String ASSET_PREFIX = "file:///android_asset/";

    private BitmapLoader() {
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        String text = uri.toString();
        try {
            // Asset URIs are checked first because they also have the file scheme and would
            // otherwise reach the content resolver.
            if (text.startsWith(ASSET_PREFIX)) {
                try (InputStream in = context.getAssets().open(text.substring(ASSET_PREFIX.length()))) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            // A bare path such as "/sdcard/a.png" has no scheme and is decoded straight from
            // storage.
            if (uri.getScheme() == null) {
                return BitmapFactory.decodeFile(text);
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException | SecurityException e) {
            Log.w("BitmapLoader", "can't read " + text, e);
            return null;
        }
    }
}
