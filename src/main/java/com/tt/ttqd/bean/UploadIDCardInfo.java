package com.tt.ttqd.bean;

/**
 * Reply of v2/upload: the server's name of the stored file.
 */
public class UploadIDCardInfo {

    private String filename;

    public String getFilename() {
        return filename;
    }
}
