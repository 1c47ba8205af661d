package com.torsarex.storytime.utilities;

import java.time.OffsetDateTime;
import java.util.Date;

/**
 * Turns the API's times, ISO-8601 text with an offset such as "2026-01-05T10:20:30.123456+03:00"
 * or "...Z", into dates.
 */
public class DateUtils {

    /**
     * Returns null for a null time, so optional times such as an open end time stay unset.
     */
    public static Date getDateFromTimeZone(String time) {
        if (time == null) {
            return null;
        }
        return Date.from(OffsetDateTime.parse(time).toInstant());
    }
}
