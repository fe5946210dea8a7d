/*
 * Holds only the session token: Gson fills appToken from "AppToken", and it ignores every other
 * key of the answer because no field matches it.
 */
package com.app.biotechtma.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The login session (data.data of api/login). LoginActivity also parses the whole login answer
 * into it, so it declares no field under the envelope keys "statusCode", "message" or "data".
 */
public class LoginDataModel {

    @SerializedName("AppToken")
    @Expose
    private String appToken;

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }
}
