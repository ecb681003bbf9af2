/*
 * Long-click handler that puts the given text on the clipboard as plain text under the label,
 * using the holder's context, then shows toastMessage as a long toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

final class CopyLongClickListener implements
    View.OnLongClickListener {

  final PlaceDetailsHolder owner;
  final String label;
  final CharSequence text;
  final String toastMessage;

  public CopyLongClickListener(PlaceDetailsHolder holder, String label2, CharSequence text2,
      String toastMessage2) {
    owner = holder;
    label = label2;
    text = text2;
    toastMessage = toastMessage2;
  }

  @Override
  public final boolean onLongClick(View view) {
    ((ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText(label, text));
    Toast.makeText(owner.context, toastMessage, Toast.LENGTH_LONG).show();
    // Returning true marks the long click as consumed.
    return true;
  }
}
