/*
 * Supports photo capture and album picking. It names the runtime permissions the picker needs and
 * checks that all are granted. It also creates a file-provider URI for the camera to write into
 * and builds the capture intent. createCaptureOutputUri must run before buildCaptureIntent, and
 * the caller keeps that same URI to read the photo back after the camera returns.
 * canResolveCapture tells beforehand whether any camera app can take the intent.
 */
package com.alrolio.mo.permission;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/** Taking a photo or picking one from the album for an upload. */
public class CameraAlbumPermissions {
    /** The camera and reading images (READ_MEDIA_IMAGES from Android 13, storage before). */
    public static String[] forImagePicker() {
        return new String[]{Manifest.permission.CAMERA,
                Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static boolean hasAll(Context context) {
        // Stops at the first permission that is not granted, so true needs both entries held.
        for (String p : forImagePicker()) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A content URI (the app's file provider) for a new photo file in the app's pictures folder. */
    public static Uri createCaptureOutputUri(Context context) {
        // The external app folder can be null when shared storage is unavailable. The cache folder
        // is then used, and the provider's path configuration must cover it too, since
        // getUriForFile rejects a file outside its configured roots.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // Creates the folder if needed; it returns false when the folder already exists, which
        // does no harm here.
        dir.mkdirs();
        // The name is IMG_ plus the current time in milliseconds; the file itself is not created
        // here, because the camera writes it.
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared for the app, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
    }

    public static boolean canResolveCapture(Context context) {
        // Resolving needs no output URI; a null result means no installed app handles image
        // capture.
        return buildCaptureIntentWithoutOutput().resolveActivity(context.getPackageManager()) != null;
    }

    /** The camera, writing the photo to output. */
    public static Intent buildCaptureIntent(Context context, Uri output) {
        Intent intent = buildCaptureIntentWithoutOutput();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The URI is also set as clip data so that the read and write grant flags below reach it;
        // as an extra alone it would receive no grant.
        intent.setClipData(ClipData.newRawUri("output", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** The camera, returning only a thumbnail. */
    public static Intent buildCaptureIntentWithoutOutput() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }
}
