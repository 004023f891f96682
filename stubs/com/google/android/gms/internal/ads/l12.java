/*
 * Compile-level stand-in for a library internal that only unused library residue names
 * (compat.LoudnessCompat): it lets that file compile.
 */
package com.google.android.gms.internal.ads;

import android.media.LoudnessCodecController;

public class l12 implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
}
