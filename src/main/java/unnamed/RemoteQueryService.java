/*
 * Binder interface for asking a remote service for two strings and an active flag. asInterface on
 * the stub returns the in-process implementation when there is one, and otherwise wraps the binder
 * in a proxy. Each proxy method writes an interface token and transacts with a fixed code. If the
 * call is not handled and a static default implementation exists, the method delegates to it;
 * otherwise it reads the exception header and then the result. Both parcels are recycled in
 * finally on every path.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteQueryService extends IInterface {

    String getValueOne() throws RemoteException;

    String getValueTwo() throws RemoteException;

    boolean isActive() throws RemoteException;

    abstract class RemoteQueryStub extends Binder implements RemoteQueryService {

        /**
         * Computed once when the class loads.
         */
        private static final String DESCRIPTOR = decodeText("",
                85);

        /**
         * A null binder yields null. queryLocalInterface returns the object directly when the
         * service lives in the same process, which avoids marshalling through the proxy.
         */
        public static RemoteQueryService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decodeText("",
                    68));
            if (((iin != null) && (iin instanceof RemoteQueryService))) {
                return ((RemoteQueryService) iin);
            }
            return new RemoteQueryProxy(obj);
        }

        /**
         * Returns the proxies' shared static fallback, which stays null unless something assigns
         * it.
         */
        public static RemoteQueryService getDefaultImpl() {
            return RemoteQueryProxy.defaultImpl;
        }

        /**
         * Maps each pair of characters to a byte using their positions in a lookup string as the
         * high and low nibbles; an odd final character is ignored. The first byte is then XORed
         * with a constant, and each later byte with the previous decoded byte and a key-derived
         * base. Any exception prints its stack trace and returns an empty string.
         */
        private static String decodeText(String input, int key) {
            try {
                int length = input.length() / 2;
                final char[] chars = input.toCharArray();
                byte[] buffer = new byte[length];
                for (int i = 0; i < length; i++) {
                    int index = i * 2;
                    int high = "".indexOf(chars[index]) << 4;
                    int low = "".indexOf(chars[index + 1]);
                    buffer[i] = (byte) (high | low);
                }
                // The base depends on key, so the same input decodes differently at each call
                // site.
                byte base = (byte) (key ^ 0x35);
                buffer[0] ^= 0x1e;
                byte prev = buffer[0];
                for (int i = 1; i < length; i++) {
                    byte old = buffer[i];
                    buffer[i] = (byte) (old ^ prev ^ base);
                    prev = buffer[i];
                }
                return new String(buffer, "");
            } catch (Exception ignored) {
                ignored.printStackTrace();
                return "";
            }
        }

        private static class RemoteQueryProxy implements RemoteQueryService {

            /**
             * Shared by every proxy instance; delegation uses it only when transact reports the
             * call as unhandled.
             */
            public static RemoteQueryService defaultImpl;
            private IBinder remote;

            RemoteQueryProxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Same scheme as the stub's decodeText, using different constants.
             */
            private static String decodeText(String input, int key) {
                try {
                    int length = input.length() / 2;
                    final char[] chars = input.toCharArray();
                    byte[] buffer = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int index = i * 2;
                        int high = "".indexOf(chars[index]) << 4;
                        int low = "".indexOf(chars[index + 1]);
                        buffer[i] = (byte) (high | low);
                    }
                    byte base = (byte) (key ^ 0x3c);
                    buffer[0] ^= 0x24;
                    byte prev = buffer[0];
                    for (int i = 1; i < length; i++) {
                        byte old = buffer[i];
                        buffer[i] = (byte) (old ^ prev ^ base);
                        prev = buffer[i];
                    }
                    return new String(buffer, "");
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    return "";
                }
            }

            @Override
            public String getValueOne() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(decodeText("",
                            78));
                    // Transaction code 3 with flags 0 is a blocking call that waits for the reply;
                    // it returns false when the remote does not handle the code.
                    boolean _status = remote.transact(3, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getValueOne();
                    }

                    // Rethrows any exception the service wrote to the reply. It must run before
                    // readString because it consumes the reply header.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getValueTwo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    boolean _status;
                    _data.writeInterfaceToken(decodeText("",
                            63));
                    // Transaction code 4; the reply is handled the same way as in getValueOne.
                    _status = remote.transact(4, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getValueTwo();
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean isActive() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(decodeText("",
                            53));
                    // Transaction code 1; any nonzero int in the reply becomes true.
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isActive();
                    }

                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
