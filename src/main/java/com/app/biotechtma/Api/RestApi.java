/*
 * Retrofit interface for a POST to private/bestOffer, sending a map as request body and an
 * Auth-Token header, answered as BestOfferDataModel.
 */
package com.app.biotechtma.Api;

import com.app.biotechtma.Model.BestOfferDataModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RestApi {

    @POST("private/bestOffer")
    Call<BestOfferDataModel> getBestOfferData(@Body HashMap<String,Object> body, @Header("Auth-Token") String Auth_Token);

}
