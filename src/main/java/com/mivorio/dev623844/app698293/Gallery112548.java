/*
 * Shows the app's bundled image assets as a grid of square thumbnails, opens a tapped image in a
 * separate detail activity, and offers a long-press menu to set an image as wallpaper or share it.
 * onCreate sizes the thumbnails from the display and hands them to PhotoAdapter, whose holders
 * send taps to openPhoto and build the context menu that onContextItemSelected dispatches by group
 * id. The wallpaper route checks the storage permission, then applyWallpaper copies the asset to
 * public Pictures storage, finds or inserts its MediaStore row and starts a "Set as" chooser, or
 * calls WallpaperManager.setStream directly where no chooser is used. The wallpaperPending flag is
 * shared with WallpaperSetReceiver, which is registered in onCreate and unregistered in onDestroy.
 */
package com.mivorio.dev623844.app698293;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery112548 extends MivorioActivity implements PhotoClickListener {
    /**
     * The value -1 means not loaded yet; onCreate fills it from MenuItemHandler only while it is
     * still -1.
     */
    int configId = -1;
    private int lastIndex = -1;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;

    /**
     * Static so the nested holders can read it without an activity reference; it gates both the
     * share entry (menu group 3) and its handling in onContextItemSelected.
     */
    private static boolean canShare = true;

    /**
     * The wallpaper action is offered only where the device lets the app set a wallpaper.
     */
    private static boolean canSetWallpaper = !FeatureCheck.isRestricted();

    /**
     * One checker is shared by every instance; isEnabledForUser asks it with the key "none".
     */
    private static MivorioActivity.AccessChecker accessChecker = new MivorioActivity.AccessChecker();
    /**
     * Keeps the adapter position from the chosen menu item so it survives the permission request
     * and is still known in onRequestPermissionsResult.
     */
    private int selectedPosition;
    /**
     * Set to true just before a direct setStream call so the WALLPAPER_CHANGED broadcast that
     * follows finds it set; reset on IOException and by the receiver after its toast.
     */
    private boolean wallpaperPending = false;
    /**
     * An inner class, so it reads and clears this activity's wallpaperPending.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

    /**
     * Computed in onCreate and passed to PhotoAdapter as the edge of each square thumbnail.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    // 0 = list, 1 = grid
    private int layoutType = 1;
    /**
     * Set to 2 before the rationale dialog so its OK button requests with the code that
     * onRequestPermissionsResult handles.
     */
    int permissionRequestCode;

    /**
     * Static nested adapter with no activity reference; each position maps to a file name from a
     * string array resource, joined to a fixed asset folder.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private AsyncImageLoader imageLoader = null;
        private final LayoutInflater inflater;
        private int thumbSize;
        /**
         * Positions from this array are also passed to photoPath, which indexes
         * Gallery112548_photo_files, so both arrays need the same order and length for the menu
         * actions to hit the tapped image.
         */
        int photoIndexArrayId = R.array.Gallery112548_photo_index_files;
        String[] photoFiles;
        private PhotoClickListener listener;
        Resources resources;

        /**
         * The context menu listener is attached only if at least one action is allowed, so with
         * both off a long press shows no menu.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            @SuppressWarnings("FieldCanBeLocal")
            private PhotoClickListener clickListener;
            ImageView thumbnail = null;

            public PhotoViewHolder(View view, int thumbSize, PhotoClickListener clickListener) {
                super(view);
                this.clickListener = clickListener;
                view.setOnClickListener(this);
                if (canSetWallpaper || canShare) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Gives every thumbnail a square box of thumbSize on each side, for example
                    // 360 by 360 on a 1080-wide portrait screen.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // The position is passed on as is; openPhoto puts it into the index_position
                    // extra.
                    int position = getAdapterPosition();
                    clickListener.openPhoto(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The menu item id carries the adapter position and the group id carries the
                // action, which onContextItemSelected reads back.
                final int position = getAdapterPosition();

                // Group 1 is wallpaper and group 3 is share; group 2 is never added here.
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoAdapter(Context context, int thumbSize, final PhotoClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            imageLoader = AsyncImageLoader.create(context);
            resources = context.getResources();

            // Read once at construction; getItemCount returns this array's length.
            photoFiles = resources.getStringArray(photoIndexArrayId);

            this.thumbSize = thumbSize;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder pv = (PhotoViewHolder) viewHolder;
            if (pv != null && pv.thumbnail != null) {
                String imagePath = "Gallery112548/gallery_698293_623844_112548/" + photoFiles[position];
                ThumbnailTarget target = new ThumbnailTarget(pv.thumbnail, imagePath);
                // The path is stored as the tag before loading and cleared when load returns a
                // bitmap right away, so a non-null tag marks a view still waiting on its
                // ThumbnailTarget.
                pv.thumbnail.setTag(imagePath);
                BitmapDrawable bitmap = imageLoader.load(imagePath, target);
                if (null != bitmap) {
                    pv.thumbnail.setImageDrawable(bitmap);
                    pv.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView attaches the view itself; the parent is
            // passed only for layout parameters.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view, thumbSize, listener);
        }
    }

    private Uri exportPhoto(int position, boolean isWallpaper) {
        Uri src = null;
        String assetPath = photoPath(position);
        if (assetPath != "") {
            src = Uri.parse(assetPath);
        } else {
            return null;
        }
        if (src == null) {
            return null;
        }


        String fileName = src.getLastPathSegment();

        // The extension keeps its dot; for a segment "sea.png" this gives ".png".
        String extension = fileName.substring(fileName.lastIndexOf("."));

        if (isWallpaper) {

            if (fileName == null || "".equals(fileName)) {
                fileName = "wallpaper";
                extension = ".jpg";
            } else {
                // In wallpaper mode only the extension survives, so "sea.png" becomes base name
                // "wallpaper" with ".png".
                extension = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            }
        } else {
            if (fileName == null || "".equals(fileName)) {
                fileName = "image";
                extension = ".jpg";
            }
        }


        File exportDirectory = null;
        // From API 8 the public Pictures directory comes from the platform; older builds compose
        // the same path under the external storage root, and both end in the same subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            exportDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Candy Wallpaper");
        } else {
            exportDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Candy Wallpaper");
        }


        if (!exportDirectory.exists()) {
            // Creates the folder and any missing parent folders on the first export.
            exportDirectory.mkdirs();
        }

        String dir = exportDirectory.getAbsolutePath();
        String exportUrl = null;
        if (dir != null) {

            // uniqueFileUrl picks a name that does not overwrite an earlier export.
            exportUrl = uniqueFileUrl(dir, fileName, extension);
        }
        Uri dst = null;
        if (exportUrl != null) {
            dst = Uri.parse(exportUrl);
        }
        File exportFile = null;
        if (dst != null) {
            // getPath drops the file scheme, leaving the plain filesystem path.
            exportFile = new File(dst.getPath());
        }

        if (exportFile != null) {
            try {
                // openFd only works for assets stored uncompressed in the APK; otherwise it throws
                // an IOException, which is handled below.
                copyAsset(getResources().getAssets().openFd(assetPath), exportFile);
                // The scan request comes after the copy completes, so the scanner sees the whole
                // file.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dst));

            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, so applyWallpaper finds no file to register.
                exportFile.delete();
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
        return dst;
    }

    /**
     * Tries the bare name first, then adds a counter before the extension until no file matches:
     * with wallpaper.png and wallpaper1.png present, it returns a URL ending in wallpaper2.png.
     */
    private static String uniqueFileUrl(String path, String fileName, String extension) {
        int counter = 0;
        String resultant = fileName + extension;
        File file = new File(path, resultant);
        while (file.exists()) {
            counter++;
            resultant = fileName + counter + extension;
            file = new File(path, resultant);
        }

        return "file://" + path + File.separator + resultant;
    }

    /**
     * Streams the asset into destFile in 8 KB chunks until read returns -1; both streams are
     * closed in finally, and read, write or close failures are printed and rethrown to the caller.
     */
    private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File destFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            try {
                byte[] buffer = new byte[8192];
                in = new BufferedInputStream(assetFileDescriptor.createInputStream());
                out = new BufferedOutputStream(new FileOutputStream(destFile));
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a position to an asset path under the same folder the adapter uses, or returns an empty
     * string when that array entry is empty.
     */
    private String photoPath(int index) {
        String assetPath = "";
        String[] photos = getResources().getStringArray(R.array.Gallery112548_photo_files);
        if (photos[index] != "") {
            assetPath = "Gallery112548/gallery_698293_623844_112548/" + photos[index];
        } else {
            return "";
        }
        return assetPath;
    }

    /**
     * Does nothing unless wallpapers are allowed. Below API 9 without chooser support it sets the
     * asset directly; otherwise it exports the file and offers a "Set as" chooser, with a direct
     * set or another app's picker when the chooser cannot start.
     */
    private void applyWallpaper(int position) {
        if (canSetWallpaper) {

            // Below API 9, unless WallpaperSupport allows the chooser there, the asset stream
            // goes straight to WallpaperManager and no file is exported.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.canUseChooser()) {
                if (canSetWallpaper) {
                    String path = photoPath(position);
                    InputStream wallpaperStream;
                    if (path != "") {
                        try {
                            // Set before setStream so the change broadcast that follows is
                            // reported as a success.
                            wallpaperPending = true;
                            wallpaperStream = getResources().getAssets().open(path);
                            try {
                                WallpaperManager.getInstance(this).setStream(wallpaperStream);
                            } finally {
                                // Closing in finally closes the asset stream even when setStream
                                // throws.
                                wallpaperStream.close();
                            }
                        } catch (IOException e) {
                            wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return;
            }

            String path = photoPath(position);
            if (canSetWallpaper && path != "") {


                // canSetWallpaper is true at this point, so the export is named wallpaper plus the
                // asset's extension.
                Uri imageUri = exportPhoto(position, canSetWallpaper);
                File imageFile = new File(imageUri.getPath());
                String absolutePath = imageFile.getAbsolutePath();
                // Looks for an existing MediaStore row whose DATA column equals the exported
                // file's absolute path.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=? ", new String[]{absolutePath}, null);
                imageUri = null;
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    // Builds the row's content Uri from its id, for example id 42 gives the images
                    // content Uri followed by /42.
                    imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

                } else if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, absolutePath);
                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                if (cursor != null) {
                    cursor.close();
                }

                if (imageUri != null) {
                    // ACTION_ATTACH_DATA with an image type is the "Set as" request; the grant
                    // flags let the chosen app open the content Uri.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chosen app run in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    InputStream wallpaperStream;
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // If no app handles the chooser, WallpaperSupport either opens another app's
                        // wallpaper picker or the asset is set directly, as on old versions.
                        if (WallpaperSupport.hasAlternative()) {
                            WallpaperSupport.openAlternative(this);
                        } else {
                            try {
                                if (path != "") {
                                    try {
                                        wallpaperPending = true;
                                        wallpaperStream = getResources().getAssets().open(path);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(wallpaperStream);
                                        } finally {
                                            wallpaperStream.close();
                                        }
                                    } catch (IOException ex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (NullPointerException ex) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void openPhoto(int index) {
        Intent intent;

        Class c;
        try {
            c = Class.forName("com.mivorio.dev623844.app698293.Gallery112548_Content");
            intent = new Intent(Gallery112548.this, c);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);

            Navigator.start(Gallery112548.this, intent);
        } catch (final ClassNotFoundException ex) {
            // content activity does not exist
        }
    }

    /**
     * Receives ACTION_WALLPAPER_CHANGED. It shows the success toast only while a direct set is
     * pending and clears the flag, so changes made through the chooser route, which never sets the
     * flag, show no toast here.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    protected final boolean shouldShowAds() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery112548_activity_title);
    }

    @Override
    protected final boolean isEnabledForUser() {
        return accessChecker.check(this, "none");
    }

    @Override
    protected final void initLayout() {
        // photo_index_main supplies the recycler and contentAdLayout views that onCreate and
        // onAdsReady look up.
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void onAdsReady() {
        super.onAdsReady();

        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        // Places the banner in the content ad slot once ads are ready; onCreate makes the same
        // call at startup.
        AdManager.showBanner(this, contentAdLayout);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The id holds the adapter position that onCreateContextMenu stored.
        final int itemId = item.getItemId();
        // getAdapterPosition returns RecyclerView.NO_POSITION when the holder has no current
        // position. Such items fall through to the superclass.
        if (itemId != RecyclerView.NO_POSITION) {
            // Group 1 sets the wallpaper, group 2 is consumed with no action, and group 3 shares.
            switch (item.getGroupId()) {
                case (1): {
                    if (canSetWallpaper) {
                        permissionRequestCode = 2;
                        selectedPosition = itemId;
                        // Until storage writes are allowed, the image cannot be exported.
                        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            // This is true after an earlier denial, so the user sees why storage
                            // access is needed; OK requests it, Cancel does nothing.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                final String permissionMessage = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE: {
                                                ActivityCompat.requestPermissions(Gallery112548.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
                                                break;
                                            }
                                            case DialogInterface.BUTTON_NEGATIVE: {
                                                break;
                                            }
                                        }
                                    }
                                };
                                new AlertDialog.Builder(this).setMessage(permissionMessage).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                                return true;
                            } else {
                                // Uses the same request code 2 that onRequestPermissionsResult
                                // handles.
                                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                                return true;
                            }
                        } else {
                            // The permission is already granted, so the export and wallpaper flow
                            // starts right away.
                            applyWallpaper(selectedPosition);
                        }
                    }
                    // The item is reported as handled even when wallpapers are not allowed.
                    return true;
                }

                case (2): {
                    return true;
                }

                case (3): {
                    if (canShare) {
                        Intent shareIntent = null;
                        if (canShare) {
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String photoPath = photoPath(itemId);
                            if (photoPath != "") {
                                // The stream is a content Uri whose path is the asset path, served
                                // by the app's file asset provider, so sharing copies nothing to
                                // storage.
                                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev623844.app698293.provider.FileAssetProvider/" + photoPath));
                                // Wraps the send intent in a chooser titled with the share_using
                                // string.
                                shareIntent = android.content.Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                shareIntent = null;
                            }
                        }
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    return true;
                }
            }
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);

        // Registered for the activity's whole life; onDestroy removes it, and the two calls must
        // stay paired.
        registerReceiver(this.wallpaperReceiver, filter);

        if (configId == -1) {
            configId = MenuItemHandler.getConfigId(this);
        }

        initViews();

        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {

            WindowManager window = (WindowManager) getSystemService(WINDOW_SERVICE);

            Display disp = window.getDefaultDisplay();
            // A column is a third of the shorter screen side. For 1080x1920 this gives 360, span 3
            // and width 360; for 1920x1080 it gives 360, span 5 rounded up to 6 because 1920/360
            // is about 5.33, and a final width of 320.
            columnWidth = Math.min(disp.getWidth() / 3, disp.getHeight() / 3);

            spanCount = disp.getWidth() / columnWidth;
            if (spanCount < (double) disp.getWidth() / columnWidth) {
                spanCount++;
            }
            // Shrinks the columns so that spanCount of them fill the screen width.
            columnWidth = disp.getWidth() / spanCount;

            // Adapter changes do not change the RecyclerView's own size.
            recyclerView.setHasFixedSize(true);
            // layoutType is always 1 here, so the grid is used; 0 or any other value gives a
            // single-column list.
            switch (layoutType) {
                case 0: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }

                case 1: {
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                }

                default: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }

            }
            recyclerView.setLayoutManager(layoutManager);


            // The adapter gets columnWidth as the thumbnail edge and this activity as the click
            // listener.
            adapter = new PhotoAdapter(this, columnWidth, this);

            if (layoutType == 1) {
                // Spacing is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);

        }

        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdManager.showBanner(this, contentAdLayout);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this depends on the registration in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 is the storage permission for the wallpaper flow, and selectedPosition
        // already holds the chosen image; other codes go to the superclass.
        switch (requestCode) {
            case 2: {
                // An empty grantResults means the request was cancelled. Only a grant goes on to
                // set the wallpaper.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(selectedPosition);
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
