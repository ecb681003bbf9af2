/*
 * Turns a distance in meters into a localized string. It picks metric or imperial units from the
 * default locale's country, and picks the number of decimals so that about three significant
 * digits show. It also holds small map checks (editable type, sharing count, description) and a
 * helper that builds a straight two-point Path.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Path;

import java.util.Locale;

public final class DistanceFormatter {
    public DistanceFormatter() {
    }

    /**
     * The byte array is ignored.
     */
    public DistanceFormatter(byte[] bytes) {
        this();
    }

    /** The map's title, which MyMap keeps in description: what the map view reads out. */
    public static String describeMap(MyMap map) {
        return map.description;
    }

    public static String formatDistance(double value, Resources resources) {
        String result;
        // Metric example: 950.4 rounds below 1000 and shows as whole meters, "950". A value of
        // 999.6 rounds to 1000 and goes to kilometers, and 1500 becomes 1.5 km, printed "1.50".
        if (isMetric()) {
            if (Math.round(value) < 1000.0) {
                int rawUnit = R.string.distance_meters;
                String unitLabel = resources.getString(rawUnit, formatWhole(value));
                result = unitLabel;
            } else {
                int unitN1 = R.string.distance_km;
                int unitN2 = 1000;
                double distWhole = value / unitN2;
                String unitN3 = formatDecimal(distWhole);
                result = resources.getString(unitN1, unitN3);
            }
        } else {
            int feetUnitId = R.string.distance_feet;
            int milesUnitId = R.string.distance_miles;
            // Imperial: anything under a quarter mile (about 402 m) shows in whole feet, so 100 m
            // gives "328". Anything longer shows in miles, so 1609.34 m gives "1.00".
            double miles = value / 1609.34;
            if (miles < 0.25) {
                double feet = value / 0.3048;
                String feetVal = formatWhole(feet);
                result = resources.getString(feetUnitId, feetVal);
            } else {
                String milesVal = formatDecimal(miles);
                result = resources.getString(milesUnitId, milesVal);
            }
        }
        return result;
    }

    /**
     * Decimals are 2 minus the floor of log10, clamped to 0..3. So 1.5 gets 2 ("1.50"), 12.3 gets
     * 1, 150 gets 0 and 0.05 gets 3 ("0.050"). For 0, log10 is negative infinity and the clamp
     * ends at 0 digits.
     */
    public static String formatDecimal(double value) {
        int maxDigits = 2;
        double log10 = Math.log10(value);
        int logFloor = (int) Math.floor(log10);
        int decimalDigits = maxDigits - logFloor;
        int minDigits = 0;
        int maxLimit = 3;
        decimalDigits = java.lang.Math.max(minDigits, java.lang.Math.min(decimalDigits, maxLimit));
        return formatWithPrecision(value, decimalDigits);
    }

    public static boolean isEditableMyMap(MyMap map) {
        if (map != null) {
            boolean editable = map.editable;
            if (editable) {
                MapType mapType = map.mapType;
                if (mapType == MapType.MY_MAPS) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Only a country code equal to "us", ignoring case, counts as non-metric; an empty country
     * counts as metric.
     */
    public static boolean isMetric() {
        String country = Locale.getDefault().getCountry();
        String toCompare = "us";
        boolean isUs = country.equalsIgnoreCase(toCompare);
        return !isUs;
    }

    /**
     * A sharingStatus of 0 becomes 1; every other value, negative ones included, is returned as
     * is.
     */
    public static int getPositiveCount(MyMap map) {
        int count = map.sharingStatus;
        int result = count;
        int defaultOne = 1;
        if (result == 0) {
            result = defaultOne;
        }
        return result;
    }

    private static String formatWhole(double value) {
        int maxDigits = 0;
        return formatWithPrecision(value, maxDigits);
    }

    /**
     * Builds a pattern such as "%,1.2f": grouping separators, minimum width 1 and the given number
     * of decimals, formatted in the default locale.
     */
    private static String formatWithPrecision(double value, int maxDigits) {
        StringBuilder formatBuilder = new StringBuilder(16);
        formatBuilder.append("%,1.");
        formatBuilder.append(maxDigits);
        formatBuilder.append("f");
        String format = formatBuilder.toString();
        Object[] args = new Object[1];
        Object boxedValue = Double.valueOf(value);
        args[0] = boxedValue;
        return String.format(format, args);
    }

    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static boolean isMyMapsType(MapType type) {
        return type == MapType.MY_MAPS;
    }
}
