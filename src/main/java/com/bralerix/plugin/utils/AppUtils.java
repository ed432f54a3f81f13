/*
 * Static helpers that query installed packages and the current input method, open store or browser
 * pages, and start the keyboard flow. The lookups turn a missing package into a fallback value
 * (false, 0 or null) instead of throwing. The launch helpers fall back from the Play Store app to
 * any matching handler or a browser before giving up.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bralerix.plugin.R;
import com.bralerix.plugin.state.EmojiReadyState;
import com.bralerix.plugin.state.SoundReadyState;
import com.bralerix.plugin.state.StickerReadyState;

import java.util.List;

/**
 * App 一些工具方法
 *
 */
public class AppUtils {

    public static boolean isForIkey() {
        // Both operands are literals, so the result is fixed: the string does not end with that
        // suffix, and this returns false.
        return "emoji_funny_kika".endsWith("ikey");
    }

    /*
     * 判断某包名的application是否安装
     */

    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so reaching the
            // next line means the package is installed.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static int getPackageVersion(Context appContext, String packageName){
        int versionCode = 0;
        try {
            // Builds a context for the other package with its code included and security checks
            // ignored, then reads its versionCode; a package that is not found yields 0.
            Context context = appContext.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            PackageManager pkgMng = context.getPackageManager();
            PackageInfo pi = pkgMng.getPackageInfo(packageName, 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }


    /**
     * 获取应用的名称
     */
    public static String getApplicationName(@NonNull Context context, @NonNull String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        String applicationName = null;
        // Any exception, including a missing package, leaves the result null, so callers must
        // handle a null name.
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            applicationName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        } catch (Exception e) {
        }
        return applicationName;
    }


    /**
     * 判断应用IME是否启用
     */
    public static boolean isImeActivated(@NonNull Context context, @NonNull String packageName) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The result is true only when the package's IME is the current default input method, not
        // merely enabled: each installed IME's id is compared with the DEFAULT_INPUT_METHOD
        // setting.
        String curImeId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        List<InputMethodInfo> list = imm.getInputMethodList();
        for (InputMethodInfo info : list) {
            if (info.getPackageName().equals(packageName) && info.getId().equals(curImeId)) {
                return true;
            }
        }
        return false;
    }

    public static void gotoGooglePlay(Context context, String packagename){
        if (TextUtils.isEmpty(packagename))
            return;
        if(context == null){
            return;
        }

        Intent localIntent = new Intent();
        try {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse("market://details?id=" + packagename));
            localIntent.setPackage("com.android.vending");
            // NEW_TASK lets the launch work from a non-Activity context, such as an application
            // context.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(localIntent);
        } catch (Exception e) {
            // If the Play Store app can't take the intent, the package restriction is cleared so
            // any app handling market links can open it; the toast appears only when that also
            // fails.
            try {
                localIntent.setPackage(null);
                context.startActivity(localIntent);
            }catch (Exception e1){
            Toast.makeText(context, context.getResources()
                    .getString(R.string.no_market), Toast.LENGTH_SHORT)
                    .show();
            }
        }

    }

    public static void startGooglePlayOrByBrowser(Context ctx, String url){
        try {
            Intent i1 = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // Targets one Play Store activity explicitly; if it can't be started, the same URL
            // goes to openBrowser instead.
            i1.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
            i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(i1);
            return;
        } catch (Exception e) {
            openBrowser(ctx, url);
        }
    }

    public static void openBrowser(Context ctx, String url){
        try {
            Intent it = new Intent("android.intent.action.VIEW", Uri.parse(url));
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(it);
        } catch (Exception e) {
            return;
        }
    }

    public static void startKeyboard(Context context) {
        // This literal comparison always matches, so the call always goes to EmojiReadyState and
        // the other branches are never taken.
        if ("emoji".equals("emoji")) {
            EmojiReadyState.startKeyboard(context);
        } else if ("emoji".equals("sound")) {
            SoundReadyState.startKeyboard(context);
        } else if ("emoji".equals("sticker")) {
            StickerReadyState.startKeyboard(context);
        }
    }

}
