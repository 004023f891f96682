/*
 * Mutable record used in three modes, chosen by constructor and kept in type. For type 0, an
 * OrientationHelper placed in payload lets the assign methods set mPosition and mCoordinate from a
 * view's decorated bounds. For type 1, payload is a growable byte buffer, mCoordinate is its write
 * length and mLayoutFromEnd gates writes. For type 2, payload holds the given uy1. offsetPosition,
 * updatePosition, appendBytes and consumeOffset reuse the same fields as flags and counters.
 * toString prints the fields only for type 0.
 */
package layout;

import android.view.View;

import com.google.android.gms.internal.ads.m71;
import com.google.android.gms.internal.ads.uy1;

import java.util.Arrays;

public final class AnchorInfo {
    public final int type;
    /**
     * An OrientationHelper for the assign methods or a byte[] for appendBytes; each method casts
     * it and throws ClassCastException when it holds the other kind.
     */
    public Object payload;
    public boolean mValid;

    public int mPosition;
    public int mCoordinate;
    public boolean mLayoutFromEnd;

    public AnchorInfo() {
        this.type = 0;
        this.reset();
    }

    public AnchorInfo(int position) {
        this.type = 1;
        this.mPosition = position;
        // mCoordinate starts at 0 and mLayoutFromEnd at false, so appendBytes writes nothing until
        // the flag is set, and then writes from index 0.
        payload = new byte[131];
        ((byte[]) payload)[2] = 1;
    }

    public AnchorInfo(uy1 delegate) {
        type = 2;
        payload = delegate;
    }

    public void assignStartCoordinate() {
        // Anchoring from the end uses the end padding edge; otherwise the start padding edge is
        // used.
        if (mLayoutFromEnd) {
            mCoordinate = (((OrientationHelper) payload).getEndAfterPadding());
        } else {
            mCoordinate = (((OrientationHelper) payload).getStartAfterPadding());
        }
    }

    public void assignFromView(View view, int i) {
        int h;
        if (mLayoutFromEnd) {
            int end = ((OrientationHelper) payload).getDecoratedEnd(view);
            OrientationHelper helper = (OrientationHelper) payload;
            // Integer.MIN_VALUE in lastTotalSpace stands for no earlier measurement, so the change
            // in space counts as 0.
            if (Integer.MIN_VALUE == helper.lastTotalSpace) {
                h = 0;
            } else {
                h = helper.getTotalSpace() - helper.lastTotalSpace;
            }
            // Example: end 500, total space 1000 and last total 900 give 500 + 100 = 600.
            mCoordinate = end + h;
        } else {
            mCoordinate = ((OrientationHelper) payload).getDecoratedStart(view);
        }
        mPosition = i;
    }

    public void assignFromViewSafe(View view, int i) {
        int h;
        OrientationHelper helper = (OrientationHelper) payload;
        if (Integer.MIN_VALUE == helper.lastTotalSpace) {
            h = 0;
        } else {
            h = helper.getTotalSpace() - helper.lastTotalSpace;
        }
        // If the space grew or stayed the same, no clamping is needed.
        if (h >= 0) {
            assignFromView(view, i);
            return;
        }
        // The position is stored first because i is reused below for the start gap.
        mPosition = i;
        int d;
        int g;
        int m;
        if (mLayoutFromEnd) {
            d = ((OrientationHelper) payload).getEndAfterPadding() - h;
            h = ((OrientationHelper) payload).getDecoratedEnd(view);
            // h is now the gap between the end before the shrink and the view's end; the
            // coordinate pulls back from the current end by that gap.
            h = d - h;
            mCoordinate = ((OrientationHelper) payload).getEndAfterPadding() - h;
            if (h > 0) {
                d = mCoordinate - ((OrientationHelper) payload).getDecoratedMeasurement(view);
                g = ((OrientationHelper) payload).getStartAfterPadding();
                m = ((OrientationHelper) payload).getDecoratedStart(view) - g;
                m = d - (g + Math.min(m, 0));
                // A negative m means the view would begin before the start padding, so the
                // coordinate moves forward by at most the gap.
                if (m < 0) {
                    d = mCoordinate;
                    mCoordinate = d + Math.min(h, -m);
                }
            }
            return;
        }
        g = ((OrientationHelper) payload).getDecoratedStart(view);
        i = g - ((OrientationHelper) payload).getStartAfterPadding();
        mCoordinate = g;
        // Only a view that starts after the start padding is adjusted.
        if (i > 0) {
            d = ((OrientationHelper) payload).getDecoratedMeasurement(view) + g;
            g = ((OrientationHelper) payload).getEndAfterPadding();
            g -= h;
            m = ((OrientationHelper) payload).getDecoratedEnd(view);
            d = (((OrientationHelper) payload).getEndAfterPadding()
                    - Math.min(0, g - m))
                    - d;
            if (d < 0) {
                // Example: start padding 0, a view at 40 with size 100, and end padding 800 shrunk
                // by 100 give d = 800 - 0 - 140 = 660, so nothing shifts; a negative d would pull
                // the coordinate back by at most 40.
                mCoordinate -= Math.min(i, -d);
            }
        }
    }

    /**
     * -1 and Integer.MIN_VALUE mark the position and coordinate as unset.
     */
    public void reset() {
        mPosition = -1;
        mCoordinate = Integer.MIN_VALUE;
        mLayoutFromEnd = false;
        mValid = false;
    }

    /**
     * Unlike reset, this keeps mPosition and mCoordinate.
     */
    public void invalidateAnchor() {
        mLayoutFromEnd = false;
        mValid = false;
    }

    public void offsetPosition(int i) {
        // The flag ends up true only when flag|i equals 1: false with i 1, or true with i 0. True
        // with i 2 gives 3 and clears it.
        mLayoutFromEnd = 1 == ((mLayoutFromEnd ? 1 : 0) | i);
        mPosition += i;
    }

    public void updatePosition(int i) {
        boolean equal = false;
        boolean b = mLayoutFromEnd;
        m71.Q(!b);
        // A matching position sets the flag, stores 3 in mCoordinate and clears mValid; any other
        // position clears the flag.
        if (i == mPosition) {
            equal = true;
        }
        mLayoutFromEnd = equal;
        if (equal) {
            mCoordinate = (3);
            mValid = false;
        }
    }

    public void appendBytes(byte[] bArr, int i, int i2) {
        if (!mLayoutFromEnd) {
            return;
        }
        // i2 must not be less than i, or the negative length makes System.arraycopy throw.
        int i3 = i2 - i;
        byte[] bArr2 = (byte[]) payload;
        // Grow the buffer to twice the required size when it is too small
        if (bArr2.length < mCoordinate + i3) {
            // Doubling the needed size avoids a copy on every append. Example: length 131,
            // mCoordinate 120 and 20 new bytes need 140, so the buffer grows to 280.
            payload = Arrays.copyOf(bArr2, 2 * (mCoordinate + i3));
        }
        System.arraycopy(bArr, i, (byte[]) payload, mCoordinate, i3);
        mCoordinate += i3;
    }

    /**
     * Works once for each time the flag is set: it subtracts i from mCoordinate, clears the flag
     * and marks the anchor valid. With the flag off it changes nothing and returns false.
     */
    public boolean consumeOffset(int i) {
        if (!mLayoutFromEnd) {
            return false;
        }
        mCoordinate -= i;
        mLayoutFromEnd = false;
        mValid = true;
        return true;
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (type) {
            case 0:
                return "AnchorInfo{mPosition=" + mPosition + ", mCoordinate=" + mCoordinate + ", mLayoutFromEnd=" + mLayoutFromEnd + ", mValid=" + mValid + '}';
            default:
                // Types 1 and 2 fall back to Object.toString, which shows only the class name and
                // hash.
                return super.toString();
        }
    }
}
