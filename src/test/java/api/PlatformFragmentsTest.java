/*
 * Robolectric tests for parcel creators, API exceptions, a result receiver passed through a
 * parcel, and the choice of platform components. The first test writes two safe-parcel objects one
 * after the other and reads them back with their creators. The second sends a result through a
 * receiver rebuilt from a parcel. The third checks that a main looper selects the Android
 * components.
 */
package api;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;

import app.platform.AndroidPlatformComponents;
import app.platform.PlatformComponents;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import ipc.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformFragmentsTest {
    @Test
    public void creatorsReadFieldsInAnyOrderAndExceptionsGiveTheirMessages() {
        Parcel parcel = Parcel.obtain();
        int start = beginObjectHeader(parcel);
        writeString(parcel, 2, "gone", false);
        // Status does not know field 77, so its creator must skip it by size; the code is written
        // after the message to show that field order does not matter.
        writeInt(parcel, 77, 5);
        writeInt(parcel, 1, 16);
        finishObjectHeader(parcel, start);
        start = beginObjectHeader(parcel);
        writeString(parcel, 2, "profile", false);
        writeInt(parcel, 1, 1);
        finishObjectHeader(parcel, start);
        // One rewind is enough: each creator reads to the end of its own header, which leaves the
        // position at the Scope object.
        parcel.setDataPosition(0);
        Status status = (Status) new StatusCreator().createFromParcel(parcel);
        assertEquals(16, status.getStatusCode());
        assertEquals("gone", status.getStatusMessage());
        assertEquals("profile", ((Scope) new ScopeCreator().createFromParcel(parcel)).getScopeUri());

        assertEquals("16: gone", new ApiException(status).getMessage());
        assertEquals("8: ", new StatusException(new Status(8)).getMessage());
        assertTrue(new MissingFeatureException(new Feature("maps", 3L)).getMessage().startsWith("Missing Feature"));
        Api<?> api = new Api<>("test", new Api.ClientBuilder<Api.AnyClient, Api.ApiOptions>() { }, new Api.ClientKey<>());
        assertThrows(UnsupportedOperationException.class, () -> api.clientBuilder.buildClient(null, null, null, null, null, null));
    }

    @Test
    public void resultReceiverReadBackFromAParcelDeliversToTheOriginal() {
        // The one-element array gives the anonymous receiver a slot it can write, since captured
        // locals must be effectively final.
        int[] received = {0};
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(null);
        parcel.setDataPosition(0);
        ResultReceiver original = new ResultReceiver(parcel) {
            @Override
            public void onResult(int resultCode, Bundle resultData) { received[0] = resultCode; }
        };
        parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Asserting right after send shows the result reaches the original receiver's onResult
        // before send returns.
        ResultReceiver.CREATOR.createFromParcel(parcel).send(3, null);
        assertEquals(3, received[0]);
    }

    @Test
    public void platformComponentsAreTheAndroidImplementationWhereAMainLooperExists() {
        assertTrue(PlatformComponents.instance instanceof AndroidPlatformComponents);
        assertTrue(PlatformComponents.instance.settings.isMainThread());
    }
}
