// Stand-in for the HTTP request-queue library's image listener: gets the loaded image or the error.
package unnamed;

public interface ImageResponseListener {
    void onResponse(ImageResponse response);

    void onError(NetworkException error);
}
