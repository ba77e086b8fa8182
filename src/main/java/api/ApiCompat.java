/*
 * Deprecated holder of two marker interfaces that extend the connection-failure listener and the
 * connection callbacks, so compat callers can pass them to Api.ClientBuilder.
 */
package api;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class ApiCompat {
    static {
        Collections.newSetFromMap(new WeakHashMap());
    }

    @Deprecated
    public interface ApiCompatCallbacks extends OnConnectionFailedListener {
    }

    @Deprecated
    public interface ApiCompatClient extends ConnectionCallbacks {
    }
}
