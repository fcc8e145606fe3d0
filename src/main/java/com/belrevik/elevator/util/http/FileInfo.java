package com.belrevik.elevator.util.http;

/**
 * Progress of a download: bytes written so far out of total (-1 when the size is unknown).
 */
public class FileInfo {
    public String fileName;
    public long current;
    public long total;

    public FileInfo(String fileName, long current, long total) {
        this.fileName = fileName;
        this.current = current;
        this.total = total;
    }
}
