// Local stand-in for Play services' advertising-ID service: a binder that answers the transactions zzd sends.
package adsidservice;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Answers advertising-ID binder calls with an ID and flags fixed at construction; the real Play
 * services reports the device's current values.
 */
public class AdvertisingIdService extends Binder {
    private final String id;
    private final boolean adIdFakeForDebugLogging;
    private final boolean limitAdTracking;

    public AdvertisingIdService(String id, boolean adIdFakeForDebugLogging, boolean limitAdTracking) {
        this.id = id;
        this.adIdFakeForDebugLogging = adIdFakeForDebugLogging;
        this.limitAdTracking = limitAdTracking;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        switch (code) {
            case 1:
                reply.writeNoException();
                reply.writeString(id);
                return true;
            case 2:
                reply.writeNoException();
                reply.writeInt(limitAdTracking ? 1 : 0);
                return true;
            case 6:
                reply.writeNoException();
                reply.writeInt(adIdFakeForDebugLogging ? 1 : 0);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
