/*
 * Serves files packaged in the app's assets through content URIs, mapping the URI path, minus its
 * leading slash, to an asset name. openAssetFile and openTypedAssetFile return a descriptor from
 * AssetManager.openFd, and query returns a one-row cursor describing the same asset, with every
 * entry typed image/jpeg. The AssetManager is fetched once in onCreate and shared by those calls.
 * insert, update and delete change nothing.
 */
package com.mivorio.dev623844.app698293;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    /**
     * Text for every FileNotFoundException thrown here, with the URI as the format argument.
     */
    private static String buildErrorMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    // Drops the leading slash, so path "/img/a.jpg" names asset "img/a.jpg"; null without a path.
    private static String assetName(Uri uri) {
        String path = uri.getPath();
        return path == null || path.isEmpty() ? null : path.substring(1);
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Every URI reports image/jpeg, whatever the asset's actual extension.
     */
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public boolean onCreate() {
        this.assetManager = getContext().getAssets();
        return true;
    }

    /**
     * The mode is not checked. A URI with no path, or an asset openFd can't open (missing, or
     * stored compressed in the package), ends as FileNotFoundException.
     */
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String name = assetName(uri);
        if (name == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            return this.assetManager.openFd(name);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    /**
     * Same lookup as openAssetFile; the MIME filter and the options are not consulted.
     */
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String name = assetName(uri);
        if (name == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            return this.assetManager.openFd(name);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    /**
     * Projection, selection and sort order are not used, and the cursor always holds exactly one
     * row, even when the asset does not exist.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String name = assetName(uri);

        // The size stays 0 when the asset can't be opened; the size column is then left out
        long size = 0;
        if (name != null) {
            try {
                AssetFileDescriptor assetFileDescriptor = this.assetManager.openFd(name);
                if (assetFileDescriptor != null) {
                    size = assetFileDescriptor.getLength();
                    try {
                        assetFileDescriptor.close();
                    } catch (IOException e) {
                    }
                }
            } catch (IOException e2) {
            }
        }

        String[] columns = size == 0 ? new String[]{"_display_name", "mime_type", "_data"} : new String[]{"_display_name", "_size", "mime_type", "_data"};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        Object[] row = size == 0 ? new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()} : new Object[]{uri.getLastPathSegment(), Long.valueOf(size), "image/jpeg", uri.getLastPathSegment()};
        matrixCursor.addRow(row);
        return matrixCursor;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
