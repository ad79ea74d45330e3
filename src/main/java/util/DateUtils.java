/*
 * Turns a millisecond epoch timestamp into year/month/day hour:minute:second text, on a 24-hour
 * clock in the device's default time zone.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 将时间戳（毫秒）转为时间
     */
    public static String formatTimestamp(long dataTime) {
        Date date = new Date(dataTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateTime_string = sdf.format(date);

        return dateTime_string;
    }
}
