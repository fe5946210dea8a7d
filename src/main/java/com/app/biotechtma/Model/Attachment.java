/*
 * Plain Gson-bound record describing one file: an id, two names, a MIME type, a size and an ExpId
 * link, each read and written unchanged through its getter and setter.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {

    @SerializedName("ExpFileId")
    @Expose
    private int ExpFileId;
    @SerializedName("ExpFileName")
    @Expose
    private String ExpFileName;
    @SerializedName("ExpFullName")
    @Expose
    private String ExpFullName;
    @SerializedName("ExpMime")
    @Expose
    private String ExpMime;
    /**
     * The size arrives as a String, so any arithmetic or size formatting needs the caller to parse
     * it first; null means the key was absent.
     */
    @SerializedName("ExpFileSize")
    @Expose
    private String ExpFileSize;
    @SerializedName("ExpId")
    @Expose
    private int ExpId;

    public int getExpFileId() {
        return ExpFileId;
    }

    public void setExpFileId(int ExpFileId) {
        this.ExpFileId = ExpFileId;
    }

    public String getExpFileName() {
        return ExpFileName;
    }

    public void setExpFileName(String ExpFileName) {
        this.ExpFileName = ExpFileName;
    }

    public String getExpFullName() {
        return ExpFullName;
    }

    public void setExpFullName(String ExpFullName) {
        this.ExpFullName = ExpFullName;
    }

    public String getExpMime() {
        return ExpMime;
    }

    public void setExpMime(String ExpMime) {
        this.ExpMime = ExpMime;
    }

    public String getExpFileSize() {
        return ExpFileSize;
    }

    public void setExpFileSize(String ExpFileSize) {
        this.ExpFileSize = ExpFileSize;
    }

    public int getExpId() {
        return ExpId;
    }

    public void setExpId(int ExpId) {
        this.ExpId = ExpId;
    }
}
