/*
 * Loads images from the app's assets on a background thread and caches the decoded bitmaps under
 * soft references. load answers at once from the cache or queues a request. One shared LoaderTask
 * drains the queue and posts each result through the handler. The pending list is the lock for
 * both the queue and the draining flag, so a new request and the worker's decision to stop never
 * interleave.
 */
package com.mivorio.dev623844.app698293;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class AsyncImageLoader {
	/**
	 * An entry may still exist after its bitmap has been reclaimed, so callers check both contains
	 * and get.
	 */
	final BitmapCache cache;

	private final ArrayList<LoadRequest> pending;
	/**
	 * The handler belongs to the thread that creates the loader, so posted callbacks run on that
	 * thread's looper.
	 */
	private final Handler handler = new Handler();
	private final LoaderTask worker = new LoaderTask();

	private WeakReference<Context> contextRef = null;

	private Thread thread = new Thread(worker);
	/**
	 * Guarded by pending: true from the start of a worker thread until it finds the queue empty.
	 */
	private boolean draining = false;

	final class LoadRequest {
		final String url;
		final ImageCallback callback;

		public LoadRequest(String url, ImageCallback callback) {
			this.url = url;
			this.callback = callback;
		}
	}

	// Drains the pending queue, decoding asset images and posting results to the handler's thread.
	final class LoaderTask implements Runnable {
		@Override
		public final void run() {
			// Locking the shared worker stops two threads that wrap it, such as an exiting thread
			// and its replacement, from running the loop at the same time.
			synchronized (this) {
				while (true) {
					final LoadRequest request = nextRequest();
					if (request == null)
						return;

					// The image is reloaded when the url is absent or its soft reference was
					// cleared; otherwise the cached bitmap is delivered.
					if (!cache.contains(request.url) || cache.get(request.url) == null) {
						Context context = null;
						if (contextRef != null) {
							context = contextRef.get();
						}
						// If the context has been collected, or opening or decoding throws
						// IOException, the request is dropped and its callback never runs.
						if (context != null) {
							try {
								InputStream stream = context.getResources()
										.getAssets().open(request.url);
								try {
									// The decoder dimensions are set once, from the default size,
									// and only when that size is positive.
									if (!BitmapDecoder.isSizeSet()) {
										int size = BitmapSizes
												.getDefaultSize();
										if (size > 0) {
											BitmapDecoder.height = size;
											BitmapDecoder.width = size;
										}
									}
									final Bitmap bitmap = BitmapDecoder.decode(
											stream,
											BitmapDecoder.getWidth(),
											BitmapDecoder.getHeight());
									if (bitmap != null) {
										// The bitmap is cached before posting, so later load calls
										// hit the cache without waiting for this callback.
										cache.put(request.url, bitmap);
										final BitmapDrawable drawable = new BitmapDrawable(
												context.getResources(), bitmap);
										handler.post(new Runnable() {
											@Override
											public final void run() {
												if (request.callback != null) {
													request.callback
															.onLoaded(drawable);
												}
											}
										});
									}
								} finally {
									stream.close();
								}
							} catch (IOException e) {
							}
						}
					} else
						handler.post(new Runnable() {
							@Override
							public final void run() {
								if (request.callback != null) {
									// The bitmap is looked up again on the handler's thread, so if
									// it was cleared in the meantime no callback is made.
									Bitmap bitmap = cache.get(request.url);
									if (bitmap != null)
										request.callback
												.onLoaded(new BitmapDrawable(
														bitmap));
								}
							}
						});
				}

			}
		}
	}

	// Takes the next request, or ends the draining under the same lock when the queue is empty.
	private LoadRequest nextRequest() {
		synchronized (pending) {
			if (pending.size() > 0)
				return pending.remove(0);
			// Clearing the flag under the lock means any load that runs after this sees draining
			// as false and starts a new thread.
			draining = false;
			return null;
		}
	}

	private AsyncImageLoader(BitmapCache cache, Context context) {
		this.cache = cache;
		pending = new ArrayList<AsyncImageLoader.LoadRequest>();
		contextRef = new WeakReference<Context>(context);
	}

	public static AsyncImageLoader create(Context context) {
		return new AsyncImageLoader(new SoftBitmapCache(), context);
	}

	public interface ImageCallback {
		void onLoaded(BitmapDrawable drawable);
	}

	/**
	 * On a cache hit this returns a drawable at once; otherwise it queues the request, returns
	 * null and delivers the drawable later through the callback.
	 */
	public final BitmapDrawable load(String url, ImageCallback callback) {
		if (cache.contains(url)) {
			Bitmap bitmap = cache.get(url);
			if (bitmap != null)
				return new BitmapDrawable(bitmap);
		}
		LoadRequest request = new LoadRequest(url, callback);
		synchronized (pending) {
			this.pending.add(request);
			if (thread.getState() == Thread.State.NEW)
				thread.start();
			else if (!draining) {
				// A thread that has drained the queue cannot be started again, so a new one wraps
				// the same worker.
				thread = new Thread(worker);
				thread.start();
			}
			// The flag is set on every path, so further loads during this drain only add to the
			// queue.
			draining = true;
		}
		return null;
	}

	/**
	 * Soft references let the system reclaim bitmaps under memory pressure while the key stays in
	 * the map.
	 */
	protected static final class SoftBitmapCache implements BitmapCache {
		private final HashMap<String, SoftReference<Bitmap>> map = new HashMap<String, SoftReference<Bitmap>>();

		public SoftBitmapCache() {
		}

		@Override
		public final synchronized Bitmap get(String url) {
			return map.get(url).get();
		}

		@Override
		public final synchronized void put(String url, Bitmap bitmap) {
			map.put(url, new SoftReference<Bitmap>(bitmap));
		}

		@Override
		public final synchronized boolean contains(String url) {
			return map.containsKey(url);
		}
	}

	protected interface BitmapCache {
		Bitmap get(String url);

		void put(String url, Bitmap bitmap);

		boolean contains(String url);
	}
}
