/*
 * Turns a fraction string into a percentage with two decimals. Unparsable or null input gives "".
 */
package app.scanner.files;

import java.text.DecimalFormat;

public class PercentFormatter {
    public static String formatPercent(String input) {
        try {
            double value = Double.parseDouble(input);
            double percent = value * 100;
            // With "#", a zero integer part is dropped: "0.0042" gives ".42".
            DecimalFormat df = new DecimalFormat("#.00");
            return df.format(percent);
        } catch (Throwable ignored) {
            return "";
        }
    }
}
