package net.misaren.hit.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a file in the app that handles its type.
 */
public class FileOpener {

    /**
     * The type comes from the file's extension; uri is what the other app is given to read.
     */
    public static void openFile(Activity activity, File file, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && !file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type != null ? type : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }

}
