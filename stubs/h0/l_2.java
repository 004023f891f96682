/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a compat notification builder.
 */
package h0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class l_2 {
    public Context a;
    public ArrayList b;
    public ArrayList c;
    public ArrayList d;
    public ArrayList u;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public IconCompat h;
    public int i;
    public int j;
    public int o;
    public int p;
    public int s;
    public boolean k;
    public boolean m;
    public Bundle n;
    public RemoteViews q;
    public String r;
    public Notification t;
}
