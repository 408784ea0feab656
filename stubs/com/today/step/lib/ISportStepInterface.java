// Stand-in for ISportStepInterface of the TodayStepCounter library (com.today.step.lib), which no registry
// serves: the binder interface TodayStepService hands to WalkFragment and CalendarFragment, written as plain
// Java instead of AIDL. The service runs in the app's own process, so asInterface returns the service's binder.
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface ISportStepInterface {

    /**
     * Today's steps, counted since local midnight.
     */
    int getCurrentTimeSportStep() throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {

        /**
         * The binder from onServiceConnected as the interface; null for a binder that is not one.
         */
        public static ISportStepInterface asInterface(IBinder service) {
            if (service instanceof ISportStepInterface) {
                return (ISportStepInterface) service;
            }
            // A binder that is not this interface gives null here, unlike an AIDL-generated Stub,
            // which wraps a remote binder in a Proxy.
            return null;
        }
    }
}
