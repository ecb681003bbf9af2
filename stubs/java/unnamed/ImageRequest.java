// Stand-in for the Volley HTTP library's ImageRequest: GETs an image and decodes it with
// BitmapFactory, sampled down to about the largest size asked for.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageRequest extends Request {
    private final ResultCallback listener;
    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.Config config;

    public ImageRequest(String url, ResultCallback listener, int maxWidth, int maxHeight,
            ImageView.ScaleType scaleType, Bitmap.Config config, FailureCallback errorListener) {
        super(0, url, errorListener);
        this.listener = listener;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.config = config;
    }

    protected Response decode(NetworkResponse response) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(response.data, 0, response.data.length, options);
        int sample = 1;
        while ((maxWidth > 0 || maxHeight > 0)
                && (maxWidth <= 0 || options.outWidth / (sample * 2) >= maxWidth)
                && (maxHeight <= 0 || options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        // The image is only sampled by powers of two, never scaled to the requested size, and
        // scaleType is ignored. Volley's ImageRequest derives target dimensions from the scale
        // type and scales the decoded bitmap down to fit.
        Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length, options);
        return bitmap == null ? Response.error(new ParseError(response))
                : Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            return decode(response);
        } catch (OutOfMemoryError e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        listener.onSuccess(response);
    }
}
