/*
 * Base for the protobuf sync requests. The constructor rewrites the URL base, sets the retry
 * policy, turns caching off and captures app version info. Subclasses supply parseResponse, which
 * parseNetworkResponse wraps into a success or error Response, and successful responses reach
 * callback on a fresh thread.
 */
package unnamed;

import com.google.android.apps.mymaps.app.MyMapsApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class MapRequest extends Request {
  private static final String TAG = MapRequest.class.getSimpleName();
  public final ResultCallback callback;
  private final String authToken;
  public AppVersionInfo payload;

  /**
   * The endpoints' base as the code names it. The system property mymaps.server replaces it, by
   * default the server stand-in's address (MapsServer), so no request goes to the named host.
   */
  static final String SERVER = "https://www.google.com/maps/d/mobilev2/";

  protected MapRequest(String url, String authToken, ResultCallback callback, FailureCallback errorListener) {
    // Only the SERVER prefix is swapped: SERVER + "mapupdate?rt=b" becomes the mymaps.server value
    // + "mapupdate?rt=b"; a URL without that prefix is used unchanged.
    super(1, url.replace(SERVER, System.getProperty("mymaps.server", "http://127.0.0.1:8080/")), errorListener);
    this.callback = callback;
    this.authToken = authToken;
    retryPolicy = new DefaultRetryPolicy(15000, 1, 2.0F);
    shouldCache = false;
    payload = MyMapsApplication.getAppVersionInfo();
  }

  protected abstract MessageLite parseResponse(byte[] bytes) throws ProtoParseException;

  @Override
  protected final void deliverResponse(Object response) {
    // Each response gets its own new thread, so callback runs off the thread that called
    // deliverResponse and can overlap with other deliveries.
    new Thread(new ResponseDeliveryTask(this, (MessageLite)response)).start();
  }


  @Override
  public final Map getHeaders() {
    Map<String, String> headers = new HashMap<String, String>();
    headers.put("Authorization", String.format(Locale.US, "Bearer %s", authToken));
    headers.put("Content-Type","application/protobuf");
    return headers;
  }

  @Override
  protected final Response parseNetworkResponse(NetworkResponse response) {
    try {
      // A ProtoParseException becomes an error Response wrapping a VolleyError instead of
      // propagating out of this method.
      return Response.success(parseResponse(response.data), HttpHeaderParser.parseCacheHeaders(response));
    } catch (ProtoParseException e) {
      return Response.error(new VolleyError(e, null));
    }
  }
}
