/*
 * Lets a result callback travel across processes inside a Parcel. On the sending side,
 * writeToParcel creates a ReceiverStub binder on first use that leads back to onResult and writes
 * it. On the receiving side, CREATOR rebuilds the object through the Parcel constructor, turning
 * that binder back into an IResultReceiver. Calling send on the rebuilt copy forwards the code and
 * Bundle over the binder, and the stub invokes onResult on the original object, which subclasses
 * override. Send does nothing when there is no receiver, and a RemoteException from the remote
 * call is not passed on to the caller.
 */
package ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import android.support.v4.os.IResultReceiver;

/**
 * Parcelable receiver for result callbacks that are sent across processes through a binder.
 */
@SuppressLint("BanParcelableUsage")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ResultReceiver implements Parcelable
{
    /**
     * Parcelable requires this static CREATOR; it delegates to the Parcel constructor.
     */
    public static final android.os.Parcelable.Creator<ipc.ResultReceiver> CREATOR =
            new android.os.Parcelable.Creator<>()
            {
                public ipc.ResultReceiver createFromParcel(Parcel in)
                {
                    return new ipc.ResultReceiver(in);
                }
                        
                public ipc.ResultReceiver[] newArray(int size)
                {
                    return new ipc.ResultReceiver[size];
                }
            };
        
    /**
     * Binder endpoint: each incoming send is routed to the enclosing object's onResult.
     */
    public final class ReceiverStub extends IResultReceiver.Stub
    {
        @Override
        public final void send(int resultCode, Bundle resultData)
        {
            ipc.ResultReceiver.this.onResult(resultCode, resultData);
        }
    }
        
    /**
     * Stays null when the parcel carried no binder; writeToParcel then installs a ReceiverStub.
     */
    public IResultReceiver receiver;
        
    public ResultReceiver(Parcel in)
    {
        IBinder binder = in.readStrongBinder();
        IResultReceiver result;
        if (binder == null)
            result = null;
        else
        {
            // Same-process binders hand back the local object, others get a proxy
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // A local implementation is used directly, so a same-process send calls onResult
            // without a binder round trip.
            result = local != null && local instanceof IResultReceiver
                    ? (IResultReceiver) local
                    : IResultReceiver.Stub.asInterface(binder);
        }
        receiver = result;
    }

    /**
     * Empty hook; subclasses override it to handle results that arrive through ReceiverStub.
     */
    public void onResult(int resultCode, Bundle resultData)
    {
    }

    public final void send(int resultCode, Bundle resultData)
    {
        IResultReceiver iresultreceiver = receiver;
        if (iresultreceiver != null)
            try
            {
                iresultreceiver.send(resultCode, resultData);
            }
            catch (RemoteException remoteexception) { }
    }

    public final int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public final void writeToParcel(@NonNull Parcel dest, int flags)
    {
        // Synchronized so that concurrent writes share one stub instead of each creating its own.
        synchronized (this)
        {
            if (receiver == null)
                receiver = new ReceiverStub();
            dest.writeStrongBinder(receiver.asBinder());
        }
    }
}
