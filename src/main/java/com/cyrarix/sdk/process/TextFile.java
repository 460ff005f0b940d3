/*
 * Reads a whole text file into an unmodifiable list of lines and can join the lines back into one
 * string. read opens the file, gathers every line without its terminator and closes the reader.
 * FileContents.toString puts the system line separator after each line and then drops the final
 * character.
 */
package com.cyrarix.sdk.process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TextFile {

    public static final String lineSeparator = System.getProperty("line.separator");
    public final File file;

    public TextFile(String fileName) {
        this.file = new File(fileName);
    }

    public FileContents read() throws IOException {
        // FileReader decodes with the platform default charset.
        FileReader fileReader = new FileReader(file);
        BufferedReader reader = new BufferedReader(fileReader);
        List<String> lines = new ArrayList<>();
        String line = reader.readLine();
        while (line != null) {
            lines.add(line);
            line = reader.readLine();
        }
        reader.close();
        return new FileContents(lines);
    }

    public static final class FileContents {

        public final List<String> lines;

        public FileContents(List<String> lines) {
            // The list is wrapped rather than copied, so later changes to the passed list show
            // through.
            this.lines = Collections.unmodifiableList(lines);
        }

        public List<String> getLines() {
            return lines;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (String line : lines) {
                sb.append(line).append(lineSeparator);
            }
            // An empty file gives "" here. Otherwise, with lines ["a","b"] and "\n", the builder
            // holds "a\nb\n" and the result is "a\nb".
            if (sb.length() == 0) {
                return "";
            }
            return sb.substring(0, sb.length() - 1);
        }
    }
}
