/*
 * Resolves a picked Uri to a readable file path. File Uris give their own path, document Uris are
 * matched by provider authority, and other content Uris are looked up by their data column. When
 * no path is found, copyToCache copies the content into the app's cache folder.
 */
package net.misaren.hit.utility;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file's Uri into a path on the device that the upload code can read.
 */
public class FileUtils {

    /**
     * The path of a file, media or document Uri. A document that has no path of its own (cloud
     * storage such as Google Drive) is first copied into the cache folder. Null if none is found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri's path is returned as is, without checking that the file exists.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String documentId = DocumentsContract.getDocumentId(uri);
            // The document id is split at colons, e.g. "primary:Download/a.pdf" gives "primary"
            // and "Download/a.pdf", which resolves to the external storage root plus
            // "/Download/a.pdf".
            String[] split = documentId.split(":");
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Volumes other than primary match nothing here and end in the cache copy.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // An id such as "raw:/storage/emulated/0/Download/a.pdf" already holds the path,
                // so the four-character prefix is cut off.
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                try {
                    // A numeric id is appended to the public downloads Uri; a non-numeric one
                    // makes parseLong throw, which is caught so the code falls through to the
                    // copy.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    String path = getDataColumn(context, contentUri, null, null);
                    if (path != null) {
                        return path;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri = null;
                // The prefix picks the media table, e.g. "image:42" queries the images table for
                // _id 42; any other prefix leaves contentUri null and goes to the copy.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    String path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                    if (path != null) {
                        return path;
                    }
                }
            }
            return copyToCache(context, uri);
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path = getDataColumn(context, uri, null, null);
            // Other content Uris try the data column first and are copied only when it yields no
            // path; schemes other than file and content give null.
            return path != null ? path : copyToCache(context, uri);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Only the first row's DATA value is read. A null cursor, no row, an absent column or a
        // RuntimeException from the query all give null, and try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // "attachment" is kept when the provider gives no display name.
        String name = "attachment";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    name = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Only the last path segment of the name is used, so the copy lands directly in the cache
        // folder; an existing file with that name is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1; an IOException on either stream returns
            // null.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
