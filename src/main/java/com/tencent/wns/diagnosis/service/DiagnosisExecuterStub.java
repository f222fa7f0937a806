/*
 * Receives binder calls for the diagnosis service and turns them into calls on the abstract
 * IDiagnosisService methods that a subclass implements. Every handled transaction except the
 * descriptor query first checks the interface token. It then reads arguments in a fixed order,
 * calls the method, writes the no-exception header and, for the two getters, a result string. The
 * client side must write arguments in exactly the order read here, and codes not handled here go
 * to the default Binder handling.
 */
package com.tencent.wns.diagnosis.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DiagnosisExecuterStub extends Binder implements IDiagnosisService {
    /**
     * Interface token: enforceInterface rejects any parcel whose token differs from this string,
     * so the calling side must write the same value.
     */
    private static final String DESCRIPTOR = "com.tencent.wns.diagnosis.service.IDiagnosisExecuter";
    /**
     * Cases 1 to 9 in onTransact use literal numbers, not these constants, so changing a constant
     * here does not change which method those codes reach.
     */
    static final int TRANSACTION_cancel = 9;
    static final int TRANSACTION_clearTasks = 6;
    static final int TRANSACTION_getHint = 8;
    static final int TRANSACTION_getResult = 7;
    static final int TRANSACTION_registerCallback = 10;
    static final int TRANSACTION_startCheckDiagnosis = 3;
    static final int TRANSACTION_startDiagnosis = 1;
    static final int TRANSACTION_startNetworkDiagnosis = 5;
    static final int TRANSACTION_startSilentDiagnosis = 2;
    static final int TRANSACTION_startTcpdumpDiagnosis = 4;
    static final int TRANSACTION_unregisterCallback = 11;

    public DiagnosisExecuterStub() {
        // Registers this object under DESCRIPTOR so a same-process lookup of that descriptor gets
        // this object instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        // Shared by the five start cases; each call runs exactly one case, so the flag starts
        // false every time.
        boolean _arg2 = false;
        switch (code) {
            // Parcel layout for all five start calls: a long, then a String, then an int used as a
            // boolean.
            case 1:
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();

                String _arg1 = data.readString();

                // Any nonzero int counts as true, so 1 or 2 both give true and only 0 gives false.
                if (data.readInt() != 0) {
                    _arg2 = true;
                }
                startDiagnosis(_arg0, _arg1, _arg2);
                // The caller reads this header first, so it must be written before any result
                // value.
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                long _arg02 = data.readLong();

                String _arg12 = data.readString();

                if (data.readInt() != 0) {
                    _arg2 = true;
                }
                startSilentDiagnosis(_arg02, _arg12, _arg2);
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface(DESCRIPTOR);
                long _arg03 = data.readLong();

                String _arg13 = data.readString();

                if (data.readInt() != 0) {
                    _arg2 = true;
                }
                startCheckDiagnosis(_arg03, _arg13, _arg2);
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface(DESCRIPTOR);
                long _arg04 = data.readLong();

                String _arg14 = data.readString();

                if (data.readInt() != 0) {
                    _arg2 = true;
                }
                startTcpdumpDiagnosis(_arg04, _arg14, _arg2);
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface(DESCRIPTOR);
                long _arg05 = data.readLong();

                String _arg15 = data.readString();

                if (data.readInt() != 0) {
                    _arg2 = true;
                }
                startNetworkDiagnosis(_arg05, _arg15, _arg2);
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface(DESCRIPTOR);
                clearTasks();
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface(DESCRIPTOR);
                String _result = getResult();
                reply.writeNoException();
                // The result string follows the header, the order in which the caller reads it
                // back.
                reply.writeString(_result);
                return true;
            case 8:
                data.enforceInterface(DESCRIPTOR);
                String _result2 = getHint();
                reply.writeNoException();
                reply.writeString(_result2);
                return true;
            case 9:
                data.enforceInterface(DESCRIPTOR);
                cancel();
                reply.writeNoException();
                return true;
            // Answers the descriptor query without enforceInterface, because that query is how a
            // caller learns the token in the first place.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_registerCallback:
                data.enforceInterface(DESCRIPTOR);
                // The callback arrives as a raw binder and is wrapped by
                // DiagnosisCallbackStub.asInterface before being passed to registerCallback.
                registerCallback(DiagnosisCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_unregisterCallback:
                data.enforceInterface(DESCRIPTOR);
                unregisterCallback(DiagnosisCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
        }
        // Codes not matched above, such as system dump requests, are left to the Binder base
        // class.
        return super.onTransact(code, data, reply, flags);
    }
}
