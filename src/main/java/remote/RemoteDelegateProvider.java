/*
 * Declares one abstract method that subclasses implement to return a v_2 instance; the method may
 * throw RemoteException.
 */
package remote;

import android.os.RemoteException;

import androidx.appcompat.app.v_2;

public abstract class RemoteDelegateProvider {

    public abstract v_2 getDelegate() throws RemoteException;

}
