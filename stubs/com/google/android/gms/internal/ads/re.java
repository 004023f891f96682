/*
 * Compile-level stand-in for a library internal that only unused library residue names
 * (compat.MediaCompat): it lets that file compile.
 */
package com.google.android.gms.internal.ads;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import java.util.List;

public class re implements PackageManager.OnChecksumsReadyListener {
    @Override
    public void onChecksumsReady(List<ApkChecksum> checksums) {
    }
}
