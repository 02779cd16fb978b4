/*
 * Extracts a zip file on disk into a destination folder, keeping each entry's path relative to it;
 * copy, the stream loop it uses, is shared with DownloadRunnable.
 */
package com.mods.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Writes the contents of every entry of a zip under the destination folder. */
public class ZipUnpacker {
    private final String zipPath;
    private final String destPath;

    public ZipUnpacker(String zipPath, String destPath) {
        this.zipPath = zipPath;
        this.destPath = destPath;
    }

    public void unpack() throws IOException {
        // The zip is closed when unpacking ends or fails; an IOException stops at that entry and
        // leaves the files already written.
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // An entry named db/CURRENT under a folder world becomes world/db/CURRENT.
                File file = new File(destPath, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made here as well, since a zip need not hold a directory
                // entry before, or at all for, the files inside it.
                file.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 only at the end of the stream, and each pass writes exactly the count
        // bytes read, so a short read is never padded.
        for (int count; (count = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, count);
        }
    }
}
