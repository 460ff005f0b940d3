package com.cyrarix.sdk.monitors.file.listing;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.CyrarixLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds a map from entry name to permission column by running "ls -la" on a directory and parsing
 * its text output.
 */
public class FileListParser {

    @NonNull
    public Map<String, Entry> listFiles(@NonNull File file) {
        try {
            // The path goes in as its own argument, so names with spaces reach ls unsplit; exec
            // runs no shell.
            Process scan = Runtime.getRuntime().exec(new String[]{"ls", "-la", file.getAbsolutePath()});
            BufferedReader reader = new BufferedReader(new InputStreamReader(scan.getInputStream()));

            // Output is read to the end before waitFor, so a full pipe cannot leave the child
            // blocked while this thread waits.
            Map<String, Entry> fileList = parseListing(reader);

            scan.waitFor();
            reader.close();

            return fileList;
        } catch (Exception e) {
            CyrarixLogger.e(e);
            return Collections.emptyMap();
        }
    }

    @NonNull
    public final Map<String, Entry> parseListing(BufferedReader reader) throws IOException {
        Map<String, Entry> fileList = new HashMap<>();
        // "ls -la" rows: the first column holds the permissions, the last one the name
        // (or "name -> target" for symbolic links)

        while (true) {
            final String line = reader.readLine();
            if (line == null) {
                break;
            }
            // Splitting on whitespace means a name containing spaces keeps only its last word, and
            // a link's target keeps only its last word.
            String[] pieces = line.split("\\s+");

            // Rows with three or fewer columns, such as the "total" line, are skipped.
            if (pieces.length > 2) {
                String file = pieces[pieces.length - 1];
                String path = pieces[0];
                // For "name -> target" the name sits two columns before the last, e.g. "lrwx ... a
                // -> b" gives "a".
                if (pieces[pieces.length - 2].equals("->")) {
                    file = pieces[pieces.length - 3];
                }

                // A later row with the same name replaces the earlier one.
                fileList.put(file, new Entry(file, path));
            }
        }

        return fileList;
    }

    public static class Entry {

        public final String path;

        /**
         * The name is only used as the map key; just the permission string is stored.
         */
        public Entry(String name, String path) {
            this.path = path;
        }
    }
}
