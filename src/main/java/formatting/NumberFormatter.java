package formatting;

import java.text.DecimalFormat;

/**
 * Short number text for counts: at most one decimal place, and none when it would be zero
 * (1.25 gives "1.2", 2.0 gives "2").
 */
public class NumberFormatter {

    public static String format(double value) {
        return new DecimalFormat("#.#").format(value);
    }
}
