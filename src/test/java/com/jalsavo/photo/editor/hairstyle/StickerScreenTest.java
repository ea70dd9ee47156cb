/*
 * Tests man_sticjerActivity_RQ, which lists sticker categories from the content server, downloads
 * the tapped sticker to a file and returns that file's path as its result. stickerScreen waits
 * until stickerAdapter exists, since the categories arrive first. pick taps a grid cell, waits for
 * the screen to finish and returns its RESULT_OK intent. Other tests cover reuse of a saved
 * sticker with no server, a broken download that is not kept, and starting offline. droppingServer
 * binds the port named by CONTENT_SERVER, so the app reaches it where it would reach the content
 * server.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import contentserver.ContentServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class StickerScreenTest extends AppTest {

    private man_sticjerActivity_RQ stickerScreen() {
        man_sticjerActivity_RQ screen = start(man_sticjerActivity_RQ.class, null);
        waitFor(() -> screen.stickerAdapter != null);
        return screen;
    }

    /** Picks the sticker at the grid position and returns the screen's result. */
    private Intent pick(man_sticjerActivity_RQ screen, int position) {
        cell(screen.stickerRecyclerView, position).findViewById(R.id.sticker_img).performClick();
        // The screen finishes only after the sticker is on disk, so waiting for isFinishing covers
        // the download.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void listsTheServersCategoriesAndReturnsADownloadedSticker() throws Exception {
        startServer(ContentServer.DATA);
        man_sticjerActivity_RQ screen = stickerScreen();
        // Category 0 ("beard") starts selected, so the grid first holds beard's two stickers.
        assertEquals(Arrays.asList("beard", "googles", "mustache", "short"), screen.categoryNames);
        assertEquals("Beard", ((TextView) cell(screen.categoryRecyclerView, 0).findViewById(R.id.cat_name)).getText().toString());
        assertEquals("beard", screen.stickerAdapter.category);
        assertEquals(2, screen.stickerAdapter.getItemCount());

        // Tapping position 3 selects "short", which has three stickers, and moves selectedIndex to
        // 3.
        cell(screen.categoryRecyclerView, 3).findViewById(R.id.category_view).performClick();
        assertEquals("short", screen.stickerAdapter.category);
        assertEquals(3, screen.stickerAdapter.getItemCount());
        assertEquals(3, screen.selectedIndex);

        // The grid lists a category's stickers last first.
        Intent result = pick(screen, 0);
        assertEquals("short", result.getStringExtra("selectedsticker"));
        File sticker = new File(result.getStringExtra("sticker_path"));
        // A byte-for-byte match shows the returned file is the whole download. With three short
        // stickers numbered from zero, position 0 is short_2.png.
        assertArrayEquals(Files.readAllBytes(new File(ContentServer.DATA, "sticker/short/short_2.png").toPath()),
                Files.readAllBytes(sticker.toPath()));

        // The same sticker again comes from the saved file, with no download.
        man_sticjerActivity_RQ again = stickerScreen();
        // With the server stopped, a download could not succeed, so the same path coming back
        // proves the saved file is reused.
        server.stop();
        server = null;
        cell(again.categoryRecyclerView, 3).findViewById(R.id.category_view).performClick();
        assertEquals(sticker.getAbsolutePath(), pick(again, 0).getStringExtra("sticker_path"));
    }

    /**
     * A server in the content server's place whose every answer breaks off after a few bytes. Its
     * close waits for the listening thread, which lets go of the port only once its accept ends.
     */
    private static Closeable droppingServer() throws IOException {
        ServerSocket socket = new ServerSocket(URI.create(System.getenv("CONTENT_SERVER")).getPort(), 50,
                InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket client = socket.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    String line = request.readLine();
                    // The request headers are read up to the blank line before the reply is
                    // written, so the client's request is fully taken.
                    while (line != null && !line.isEmpty()) {
                        line = request.readLine();
                    }
                    // The chunked reply announces one chunk of 0xa = 10 bytes and sends them, but
                    // never the final zero-length chunk. When try-with-resources closes the
                    // socket, the body ends early.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\na\r\n0123456789\r\n"
                            .getBytes(StandardCharsets.US_ASCII));
                } catch (IOException e) {
                    // Any IOException ends the thread, including the one accept throws once the
                    // close below shuts the socket.
                    return;
                }
            }
        });
        // As a daemon, the thread cannot keep the JVM alive if a test fails before closing.
        thread.setDaemon(true);
        thread.start();
        return () -> {
            socket.close();
            try {
                // Joining means the port is free before startServer binds it again further down.
                thread.join();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        };
    }

    @Test
    public void aBrokenDownloadIsNotKeptAndTheNextTapDownloadsAgain() throws Exception {
        startServer(ContentServer.DATA);
        man_sticjerActivity_RQ screen = stickerScreen();
        server.stop();
        try (Closeable dropping = droppingServer()) {
            cell(screen.stickerRecyclerView, 0).findViewById(R.id.sticker_img).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("internet connection"));
        }
        // After the failed download, the screen stays open to let the user tap again.
        assertFalse(screen.isFinishing());

        startServer(ContentServer.DATA);
        File sticker = new File(pick(screen, 0).getStringExtra("sticker_path"));
        // beard_1.png is the first cell of the beard grid. Matching its full bytes shows the 10
        // broken bytes were not kept as the sticker.
        assertArrayEquals(Files.readAllBytes(new File(ContentServer.DATA, "sticker/beard/beard_1.png").toPath()),
                Files.readAllBytes(sticker.toPath()));
    }

    @Test
    public void offlineItSaysSoAndAsksNothing() {
        goOffline();
        man_sticjerActivity_RQ screen = start(man_sticjerActivity_RQ.class, null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Try again!"));
        idle();
        // The categoryAdapter is still null after idling, so the offline start made no category
        // request.
        assertNull(screen.categoryAdapter);
    }
}
