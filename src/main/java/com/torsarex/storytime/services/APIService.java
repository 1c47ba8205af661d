/*
 * Declares the story service's HTTP endpoints as Retrofit methods, and Retrofit builds the
 * implementation from these annotations. Each method returns a Call that has not run yet, so
 * nothing goes over the network until the caller executes or enqueues it. Catalogue and
 * payment-plan lookups send no credentials. Purchase, balance, paid-story and transaction calls
 * take the token and send it unchanged as the Authorization header. Body objects are serialised by
 * the converter the Retrofit instance was built with, and each response is read back into the
 * model type named in its Call.
 */
package com.torsarex.storytime.services;

import com.torsarex.storytime.models.api.apps.PaidStory;
import com.torsarex.storytime.models.api.apps.Story;
import com.torsarex.storytime.models.api.apps.StoryApp;
import com.torsarex.storytime.models.api.message.Success;
import com.torsarex.storytime.models.api.payment.BuyApp;
import com.torsarex.storytime.models.api.payment.BuyStory;
import com.torsarex.storytime.models.api.payment.CheckBalance;
import com.torsarex.storytime.models.api.payment.ConfirmPayment;
import com.torsarex.storytime.models.api.payment.PaymentPlan;
import com.torsarex.storytime.models.api.payment.PaymentTransaction;
import com.torsarex.storytime.models.api.payment.SixStories;
import com.torsarex.storytime.models.api.registration.LoginRequest;
import com.torsarex.storytime.models.api.registration.LoginResponse;
import com.torsarex.storytime.models.api.registration.PasswordReset;
import com.torsarex.storytime.models.api.registration.SignUpRequest;
import com.torsarex.storytime.models.api.registration.SignUpResponse;
import com.torsarex.storytime.models.api.registration.UsernameRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface APIService {

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing it. The trailing slash is part of each path.
     */
    @GET("stories/")
    Call<List<Story>> getStories();

    @GET("apps/")
    Call<List<StoryApp>> getApps();

    @Headers("Content-Type: application/json")
    @POST("storystory-login/")
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    @Headers("Content-Type: application/json")
    @POST("password-reset/")
    Call<Success> resetPassword(@Body PasswordReset passwordReset);

    @Headers("Content-Type: application/json")
    @POST("storystory-signup/")
    Call<SignUpResponse> register(@Body SignUpRequest signUpRequest);

    @Headers("Content-Type: application/json")
    @POST("forgot-username/")
    Call<Success> forgotUsername(@Body UsernameRequest usernameRequest);

    /**
     * The token string becomes the whole header value, so any scheme prefix the server expects
     * must already be in it.
     */
    @Headers("Content-Type: application/json")
    @POST("story-buy/")
    Call<PaidStory> buyStory(@Header("Authorization") String token, @Body BuyStory buyStory);

    /**
     * appId fills the {id} segment, so appId 7 posts to pay-story/7/. The reply is read as a
     * PaidStory, the same type buyStory returns.
     */
    @Headers("Content-Type: application/json")
    @POST("pay-story/{id}/")
    Call<PaidStory> buySixStories(@Header("Authorization") String token, @Path("id") int appId, @Body SixStories sixStories);

    @Headers("Content-Type: application/json")
    @POST("app-pay/")
    Call<Success> buyApp(@Header("Authorization") String token, @Body BuyApp buyApp);

    @Headers("Content-Type: application/json")
    @POST("confirm-payment/")
    Call<PaymentTransaction> confirmPayment(@Header("Authorization") String token, @Body ConfirmPayment confirmPayment);

    /**
     * This GET sends no body; the token header is its only input.
     */
    @GET("storystory-user-balance/")
    @Headers("Content-Type: application/json")
    Call<CheckBalance> checkBalance(@Header("Authorization") String token);

    @GET("payment-plans/")
    Call<List<PaymentPlan>> getPaymentPlans();

    @GET("paid-stories/")
    Call<List<PaidStory>> paidStories(@Header("Authorization") String token);

    @GET("payment-transactions/")
    Call<List<PaymentTransaction>> getPaymentTransactions(@Header("Authorization") String token);

}
