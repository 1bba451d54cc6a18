/*
 * Reads the path and id of every image row in MediaStore's external images and buckets them by
 * parent directory. The query's sort order decides both the order of the folders and the order of
 * items inside each one.
 */
package com.dorralor.kittygirl.helper;

import android.database.Cursor;
import android.provider.MediaStore;

import fast.library.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the images in MediaStore by their folder, newest first. Returns null when there are none.
 */
public class ImageFolderScanner {

    public static List<MediaFolder> getImageFolders() {
        // Sorting by DATE_MODIFIED descending puts each folder's newest image first, and because
        // LinkedHashMap keeps insertion order, folders come out ordered by their newest image.
        Cursor cursor = AppUtil.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor from the resolver is reported the same way as no images: null.
        if (cursor == null) return null;
        Map<String, MediaFolder> folders = new LinkedHashMap<>();
        try {
            // Column 0 is _ID and column 1 is DATA, in the order of the projection above.
            while (cursor.moveToNext()) {
                // MediaItem.id carries the image id, as PictureViewHolder's thumbnail lookup needs.
                String path = cursor.getString(1);
                String dir = new File(path).getParent();
                // A path with no parent directory has no folder to go into, so the row is skipped.
                if (dir == null) continue;
                MediaFolder folder = folders.get(dir);
                if (folder == null) {
                    folder = new MediaFolder(dir);
                    folders.put(dir, folder);
                }
                folder.items.add(new MediaItem(cursor.getLong(0), path));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        // An empty result gives null rather than an empty list, so callers must check for null.
        return folders.isEmpty() ? null : new ArrayList<>(folders.values());
    }
}
