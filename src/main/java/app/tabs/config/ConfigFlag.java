/*
 * Bundles several unrelated helpers behind one type. Each instance carries an index that get()
 * uses to choose which stored value to read and return, and the sixteen static constants cover
 * indexes 0 to 15. Static helpers compute a tab indicator rectangle, and setIndicatorBounds moves
 * a drawable's horizontal edges between two such rectangles. trim collapses runs of a repeating
 * block of stack frames, keeping at most ten consecutive copies. The remaining methods delegate
 * version lookups to DynamicModule, build a settings object in parse without reading its JSON, or
 * return constants for the keyframe queries.
 */
package app.tabs.config;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.internal.ads.q5_2;
import com.google.android.gms.internal.ads.v9_2;
import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.d7_2;
import com.google.android.gms.internal.measurement.f8_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.h8_2;
import com.google.android.gms.internal.measurement.o8_2;
import com.google.android.gms.internal.measurement.p9_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.q9_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.r9_2;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.t7_2;
import com.google.android.gms.internal.measurement.u7_2;
import com.google.android.gms.internal.measurement.v6_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.material.tabs.TabLayout;

import dynamic.DynamicModule;
import dynamic.ModuleVersions;

import java.util.HashMap;
import java.util.List;

import keyframe.Keyframe;

import math.Interpolation;

import org.json.JSONObject;

import settings.CrashSettings;
import settings.SettingsTransform;

import stacktrace.StackTraceTrimmer;

import supply.ValueSupplier;

import tab.TabContentView;

import util.DimensionUtils;

public class ConfigFlag implements KeyframeProvider, ValueSupplier, SettingsTransform, StackTraceTrimmer, ModuleVersions {
    public static ConfigFlag instance;
    /**
     * Assigned in the static block below, which runs after the field initializers above it, so
     * this constant is created after flags 1 to 15.
     */
    public static final ConfigFlag LONG_FLAG_0;
    public static final ConfigFlag STRING_FLAG_1 = new ConfigFlag(1);
    public static final ConfigFlag STRING_FLAG_2 = new ConfigFlag(2);
    public static final ConfigFlag LONG_FLAG_3 = new ConfigFlag(3);
    public static final ConfigFlag LONG_FLAG_4 = new ConfigFlag(4);
    public static final ConfigFlag BOOLEAN_FLAG_5 = new ConfigFlag(5);
    public static final ConfigFlag BOOLEAN_FLAG_6 = new ConfigFlag(6);
    public static final ConfigFlag BOOLEAN_FLAG_7 = new ConfigFlag(7);
    public static final ConfigFlag BOOLEAN_FLAG_8 = new ConfigFlag(8);
    public static final ConfigFlag BOOLEAN_FLAG_9 = new ConfigFlag(9);
    public static final ConfigFlag BOOLEAN_FLAG_10 = new ConfigFlag(10);
    public static final ConfigFlag BOOLEAN_FLAG_11 = new ConfigFlag(11);
    public static final ConfigFlag BOOLEAN_FLAG_12 = new ConfigFlag(12);
    public static final ConfigFlag BOOLEAN_FLAG_13 = new ConfigFlag(13);
    public static final ConfigFlag LONG_FLAG_14 = new ConfigFlag(14);
    public static final ConfigFlag BOOLEAN_FLAG_15 = new ConfigFlag(15);
    
    /**
     * Fixed at construction; the named constants use the values 0 to 15.
     */
    public final int index;
    public ConfigFlag(int value) {
        index = value;
    }

    static {
        LONG_FLAG_0 = new ConfigFlag(0);
    }

    public static RectF tabIndicatorBounds(TabLayout tabLayout, View view) {
        if (view == null) {
            // A missing tab view yields an empty rectangle at 0,0.
            return new RectF();
        }

        if (tabLayout.e0 || !(view instanceof TabContentView)) {
            // When the layout's flag is set or the view is not a TabContentView, the indicator
            // spans the whole view.
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }

        TabContentView tabContentView = (TabContentView) view;
        int contentWidth = tabContentView.getContentWidth();
        int contentHeight = tabContentView.getContentHeight();
        // Content narrower than the value from DimensionUtils.dpToPx(context, 24) is widened to
        // it; the height is not clamped.
        int dimension = (int) DimensionUtils.dpToPx(tabContentView.getContext(), 24);
        if (contentWidth < dimension) {
            contentWidth = dimension;
        }
        int left = tabContentView.getLeft();
        int centerX = (tabContentView.getRight() + left) / 2;
        int top = tabContentView.getTop();
        int centerY = (tabContentView.getBottom() + top) / 2;
        int halfWidth = contentWidth / 2;

        // Centred on the view using integer halves: a view spanning 100..300 has centre 200, and a
        // 48 px width gives 176..224; odd sizes lose a pixel to truncation.
        return new RectF(centerX - halfWidth, centerY - contentHeight / 2, centerX + halfWidth, centerY + contentHeight / 2);
    }

    public static CrashSettings createRequestConfig(ConfigFlag configFlag) {
        // The result does not depend on configFlag, so every flag gets an equal object; the first
        // value is the current time plus 3,600,000 ms, one hour after the call.
        return new CrashSettings(
                System.currentTimeMillis() + 3600000,
                new v9_2(8, 9),
                new q5_2(true, false, false),
                10.0D,
                1.2D,
                60
        );
    }

    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        // A single straight segment from the start point to the end point.
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    @Override
    public int getRemoteVersion(Context context, String str, boolean def) {
        // Both version lookups pass their arguments unchanged to DynamicModule.
        return DynamicModule.getRemoteVersion(context, str, def);
    }

    @Override
    public int getLocalVersion(Context context, String str) {
        return DynamicModule.getLocalVersion(context, str);
    }

    @Override
    public boolean isCached(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Keyframe getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public CrashSettings parse(ConfigFlag key, JSONObject jSONObject) {
        // The JSON is not read; the result comes only from createRequestConfig.
        return createRequestConfig(key);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] original) {
        // Maps each frame to the index where it was last seen; the distance back to that index is
        // the length of a candidate repeating block.
        HashMap hashMap = new HashMap();
        // The output can never be longer than the input, since each input frame is copied at most
        // once.
        StackTraceElement[] cleanedStackTrace = new StackTraceElement[original.length];
        int cleanedStackTraceIndex = 0;
        // Copies of the current block kept so far, counting its first ordinary occurrence; kept
        // copies stop at 10.
        int maxRepeat = 1;
        for (int i = 0; i < original.length; i++) {
            StackTraceElement element = original[i];
            Integer prevElementIndex = (Integer) hashMap.get(element);

            if (prevElementIndex != null) {
                int prevElementIndexInt = prevElementIndex;
                // For A,B,A,B at i=2, frame A was last seen at 0, so the candidate block is two
                // frames long; a block that would run past the array's end is not compared, and
                // the frame is emitted normally.
                int prevElementRepeatedLength = i - prevElementIndexInt;
                
                // Check if the current element is repeated
                if (i + prevElementRepeatedLength <= original.length) {
                    boolean isRepeatedElement = true;
                    
                    // Compares the earlier block frame by frame with the run of the same length
                    // starting at i.
                    for (int k = 0; k < prevElementRepeatedLength; ++k) {
                        if (!original[k + prevElementIndexInt].equals(original[i + k])) {
                            isRepeatedElement = false;
                            break;
                        }
                    }

                    if (isRepeatedElement) {
                        int repeatedElementLength = i - prevElementIndex;
                        // Copies after the tenth in a row are dropped: twelve back-to-back copies
                        // of A,B (24 frames) come out as ten copies, 20 frames.
                        if (maxRepeat < 10) {
                            System.arraycopy(original, i, cleanedStackTrace, cleanedStackTraceIndex, repeatedElementLength);
                            cleanedStackTraceIndex += repeatedElementLength;
                            maxRepeat++;
                        }

                        // The last-seen index moves to this block even when it was dropped, so the
                        // next copy is compared against this one.
                        hashMap.put(element, i);
                        // Skip the rest of the repeated block
                        i += repeatedElementLength - 1;
                        continue;
                    }
                }
            }

            // An ordinary frame ends any run of repeats, so the count of kept copies starts again
            // at 1.
            cleanedStackTrace[cleanedStackTraceIndex++] = original[i];
            maxRepeat = 1;
            hashMap.put(element, i);
        }

        StackTraceElement[] unrepeatedStackTrace = new StackTraceElement[cleanedStackTraceIndex];
        System.arraycopy(cleanedStackTrace, 0, unrepeatedStackTrace, 0, cleanedStackTraceIndex);
        // When nothing was dropped, the input array itself is returned, not the copy: A,B,A,B,A,B
        // comes back unchanged because three copies stay under the limit.
        return cleanedStackTraceIndex < original.length ? unrepeatedStackTrace : original;
    }

    @Override
    public boolean isValueChanged(float f) {
        // Constant answers: no value change is ever reported, progress runs from 0 to 1, and
        // isEmpty is always true.
        return false;
    }

    @Override
    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public float getStartProgress() {
        return 0.0f;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public void setIndicatorBounds(TabLayout tabLayout, View startView, View endView, float f, Drawable drawable) {
        RectF currentBounds = tabIndicatorBounds(tabLayout, startView);
        RectF targetBounds = tabIndicatorBounds(tabLayout, endView);
        // Only the horizontal edges move, via Interpolation.lerp with fraction f from the start
        // tab's rectangle to the end tab's. Float edges are truncated to int first, and the
        // drawable keeps its current top and bottom.
        drawable.setBounds(
                Interpolation.lerp(f, (int) currentBounds.left, (int) targetBounds.left),
                drawable.getBounds().top,
                Interpolation.lerp(f, (int) currentBounds.right, (int) targetBounds.right),
                drawable.getBounds().bottom
        );
    }

    // Reads the measurement flag selected by index
    @Override
    public Object get() {
        // Cases 0, 3, 4 and 14 narrow a Long to int by cast, so values outside the int range wrap
        // around; cases 1 and 2 return Strings, and all other cases return Booleans.
        switch(index) {
            case 0:
                {
                    List flags = FlagList.flags;
                    b7_2.y.get();
                    return (int) ((Long) d7_2.p.b()).longValue();
                }
            case 1:
                {
                    List flags = FlagList.flags;
                    b7_2.y.get();
                    return (String) d7_2.a0.b();
                }
            case 2:
                {
                    List flags = FlagList.flags;
                    b7_2.y.get();
                    return (String) d7_2.w0.b();
                }
            case 3:
                {
                    List flags = FlagList.flags;
                    b7_2.y.get();
                    return (int) ((Long) d7_2.r0.b()).longValue();
                }
            case 4:
                {
                    List flags = FlagList.flags;
                    b7_2.y.get();
                    return (int) ((Long) d7_2.X.b()).longValue();
                }
            case 5:
                {
                    List flags = FlagList.flags;
                    b7_2.y.get();
                    Boolean value = (Boolean) d7_2.c.b();
                    return value;
                }
            case 6:
                {
                    List flags = FlagList.flags;
                    u7_2 provider = (u7_2) t7_2.y.x.x;
                    Boolean value = (Boolean) v7_2.b.b();
                    return value;
                }
            case 7:
                {
                    List flags = FlagList.flags;
                    u7_2 provider = (u7_2) t7_2.y.x.x;
                    Boolean value = (Boolean) v7_2.c.b();
                    return value;
                }
            case 8:
                {
                    List flags = FlagList.flags;
                    q9_2 provider = (q9_2) p9_2.y.x.x;
                    Boolean value = (Boolean) r9_2.a.b();
                    return value;
                }
            case 9:
                {
                    List flags = FlagList.flags;
                    r7_2 provider = (r7_2) q7_2.y.x.x;
                    Boolean value = (Boolean) s7_2.b.b();
                    return value;
                }
            case 10:
                {
                    List flags = FlagList.flags;
                    o8_2.y.get();
                    Boolean value = (Boolean) q8_2.f.b();
                    return value;
                }
            case 11:
                {
                    List flags = FlagList.flags;
                    o8_2.y.get();
                    Boolean value = (Boolean) q8_2.h.b();
                    return value;
                }
            case 12:
                {
                    List flags = FlagList.flags;
                    o8_2.y.get();
                    Boolean value = (Boolean) q8_2.e.b();
                    return value;
                }
            case 13:
                {
                    List flags = FlagList.flags;
                    w6_2 provider = (w6_2) v6_2.y.x.x;
                    Boolean value = (Boolean) x6_2.a.b();
                    return value;
                }
            case 14:
                {
                    List flags = FlagList.flags;
                    b7_2.y.get();
                    return (int) ((Long) d7_2.n0.b()).longValue();
                }
            default:
                {
                    // Reached for index 15 and for any index outside 0 to 14.
                    g8_2 provider = (g8_2) f8_2.y.x.x;
                    boolean booleanValue = (Boolean) h8_2.a.b();
                    return new Boolean(booleanValue);
                }
        }
    }
}
