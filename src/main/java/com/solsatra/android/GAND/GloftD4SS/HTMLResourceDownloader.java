/*
 * Saves an HTML page to localDir/fileName and makes image-map images local. download first deletes
 * the files in localDir, then streams the page line by line through rewriteImageUrls, which
 * fetches the image a matching line names and points the line at the local copy. The failed flag
 * starts true and is cleared only after the page is written and at least one image byte has been
 * saved. The error paths set it again.
 */
package com.solsatra.android.GAND.GloftD4SS;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public final class HTMLResourceDownloader {
    public ArrayList<String> resources;
    private String url;
    private String localDir;
    private String fileName;
    private boolean failed = true;
    
    boolean downloaded = false;

    public HTMLResourceDownloader(final String url, final String localDir, final String fileName) {
        this.url = url;
        this.localDir = localDir;
        this.fileName = fileName;
        this.resources = new ArrayList<String>();
    }

    public final void download() {
        final File file = new File(this.localDir);
        file.mkdirs();
        try {
            if (file.isDirectory()) {
                final String[] children = file.list();
                // Only direct entries of localDir are deleted, and File.delete does not remove a
                // subdirectory that still holds files.
                for (int i = 0; i < children.length; ++i) {
                    new File(file, children[i]).delete();
                }
            }
            try (final PrintWriter writer = new PrintWriter(new FileWriter(this.localDir + "/" + this.fileName))) {
                final HttpURLConnection con = (HttpURLConnection) new URL(this.url).openConnection();
                String line = null;
                // On any status other than 200 the page file is left created but empty, and failed
                // is set.
                if (con.getResponseCode() == 200) {
                    try (BufferedReader download = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                        while ((line = download.readLine()) != null) {
                            line = rewriteImageUrls(line);
                            writer.println(line);
                        }
                    }
                }
                else {
                    this.failed = true;
                }
            }
            // downloadFile sets downloaded once a byte is written, so a page with no matching
            // image line ends with failed still true even though it was saved.
            if(downloaded){
            	this.failed = false;
            }
        }
        catch (Exception ex) {
            this.failed = true;
            ex.printStackTrace();
        }
    }

    public final boolean getFailed() {
        return this.failed;
    }

    private String rewriteImageUrls(final String line) {
        String n = line;
        final int indexImage = n.indexOf("<img");
        // Only lines containing both <img and usemap are touched, and only the first http
        // occurrence on such a line is fetched.
        if (indexImage != -1 && n.contains("usemap")) {
            final int indexHttp = n.indexOf("http");
            if (indexHttp != -1) {
                int i;
                // Scans to the next quote, space or '>', or to the end of the line.
                for (i = indexHttp; i < n.length() && "\"' >".indexOf(n.charAt(i)) == -1; ++i) {
                }
                final String url = n.substring(indexHttp, i);
                // Example: a src starting with http and ending in /maps/b.png is saved as
                // localDir/b.png, and every copy of that URL on the line becomes b.png, relative
                // to the page file's own directory.
                this.downloadFile(url, this.localDir + "/" + toLocal(url));
                n = n.replace(url, toLocal(url));
            }
        }
        return n;
    }

    private void downloadFile(final String url, final String path) {
        try {
            final URL u = new URL(url);
            final URLConnection connection = u.openConnection();
            try (final BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
                 final BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(path))) {
                int inc;
                // Copies one byte per call; the buffered streams keep this from becoming one
                // system call per byte.
                while ((inc = inputStream.read()) != -1) {
                    outputStream.write(inc);
                    this.downloaded = true;
                }
                outputStream.flush();
            }
        }
        catch (IOException ex) {
            this.failed = true;
            ex.printStackTrace();
        }
    }

    private static String toLocal(final String url) {
        // Takes the text after the last '/'. With no slash, lastIndexOf gives -1, so the index
        // becomes 0 and the whole string is used.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
