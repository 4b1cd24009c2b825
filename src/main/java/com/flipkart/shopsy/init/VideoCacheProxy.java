package com.flipkart.shopsy.init;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local HTTP proxy in front of video URLs, on the loopback address. The first request for a URL
 * downloads it whole into the cache folder (also when the client goes away, so opening the proxy
 * URL prefetches it) and answers from the file; a cached URL is handed out as its file.
 */
public class VideoCacheProxy {
    private final File cacheDir;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private ServerSocket serverSocket;

    public VideoCacheProxy(File cacheDir) {
        this.cacheDir = cacheDir;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
            executor.execute(this::acceptLoop);
        } catch (IOException e) {
            serverSocket = null;
        }
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    /**
     * The cached file, else the proxy address of the URL; the URL itself when the proxy could not start.
     */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) return Uri.fromFile(file).toString();
        if (serverSocket == null) return url;
        try {
            return "http://" + serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public void shutdown() {
        executor.shutdownNow();
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            return new File(cacheDir, Integer.toHexString(url.hashCode()));
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.execute(() -> serve(socket));
            } catch (Exception e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket client = socket) {
            InputStream in = client.getInputStream();
            StringBuilder line = new StringBuilder();
            for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) line.append((char) c);
            String[] parts = line.toString().trim().split(" ");
            String url = URLDecoder.decode(parts.length > 1 ? parts[1].substring(1) : "", "UTF-8");
            File file = download(url);
            OutputStream out = client.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nContent-Length: " + file.length()
                    + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            copy(new FileInputStream(file), out);
        } catch (Exception ignored) {
            // the client went away or the download failed; a failed download leaves nothing cached
        }
    }

    /**
     * One download of a URL at a time; the file appears in the cache only when complete.
     */
    private File download(String url) throws IOException {
        File file = cacheFile(url);
        synchronized (file.getName().intern()) {
            if (!file.exists()) {
                cacheDir.mkdirs();
                File part = new File(cacheDir, file.getName() + ".part");
                copy(new URL(url).openStream(), new FileOutputStream(part));
                if (!part.renameTo(file)) throw new IOException("cannot cache " + url);
            }
        }
        return file;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[16 * 1024];
            for (int n = input.read(buffer); n != -1; n = input.read(buffer)) output.write(buffer, 0, n);
        }
    }
}
