/*
 * Holds static unit conversion only.
 */
package unnamed;

/**
 * Converts stored date-time attribute values (microseconds, see FeatureEditFragment) to millis.
 */
final class TimeConverter {
    /**
     * Integer division drops the remainder toward zero: 1,999 gives 1 and -1,999 gives -1.
     */
    static long toMillis(long micros) {
        return micros / 1000;
    }

    private TimeConverter() {
    }
}
