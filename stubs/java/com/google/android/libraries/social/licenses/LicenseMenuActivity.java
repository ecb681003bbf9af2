// Stand-in for the licences library's LicenseMenuActivity, the open-source licences screen. The
// app only starts it; it carries no licence list of its own.
package com.google.android.libraries.social.licenses;

import android.app.Activity;

public class LicenseMenuActivity extends Activity {
}
