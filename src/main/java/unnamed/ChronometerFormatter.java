/*
 * Shows a Chronometer's elapsed time as zero-padded hours, minutes and seconds, recomputed on
 * every tick.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.Chronometer;

import java.util.Locale;

public final class ChronometerFormatter implements Chronometer.OnChronometerTickListener {
    public ChronometerFormatter() {
    }

    @Override // android.widget.Chronometer.OnChronometerTickListener
    public final void onChronometerTick(Chronometer chronometer) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - chronometer.getBase();
        // Whole hours are removed first and the rest is split into minutes and seconds. For
        // 3,725,000 ms this gives hour 1 and remainder 125,000, which prints as 01:02:05.
        long remainder = elapsedRealtime % 3600000;
        chronometer.setText(String.format(Locale.US, "%02d:%02d:%02d", Integer.valueOf((int) (elapsedRealtime / 3600000)), Integer.valueOf((int) (remainder / 60000)), Integer.valueOf((int) ((remainder % 60000) / 1000))));
    }
}
