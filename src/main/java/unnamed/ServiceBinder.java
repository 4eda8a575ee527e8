package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

public class ServiceBinder {
    public static final ServiceBinder INSTANCE = new ServiceBinder();

    public static final IBinder binder;

    static {
        IBinder tmp = null;
        try {
            Class<?> targetClass = Class.forName(StringDecryptor.decrypt(""));
            Method method = targetClass.getMethod(StringDecryptor.decrypt(""), String.class);
            Object ret = method.invoke(null, StringDecryptor.decrypt(""));
            if (ret instanceof IBinder) {
                tmp = (IBinder) ret;
            }
        } catch (Throwable ignore) {

        }

        binder = tmp;
    }


}
