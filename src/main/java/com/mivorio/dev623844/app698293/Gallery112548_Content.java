/*
 * Shows the gallery's bundled asset photos in a swipeable pager, with one PhotoViewerFragment per
 * entry of the photo-file string array, and lets the user toggle captions, share the current
 * photo, or set it as wallpaper. Caption visibility lives in captionsShown: the menu toggle flips
 * it, page-change callbacks push it to visible pages, getItem hands it to new fragments, and it
 * survives recreation through the saved-state bundle. Setting a wallpaper runs from a menu through
 * checkPermissionThenSetWallpaper, the storage permission prompt and onRequestPermissionsResult
 * into setWallpaper. setWallpaper exports the asset to public Pictures storage, resolves a
 * MediaStore URI and offers a "set as" chooser, or streams the asset straight into
 * WallpaperManager. The direct path sets wallpaperPending, and the receiver registered in onCreate
 * turns the next WALLPAPER_CHANGED broadcast into a success toast.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own page-change listener, so drags and page selection drive the caption
 * refreshes.
 */
public class Gallery112548_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
  /**
   * Shared by all instances; checkSetting is the only shown caller.
   */
  private static MivorioActivity.SettingMatcher helper = new MivorioActivity.SettingMatcher();
  PhotoPagerAdapter pagerAdapter;
  PhotoViewPager pager;
  int selectedIndex = -1;
  /**
   * When true, onCreate opens the pager at the page given by the index_position extra.
   */
  private boolean honorIndexExtra = true;
  /**
   * Read once at construction; when false, the wallpaper menu entries are removed and setWallpaper
   * does nothing.
   */
  private boolean wallpaperEnabled = !FeatureCheck.isRestricted();
  private boolean shareEnabled = true;
  private boolean captionsEnabled = true;
  private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
  /**
   * Raised just before a direct setStream so that WallpaperReceiver toasts only for changes this
   * activity made; an IOException clears it, and so does the receiver.
   */
  private boolean wallpaperPending = false;
  /**
   * Caption visibility applied to every page; the constructor value is replaced in onCreate and
   * again in onRestoreInstanceState.
   */
  private boolean captionsShown = captionsEnabled;
  private AsyncImageLoader imageLoader = null;
  /**
   * Used by the rationale dialog's request; onRequestPermissionsResult matches the same value as
   * the literal 2.
   */
  private int permissionRequestCode;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initialize();

    // A saved flag wins over captionsEnabled, and a saved bundle without the key falls back to
    // true.
    captionsShown = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;

    // Created before the adapter is attached because getItem passes this one loader to every
    // fragment it builds.
    imageLoader = AsyncImageLoader.create(this);

    IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
    // Paired with unregisterReceiver in onDestroy; dropping either side leaks the receiver or
    // makes unregistering throw IllegalArgumentException.
    registerReceiver(wallpaperReceiver, intentFilter);

    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    pager = findViewById(R.id.pager);
    float pageMargin = 16.0f;
    // 16 dp becomes pixels for the display: at density 2.0 the margin is 32 px.
    pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, getResources().getDisplayMetrics()));
    pager.setAdapter(pagerAdapter);
    pager.setOnPageChangeListener(this);

    if (honorIndexExtra) {
      Bundle extras = getIntent().getExtras();
      // With no extras or no key the index stays -1, the call below is skipped, and the pager
      // opens on page 0.
      int index = extras != null ? extras.getInt("index_position", -1) : -1;
      // false jumps straight to the page without the smooth-scroll animation.
      if (index != -1) pager.setCurrentItem(index, false);
    }

    // reloadAds repeats this exact call, so both must target the same layout and placement.
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.AdPlacement.CONTENT);
  }

  @Override
  public final void onPageScrolled(int page, float offset, int offsetPixels) {
    // While dragging, the page at position and the one to its right are both on screen, so both
    // get the caption state; position + 1 past the last page is dropped by refreshFragment's
    // bounds check.
    refreshFragment(page, captionsShown, false);
    refreshFragment(page + 1, captionsShown, false);
  }

  @Override
  public final void onPageSelected(int page) {
    pager.pageState = null;
    refreshFragment(page, captionsShown, false);
  }

  @Override
  public final void onPageScrollStateChanged(int state) {}

  /**
   * FragmentStatePagerAdapter.instantiateItem returns the fragment already held for the position
   * or builds one through getItem; positions outside 0..getCount()-1 are ignored, and withUi is
   * true only for the captions menu toggle.
   */
  private void refreshFragment(int position, boolean captionsShown, boolean withUi) {
    if (position >= 0 && position < pagerAdapter.getCount()) {
      PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
      if (fragment != null) {
        fragment.setCaptionVisible(captionsShown, withUi);
      }
    }
  }

  /**
   * Returns a chooser around an image/jpeg ACTION_SEND whose stream URI is the asset provider
   * prefix followed by getPhotoPath's result, or null when sharing is off or the position has no
   * photo.
   */
  private Intent createShareIntent(int currentItem) {
    Intent share;
    if (shareEnabled) {
      if (shareEnabled) {
        share = new Intent("android.intent.action.SEND");
        share.setType("image/jpeg");
        String photoPath = getPhotoPath(currentItem);
        if (photoPath != "")
          share.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.mivorio.dev623844.app698293.provider.FileAssetProvider/" + photoPath));
        else
          share = null;
      } else {
        share = null;
      }
      if (share != null) share = Intent.createChooser(share, getString(R.string.share_using));
    } else {
      share = null;
    }
    return share;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The full menu is inflated first, and items for disabled features are then removed.
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
    if (menu != null) {
      if (!captionsEnabled) {
        menu.removeItem(R.id.captions);
      }
      if (!wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }

    if (shareEnabled) {
      // Share is added in code, not inflated, and always kept in the action bar.
      MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (item != null)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

      if (item != null) {
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_share_black_24dp);
      }
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Options-menu actions are keyed by item id; the context menu below uses group ids instead.
    switch (item.getItemId()) {
      case R.id.share:
        startActivity(createShareIntent(pager.getCurrentItem()));
        return true;
      case R.id.set_as_wallpaper:
        checkPermissionThenSetWallpaper();
        return true;
      case R.id.captions:
        // Flipped before any refresh, so the current page, the cached pages and fragments that
        // getItem creates later all see the new value.
        captionsShown = !captionsShown;
        int currentItem = pager.getCurrentItem();
        // Only the current page gets the UI form of the change; the loop updates the other pages
        // without it.
        refreshFragment(currentItem, captionsShown, true);

        // only fragments that are already alive are updated
        for (int i = 0; i < pagerAdapter.getCount(); ++i) {
          Fragment cached = null;
          // Weak references cleared by destroyItem or by garbage collection yield null here, and
          // those positions are skipped.
          WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
          if (ref != null) {
            cached = ref.get();
          }
          PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
          // The current page is skipped because it was already refreshed above.
          if (i != currentItem && fragment != null)
            fragment.setCaptionVisible(captionsShown, false);
        }

        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    // Actions are told apart by group id: 1 is wallpaper and 3 is share, and both items use item
    // id 0.
    menu.setHeaderTitle(R.string.photo_context_menu_title);

    if (wallpaperEnabled) {
      int menuTextId = R.string.photo_context_menu_wallpaper;
      menu.add(1, 0, 0, menuTextId);
    }

    if (shareEnabled) {
      int menuTextId = R.string.photo_context_menu_share;
      menu.add(3, 0, 0, menuTextId);
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    int currentItem = pager.getCurrentItem();
    if (currentItem != -1) {
      // Group ids match those added in onCreateContextMenu; group 2 is consumed without any
      // action.
      switch (item.getGroupId()) {
        case 1:
          if (wallpaperEnabled) {
            checkPermissionThenSetWallpaper();
          }
          return true;
        case 2:
          return true;
        case 3:
          if (shareEnabled) {
            Intent intent = createShareIntent(currentItem);
            // createShareIntent may return null, and this call is skipped when it does.
            if (intent != null) startActivity(intent);
            return true;
          }

          return true;
        default:
          return super.onContextItemSelected(item);
      }
    } else {
      return super.onContextItemSelected(item);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Read back under the same key in onCreate and onRestoreInstanceState.
    if (outState != null) outState.putBoolean("CaptionState", captionsShown);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // onRestoreInstanceState runs after onStart, so this reapplies the saved flag after onCreate
      // has already read it; the key's default matches the one in onCreate.
      captionsShown = savedInstanceState.getBoolean("CaptionState", true);
    }

    super.onRestoreInstanceState(savedInstanceState);
  }

  /**
   * On GINGERBREAD and later, or when WallpaperSupport.canUseChooser() is true, the photo is
   * exported, given a MediaStore URI and offered to a "set as" chooser; otherwise the asset stream
   * goes straight to WallpaperManager.
   */
  private void setWallpaper(int currentItem) {
    if (wallpaperEnabled)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.canUseChooser()) {
        if (wallpaperEnabled) {
          String photoPath = getPhotoPath(currentItem);
          if (photoPath != "") {
            Uri uri = exportToPictures(currentItem, wallpaperEnabled);
            File file = new File(uri.getPath());
            String filePath = file.getAbsolutePath();
            String[] projection = new String[]{"_id"};
            String selection = "_data=? ";
            String[] selectionArgs = new String[]{filePath};
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Reuses an existing media row when one has this exact path; for example, id 42 yields
            // EXTERNAL_CONTENT_URI/42.
            Cursor c = getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
              int id = c.getInt(c.getColumnIndex("_id"));
              contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else if (file.exists()) {
              ContentValues values = new ContentValues();
              values.put("_data", filePath);
              contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
              // The copy failed and its file was deleted, so no chooser is shown.
              contentUri = null;
            }
            if (c != null) c.close();

            if (contentUri != null) {
              Intent intent = new Intent("android.intent.action.ATTACH_DATA");
              intent.setDataAndType(contentUri, "image/*");
              intent.putExtra("mimeType", "image/*");
              // The grants let the receiving app open the content URI.
              intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
              Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
              chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

              try {
                startActivity(chooser);
              } catch (ActivityNotFoundException notFound) {
                // When the chooser cannot be launched, WallpaperSupport's alternative is preferred
                // over setting the wallpaper from the asset.
                if (WallpaperSupport.hasAlternative()) {
                  WallpaperSupport.openAlternative(this);
                } else {
                  // no app handles "set as", so set the wallpaper directly
                  try {
                    if (photoPath != "") {
                      try {
                        // Raised before setStream because setting the wallpaper triggers the
                        // WALLPAPER_CHANGED broadcast that WallpaperReceiver waits for.
                        wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(photoPath);
                        try {
                          WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                          // Closed in finally whether setStream succeeds or throws.
                          stream.close();
                        }
                      } catch (IOException ioException) {
                        // Cleared on failure so that a later, unrelated wallpaper change produces
                        // no success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                      }
                    }
                  } catch (NullPointerException npe) {
                    return;
                  }
                }
              }

            }
          }
        }
      } else {
        // Older platforms without chooser support take the direct path: the asset is streamed into
        // WallpaperManager with no export and no MediaStore row.
        String photoPath = getPhotoPath(currentItem);
        if (photoPath != "") {
          try {
            wallpaperPending = true;
            InputStream stream = getResources().getAssets().open(photoPath);
            try {
              WallpaperManager.getInstance(this).setStream(stream);
            } finally {
              stream.close();
            }
          } catch (IOException ioException) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
          }
        }
      }

  }

  private Uri exportToPictures(int currentItem, boolean forWallpaper) {
    Uri uri = null;
    String assetPath = getPhotoPath(currentItem);
    if (assetPath != "") {
      Uri assetUri = Uri.parse(assetPath);
      if (assetUri != null) {
        String lastPathSegment = assetUri.getLastPathSegment();
        String ext = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
        String defaultName;
        if (forWallpaper) {
          defaultName = "wallpaper";
          if (lastPathSegment != null && !"".equals(lastPathSegment)) {
            ext = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
            lastPathSegment = defaultName;
          } else {
            ext = ".jpg";
            lastPathSegment = defaultName;
          }
        } else {
          defaultName = "image";
          if (lastPathSegment == null || "".equals(lastPathSegment)) {
            ext = ".jpg";
            lastPathSegment = defaultName;
          }
        }

        File folder;
        // FROYO and later use the public-directory API; older builds assemble the same folder from
        // the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          folder = Environment.getExternalStoragePublicDirectory("Pictures");
          folder = new File(folder, File.separator + "Candy Wallpaper");
        } else {
          folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Candy Wallpaper");
        }

        // Creates the folder and any missing parents before a name is chosen inside it.
        if (!folder.exists()) folder.mkdirs();
        String folderPath = folder.getAbsolutePath();
        String uniquePath = null;
        if (folderPath != null) {
          uniquePath = uniqueFilePath(folderPath, lastPathSegment, ext);
        }

        File uniqueFile;
        if (uniquePath != null) {
          uri = Uri.parse(uniquePath);
          if (uri != null) uniqueFile = new File(uri.getPath());
          else uniqueFile = null;
        } else {
          uniqueFile = null;
        }

        // A failed copy is logged and its partial file removed, and the URI is still returned.
        // setWallpaper checks file.exists() before inserting a media row.
        if (uniqueFile != null) {
          try {
            // AssetManager.openFd works only for assets stored uncompressed in the APK; for other
            // assets it throws FileNotFoundException, which the catch below handles.
            copyAssetToFile(getResources().getAssets().openFd(assetPath), uniqueFile);
            // Asks the media scanner to index the new file so gallery apps and the MediaStore can
            // see it.
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
            sendBroadcast(scanIntent);
          } catch (IOException e) {
            e.printStackTrace();
            uniqueFile.delete();
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      }
    }

    return uri;
  }

  /**
   * WRITE_EXTERNAL_STORAGE is needed because the export writes to public storage. If it is already
   * granted, the wallpaper is set at once. Otherwise a rationale dialog is shown first when the
   * platform asks for one, and the request is made, with its result arriving in
   * onRequestPermissionsResult under code 2.
   */
  private void checkPermissionThenSetWallpaper() {
    permissionRequestCode = 2;
    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
        String msg = getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            // Cancel shares this listener, but only the positive button starts a request.
            if (which == DialogInterface.BUTTON_POSITIVE) {
              ActivityCompat.requestPermissions(Gallery112548_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
            }
          }
        };
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
      } else {
        // Uses the same code, 2, as the dialog path and the result handler.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
      }
    } else {
      setWallpaper(pager.getCurrentItem());
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 2:
        // grantResults is empty when the request is interrupted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Uses the page current when the result arrives, which may differ from the page when the
          // request started.
          setWallpaper(pager.getCurrentItem());
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

  }

  // Appends 1, 2, ... to the name until no file with that name exists.
  private static String uniqueFilePath(String basePath, String baseName, String extension) {
    String fileName = baseName + extension;
    File file = new File(basePath, fileName);
    File outFile = file;

    for (int counter = 1; outFile.exists(); ++counter) {
      fileName = baseName + counter + extension;
      outFile = new File(basePath, fileName);
    }

    return "file://" + basePath + File.separator + fileName;
  }

  /**
   * Copies the asset in 8 KB chunks through buffered streams; a read or write IOException is
   * logged and rethrown, and a failure while closing is logged and propagates from the finally
   * block.
   */
  private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File targetFile) throws IOException {
    InputStream inputStream = null;
    OutputStream outputStream = null;

    try {
      byte[] buf = new byte[8192];
      inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
      outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));

      int len;
      // read returns -1 at end of stream, and only len bytes are written per pass; a 20000-byte
      // asset goes out as 8192, 8192 and 3616 bytes.
      while ((len = inputStream.read(buf)) != -1) {
        outputStream.write(buf, 0, len);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }

        if (outputStream != null) {
          outputStream.close();
        }
      } catch (IOException closeException) {
        closeException.printStackTrace();
        throw closeException;
      }

    }

  }

  /**
   * Maps a pager position to its path under the gallery's asset folder; positions outside the
   * photo-file array, such as -1, give "".
   */
  private String getPhotoPath(int currentItem) {
    String photoFile = "";
    String[] photoFiles = getResources().getStringArray(R.array.Gallery112548_photo_files);
    if (currentItem >= 0 && currentItem < photoFiles.length && photoFiles[currentItem] != "") {
      photoFile = "Gallery112548/gallery_698293_623844_112548/" + photoFiles[currentItem];
    }

    return photoFile;
  }

  @Override
  protected final boolean isContentActivity() {
    return true;
  }

  @Override
  protected final String getActivityTitle() {
    return getString(R.string.Gallery112548_activity_title);
  }

  @Override
  public final String[] getActivityClasses() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  public final void reloadAds() {
    super.reloadAds();
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.AdPlacement.CONTENT);
  }

  @Override
  protected final boolean checkSetting() {
    // Delegates to the shared matcher with the key "none".
    return helper.matches(this, "none");
  }

  @Override
  protected final void setContentLayout() {
    setContentView(R.layout.photo_main);
  }

  @Override
  public final int getThemeResId() {
    int result = super.getThemeResId();
    if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      result = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
      result = R.style.DetailOverrides_PinnedNoImage;
    }

    return result;
  }

  /**
   * An inner class, so it reads and clears the activity's wallpaperPending; it receives
   * WALLPAPER_CHANGED through the registration in onCreate.
   */
  private final class WallpaperReceiver extends BroadcastReceiver {
    private WallpaperReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      // The chooser path never raises the flag, so only direct setStream changes made here produce
      // the toast.
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }

  /**
   * Builds one PhotoViewerFragment per position and keeps weak references to live fragments by
   * position, so the captions toggle can reach pages that are built but not on screen.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

    public PhotoPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    @Override
    public final Fragment getItem(int position) {
      // The three arrays are parallel: index i in each describes the same photo, so the titles and
      // captions arrays must be at least as long as the photo-file array that getCount uses, or
      // the indexing below throws.
      Resources res = Gallery112548_Content.this.getResources();
      if (res != null) {
        String[] photoFiles = res.getStringArray(R.array.Gallery112548_photo_files);
        String[] photoTitles = res.getStringArray(R.array.Gallery112548_photo_titles);
        String[] captions = res.getStringArray(R.array.Gallery112548_photo_captions);
        if (photoFiles != null && photoTitles != null && captions != null) {
          String photoFile = "Gallery112548/gallery_698293_623844_112548/" + photoFiles[position];
          String simpleTitle = photoTitles[position];
          String caption = captions[position];
          // A new fragment starts with the caption state current at creation time, plus the
          // activity's shared loader.
          return PhotoViewerFragment.newInstance(photoFile, simpleTitle, caption, captionsShown, imageLoader);
        } else {
          return null;
        }
      } else {
        return null;
      }
    }

    @Override
    public final int getCount() {
      // Re-reads the array from resources on each call; its length is the page count.
      return Gallery112548_Content.this.getResources().getStringArray(R.array.Gallery112548_photo_files).length;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      // Any older reference for the position is cleared before being replaced, so the map holds at
      // most one reference per position.
      Object obj = super.instantiateItem(container, position);
      if (obj != null) {
        PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
        WeakReference<Fragment> ref = this.fragmentRefs.get(position);
        if (ref != null) {
          ref.clear();
        }

        this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
      }

      return obj;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // The map entry stays in place with a cleared reference, so later lookups get null from
      // get() and skip it.
      WeakReference<Fragment> ref = this.fragmentRefs.get(position);
      if (ref != null) {
        ref.clear();
      }

    }
  }
}
