package app.dateformat;

/**
 * One row of the date-format sheet: the face format ('d' weekday, 'D' day of month), what it
 * shows, and an example of it.
 */
public final class DateFormatItem {
    public final String format;
    public final String description;
    public final String example;

    /**
     * Values are stored as given; nothing checks the format letter.
     */
    public DateFormatItem(String format, String description, String example) {
        this.format = format;
        this.description = description;
        this.example = example;
    }
}
