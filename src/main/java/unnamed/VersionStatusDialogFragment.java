package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.apps.mymaps.app.MyMapsApplication;

import java.util.concurrent.TimeUnit;

/**
 * Version/signature status dialog fragment.
 */
public final class VersionStatusDialogFragment extends BaseDialogFragment {
  /** The symbol that identifies this fragment. */
  public static final String TAG = VersionStatusDialogFragment.class.getSimpleName();
  /** The string key for the version status. */
  public static final String VERSION_STATUS_ARG = TAG + ".versionStatus";
  /** The listener to get the results of the dialog. */
  public ChoiceListener listener;
  /** The given version status. */
  public int versionStatus;

  /**
   * Reads the version status from shared preferences.
   * @param sharedPrefsStorage Shared preferences
   * @return The stored version status, or 0 if none is stored
   */
  public static int readVersionStatus(SharedPrefsStorage sharedPrefsStorage) {
    // If the stored status belongs to another app version, drop it.
    if (sharedPrefsStorage.getInt("version.status.version", -1)
        != MyMapsApplication.getAppVersionInfo().versionCode
        && sharedPrefsStorage.contains("version.status.code")) {
      sharedPrefsStorage.remove("version.status.code");
    }

    // With no stored version, the -1 default counts as another version, so a stale code is
    // dropped. 0 means none is stored.
    return sharedPrefsStorage.getInt("version.status.code", 0);
  }

  /**
   * Determines whether to show the version status dialog or not.
   * @param sharedPrefsStorage Shared preferences
   * @param status the version status
   * @return whether or not to show the dialog.
   */
  public static boolean shouldShowVersionDialog(SharedPrefsStorage sharedPrefsStorage, int status) {
    // Statuses map to cases shifted down by one: status 3 hits case 2, and statuses 4 to 6 always
    // show.
    int statusIndex = status - 1;
    int firstStatus = VersionStatusEnum.FIRST;
    if (status == 0) {
      // A status of 0 throws a NullPointerException rather than returning.
      throw null;
    }
    boolean result = true;
    switch (statusIndex) {
      // Status 2 never shows from here, and it forgets when the dialog was last shown.
      case 1:
        // Clear the last display time if set.
        if (sharedPrefsStorage.contains("version.status.displayed")) {
          sharedPrefsStorage.remove("version.status.displayed");
        }
        return false;
      case 2: {
        // Show at most once per day, and not within 6 hours of the last display.
        long lastTimeDisplayed = sharedPrefsStorage.getLong("version.status.displayed", 0L);
        long currentTime = System.currentTimeMillis();
        // Within 6 hours (21,600,000 ms) of the last display it stays hidden, even across
        // midnight.
        if (currentTime - lastTimeDisplayed < TimeUnit.HOURS.toMillis(6L)) {
          result = false;
        } else {
          long millisInOneDay = TimeUnit.HOURS.toMillis(24L);
          // currentTime minus its remainder is the last UTC midnight. If it was shown at 01:00
          // UTC, it stays hidden at 08:00 until the next UTC day.
          if (lastTimeDisplayed >= currentTime - currentTime % millisInOneDay) {
            result = false;
          }
        }
        // We are going to display, record the time
        if (result) {
          sharedPrefsStorage.putLong("version.status.displayed", System.currentTimeMillis());
        }
        return result;
      }
      case 3:
      case 4:
      case 5:
        return true;
      default:
        // Status 1, statuses above 6 and negative statuses never show.
        return false;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      listener = (ChoiceListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.getClass().getSimpleName() + " must implement "
          + ChoiceListener.class.getSimpleName());
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    versionStatus = arguments.getInt(VERSION_STATUS_ARG);
    switch (versionStatus) {
      case 1:
      case 0:
        // Statuses 0 and 1 have nothing to show, so the dialog closes at once.
        dismiss();
        return;
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Cancelling, such as with the back key, counts as a negative choice.
    listener.onChoiceMade(false, versionStatus);
  }

  @Override
  public Dialog onCreateDialog() {
    TextView messageView = new TextView(getContext());
    messageView.setPadding(40, 10, 0, 10);

    int ok;
    int cancel;
    int title;
    // Status 2 offers an update link, 3 and 4 a wrong-installer notice, and any other a
    // wrong-signature notice.
    switch (versionStatus) {
      case 2:
        String updateUrl = getString(R.string.playstore_install_url);
        messageView.setText(HtmlTextUtil
            .fromHtml(getString(R.string.update_available_message, "<a href=\"" + updateUrl + "\">", "</a>")));
        messageView.setMovementMethod(LinkMovementMethod.getInstance()); /* If the message has a link, this needs to be applied */
        ok = R.string.update_available_ok_button;
        cancel = R.string.update_available_cancel_button;
        title = R.string.update_available_title;
        break;
      case 3:
      case 4:
        messageView.setText(getString(R.string.wrong_installer_message));
        ok = R.string.wrong_installer_ok_button;
        cancel = R.string.wrong_installer_cancel_button;
        title = R.string.wrong_installer_title;
        break;
      default:
        messageView.setText(getString(R.string.wrong_signature_message));
        ok = R.string.wrong_signature_ok_button;
        cancel = R.string.wrong_signature_cancel_button;
        title = R.string.wrong_signature_title;
        break;
    }

    ChoiceClickListener okClickListener = new ChoiceClickListener(this, 1);
    ChoiceClickListener cancelClickListener = new ChoiceClickListener(this);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(messageView);
    builder.setNegativeButton(ok, okClickListener);
    builder.setPositiveButton(cancel, cancelClickListener);
    builder.setTitle(title);

    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);

    return dialog;
  }
}
