/*
 * Runs HwCloudObsModule under Robolectric against a local endpoint. It checks the value each
 * upload resolves with and the bytes stored under target/obs/bucket, for a file URI, a content URI
 * and a missing file.
 */
package com.alratra.ymrjapp.hwcloudobsapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import com.facebook.react.bridge.*;
import java.io.*;
import java.nio.file.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;

@RunWith(RobolectricTestRunner.class)
public class HwCloudObsModuleTest {
  /**
   * The content is unique per run, so files left from earlier runs cannot pass the byte checks.
   */
  static final byte[] BYTES = String.valueOf(System.nanoTime()).getBytes();

  // Plays React Native's part.
  static void upload(Activity activity, String key, Uri uri, String result) throws IOException {
    ReactApplicationContext context = new ReactApplicationContext(activity);
    context.onHostResume(activity);
    Object[] value = new Object[1];
    ((HwCloudObsModule) new HwCloudObsPackage().createNativeModules(context).get(0))
        .asyncUpload("bucket", key, uri.toString(), new PromiseImpl(args -> value[0] = args[0], null));
    assertEquals(result, value[0]);
    assertArrayEquals(BYTES, Files.readAllBytes(Paths.get("target/obs/bucket", key)));
  }

  @Test
  public void uploadsFileAndContentUris() throws Exception {
    System.setProperty("obs.endpoint", "http://127.0.0.1:9000");
    Activity activity = Robolectric.setupActivity(Activity.class);
    File file = File.createTempFile("photo", ".jpg");
    Files.write(file.toPath(), BYTES);
    upload(activity, "dir/a.jpg", Uri.fromFile(file), "UploadSuccess");
    Uri uri = Uri.parse("content://media/b.jpg");
    // An empty cursor answers any query on this URI.
    shadowOf(activity.getContentResolver()).setCursor(uri, new RoboCursor());
    shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(BYTES));
    upload(activity, "b.jpg", uri, "UploadSuccess");
    // The byte check still reads b.jpg from the previous upload, so a failed upload must leave it
    // untouched.
    upload(activity, "b.jpg", Uri.fromFile(new File("missing")), null);
  }
}
