/* Stand-in for the date helper library lib.core.util (not served): calendar-day comparison. */
package lib.core.util.date.compare;

import java.util.Calendar;
import java.util.Date;

public class DateCompareUtils {
    public static boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
