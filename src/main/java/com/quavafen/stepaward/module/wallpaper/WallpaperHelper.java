/*
 * Keeps one shared helper that prepares wallpaper bitmaps and opens the system live wallpaper
 * chooser for this app's LiveWallpaperService. requestLiveWallpaper builds the guide thumbnail,
 * marks a chooser as pending, and caches the current wallpaper to a private file before it starts
 * the chooser for a result. onPickerClosed later clears that flag and moves the app's task to the
 * front. The two thumbnails stay in fields that other code reads through the getters, and
 * isLiveWallpaperActive checks whether the active live wallpaper belongs to this package.
 */
package com.quavafen.stepaward.module.wallpaper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.stepaward.R;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class WallpaperHelper {

    /**
     * Set just before the chooser starts and cleared by onPickerClosed, so the app is brought
     * forward at most once per request.
     */
    private boolean pendingPicker;
    /**
     * Screen size is read once in the constructor, and both thumbnails are cropped and scaled to
     * it.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Last bitmap chosen by cacheWallpaper; it stays null until a request has run.
     */
    private Bitmap thumbnail;
    private Bitmap guideThumbnail;

    private WallpaperHelper() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization makes that happen once.
     */
    private static class SingletonHolder {
        private static final WallpaperHelper instance = new WallpaperHelper();
    }

    public static WallpaperHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Tries three sources in order: the current system wallpaper if it is a bitmap, then the file
     * written by an earlier call, then the bundled guide image. The chosen bitmap is then written
     * back to that same file as JPEG at quality 70.
     */
    private void cacheWallpaper(Context context) {
        // A path in the app's private files directory, used both as a fallback source and as the
        // output.
        File wallpaperFile = context.getFileStreamPath(StringDecoder.decode(""));

        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(StringDecoder.decode(""));
        if (wallpaperManager != null) {
            // Any exception while reading the wallpaper is swallowed and treated like a missing
            // bitmap.
            try {
                Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                // A drawable that is not a BitmapDrawable leaves the field as it was, so a bitmap
                // from an earlier call or one of the later fallbacks applies.
                if (wallpaperDrawable instanceof BitmapDrawable) {
                    thumbnail = ThumbnailUtils.extractThumbnail(((BitmapDrawable) wallpaperDrawable).getBitmap(), screenWidth, screenHeight);
                }
            } catch (Exception e) {
            }
        }

        // Reached only when neither this call nor an earlier one has set a bitmap.
        if (thumbnail == null && wallpaperFile.exists()) {
            thumbnail = BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath());
        }

        if (thumbnail == null) {
            thumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_wallpaper);
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(wallpaperFile);
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prepares the thumbnails and the pending flag, then starts the chooser with the given request
     * code, so the caller gets the chooser's outcome as an activity result.
     */
    public void requestLiveWallpaper(final Activity activity, final int requestCode) {
        // The guide thumbnail is decoded once and reused by later requests.
        if (guideThumbnail == null) {
            loadGuideThumbnail(activity);
        }

        pendingPicker = true;

        cacheWallpaper(activity);

        final Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setAction(StringDecoder.decode(""));
        ComponentName componentName = new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getName());
        // The extra carries the component of this app's LiveWallpaperService under a decoded key.
        intent.putExtra(StringDecoder.decode(""), componentName);
        PackageManager packageManager = activity.getPackageManager();
        // Lists the activities that can handle the intent; the list is used only by the Oppo
        // branch below.
        final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // On Oppo devices with two or more handlers, the intent is pinned to the second one, so a
        // list of A, B, C targets B. Elsewhere the system resolves the implicit intent.
        if (RomUtils.isOppo() && resolveInfos.size() > 1) {
            final ResolveInfo resolveInfo = resolveInfos.get(1);
            final ActivityInfo activityInfo = resolveInfo.activityInfo;
            intent.setClassName(activityInfo.packageName, activityInfo.name);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Acts only after a request has set the flag, so further calls do nothing until the next
     * request.
     */
    public void onPickerClosed(Context context) {
        if (pendingPicker) {
            pendingPicker = false;
            bringAppToFront(context);
        }
    }

    /**
     * 唤醒app界面
     */
    public static void bringAppToFront(Context context) {
        // Scans up to 200 running tasks and brings to the front the first one whose base activity
        // is in this package; if none matches, nothing moves.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(info.id, 0);
                am.moveTaskToFront(info.id, 0);
                am.moveTaskToFront(info.id, 0);
                am.moveTaskToFront(info.id, 0);
                return;
            }
        }
    }

    /**
     * Decodes the bundled guide image, then replaces it with a copy cropped and scaled to screen
     * size.
     */
    private void loadGuideThumbnail(Context context) {
        guideThumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_wallpaper);
        guideThumbnail = ThumbnailUtils.extractThumbnail(guideThumbnail, screenWidth, screenHeight);
    }

    public Bitmap getGuideThumbnail() {
        return guideThumbnail;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    /**
     * True only when a live wallpaper is set and its package is this app's; a static wallpaper
     * gives null info and so false.
     */
    public boolean isLiveWallpaperActive(Context context) {
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(StringDecoder.decode(""));
        if (wallpaperManager == null) {
            return false;
        }

        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        return (wallpaperInfo != null && context.getPackageName().equals(wallpaperInfo.getPackageName()));
    }
}
