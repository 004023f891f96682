/*
 * Holds one schedule's fields and converts them to and from a JSONObject with the same nine keys,
 * so reading toJson output with fromJson gives back equal fields.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A schedule that plays the filter with staticId filterId from the start time to the end time on
 * the weekdays whose flag in days is '1' (index 0 is Monday). The schedule list is ordered by
 * sortOrder.
 */
public class FilterSchedule {
    public long staticId;
    public int sortOrder;
    public long filterId;
    public boolean enabled;
    public String days;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    /**
     * Leaves days null and every number zero; fromJson fills the fields in afterwards.
     */
    public FilterSchedule() {
    }

    /**
     * staticId arrives as an int and widens into the long field.
     */
    public FilterSchedule(int staticId, int sortOrder, boolean enabled, int startHour, int startMinute, int endHour,
                          int endMinute, String days, long filterId) {
        this.staticId = staticId;
        this.sortOrder = sortOrder;
        this.enabled = enabled;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.days = days;
        this.filterId = filterId;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("staticId", staticId).put("filterId", filterId).put("enabled", enabled)
                .put("days", days).put("startHour", startHour).put("startMinute", startMinute)
                .put("endHour", endHour).put("endMinute", endMinute).put("sortOrder", sortOrder);
    }

    /**
     * Every key but sortOrder is required: a missing one makes getLong, getBoolean, getString or
     * getInt throw JSONException. A missing sortOrder reads as 0, placing the schedule with any
     * others at 0 in the order.
     */
    public static FilterSchedule fromJson(JSONObject json) throws JSONException {
        FilterSchedule schedule = new FilterSchedule();
        schedule.staticId = json.getLong("staticId");
        schedule.filterId = json.getLong("filterId");
        schedule.enabled = json.getBoolean("enabled");
        schedule.days = json.getString("days");
        schedule.startHour = json.getInt("startHour");
        schedule.startMinute = json.getInt("startMinute");
        schedule.endHour = json.getInt("endHour");
        schedule.endMinute = json.getInt("endMinute");
        schedule.sortOrder = json.optInt("sortOrder");
        return schedule;
    }
}
