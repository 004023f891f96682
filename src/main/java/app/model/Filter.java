package app.model;

import android.graphics.Color;

import app.filter.FilterUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen filter. mode 0 is temperature and 1 colour: both tint with palette swatch strength
 * (0 to 7) at intensity (0 to 166) and darken with dimLevel (0 to 242). Mode 2 is RGB, where the
 * colour channels are set directly. staticId stays the same across edited copies of a filter.
 */
public class Filter {
    public long id;
    public long staticId;
    public boolean edited;
    public boolean predefined;
    public boolean locked;
    public String name;
    public int mode;
    public int strength;
    public int intensity;
    public int dimLevel;
    public FilterColor color = new FilterColor(0, 0, 0, 0);
    /** The place in the filter list; a new filter goes after the others. */
    public long sortOrder;
    public long lastModified;
    public int position;
    /** Saved while the filter was paused. */
    public boolean inactive;
    /** The list shows this filter's card as the one playing. */
    public boolean isAnimating;

    /** A preset temperature filter. */
    public Filter(long id, boolean locked, boolean predefined, String name, int strength, int intensity, int dimLevel) {
        this(id, id, false, predefined, name, 0, strength, intensity, dimLevel, 0);
        this.locked = locked;
        setMaxAlpha(255);
    }

    /** A preset RGB filter. */
    public Filter(long id, String name, FilterColor color) {
        this(id, id, false, true, name, 2, 0, 0, 0, color.getColor());
    }

    public Filter(long id, long staticId, boolean edited, boolean predefined, String name, int mode, int strength,
                  int intensity, int dimLevel, int argb) {
        this.id = id;
        this.sortOrder = id;
        this.staticId = staticId;
        this.edited = edited;
        this.predefined = predefined;
        this.name = name;
        this.mode = mode;
        this.strength = strength;
        this.intensity = intensity;
        this.dimLevel = dimLevel;
        color.setColor(argb);
    }

    public boolean isEdited() {
        return edited;
    }

    /** A locked filter is for pro users only. */
    public boolean isLocked() {
        return locked;
    }

    /** The name, as lists of filters show it. */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Temperature and colour modes recompute the colour: the swatch at intensity, under black at
     * dimLevel. Every mode then caps the alpha at maxAlpha.
     */
    public void setMaxAlpha(int maxAlpha) {
        if (mode != 2) {
            int tint = FilterUtils.getFilterColor(strength, mode);
            float tintAlpha = intensity / 255F;
            float dimAlpha = dimLevel / 255F;
            float alpha = 1F - (1F - tintAlpha) * (1F - dimAlpha);
            float tintShare = alpha > 0F ? tintAlpha * (1F - dimAlpha) / alpha : 0F;
            color.setColor(Color.argb(Math.round(alpha * 255F), Math.round(Color.red(tint) * tintShare),
                    Math.round(Color.green(tint) * tintShare), Math.round(Color.blue(tint) * tintShare)));
        }
        color.alpha = Math.min(color.alpha, maxAlpha);
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("staticId", staticId).put("edited", edited)
                .put("predefined", predefined).put("locked", locked).put("name", name).put("mode", mode)
                .put("strength", strength).put("intensity", intensity).put("dimLevel", dimLevel)
                .put("color", color.getColor()).put("sortOrder", sortOrder);
    }

    public static Filter fromJson(JSONObject json) throws JSONException {
        Filter filter = new Filter(json.getLong("id"), json.getLong("staticId"), json.getBoolean("edited"),
                json.getBoolean("predefined"), json.getString("name"), json.getInt("mode"), json.getInt("strength"),
                json.getInt("intensity"), json.getInt("dimLevel"), json.getInt("color"));
        filter.locked = json.getBoolean("locked");
        filter.sortOrder = json.optLong("sortOrder", filter.id);
        return filter;
    }
}
