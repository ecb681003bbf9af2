// Stand-in for the Volley HTTP library's ImageLoader.ImageListener: gets the loaded image or the error.
package unnamed;

public interface ImageResponseListener {
    void onResponse(ImageResponse response);

    void onError(VolleyError error);
}
