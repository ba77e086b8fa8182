/*
 * Describes one client API as a name plus the builder that creates its client, with nested types
 * for clients, options, keys and builders. AnyClient is the connection surface a built client
 * offers, and ApiOptions and its subtypes say what account data a caller supplies. ClientBuilder
 * turns a context, looper, settings, options and callbacks into an AnyClient. The compat path
 * feeds the same builder from the deprecated ApiCompat callback types.
 */
package api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.Feature;

import java.util.Set;

public final class Api<O extends Api.ApiOptions> {
    public final String name;
    public final ClientBuilder<?, O> clientBuilder;

    public interface AnyClient {

        boolean requiresSignIn();

        boolean requiresAccount();

        boolean isConnected();

        boolean isReady();

        void connectWithAccount(@Nullable IAccountAccessor resolvedAccount, @Nullable Set<Scope> scopes);

        int getMinApkVersion();

        @NonNull
        Feature[] getAvailableFeatures();

        @NonNull
        String getEndpointPackageName();

        @Nullable
        String getLastDisconnectMessage();

        @NonNull
        Set<Scope> getScopes();

        void disconnect(@NonNull String reason);

        void getServiceBrokerBinder(@NonNull BaseGmsClient.SignOutCallbacks callback);

        void getRemoteService(@NonNull BaseGmsClient.ConnectionProgressReportCallbacks callbacks);
    }

    public interface ApiOptions {

        /**
         * One shared NoOptions instance for APIs that take no options; the int constructor it uses
         * behaves the same as the no-argument one.
         */
        @NonNull
        public static final NoOptions NO_OPTIONS = new NoOptions(0);

        public interface HasAccountOptions extends ApiOptions {

            @NonNull
            Account getAccount();
        }

        public interface HasGoogleSignInAccountOptions extends ApiOptions {

            @Nullable
            GoogleSignInAccount getGoogleSignInAccount();
        }

        public static final class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(int i) {
            }
        }
    }

    public static class AnyClientKey<C> {
    }

    public static final class ClientKey<C extends AnyClient> extends AnyClientKey<C> {
    }

    public static abstract class BaseClientBuilder<T, O> {
    }

    public static abstract class ClientBuilder<T extends AnyClient, O> extends BaseClientBuilder<T, O> {
        /**
         * Forwards to buildClient unchanged; this type-checks because ApiCompatClient extends
         * ConnectionCallbacks and ApiCompatCallbacks extends OnConnectionFailedListener.
         */
        @Deprecated
        @NonNull
        public AnyClient buildClientCompat(@NonNull Context context, @NonNull Looper looper, @NonNull ClientSettings clientSettings, @NonNull ApiOptions options, @NonNull ApiCompat.ApiCompatClient apiCompatClient, @NonNull ApiCompat.ApiCompatCallbacks apiCompatCallbacks) {
            return buildClient(context, looper, clientSettings, options, apiCompatClient, apiCompatCallbacks);
        }

        @NonNull
        public AnyClient buildClient(@NonNull Context context, @NonNull Looper looper, @NonNull ClientSettings clientSettings, @NonNull ApiOptions options, @NonNull ConnectionCallbacks connectionCallbacks, @NonNull OnConnectionFailedListener onConnectionFailedListener) {
            // The default throws, so a subclass must override buildClient before either build path
            // can succeed.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    /**
     * The client key only ties C between the builder and the key at compile time; it is not
     * stored.
     */
    public <C extends AnyClient> Api(@NonNull String name, @NonNull ClientBuilder<C, O> clientBuilder, @NonNull ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }
}
