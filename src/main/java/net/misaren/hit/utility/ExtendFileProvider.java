package net.misaren.hit.utility;

import androidx.core.content.FileProvider;

/**
 * The FileProvider whose authority the app names ("net.misaren.hit.utility.ExtendFileProvider")
 * when it shares a picked, captured or downloaded file with another app.
 */
public class ExtendFileProvider extends FileProvider {
}
