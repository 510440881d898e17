/*
 * Proxies an Android service to a class loaded at runtime by reflection, holding one instance of
 * that class per proxy. The first onBind, onStartCommand or onRebind calls initService, which
 * reads the class name from EXTRA_CLASS, wraps this service into a plugin context using the shared
 * static mResource and mClassLoader, and calls launchTargetService to construct the instance, pass
 * it this proxy, the load path and the context, run its onCreate and cache its onStartCommand
 * Method. After that, each callback invokes a cached Method on mRemoteService or looks one up on
 * localClass, invokes it on instance and caches it. All errors are printed and swallowed.
 */
package com.sdk.commplatform;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.sdk.commplatform.framework.util.PluginContextWrapper;
import com.sdk.commplatform.framework.util.SdkUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ProxyServicePlusC extends Service {
    private static final String TAG = "ProxyServicePlusC";
    public static final int FROM_INTERNAL = 0;
    public static final int FROM_EXTERNAL = 1;
    public static final String EXTRA_DEX_PATH = "extra.dex.path";
    public static final String EXTRA_CLASS = "extra.class";
    public static final String EXTRA_BUNDLE = "extra.bundle";
    public static final String FROM = "extra.from";

    /**
     * Static and public, so one value serves every instance; this class reads them but never
     * assigns them.
     */
    public static Resources mResource;
    /**
     * Loader for the target class; if null when initService runs, startCotext is called on the
     * Commplatform instance first.
     */
    public static ClassLoader mClassLoader;

    private String mDexPath;
    private String mClass;
    /**
     * Refers to the same object as instance; cached Methods go to this field, first-time lookups
     * to instance.
     */
    private Service mRemoteService;

    /**
     * Remain null until getLocalClass succeeds, and while either is null each binding or start
     * callback tries to load again.
     */
    private Class<?> localClass;
    private Object instance;
    private Context dynamicContext;
    /**
     * Maps callback names to target Methods; the first non-null Method for a name is never
     * replaced.
     */
    private HashMap<String, Method> mServiceLifecircleMethods = new HashMap<String, Method>();

    /**
     * Gives the target a context backed by the shared resources and class loader.
     */
    private Context createContext(Context context) {
        return PluginContextWrapper.constructContextWrapper(context, mResource,
                mClassLoader, "");
    }

    /**
     * Only a public no-argument constructor is used; a failure, such as a null mClassLoader, is
     * printed and leaves the fields null.
     */
    private void getLocalClass(String classname) {
        try {
            localClass = mClassLoader.loadClass(classname);
            instance = localClass.getConstructor().newInstance();
            setRemoteService(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null signals that no Method is cached yet for this callback.
     */
    private Method getMethod(String name) {
        Method method = null;

        if (mServiceLifecircleMethods != null
                && mServiceLifecircleMethods.containsKey(name)) {
            method = mServiceLifecircleMethods.get(name);
        }

        return method;
    }

    /**
     * Runs the load only while nothing is loaded, so later callbacks skip straight to forwarding.
     */
    private void initService(Intent intent) {
        if (localClass == null || instance == null) {
            mDexPath = SdkUtils.getSdkLoadPath();
            // The class name is the only value read from the intent; a null intent or missing
            // extra prevents launching.
            mClass = intent != null ? intent.getStringExtra(EXTRA_CLASS) : null;

            Log.d(TAG, "mClass=" + mClass + " mDexPath=" + mDexPath);

            // Startup of the shared loader is attempted here when it is still null.
            if (mClassLoader == null) {
                try {
                    Commplatform.getInstance().startCotext(getApplicationContext());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Prepared ahead of launchTargetService, which hands it to the target.
            dynamicContext = createContext(ProxyServicePlusC.this);

            if (mClass != null) {
                launchTargetService(mClass);
            }
        }
    }

    /**
     * Skips null Methods so a failed lookup can succeed on a later call.
     */
    private void putMethod(String name, Method method) {
        if (mServiceLifecircleMethods != null && method != null) {
            if (!mServiceLifecircleMethods.containsKey(name)) {
                mServiceLifecircleMethods.put(name, method);
            }
        }
    }

    /**
     * Order: load, setService, setDynamicContext, onCreate, then cache onStartCommand; each step
     * is wrapped separately so one failure does not stop the others.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void launchTargetService(String classname) {
        Log.d(TAG, "launchTargetService");

        try {
            // A failed load leaves localClass null, so each reflective step below throws into its
            // own catch.
            getLocalClass(classname);
            Log.d(TAG, "instance = " + instance);

            Method setServiceMethod;

            try {
                setServiceMethod = localClass.getDeclaredMethod("setService",
                        Service.class, String.class);
                setServiceMethod.setAccessible(true);
                setServiceMethod.invoke(instance, this, mDexPath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                setServiceMethod = localClass.getDeclaredMethod(
                        "setDynamicContext", Context.class);
                setServiceMethod.setAccessible(true);
                setServiceMethod.invoke(instance, dynamicContext);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs the target's onCreate once on load, since the proxy's own onCreate came
            // earlier; this Method is not cached.
            try {
                Method localonCreateMethod = localClass
                        .getDeclaredMethod("onCreate");
                localonCreateMethod.setAccessible(true);
                localonCreateMethod.invoke(instance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Method onStartMethod = null;

            try {
                // getDeclaredMethod finds only methods the class declares itself; the Method is
                // stored for onStartCommand, not called here.
                onStartMethod = localClass.getDeclaredMethod("onStartCommand",
                        Intent.class, int.class, int.class);
                onStartMethod.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            putMethod("onStartCommand", onStartMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        initService(intent);

        IBinder returnValue = null;

        Method onBindMethod = getMethod("onBind");

        // Later binds invoke the cached Method on mRemoteService.
        if (onBindMethod != null) {
            try {
                returnValue = (IBinder) onBindMethod.invoke(mRemoteService,
                        intent);
                Log.d(TAG, "onBind != null");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            // First bind: looks up and calls onBind(Intent) on instance, then caches it.
            try {
                Method localonBind = localClass.getDeclaredMethod("onBind",
                        Intent.class);
                localonBind.setAccessible(true);
                Object objRet = localonBind.invoke(instance, intent);

                if (objRet != null) {
                    returnValue = (IBinder) objRet;
                }

                putMethod("onBind", localonBind);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null when the target gives no binder or any step fails.
        return returnValue;
    }

    /**
     * Called by Android before onBind or onStartCommand, so on a fresh instance no class is loaded
     * yet.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");

        Method onCreateMethod = getMethod("onCreate");

        if (onCreateMethod != null) {
            try {
                onCreateMethod.invoke(mRemoteService);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            // With localClass still null the lookup throws and the catch prints it; the target's
            // onCreate then runs from launchTargetService.
            try {
                Method localonCreateMethod = localClass
                        .getDeclaredMethod("onCreate");
                localonCreateMethod.setAccessible(true);
                localonCreateMethod.invoke(instance);

                putMethod("onCreate", localonCreateMethod);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Base service first, then the target's onDestroy.
        super.onDestroy();
        Log.d(TAG, "onDestroy");

        Method onDestroyMethod = getMethod("onDestroy");

        if (onDestroyMethod != null) {
            try {
                onDestroyMethod.invoke(mRemoteService);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            try {
                Method localonDestoryMethod = localClass
                        .getDeclaredMethod("onDestroy");
                localonDestoryMethod.setAccessible(true);
                localonDestoryMethod.invoke(instance);

                putMethod("onDestroy", localonDestoryMethod);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        // A rebind can also trigger the initial load.
        initService(intent);

        Method onRebindMethod = getMethod("onRebind");

        if (onRebindMethod != null) {
            try {
                onRebindMethod.invoke(mRemoteService, intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            try {
                Method localonRebindMethod = localClass
                        .getDeclaredMethod("onRebind", Intent.class);
                localonRebindMethod.setAccessible(true);
                localonRebindMethod.invoke(instance, intent);

                putMethod("onRebind", localonRebindMethod);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards only through the Method cached by launchTargetService; there is no direct lookup
     * here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "onStartCommand");
        initService(intent);

        // Used when no Method is cached or the call fails.
        int flag = START_NOT_STICKY;

        Method onStartCommandMethod = getMethod("onStartCommand");

        if (onStartCommandMethod != null) {
            try {
                Log.d(TAG, "mRemoteService:" + mRemoteService);
                Object objRet = onStartCommandMethod.invoke(mRemoteService,
                        intent, flags, startId);

                // The target's result passes through unchanged, for example 1 becomes 1; a null or
                // non-Integer value throws and START_NOT_STICKY stays.
                flag = (Integer) objRet;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return flag;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The base Service result, false, is the fallback value.
        boolean ret = super.onUnbind(intent);
        Log.d(TAG, "onUnbind");

        Method onUnbindMethod = getMethod("onUnbind");

        if (onUnbindMethod != null) {
            try {
                Object obj = onUnbindMethod.invoke(mRemoteService, intent);

                // Unboxing a null result throws and is caught, so the base value is kept.
                ret = (Boolean) obj;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            try {
                Method localonUnbindMethod = localClass.getDeclaredMethod(
                        "onUnbind", Intent.class);
                localonUnbindMethod.setAccessible(true);
                Object objRet = localonUnbindMethod.invoke(instance, intent);

                ret = (Boolean) objRet;

                putMethod("onUnbind", localonUnbindMethod);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * A non-Service object causes a ClassCastException, which is printed; mRemoteService keeps its
     * prior value, null on first use.
     */
    protected void setRemoteService(Object remoteService) {

        Log.d(TAG, "setRemoteService");
        try {
            this.mRemoteService = (Service) remoteService;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }
}
