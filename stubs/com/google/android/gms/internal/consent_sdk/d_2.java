/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a crash-report settings provider.
 */
package com.google.android.gms.internal.consent_sdk;

public final class d_2 {
}
