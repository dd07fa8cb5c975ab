/*
 * Multi-purpose helper whose int kind chooses what b() returns; the static instances cover kinds 4
 * and 6 through 29. b() fetches one value per kind from the measurement classes and returns it as
 * a Boolean, String, Integer or Long, c() passes a component container to
 * AnalyticsConnectorRegistrar.zza, and isMainThread checks the calling thread. Instances hold no
 * state besides kind.
 */
package app.audio.playback;

import android.os.Looper;

import app.callbacks.f;

import com.google.android.gms.internal.measurement.h8_2;
import com.google.android.gms.internal.measurement.i8_2;
import com.google.android.gms.internal.measurement.j7_2;
import com.google.android.gms.internal.measurement.j8_2;
import com.google.android.gms.internal.measurement.l7_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.r9_2;
import com.google.android.gms.internal.measurement.s9_2;
import com.google.android.gms.internal.measurement.t8_2;
import com.google.android.gms.internal.measurement.t9_2;
import com.google.android.gms.internal.measurement.v8_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.List;

import ze.v;

public final class RemoteConfigFlags implements f, v {
    /**
     * Fixed at construction; the constructor takes any int, and every value without its own case
     * in b(), including 4 and 29, falls to the default branch.
     */
    public final int kind;
    public static final RemoteConfigFlags flag4 = new RemoteConfigFlags(4);
    public static final RemoteConfigFlags flag6 = new RemoteConfigFlags(6);
    public static final RemoteConfigFlags flag7 = new RemoteConfigFlags(7);
    public static final RemoteConfigFlags flag8 = new RemoteConfigFlags(8);
    public static final RemoteConfigFlags flag9 = new RemoteConfigFlags(9);
    public static final RemoteConfigFlags flag10 = new RemoteConfigFlags(10);
    public static final RemoteConfigFlags flag11 = new RemoteConfigFlags(11);
    public static final RemoteConfigFlags flag12 = new RemoteConfigFlags(12);
    public static final RemoteConfigFlags flag13 = new RemoteConfigFlags(13);
    public static final RemoteConfigFlags flag14 = new RemoteConfigFlags(14);
    public static final RemoteConfigFlags flag15 = new RemoteConfigFlags(15);
    public static final RemoteConfigFlags flag16 = new RemoteConfigFlags(16);
    public static final RemoteConfigFlags flag17 = new RemoteConfigFlags(17);
    public static final RemoteConfigFlags flag18 = new RemoteConfigFlags(18);
    public static final RemoteConfigFlags flag19 = new RemoteConfigFlags(19);
    public static final RemoteConfigFlags flag20 = new RemoteConfigFlags(20);
    public static final RemoteConfigFlags flag21 = new RemoteConfigFlags(21);
    public static final RemoteConfigFlags flag22 = new RemoteConfigFlags(22);
    public static final RemoteConfigFlags flag23 = new RemoteConfigFlags(23);
    public static final RemoteConfigFlags flag24 = new RemoteConfigFlags(24);
    public static final RemoteConfigFlags flag25 = new RemoteConfigFlags(25);
    public static final RemoteConfigFlags flag26 = new RemoteConfigFlags(26);
    public static final RemoteConfigFlags flag27 = new RemoteConfigFlags(27);
    public static final RemoteConfigFlags flag28 = new RemoteConfigFlags(28);
    public static final RemoteConfigFlags flag29 = new RemoteConfigFlags(29);

    public RemoteConfigFlags(int i) {
        this.kind = i;
    }

    /**
     * Compares the current thread's Looper with the main one; a thread with no Looper gets null
     * from myLooper() and so yields false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override // ze.v
    public Object b() {
        switch (this.kind) {
            case 6: {
                // Kinds 6 and 7 cast the fetched value to Boolean and rebox it; a null value fails
                // with NullPointerException on unboxing, and a non-Boolean with
                // ClassCastException.
                q7_2 flags = (q7_2) p7_2.b.a.a;
                boolean value = (Boolean) r7_2.b.b();
                return new Boolean(value);
            }
            case 7: {
                i8_2 flags = (i8_2) h8_2.b.a.a;
                boolean value = (Boolean) j8_2.a.b();
                return new Boolean(value);
            }
            case 8: {
                // From kind 8 on, each case reads ze.d0_2.a first, which initialises that class if
                // it is not already; most then call j7_2.b.get() before the value is fetched.
                List list = ze.d0_2.a;
                s9_2 flags = (s9_2) r9_2.b.a.a;
                // Unlike kinds 6 and 7, kind 8 returns the cast Boolean unchanged, so a null
                // passes through instead of throwing.
                return (Boolean) t9_2.a.b();
            }
            case 9: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                // String kinds 9, 12, 24 and the default cast without conversion; a value of
                // another type throws ClassCastException.
                return (String) l7_2.l.b();
            }
            case 10: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                // Narrowing cases return an Integer, not a Long: (int) keeps the low 32 bits, so
                // 4294967297L becomes 1 and 2147483648L becomes -2147483648. A null value throws
                // NullPointerException at longValue().
                return (int) ((Long) l7_2.o0.b()).longValue();
            }
            case 11: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (int) ((Long) l7_2.r.b()).longValue();
            }
            case 12: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (String) l7_2.M.b();
            }
            case 13: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                // Kinds 13, 14, 16 to 20, 23 and 27 return the Long as fetched, null included.
                return (Long) l7_2.A.b();
            }
            case 14: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (Long) l7_2.L.b();
            }
            case 15: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (int) ((Long) l7_2.O.b()).longValue();
            }
            case 16: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (Long) l7_2.Q.b();
            }
            case 17: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (Long) l7_2.f0.b();
            }
            case 18: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (Long) l7_2.E.b();
            }
            case 19: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (Long) l7_2.y.b();
            }
            case 20: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (Long) l7_2.g0.b();
            }
            case 21: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (int) ((Long) l7_2.s0.b()).longValue();
            }
            case 22: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (int) ((Long) l7_2.o.b()).longValue();
            }
            case 23: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (Long) l7_2.H.b();
            }
            case 24: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (String) l7_2.g.b();
            }
            case 25: {
                List list = ze.d0_2.a;
                // Kind 25 is the only case that calls t8_2.b.get() and reads from v8_2 instead of
                // j7_2 and l7_2; it still narrows the Long to int.
                t8_2.b.get();
                return (int) ((Long) v8_2.d.b()).longValue();
            }
            case 26: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (int) ((Long) l7_2.u.b()).longValue();
            }
            case 27: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (Long) l7_2.d0.b();
            }
            case 28: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (int) ((Long) l7_2.x.b()).longValue();
            }
            // Reached by kinds 4, 29 and any unlisted value, such as 0 or 5, all of which return
            // the same String read.
            default: {
                List list = ze.d0_2.a;
                j7_2.b.get();
                return (String) l7_2.Y.b();
            }
        }
    }

    @Override // ag.f
    public Object c(mg.b container) {
        // Does not consult kind, so every instance delegates the container to
        // AnalyticsConnectorRegistrar.zza the same way.
        return AnalyticsConnectorRegistrar.zza(container);
    }
}
