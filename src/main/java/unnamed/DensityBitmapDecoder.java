/*
 * Image request whose decode step scales the downloaded bitmap from one density to another. The
 * constructor fixes these densities in BitmapFactory options. Decodes run under one lock shared by
 * every instance. A null decode or an OutOfMemoryError becomes a ParseError response, not a thrown
 * error.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public final class DensityBitmapDecoder extends ImageRequest {
    /**
     * Static, so decodes from all instances never overlap, even across many queued requests.
     */
    private static final Object DECODE_LOCK = new Object();
    private final BitmapFactory.Options decodeOptions;


    public DensityBitmapDecoder(String mediaUrl,
                                ResultCallback successCallback, int sourceDensity, int destDensity,
                                Bitmap.Config config, FailureCallback failureCallback) {
        // Width and height of 0 ask the parent for no size-based resizing; the size comes from the
        // density options set below.
        super(mediaUrl, successCallback, 0, 0, ImageView.ScaleType.CENTER, config, failureCallback);

        this.decodeOptions = new BitmapFactory.Options();
        // With inScaled true, inDensity 160 and inTargetDensity 320, a 100x100 image decodes to
        // 200x200.
        this.decodeOptions.inDensity = sourceDensity;
        this.decodeOptions.inTargetDensity = destDensity;
        this.decodeOptions.inScaled = true;
    }

    @Override
    protected final Response decode(NetworkResponse response) {
        Bitmap decodedBitmap;
        synchronized (DECODE_LOCK) {
            try {
                byte[] responseData = response.data;
                decodedBitmap = BitmapFactory.decodeByteArray(
                        responseData, 0, responseData.length, this.decodeOptions);

                // decodeByteArray returns null when the bytes are not a decodable image.
                if (decodedBitmap == null) {
                    return Response.error(new ParseError(response));
                } else {
                    // The cache entry parsed from the response headers goes with the bitmap, so
                    // the queue's cache can store it.
                    return Response.success(decodedBitmap, HttpHeaderParser.parseCacheHeaders(response));
                }
            } catch (OutOfMemoryError e) {
                // Logs the byte count and URL, then returns an error response so the request fails
                // normally.
                VolleyLog.log("Caught OOM for %d byte image, url=%s",
                          response.data.length, url);
                return Response.error(new ParseError(e));
            }
        }
    }
}
