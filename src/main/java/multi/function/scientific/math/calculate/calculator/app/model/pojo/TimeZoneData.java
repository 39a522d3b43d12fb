package multi.function.scientific.math.calculate.calculator.app.model.pojo;

/**
 * A time zone entry: the zone's id (such as "Asia/Tokyo"), its title and its GMT text.
 */
public class TimeZoneData {
    public String timeZoneId;
    public String title;
    public String gmt;
}
