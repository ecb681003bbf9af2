/*
 * Robolectric tests of the media gallery screen. Items are built by parceling a URL and a YouTube
 * id. A photo is served by a local HTTP server, so the image view loads real PNG bytes. The test
 * pages from the photo to the video, checks the "n of m" counter and play button visibility, and
 * checks the watch URL the play button opens. An empty item array makes the screen finish at once.
 */
package com.google.android.apps.mymaps.activities.mediadisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.apps.mymaps.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class UserMediaActivityTest {

  /**
   * Builds an item through its CREATOR from a parcel holding the URL and then the YouTube id, in
   * that order. Rewinding to position 0 lets the read start at the first string.
   */
  private static MediaItem media(String url, String youtubeId) {
    Parcel parcel = Parcel.obtain();
    parcel.writeString(url);
    parcel.writeString(youtubeId);
    parcel.setDataPosition(0);
    MediaItem item = (MediaItem) MediaItem.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    return item;
  }

  @Test
  public void pagesThroughPhotosAndPlaysVideos() throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // A 4 by 4 PNG is encoded once and the same bytes answer every request.
    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    // Port 0 lets the system pick a free port, which is read back for the URL; backlog 0 means the
    // system default.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/photo.png", exchange -> {
      // The declared length matches the bytes written, so the client reads the whole image.
      exchange.sendResponseHeaders(200, png.size());
      try (OutputStream body = exchange.getResponseBody()) {
        body.write(png.toByteArray());
      }
    });
    server.start();
    try {
      String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/photo.png";
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMediaActivity.class)
          .putExtra(UserMediaActivity.EXTRA_USER_MEDIA_ARRAY, new Parcelable[] {media(url, ""), media("", "abc123")});
      UserMediaActivity activity = Robolectric.buildActivity(UserMediaActivity.class, intent).setup().get();
      ShadowLooper.idleMainLooper();
      TextView counter = (TextView) activity.findViewById(R.id.page_counter);
      assertEquals("1 of 2", counter.getText().toString());

      ImageView photo = (ImageView) activity.findViewById(R.id.media_image);
      // The image loads off the main thread, so the loop polls up to 200 times at 25 ms (about 5
      // s), idling the looper to deliver the result.
      for (int i = 0; i < 200 && photo.getDrawable() == null; i++) {
        Thread.sleep(25);
        ShadowLooper.idleMainLooper();
      }
      assertNotNull(photo.getDrawable());
      // A photo page hides the play button.
      assertEquals(View.GONE, activity.findViewById(R.id.media_play).getVisibility());

      ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
      ShadowLooper.idleMainLooper();
      assertEquals("2 of 2", counter.getText().toString());
      View play = activity.findViewById(R.id.media_play);
      assertEquals(View.VISIBLE, play.getVisibility());
      play.performClick();
      Intent video = shadowOf(activity).getNextStartedActivity();
      // The play button builds the watch URL from the item's id, "abc123".
      assertEquals("https://www.youtube.com/watch?v=abc123", video.getDataString());
    } finally {
      // The server is stopped in finally with no delay, so its port is released even when an
      // assertion fails.
      server.stop(0);
    }
  }

  @Test
  public void anEmptyGalleryCloses() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMediaActivity.class)
        .putExtra(UserMediaActivity.EXTRA_USER_MEDIA_ARRAY, new Parcelable[0]);
    // With zero items, the screen finishes during setup.
    assertTrue(Robolectric.buildActivity(UserMediaActivity.class, intent).setup().get().isFinishing());
  }
}
