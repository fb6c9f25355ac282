package in.veltafen.utils;

import java.util.Calendar;

/**
 * A calendar date, today plus an offset in days.
 */
public class MyDate {

    private final Calendar calendar = Calendar.getInstance();

    public MyDate(int dayOffset) {
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
    }

    /**
     * "year-month-day" as plain integers. The month is Calendar's (0 = January), so that
     * Calendar.set(year, month, day) reads the same date back (HomeScreen.differenceDays).
     */
    public String getDateAsSimpleString() {
        return calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
