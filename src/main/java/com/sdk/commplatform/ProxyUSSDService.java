/*
 * Hosts a service class loaded at run time through the shared static class loader, and forwards
 * each Android service lifecycle callback to it by reflection. The first start, bind or rebind
 * intent supplies the class name under the extra.class key. initService then loads and
 * instantiates that class, gives it this proxy, the SDK load path and a wrapped context, and calls
 * its no-argument onCreate. Reflected methods are cached by callback name: later calls invoke the
 * cached method on mRemoteService, while a first call looks the method up on localClass and
 * invokes it on instance. Reflection failures are printed and swallowed, so each callback falls
 * back to its default result.
 */
package com.sdk.commplatform;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;
import android.util.Log;

import com.sdk.commplatform.framework.util.PluginContextWrapper;
import com.sdk.commplatform.framework.util.SdkUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ProxyUSSDService extends Service {
    private static final String TAG = "ProxyUSSDService";
    public static final String EXTRA_DEX_PATH = "extra.dex.path";
    public static final String EXTRA_CLASS = "extra.class";
    public static final String EXTRA_BUNDLE = "extra.bundle";
    public static final String FROM = "extra.from";
    public static final int FROM_EXTERNAL = 1;
    public static final int FROM_INTERNAL = 0;
    /**
     * Cache of reflected lifecycle methods, keyed by callback name such as "onBind" and filled
     * only through putMethod.
     */
    private HashMap<String, Method> mServiceLifecircleMethods = new HashMap();
    private String mClass;
    private String mDexPath;
    private Service mRemoteService;
    private Context dynamicContext;
    private Class<?> localClass;
    private Object instance;
    /**
     * These are static, so every proxy instance shares them with createContext and getLocalClass;
     * initService calls Commplatform startCotext only while mClassLoader is still null.
     */
    public static Resources mResource;
    public static ClassLoader mClassLoader;

    @TargetApi(14)
    protected void launchTargetService(String className) {
        Log.d("ProxyUSSDService", "launchTargetService");

        try {
            getLocalClass(className);

            Log.d("ProxyUSSDService", "instance = " + this.instance);
            Method attach = null;

            try {
                // Passes the loaded object this proxy and the dex path that initService read from
                // SdkUtils.
                attach = this.localClass.getDeclaredMethod("setService", new Class[]{Service.class, String.class});
                attach.setAccessible(true);
                attach.invoke(this.instance, new Object[]{this, this.mDexPath});
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                attach = this.localClass.getDeclaredMethod("setDynamicContext", new Class[]{Context.class});
                attach.setAccessible(true);
                attach.invoke(this.instance, new Object[]{this.dynamicContext});
            } catch (Exception e) {
                e.printStackTrace();
            }

            Method onStartCommand = null;

            try {
                // Only onStartCommand is looked up and cached here, because the proxy's
                // onStartCommand has no lookup fallback and depends on this entry.
                onStartCommand = this.localClass.getDeclaredMethod("onStartCommand", new Class[]{Intent.class, Integer.TYPE, Integer.TYPE});
                onStartCommand.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // putMethod drops a null, so a failed lookup leaves no entry and onStartCommand then
            // returns its default.
            this.putMethod("onStartCommand", onStartCommand);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public IBinder onBind(Intent intent) {
        Log.d("ProxyUSSDService", "onBind");
        // A bind can reach the proxy without any earlier start, so the target is loaded here too.
        this.initService(intent);
        Method onBind = this.getMethod("onBind");
        IBinder result = null;
        if (onBind != null) {
            try {
                // The cached path calls mRemoteService, which is the same object as instance once
                // the cast in setRemoteService has succeeded.
                result = (IBinder)onBind.invoke(this.mRemoteService, intent);
                Log.d("ProxyUSSDService", "onBind != null");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // On the first bind the method is looked up on the loaded class, called on
                // instance and then cached; a null binder leaves result null.
                onBind = this.localClass.getDeclaredMethod("onBind", new Class[]{Intent.class});
                onBind.setAccessible(true);
                Object binder = onBind.invoke(this.instance, intent);
                if (binder != null) {
                    result = (IBinder)binder;
                }

                this.putMethod("onBind", onBind);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public void onCreate() {
        super.onCreate();
        Log.d("ProxyUSSDService", "onCreate");

        // A cached onCreate exists only after initService or an earlier call here has run the
        // target's onCreate and stored it.
        Method onCreate = this.getMethod("onCreate");
        if (onCreate != null) {
            try {
                onCreate.invoke(this.mRemoteService);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                onCreate = this.localClass.getDeclaredMethod("onCreate", new Class[0]);
                onCreate.setAccessible(true);
                onCreate.invoke(this.instance);
                this.putMethod("onCreate", onCreate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void onDestroy() {
        super.onDestroy();
        Log.d("ProxyUSSDService", "onDestroy");

        Method onDestroy = this.getMethod("onDestroy");
        if (onDestroy != null) {
            try {
                onDestroy.invoke(this.mRemoteService);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                onDestroy = this.localClass.getDeclaredMethod("onDestroy", new Class[0]);
                onDestroy.setAccessible(true);
                onDestroy.invoke(this.instance);
                this.putMethod("onDestroy", onDestroy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void onRebind(Intent intent) {
        super.onRebind(intent);
        this.initService(intent);
        Method onRebind = this.getMethod("onRebind");
        if (onRebind != null) {
            try {
                onRebind.invoke(this.mRemoteService, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                onRebind = this.localClass.getDeclaredMethod("onRebind", new Class[]{Intent.class});
                onRebind.setAccessible(true);
                onRebind.invoke(this.instance, intent);
                this.putMethod("onRebind", onRebind);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.d("ProxyUSSDService", "onStartCommand");
        this.initService(intent);
        Method onStartCommand = this.getMethod("onStartCommand");
        if (onStartCommand != null) {
            try {
                Log.d("ProxyUSSDService", "mRemoteService:" + this.mRemoteService);
                int result = (Integer)onStartCommand.invoke(this.mRemoteService, intent, flags, startId);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 2 equals Service.START_NOT_STICKY; it is returned when no onStartCommand is cached or
        // when the reflective call throws.
        return 2;
    }

    public boolean onUnbind(Intent intent) {
        // Starts from the base Service result and replaces it only if the target's onUnbind
        // returns normally.
        boolean isUnBind = super.onUnbind(intent);
        Log.d("ProxyUSSDService", "onUnbind");
        Method onUnbind = this.getMethod("onUnbind");
        if (onUnbind != null) {
            try {
                isUnBind = (Boolean)onUnbind.invoke(this.mRemoteService, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                onUnbind = this.localClass.getDeclaredMethod("onUnbind", new Class[]{Intent.class});
                onUnbind.setAccessible(true);
                isUnBind = (Boolean)onUnbind.invoke(this.instance, intent);
                this.putMethod("onUnbind", onUnbind);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isUnBind;
    }

    private void initService(Intent intent) {
        // Runs only until both a class and an instance are loaded, and after that any class named
        // in a later intent is ignored. For example, if the first intent names A and a later one
        // names B, every call still goes to A.
        if (this.localClass == null || this.instance == null) {
            this.mDexPath = SdkUtils.getSdkLoadPath();
            // Uses the literal key that matches EXTRA_CLASS; a null intent or a missing extra
            // skips loading, but dynamicContext is still built.
            this.mClass = intent != null ? intent.getStringExtra("extra.class") : null;
            Log.d("ProxyUSSDService", "mClass=" + this.mClass + " mDexPath=" + this.mDexPath);
            if (mClassLoader == null) {
                try {
                    Commplatform.getInstance().startCotext(this.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.dynamicContext = this.createContext(this);
            if (this.mClass != null) {
                this.launchTargetService(this.mClass);
                // Runs the target's onCreate right after loading unless one is already cached, so
                // it runs before the first onStartCommand or onBind reaches the target.
                if (this.localClass != null && this.getMethod("onCreate") == null) {
                    try {
                        Method onCreate = this.localClass.getDeclaredMethod("onCreate", new Class[0]);
                        onCreate.setAccessible(true);
                        onCreate.invoke(this.instance);
                        this.putMethod("onCreate", onCreate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    private Method getMethod(String name) {
        // Returns null for any name not yet cached, which sends the caller to its lookup branch.
        return this.mServiceLifecircleMethods != null && this.mServiceLifecircleMethods.containsKey(name) ? (Method)this.mServiceLifecircleMethods.get(name) : null;
    }

    private void putMethod(String name, Method method) {
        // Keeps the first Method stored for each name and ignores null, so a failed lookup is
        // tried again on the next call.
        if (this.mServiceLifecircleMethods != null && method != null && !this.mServiceLifecircleMethods.containsKey(name)) {
            this.mServiceLifecircleMethods.put(name, method);
        }

    }

    private void getLocalClass(String className) {
        try {
            // The target class needs a public no-argument constructor; if it fails after
            // loadClass, localClass is set but instance keeps its earlier value.
            this.localClass = mClassLoader.loadClass(className);
            this.instance = this.localClass.getConstructor().newInstance();
            this.setRemoteService(this.instance);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void setRemoteService(Object obj) {
        Log.d("ProxyUSSDService", "setRemoteService");

        try {
            // If the object is not a Service, mRemoteService keeps its earlier value while
            // instance still holds the object.
            this.mRemoteService = (Service)obj;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }

    private Context createContext(Context base) {
        // Builds the context handed to the target through setDynamicContext, using the shared
        // static resources and class loader.
        return PluginContextWrapper.constructContextWrapper(base, mResource, mClassLoader, "");
    }
}
