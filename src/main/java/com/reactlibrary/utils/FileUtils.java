/*
 * Copies the content behind a URI into the app cache directory, named after the URI's last path
 * segment, and returns the copy's path.
 */
package com.reactlibrary.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {
  public static String getFilePathFromURI(Context context, Uri uri) {
    File file = new File(context.getCacheDir(), uri.getLastPathSegment());
    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
      // Replacing lets repeated calls for the same name overwrite the earlier copy.
      Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      // Failures rethrow unchecked, so callers declare nothing.
      throw new UncheckedIOException(e);
    }
    return file.getPath();
  }
}
