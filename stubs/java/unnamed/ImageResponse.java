// Stand-in for the Volley HTTP library's ImageLoader.ImageContainer: the loaded bitmap.
package unnamed;

import android.graphics.Bitmap;

public class ImageResponse {
    public final Bitmap bitmap;

    ImageResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
