/*
 * Plain holder pairing a form field key and upload file name with the file to send; toString
 * prints all three for logging.
 */
package com.evlenia.interfaces;

import java.io.File;

public class FileInput {
    public String key;
    public String filename;
    public File file;

    public FileInput(String key, String filename, File file) {
        this.key = key;
        this.filename = filename;
        this.file = file;
    }

    @Override
    public String toString() {
        return "FileInput{" +
                "key='" + key + '\'' +
                ", filename='" + filename + '\'' +
                ", file=" + file +
                '}';
    }
}
