/*
 * Resolves class names for a proxy activity by asking the static loader kept on ProxyActivity
 * first, then this loader's parent, logging each requested name.
 */
package com.sdk.commplatform;

import android.util.Log;

class ProxyClassLoader extends ClassLoader {

    final ProxyActivity activity;

    ProxyClassLoader(ProxyActivity activity, ClassLoader parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException {
        Class clazz = ProxyActivity.mClassLoader.loadClass(name);
        Log.d("ProxyActivity", "load class:" + name);
        // A null from the shared loader falls back to the parent, and a null from both ends as
        // ClassNotFoundException below.
        if (clazz == null) {
            clazz = getParent().loadClass(name);
        }

        if (clazz == null) {
            throw new ClassNotFoundException(name);
        }

        return clazz;
    }
}
