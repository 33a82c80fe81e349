package com.dallaren.facegallerypro;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Test host only (registered in robolectric.properties): Robolectric's asset manager, with list()
 * answering as a device does. Robolectric lists every file below the folder of a packed APK
 * ("1/hh.png", ...); a device lists its direct children ("1", "2"), so only the first path segment
 * of each name is kept, without repeats.
 */
@Implements(value = AssetManager.class, minSdk = 35)
public class ShadowAssetFolderList extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
        // A null list from Robolectric is passed through unchanged.
        if (names == null) {
            return null;
        }
        // LinkedHashSet drops repeats and keeps first-seen order. For example, "1/a.png",
        // "1/b.png", "2" gives "1", "2".
        LinkedHashSet<String> children = new LinkedHashSet<>();
        for (String name : names) {
            int slash = name.indexOf('/');
            // A name with no slash is already a direct child.
            children.add(slash < 0 ? name : name.substring(0, slash));
        }
        return children.toArray(new String[0]);
    }
}
