package multi.function.scientific.math.calculate.calculator.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    /**
     * Now, moved by the difference of the two zones' offsets: read in zone from, it shows the
     * clock of zone to.
     */
    public static Date getOffsetTimeZoneDate(TimeZone from, TimeZone to) {
        long now = System.currentTimeMillis();
        return new Date(now + to.getOffset(now) - from.getOffset(now));
    }
}
