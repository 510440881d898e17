/*
 * Lists launchable apps, reads package details and signatures from installed packages or APK
 * files, and compares them with remote app records, all through the Android PackageManager and
 * ActivityManager. Hidden platform calls (cache and data clearing, size queries, package moves,
 * lite APK parsing) are reached by reflection. Their results come back through observer objects
 * that are given this service and the caller's listener. Installs and uninstalls go either through
 * an installer activity intent or a background path: a worker thread for installs, or a pm shell
 * command for uninstalls. Every constructor call overwrites the static context, so methods that
 * use it may run against a different context than the instance's own attached one.
 */
package com.obbetia.framework.skysdk.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageMoveObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PackageParser;
import android.content.pm.ResolveInfo;
import android.content.pm.ResolveInfo.DisplayNameComparator;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;

import com.obbetia.framework.skysdk.android.SdCardChecker;
import com.obbetia.framework.skysdk.logger.Logger;
import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.framework.skysdk.util.SkyJSONUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * APK应用操作服务
 */
public class SkyAppService {
    /**
     * These values match the platform's PackageInfo install-location codes (auto 0, internal only
     * 1, prefer external 2, unspecified -1). Manifest values read by reflection are compared
     * directly against them.
     */
    public static final int INSTALL_LOCATION_AUTO = 0;
    public static final int INSTALL_LOCATION_INTERNAL_ONLY = 1;
    public static final int INSTALL_LOCATION_PREFER_EXTERNAL = 2;
    public static final int INSTALL_LOCATION_UNSPECIFIED = -1;
    /**
     * Static and rewritten by every constructor call, so it holds the context of the most recently
     * built instance. isAppRunning, installAppFromPath and the startPackage methods use this field
     * instead of attachedContext.
     */
    static Context _context;
    /**
     * Created lazily by getSkyAppService. Only the context passed on the first call is kept for
     * this shared instance.
     */
    static SkyAppService _appService = null;
    /**
     * Holds the listener stored by setInstallListener, and is null until that method is called.
     */
    AppInstallListener appInstallListener = null;
    private Context attachedContext;


    /**
     * Stores the context for this instance's own PackageManager lookups and also replaces the
     * shared static context.
     */
    public SkyAppService(Context context) {
        attachedContext = context;
        _context = context;
    }

    /**
     * Returns the single shared instance and builds it on first use. Later calls ignore their
     * context argument.
     */
    public static SkyAppService getSkyAppService(Context context) {
        if (_appService == null) {
            _appService = new SkyAppService(context);
        }
        return _appService;
    }

    /**
     * Parses a JSON object into a map and copies each entry into a Bundle as strings, skipping
     * entries whose key or value is null. For example, {"id":5,"x":null} gives a bundle with
     * id="5" and no x.
     */
    private Bundle getSkyActionBundle(String skyActionDetail) {
        Bundle bundle = new Bundle();
        HashMap<?, ?> map = SkyJSONUtil.getInstance().parseObject(skyActionDetail, HashMap.class);

        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (key != null && value != null) {
                bundle.putString(key.toString(), value.toString());
            }
        }
        return bundle;
    }


    /**
     * The first loop finds the first entry in installedList with the same package name. It yields
     * true only when that entry's versionCode is lower than the remote one, and it stops at that
     * match either way. If the result is still false, it falls back to true whenever any launcher
     * app has the package name. Example: a listed v3 against a remote v5 gives true; a listed v5
     * against a remote v5 gives true only if the package has a launcher activity.
     */
    final boolean isAppInstalled(List<SkyAppInfo> installedList, SkyAppInfo netAppInfo) {
        boolean isInstalled = false;
        for (SkyAppInfo localItem : installedList) {
            if (!netAppInfo.pname.equals(localItem.pname)) {
                continue;
            }

            if (localItem.versionCode < netAppInfo.versionCode) {
                isInstalled = true;
            }
            break;
        }

        if (!isInstalled) {
            List<SkyAppInfo> localAllApp = getLocalAllApps();
            for (SkyAppInfo localItem : localAllApp) {
                if (!netAppInfo.pname.equals(localItem.pname)) {
                    continue;
                }

                isInstalled = true;
                break;
            }
        }

        return isInstalled;
    }

    /**
     * Returns false at once when no SD card is available. Otherwise it decides by the package's
     * manifest install location.
     */
    public boolean canMovePackageToExternal(String packageName) {
        boolean canMove = false;

        if (!SdCardChecker.isSDCardAvaiable()) {
            return canMove;
        }

        PackageManager pm = attachedContext.getPackageManager();
        // stays non-movable when the install location cannot be read
        int installLocation = INSTALL_LOCATION_INTERNAL_ONLY;

        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // The installLocation field is looked up by name and read reflectively. Any lookup or
            // access failure is only printed, which leaves the internal-only default.
            Field field = info.getClass().getField("installLocation");
            installLocation = (Integer) field.get(info);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Auto, prefer-external and unspecified all count as movable. Internal-only and any other
        // value do not. For example, a manifest value of 2 returns true, and 1 returns false.
        switch (installLocation) {
            case INSTALL_LOCATION_AUTO:
            case INSTALL_LOCATION_PREFER_EXTERNAL:
            case INSTALL_LOCATION_UNSPECIFIED:
                canMove = true;
                break;
            case INSTALL_LOCATION_INTERNAL_ONLY:
                canMove = false;
                break;
            default:
                canMove = false;
                break;
        }

        return canMove;
    }

    /**
     * Calls the PackageManager method deleteApplicationCacheFiles(String, IPackageDataObserver)
     * found by reflection. The outcome arrives later through CacheDeleteObserver. If the method is
     * missing or the invocation throws, the listener, when not null, is told synchronously that it
     * failed, with the exception text.
     */
    public void deleteApplicationCacheFile(String packageName, final PackageDataClearListener onCacheClearListener) {
        PackageManager pm = attachedContext.getPackageManager();
        String methodName = "deleteApplicationCacheFiles";
        try {
            Class cls = pm.getClass();
            Method method = cls.getMethod(methodName, new Class[]{String.class, IPackageDataObserver.class});

            method.invoke(pm, packageName, new CacheDeleteObserver(this, onCacheClearListener));
        } catch (Exception e) {
            if (onCacheClearListener != null) {
                onCacheClearListener.onDeleteCacheComplete(packageName, false, e.toString());
            }
            e.printStackTrace();
        }
    }

    /**
     * Same reflective pattern as deleteApplicationCacheFile, but it calls clearApplicationUserData
     * with UserDataClearObserver. A failure is still reported through onDeleteCacheComplete, so
     * the listener callback alone does not show which operation failed.
     */
    public void deleteApplicationUserData(String packageName, final PackageDataClearListener onUserDataClearListener) {
        PackageManager pm = attachedContext.getPackageManager();
        String methodName = "clearApplicationUserData";
        try {
            Class cls = pm.getClass();
            Method method = cls.getMethod(methodName, new Class[]{String.class, IPackageDataObserver.class});

            method.invoke(pm, packageName, new UserDataClearObserver(this, onUserDataClearListener));
        } catch (Exception e) {
            if (onUserDataClearListener != null) {
                onUserDataClearListener.onDeleteCacheComplete(packageName, false, e.toString());
            }
            e.printStackTrace();
        }
    }

    /**
     * 获取APK文件名和appName
     *
     * @param apkPath
     * @return
     */
    public SkyAppInfo getAPKInfo(String apkPath) {
        // Returns null when the archive at apkPath cannot be parsed. appName stays unset if
        // loading the label throws, while the package name and version fields come straight from
        // the parsed PackageInfo.
        SkyAppInfo appInfo = null;
        PackageManager pm = attachedContext.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            appInfo = new SkyAppInfo();
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            appInfo.apkPath = apkPath;
	        SkyLogger.d("appinfo", "sourcedir="+applicationInfo.sourceDir+" apppublicdir="+applicationInfo.publicSourceDir);
            try {
                appInfo.appName = pm.getApplicationLabel(applicationInfo).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            appInfo.pname = applicationInfo.packageName;
            appInfo.versionName = packageInfo.versionName;
            appInfo.versionCode = packageInfo.versionCode;
        }
        return appInfo;
    }

    /**
     * Reads the APK manifest's install location through the platform PackageParser class, reached
     * by reflection. It returns INSTALL_LOCATION_AUTO when the class, constructor or method cannot
     * be used, when the invocation fails, or when parsing yields null.
     */
    public int getApkPreferInstallLocation(String packagePath) {

        // The SDK number picks the parsePackageLite signature: from 21 on it takes a File, and
        // before that a String path.
        if (AndroidVersion.getSDKVersionNumber() >= 21) {
            try {
                Class<?> clazz = Class.forName("android.content.pm.PackageParser");
                PackageParser parser = (PackageParser) clazz.getConstructor(String.class).newInstance(packagePath);

                Method parsePackageLite = clazz.getDeclaredMethod("parsePackageLite", File.class, int.class);
                PackageParser.PackageLite lite = (PackageParser.PackageLite) parsePackageLite.invoke(parser, new File(packagePath), 0);

                if (lite != null) {
                    return lite.installLocation;
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
                return INSTALL_LOCATION_AUTO;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return INSTALL_LOCATION_AUTO;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return INSTALL_LOCATION_AUTO;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return INSTALL_LOCATION_AUTO;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return INSTALL_LOCATION_AUTO;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return INSTALL_LOCATION_AUTO;
            }
        } else {
            try {
                Class<?> clazz = Class.forName("android.content.pm.PackageParser");
                PackageParser parser = (PackageParser) clazz.getConstructor(String.class).newInstance(packagePath);

                Method parsePackageLite = clazz.getDeclaredMethod("parsePackageLite", String.class, int.class);
                PackageParser.PackageLite lite = (PackageParser.PackageLite) parsePackageLite.invoke(parser, packagePath, 0);

                if (lite != null) {
                    return lite.installLocation;
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
                return INSTALL_LOCATION_AUTO;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return INSTALL_LOCATION_AUTO;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return INSTALL_LOCATION_AUTO;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return INSTALL_LOCATION_AUTO;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return INSTALL_LOCATION_AUTO;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return INSTALL_LOCATION_AUTO;
    }

    /**
     * Requests signatures from the archive and returns null when the file cannot be parsed or
     * carries no signatures.
     */
    private Signature[] getApkSignatureByFilePath(String filepath) {
        PackageInfo packageInfo = attachedContext.getPackageManager().getPackageArchiveInfo(filepath, PackageManager.GET_SIGNATURES | PackageManager.GET_ACTIVITIES);
        if (packageInfo != null && packageInfo.signatures != null) {
            return packageInfo.signatures;
        }
        return null;
    }

    /**
     * Hands the full sorted list of launcher apps to the rule, which decides what is returned.
     */
    public List<SkyAppInfo> getAppByRule(AppFilterRule rule) {
        List<SkyAppInfo> localAllApps = getLocalAllApps();
        return rule.filter(localAllApps);
    }

    /**
     * A package counts as existing only if it has a launch intent. An installed package without a
     * launcher activity returns false.
     */
    public boolean getAppExist(String pname) {
        Intent intent = attachedContext.getPackageManager().getLaunchIntentForPackage(pname);
        if (intent != null)
            return true;

        return false;
    }

    /**
     * in level local
     *
     * @param pname
     * @return
     */
    public SkyAppInfo getAppInfo(String pname) {
        // Returns null when the package is not installed. Otherwise it fills the name, label, icon
        // and version from PackageInfo.
        SkyAppInfo appInfo = new SkyAppInfo();
        PackageInfo packageInfo = null;
        try {
            packageInfo = attachedContext.getPackageManager().getPackageInfo(pname, 0);
        } catch (NameNotFoundException e) {
            Logger.e("No package found:" + pname);
            return null;
        }
        if (packageInfo == null) {
            return null;
        }
        appInfo.appName = packageInfo.applicationInfo.loadLabel(attachedContext.getPackageManager()).toString();
        appInfo.pname = pname;
        appInfo.icon = packageInfo.applicationInfo.loadIcon(attachedContext.getPackageManager());
        appInfo.versionCode = packageInfo.versionCode;
        appInfo.versionName = packageInfo.versionName;
        return appInfo;
    }

    /**
     * Calls the PackageManager method getPackageSizeInfo(String, IPackageStatsObserver) by
     * reflection, and sizes are delivered later through PackageSizeObserver. If the call cannot be
     * made, the listener, when not null, receives 0 for the code, data and cache sizes.
     */
    public void getAppSize(String packageName, final PackageSizeListener onPackageSizeListener) {
        PackageManager pm = attachedContext.getPackageManager();
        String methodName = "getPackageSizeInfo";
        try {
            Class cls = pm.getClass();
            Method method = cls.getMethod(methodName,
                    new Class[]{String.class, IPackageStatsObserver.class});

            method.invoke(pm, packageName, new PackageSizeObserver(this, onPackageSizeListener, packageName));
        } catch (Exception e) {
            if (onPackageSizeListener != null) {
                onPackageSizeListener.onPackageSize(packageName, 0);
                onPackageSizeListener.onPackageDataSize(packageName, 0);
                onPackageSizeListener.onPackageCachedSize(packageName, 0);
            }
            e.printStackTrace();
        }
    }

    /**
     * Queries every ACTION_MAIN activity, narrowed to the given category when it is not null. The
     * list is unsorted, has no icons, and has one entry per matching activity, so a package can
     * appear more than once. The version fields stay at their defaults if the package lookup
     * fails.
     */
    public List<SkyAppInfo> getInstalledApp(String category) {
        List<SkyAppInfo> appList = new ArrayList<>();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        if (category != null)
            intent.addCategory(category);
        List<ResolveInfo> localSkyApps = attachedContext.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo item : localSkyApps) {
            SkyAppInfo appInfo = new SkyAppInfo();
            appInfo.appName = (String) item.loadLabel(attachedContext.getPackageManager()).toString();
            appInfo.pname = item.activityInfo.packageName;
            appInfo.mainActivity = item.activityInfo.name;
            PackageInfo pInfo = null;
            try {
                pInfo = attachedContext.getPackageManager().getPackageInfo(item.activityInfo.packageName, 0);
                appInfo.versionName = pInfo.versionName;
                appInfo.versionCode = pInfo.versionCode;
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            appList.add(appInfo);

        }

        return appList;

    }

    /**
     * Lists launcher activities sorted by display label, with their icons. Each activity gives one
     * entry, and entries whose package lookup fails keep default version fields.
     */
    public List<SkyAppInfo> getLocalAllApps() {

        List<SkyAppInfo> appList = new ArrayList<>();
        final PackageManager pm = attachedContext.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> localSkyApps = pm.queryIntentActivities(intent, 0);
        Collections.sort(localSkyApps, new DisplayNameComparator(pm));
        for (int i = 0; i < localSkyApps.size(); i++) {
            SkyAppInfo appInfo = new SkyAppInfo();
            appInfo.appName = (String) localSkyApps.get(i).loadLabel(attachedContext.getPackageManager()).toString();
            appInfo.pname = localSkyApps.get(i).activityInfo.packageName;
            appInfo.mainActivity = localSkyApps.get(i).activityInfo.name;
            PackageInfo pInfo = null;
            try {
                pInfo = attachedContext.getPackageManager().getPackageInfo(localSkyApps.get(i).activityInfo.packageName, 0);
                appInfo.versionName = pInfo.versionName;
                appInfo.versionCode = pInfo.versionCode;
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            appInfo.icon = localSkyApps.get(i).loadIcon(attachedContext.getPackageManager());
            appList.add(appInfo);
        }

        return appList;

    }

    /**
     * Same as getLocalAllApps, but it skips apps flagged as system apps.
     */
    public List<SkyAppInfo> getLocalApps() {

        List<SkyAppInfo> appList = new ArrayList<>();
        final PackageManager pm = attachedContext.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> localSkyApps = pm.queryIntentActivities(intent, 0);
        Collections.sort(localSkyApps, new DisplayNameComparator(pm));
        for (int i = 0; i < localSkyApps.size(); i++) {
            // The bitwise AND isolates FLAG_SYSTEM, so zero means the app is not a system app.
            boolean isNotSystemApp = ((localSkyApps.get(i).activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
            if (!isNotSystemApp) {
                continue;
            }

            SkyAppInfo appInfo = new SkyAppInfo();
            appInfo.appName = (String) localSkyApps.get(i).loadLabel(attachedContext.getPackageManager()).toString();
            appInfo.pname = localSkyApps.get(i).activityInfo.packageName;
            appInfo.mainActivity = localSkyApps.get(i).activityInfo.name;
            PackageInfo pInfo = null;
            try {
                pInfo = attachedContext.getPackageManager().getPackageInfo(localSkyApps.get(i).activityInfo.packageName, 0);
                appInfo.versionName = pInfo.versionName;
                appInfo.versionCode = pInfo.versionCode;
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            appInfo.icon = localSkyApps.get(i).loadIcon(attachedContext.getPackageManager());
            appList.add(appInfo);
        }

        return appList;

    }

    /**
     * Lists only system launcher apps, sorted by label and without icons.
     */
    public List<SkyAppInfo> getLocalSystemApps() {

        List<SkyAppInfo> appList = new ArrayList<>();
        final PackageManager pm = attachedContext.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> localSkyApps = pm.queryIntentActivities(intent, 0);
        Collections.sort(localSkyApps, new DisplayNameComparator(pm));
        for (int i = 0; i < localSkyApps.size(); i++) {
            // FLAG_SYSTEM is bit 0 (value 1), so the masked value is either 0 or 1, and comparing
            // it with 1 tests whether the bit is set.
            boolean isSystemApp = ((localSkyApps.get(i).activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1);
            if (!isSystemApp)
                continue;
            SkyAppInfo appInfo = new SkyAppInfo();
            appInfo.appName = (String) localSkyApps.get(i).loadLabel(attachedContext.getPackageManager()).toString();
            appInfo.pname = localSkyApps.get(i).activityInfo.packageName;
            appInfo.mainActivity = localSkyApps.get(i).activityInfo.name;
            PackageInfo pInfo = null;
            try {
                pInfo = attachedContext.getPackageManager().getPackageInfo(localSkyApps.get(i).activityInfo.packageName, 0);
                appInfo.versionName = pInfo.versionName;
                appInfo.versionCode = pInfo.versionCode;
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            appList.add(appInfo);
        }

        return appList;

    }

    /**
     * Installed means a launch intent exists. It reports NEEEDUPDATED only when the remote
     * versionCode is positive and above the local one; for example, local 3 and remote 5 gives
     * NEEEDUPDATED, while a remote 0 gives INSTALLED. No launch intent gives NOINSTALLED.
     */
    public NetAppStatus getNetAppStatus(SkyNetAppInfo skyNetAppInfo) {
        NetAppStatus appStatus;
        boolean appExist = getAppExist(skyNetAppInfo.pname);
        if (appExist) {
            final SkyAppInfo appInfo = getAppInfo(skyNetAppInfo.pname);
            if ((skyNetAppInfo.versionCode > 0) && (appInfo.versionCode < skyNetAppInfo.versionCode)) {
                appStatus = NetAppStatus.NEEEDUPDATED;
            } else {
                appStatus = NetAppStatus.INSTALLED;
            }
        } else {
            appStatus = NetAppStatus.NOINSTALLED;
        }
        return appStatus;
    }

    /**
     * Returns EXTERNAL_MEDIA only when the app carries FLAG_EXTERNAL_STORAGE. An unknown package,
     * or one without the flag, reports INTERNAL_MEMORY.
     */
    public PackageMoveLocation getPackageInstalledLocation(String packageName) {
        PackageManager pm = attachedContext.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                return PackageMoveLocation.EXTERNAL_MEDIA;
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();

        }
        return PackageMoveLocation.INTERNAL_MEMORY;
    }

    /**
     * Logs the path and reads signatures from the APK file. The result is null when the file
     * cannot be parsed.
     */
    public Signature[] getSignInfobyApkname(String apkpath) {
        SkyLogger.v("LWL", "apkpath == " + apkpath);
        return getApkSignatureByFilePath(apkpath);
    }

	/*
     * 获取签名
	 */

    public Signature[] getSignInfobyPname(String pname) {
        // Stays null when the package lookup throws, for example for an unknown package name.
        Signature[] signatureArray = null;

        try {
            PackageInfo pi = attachedContext.getPackageManager().getPackageInfo(pname, PackageManager.GET_SIGNATURES);
            signatureArray = pi.signatures;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return signatureArray;
    }

    /**
     * Lists every launcher activity sorted by label, with version data but no icons. No
     * package-name filter is applied.
     */
    public List<SkyAppInfo> getObbeTiaApp() {
        List<SkyAppInfo> appList = new ArrayList<>();
        final PackageManager pm = attachedContext.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> localSkyApps = pm.queryIntentActivities(intent, 0);
        Collections.sort(localSkyApps, new DisplayNameComparator(pm));
        for (int i = 0; i < localSkyApps.size(); i++) {
            SkyAppInfo appInfo = new SkyAppInfo();
            appInfo.appName = (String) localSkyApps.get(i).loadLabel(attachedContext.getPackageManager()).toString();
            appInfo.pname = localSkyApps.get(i).activityInfo.packageName;
            appInfo.mainActivity = localSkyApps.get(i).activityInfo.name;
            PackageInfo pInfo = null;
            try {
                pInfo = attachedContext.getPackageManager().getPackageInfo(localSkyApps.get(i).activityInfo.packageName, 0);
                appInfo.versionName = pInfo.versionName;
                appInfo.versionCode = pInfo.versionCode;
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            appList.add(appInfo);
        }

        return appList;

    }

    /**
     * Compares the signature arrays as sets, so order and duplicates are ignored; for example,
     * {A,B,B} and {B,A} are the same. A null array on either side gives false.
     */
    public boolean IsSignaturesSame(Signature[] s1, Signature[] s2) {
        boolean isSame = false;
        if (s1 == null || s2 == null) {
            isSame = false;
        } else {
            HashSet<Signature> set1 = new HashSet<>();
            for (Signature sig : s1) {
                set1.add(sig);
            }
            HashSet<Signature> set2 = new HashSet<>();
            for (Signature sig : s2) {
                set2.add(sig);
            }
            if (set1.equals(set2)) {
                isSame = true;
            } else {
                isSame = false;
            }
        }
        return isSame;

    }

    /**
     * True only when the first launcher app with the same package name has exactly the remote
     * versionCode. A higher or lower local version gives false. The do-while(false) loop runs its
     * body once.
     */
    public boolean isAppInstalledOrUpdated(SkyNetAppInfo skyNetAppInfo) {
        boolean isInstalled = false;

        do {
            final List<SkyAppInfo> localAllApps = this.getLocalAllApps();
            for (SkyAppInfo appInfo : localAllApps) {
                if (!skyNetAppInfo.pname.equals(appInfo.pname)) {
                    continue;
                }

                if (appInfo.versionCode == skyNetAppInfo.versionCode) {
                    isInstalled = true;
                }

                break;
            }
        } while (false);
        return isInstalled;
    }


    /**
     * 判断app是否正在运行
     *
     * @param pname
     * @return
     */
    public boolean isAppRunning(String pname) {
        // Matches running process names exactly against the package name, using the shared static
        // context, so only a process named after the package is found.
        boolean isrunning = false;
        ActivityManager am = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(pname)) {
                isrunning = true;
                break;
            }
        }
        return isrunning;

    }

    /**
     * 打开包名为pname的app
     *
     * @param pname
     */
    @Deprecated
    public void lauchApp(String pname) {
        // FLAG_ACTIVITY_NEW_TASK is set because the context may not be an Activity, and starting
        // an activity from a non-Activity context requires a new task.
        Intent intent = attachedContext.getPackageManager().getLaunchIntentForPackage(pname);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            attachedContext.startActivity(intent);
        } else {
            Logger.i("APP packageName is not exist");
        }
    }

    /**
     * 打开包名为localpname的app
     *
     * @param localpname
     */
    @Deprecated
    public void lauchApp(String localpname, SkyData skyData) {
        // Passes skyData as its string form under the extra key "SkyData". setFlags replaces any
        // flags the launch intent already had.
        Intent intent = attachedContext.getPackageManager().getLaunchIntentForPackage(localpname);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle bundle = new Bundle();
            bundle.putString("SkyData", skyData.toString());
            intent.putExtras(bundle);
            attachedContext.startActivity(intent);
        } else {
            Logger.i("APP packageName is not exist");
        }
    }

    /**
     * 打开包名为localpname的app
     *
     * @param localpname
     */
    @Deprecated
    public void lauchApp(String localpname, Map<String, String> appParams) {
        // Copies each parameter into the extras as a string. A null or empty map adds no extras,
        // and the app is still launched.
        Intent intent = attachedContext.getPackageManager().getLaunchIntentForPackage(localpname);
        if (intent != null) {
            Bundle bundle = null;
            if (appParams != null && appParams.size() > 0) {
                bundle = new Bundle();
                for (Map.Entry<String, String> entry : appParams.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                intent.putExtras(bundle);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            attachedContext.startActivity(intent);
        } else {
            Logger.i("APP packageName is not exist");
        }
    }

    /**
     * Calls the PackageManager method movePackage(String, IPackageMoveObserver, int) by
     * reflection. It passes flag 1 with InternalMoveObserver for internal memory and flag 2 with
     * ExternalMoveObserver for external media. A null moveLocation makes the enum switch throw
     * inside the try, so it ends in the failure path. On failure, a non-null listener is told the
     * package's current location.
     */
    public void movePackage(String pkgName, PackageMoveLocation moveLocation, PageMoveListener moveListener) {
        PackageManager pm = attachedContext.getPackageManager();

        String methodName = "movePackage";
        try {
            Class<?> cls = pm.getClass();

            Method method = cls.getMethod(methodName, new Class[]{String.class,
                    IPackageMoveObserver.class, int.class});

            switch (moveLocation) {
                case INTERNAL_MEMORY:
                    method.invoke(pm, pkgName, new InternalMoveObserver(this, moveListener), 1);
                    break;
                case EXTERNAL_MEDIA:
                    method.invoke(pm, pkgName, new ExternalMoveObserver(this, moveListener), 2);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            if (moveListener != null) {
                Logger.e("move package error " + e.toString());
                moveListener.onPackageMoved(pkgName, getPackageInstalledLocation(pkgName));
            }
            e.printStackTrace();
        }
    }

    /**
     * Replaces any listener stored before; passing null clears it.
     */
    public void setInstallListener(AppInstallListener appInstallListener) {
        this.appInstallListener = appInstallListener;
    }

    /**
     * Opens the system installer through ACTION_VIEW on a file URI with the APK MIME type, and
     * passes this app's package name as an extra.
     */
    private void installAppFromPath(String apkPath) {
        Uri uri = Uri.fromFile(new File(apkPath));
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.putExtra("OBBETIA_HIDE_FLAG_PACKAGENAME", attachedContext.getPackageName());

        // The APP_INSTALL_LOCATION extra is 2 when the manifest allows external storage and an SD
        // card is present, 0 when no card is present, and 1 for internal-only. Any other value
        // adds no extra.
        switch (getApkPreferInstallLocation(apkPath)) {
            case INSTALL_LOCATION_AUTO:
            case INSTALL_LOCATION_UNSPECIFIED:
            case INSTALL_LOCATION_PREFER_EXTERNAL:
                if (SdCardChecker.isSDCardAvaiable()) {
                    installIntent.putExtra("APP_INSTALL_LOCATION", 2);
                } else {
                    installIntent.putExtra("APP_INSTALL_LOCATION", 0);
                }
                break;
            case INSTALL_LOCATION_INTERNAL_ONLY:
                installIntent.putExtra("APP_INSTALL_LOCATION", 1);
                break;
            default:
                break;
        }

        _context.startActivity(installIntent);
    }

    /**
     * Starts BackKeyListener on a new thread with the path and returns true at once, before that
     * work finishes.
     */
    private boolean installAppFromPathSlient(String apkPath) {

        new Thread(new BackKeyListener(this, apkPath)).start();

        return true;

    }

    /**
     * 安装指定路径的应用文件
     *
     * @param apkPath 应用文件路径
     * @param slient  是否静默安装
     */
    public int installApp(String apkPath, boolean slient) {
        // Returns 1 in both modes, so the value does not reflect whether the install succeeded.
        if (!slient) {
            installAppFromPath(apkPath);
        } else {
            installAppFromPathSlient(apkPath);
        }

        return 1;
    }

    /**
     * 卸载应用
     *
     * @param pname  应用包名
     * @param slient 是否静默卸载
     * @return 0 卸载失败        1 卸载成功
     */
    public int uninstallApp(String pname, boolean slient) {

        // The non-silent path opens the package installer's uninstall screen with a package: URI
        // and returns 1 once the activity is started. The silent path runs pm uninstall and sets 0
        // only when the command cannot be run or the wait is interrupted; pm's exit status is not
        // read.
        int ret = 1;

        if (!slient) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.UninstallerActivity"));
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", pname, null));
            attachedContext.startActivity(intent);

        } else if (slient) {
            // package name passed as a single argument so it cannot add options to pm
            String[] command = {"pm", "uninstall", pname};

            try {
                Process process = Runtime.getRuntime().exec(command);
                // Blocks the calling thread until the pm process exits.
                process.waitFor();
            } catch (IOException e) {
                ret = 0;
            } catch (InterruptedException e) {
                ret = 0;
            }
        } else {
            ret = 0;
        }

        return ret;

    }

    /**
     * Fires an implicit intent carrying only the action, using the shared static context. Failures
     * such as no matching activity are caught and printed.
     */
    @Deprecated
    public void startPackageWithAction(String action) {
        Logger.i("action = " + action);
        try {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void startPackageWithClassName(String pname, String clsname) {
        Logger.i("packageName = " + pname + " clsname=" + clsname);
        try {
            // With a class name it targets that exact component. Without one, it limits
            // ACTION_MAIN to the package and leaves the activity to intent resolution.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            if (clsname != null) {
                intent.setClassName(pname, clsname);
            } else {
                intent.setPackage(pname);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
