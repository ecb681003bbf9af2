package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads feature icons from the server, in the standard KML style format.
 */
public final class IconLoader {

  public static final String TAG = IconLoader.class.getSimpleName();
  public static final BitmapDecorator bitmapProcessor = new BitmapDecorator();
  private IconLoader() {
  }

  public static void decodeScaled(byte[] bytes, float density, BitmapCallback callback) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // inDensity is 160 divided by the icon scale, with scales at or below 0.001 treated as 1.
    // Scale 2 gives 80, so a 320 dpi target draws the bitmap four times larger.
    options.inDensity = Math.round(160f / (density <= 0.001f ? 1f : density));
    options.inTargetDensity = StockIconRegistry.densityDpi;
    options.inScaled = true;
    // Bytes that do not decode give a null bitmap, which is still passed to the callback.
    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    callback.onBitmapReady(bitmap);
  }

  /**
   * Loads the icon for the given feature type and style.
   */
  public static void loadIcon(Integer icon, String iconUrl, FloatRecord color, String labelText, BitmapCallback callback) {
    Integer colorIntValue = (color == null) ? null : ProtoConverter.toColor(color);

    BitmapLoader bitmapLoader = BitmapLoader.instance;
    IconRequest request = new IconRequest(callback, icon, iconUrl, color, labelText);

    // Only stock icons are built locally; all others are fetched from the network.
    IconFactory iconFactory = bitmapLoader.loader;
    // Icons in neither registry go straight to IconRequest with a null bitmap, which fetches them
    // over the network.
    if (StockIconRegistry.stockIcons.containsKey(icon)
        || StockIconRegistry.layeredIcons.containsKey(icon)) {
      // Non-base icons without a color default to black.
      if (!iconFactory.isBaseIcon(icon) && (colorIntValue == null)) {
        colorIntValue = Color.BLACK;
      }
      // 1st load stage, element is in on-demand cache.
      String cacheKey = iconFactory.cacheKey(icon, colorIntValue, labelText);
      Bitmap icon2 = iconFactory.cache.get(cacheKey);
      if (icon2 != null) {
        BitmapCallbackNotifier.deliverTo(request, icon2);
        return;
      }
      // 2nd load stage, element is not on-demand cache.
      cacheKey = iconFactory.cacheKey(icon, colorIntValue, labelText);
      BitmapRequest bitmapRequest = new BitmapRequest(icon, colorIntValue, labelText, cacheKey);

      // enqueue the request.
      // ensure that element is not already enqueued for processing.
      synchronized (BitmapLoader.pending) {
        List<IconRequest> pendingRequests = (List<IconRequest>) BitmapLoader.pending.get(bitmapRequest.cacheKey);
        if (pendingRequests != null) {
          pendingRequests.add(request); // Already pending, reuse the existing icon.
          return;
        }
        pendingRequests = new ArrayList<IconRequest>();
        pendingRequests.add(request); // Enqueue the icon request for pipeline processing.
        BitmapLoader.pending.put(bitmapRequest.cacheKey, pendingRequests);
      }

      // Posted outside the lock; a request for the same key arriving meanwhile just joins the
      // list.
      Message message = BitmapLoader.handler.obtainMessage(1, bitmapRequest);
      BitmapLoader.handler.sendMessage(message);
    } else {
      BitmapCallbackNotifier.deliverTo(request, null);
    }
  }

  /**
   * Fetches the {@param layerKey}'s normal icon and delivers it to {@param callback}.
   */
  public static void loadFeatureIcon(LayerKey layerKey, BitmapCallback callback) {
    FeatureStyleProto layerType = layerKey.layerType;
    // Only with bit 1 of count set is an icon looked up; otherwise the callback receives null.
    if (layerType != null && ((layerType.count & 1) != 0)) {
      IconStyleProto icon = layerType.sourceA;
      if (icon == null) {
        icon = IconStyleProto.DEFAULT_INSTANCE;
      }

      byte[] customIcon = icon.mode.toByteArray();
      // Embedded icon bytes take priority over the index and URL.
      if (customIcon != null && customIcon.length > 0) {
        decodeScaled(customIcon, icon.scale, callback);
      } else {
        Integer iconKey = icon.index;
        String iconUrl = icon.name;
        // A missing color becomes the default record rather than null, so loadIcon still computes
        // a color.
        FloatRecord color = (icon.extent == null) ? FloatRecord.DEFAULT_INSTANCE : icon.extent;
        String labelText = layerKey.layerKey;
        loadIcon(iconKey, iconUrl, color, labelText, callback);
      }
    } else {
      callback.onBitmapReady(null);
    }
  }

  /**
   * Fetches the icon from the server.
   */
  public static void fetchIcon(Integer icon, String iconUrl, FloatRecord color, String label,
                               BitmapCallback callback) {
    int density = StockIconRegistry.densityFor(icon);
    IconLoadCallback loadCallback = new IconLoadCallback(color, icon, label, callback);
    // The fetched bitmap arrives in loadCallback, which tints base icons and delivers it.
    ImageCache.imageLoader.get(iconUrl, loadCallback, -density, 0);
  }
}
