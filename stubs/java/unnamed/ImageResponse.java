// Stand-in for the HTTP request-queue library's image answer: the loaded bitmap.
package unnamed;

import android.graphics.Bitmap;

public class ImageResponse {
    public final Bitmap bitmap;

    ImageResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
