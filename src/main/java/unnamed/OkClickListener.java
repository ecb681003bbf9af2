package unnamed;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
  final ConfirmDialogFragment fragment;

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    // OK passes the host activity on to open location settings.
    LocationSettingsUtil.openLocationSettings(fragment.getActivity());
  }

  public OkClickListener(ConfirmDialogFragment fragment) {
    this.fragment = fragment;
  }
}
