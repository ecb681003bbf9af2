// Stand-in for the licences library's LicenseMenuActivity, the open-source licences screen. The
// app only starts it; it carries no licence list of its own and shows its title.
package com.google.android.libraries.social.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LicenseMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getTitle());
        setContentView(title);
    }
}
