package com.torsarex.storytime;

import android.app.Dialog;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import storyapi.StoryApiServer;

/**
 * Runs the story API stand-in (stubs/server) on 127.0.0.1 for each test and points the app at it
 * through the storytime.api.url setting; stops it and clears the setting afterwards. Also waits for
 * the app's answers from it, which Retrofit delivers on the main looper.
 */
public class ApiStandIn extends ExternalResource {

    private StoryApiServer mServer;
    private HttpServer mPlainServer;

    public StoryApiServer server() {
        return mServer;
    }

    @Override
    protected void before() throws IOException {
        mServer = StoryApiServer.start();
        System.setProperty("storytime.api.url", mServer.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("storytime.api.url");
        mServer.stop();
        if (mPlainServer != null) {
            mPlainServer.stop(0);
        }
    }

    /**
     * Points the app at a plain server on 127.0.0.1 that answers every request with this status
     * and body, as a gateway in front of the API may.
     */
    public void answerEveryRequestWith(int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        mPlainServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        mPlainServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        mPlainServer.start();
        System.setProperty("storytime.api.url", "http://127.0.0.1:" + mPlainServer.getAddress().getPort() + "/");
    }

    /** Idles the main looper until the condition holds; fails after five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the expected answer did not come");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits for a dialog showing the given text and gives all the texts it shows. */
    public static List<String> waitForDialogWith(String text) {
        waitFor(() -> dialogTexts().contains(text));
        return dialogTexts();
    }

    /** The texts of the latest dialog shown, or an empty list when none is showing. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return java.util.Collections.emptyList();
        }
        return TestSupport.shownTexts(dialog.getWindow().getDecorView());
    }
}
