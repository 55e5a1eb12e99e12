/*
 * Gives the tests two helpers. The first is a JUnit rule that runs a local photo server for one
 * test and points Glide's network loads at it. The second is a wait loop that keeps running the
 * main looper until a condition holds.
 */
package com.weather.wallpaper.forecast;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import photoservice.PhotoServer;

/** Joins the tests to the photo stand-in, and waits for work that ends on the main looper. */
public final class TestSupport {
    private static final String PHOTO_SERVICE = "https://source.unsplash.com";

    /**
     * Starts the photo stand-in, and has Glide send the photo service's requests to it; the app's
     * URLs stay as they are. Glide is a singleton, so it is torn down after the test.
     */
    public static class PhotoService extends ExternalResource {
        public PhotoServer server;

        @Override
        protected void before() throws IOException {
            server = new PhotoServer();
            sendPhotosTo(RuntimeEnvironment.getApplication(), server);
        }

        @Override
        protected void after() {
            // Closing the server and then tearing Glide down means the next test's Glide.get
            // builds a fresh registry without this test's loader.
            server.close();
            Glide.tearDown();
        }
    }

    private static void sendPhotosTo(Context context, final PhotoServer server) {
        // replace drops Glide's own GlideUrl to InputStream loaders in favour of this one, and
        // handles returns true, so every network load goes through the rewrite.
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                // Only the photo service's prefix is swapped for the server's base
                                // URL. The cache key stays the app's URL, while the fetch goes to
                                // the local server with a 5000 ms timeout.
                                String local = url.toStringUrl().replace(PHOTO_SERVICE, server.baseUrl());
                                return new LoadData<>(url, new HttpUrlFetcher(new GlideUrl(local), 5000));
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /** Loaders and Glide work on their own threads, then post to the main looper. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper so posted results run, then checks the condition. 500
        // rounds with 20 ms sleeps give other threads about ten seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
