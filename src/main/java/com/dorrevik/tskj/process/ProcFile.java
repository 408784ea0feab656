/*
 * Snapshots a file's text into memory at construction, so it can be read repeatedly from the
 * content field. The path constructor reads the file through readFile. For Parcelable support,
 * writeToParcel writes the absolute path and then the content, and the Parcel constructor reads
 * them back in that same order, so the two must stay in step. length reports the character count
 * of the cached text.
 */
package com.dorrevik.tskj.process;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads in a file from the /proc/ file system such that it can be parced in memory and read
 * multiple times.
 */
public class ProcFile extends File implements Parcelable {
    public static final Creator<ProcFile> CREATOR = new Creator<ProcFile>() {
        @Override
        public ProcFile createFromParcel(Parcel source) {
            return new ProcFile(source);
        }

        @Override
        public ProcFile[] newArray(int size) {
            return new ProcFile[size];
        }
    };
    public final String content;

    /**
     * Puts "\n" only between lines, so a trailing newline is dropped: "a\nb\n" becomes "a\nb", and
     * an empty file gives "". Read errors propagate to the caller; close errors are swallowed.
     */
    protected static String readFile(String path) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder fileData = new StringBuilder();
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            String separator = "";

            while (line != null) {
                fileData.append(separator).append(line);
                line = reader.readLine();
                separator = "\n";
            }

            return fileData.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    protected ProcFile(String fileName) throws IOException {
        super(fileName);
        this.content = readFile(fileName);
    }

    protected ProcFile(Parcel source) {
        super(source.readString());
        this.content = source.readString();
    }

    @Override
    public long length() {
        return content.length();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getAbsolutePath());
        dest.writeString(content);
    }
}
