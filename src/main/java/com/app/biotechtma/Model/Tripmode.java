/*
 * Reads only the two digit-string keys 1 and 2 into underscore-prefixed fields, since digits
 * cannot start Java identifiers; Gson ignores any other key.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tripmode {

    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("2")
    @Expose
    private String _2;

    public String get1() {
        return _1;
    }

    public void set1(String value) {
        this._1 = value;
    }

    public String get2() {
        return _2;
    }

    public void set2(String value) {
        this._2 = value;
    }

}
