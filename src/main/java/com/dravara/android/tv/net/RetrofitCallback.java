package com.dravara.android.tv.net;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback of the server calls.
 * <p>
 * A 2xx response goes to {@link #onSuccess}; any other HTTP status goes to the subclass's
 * {@link #onFailure} with an {@link HttpException}, like a network failure, so error handling
 * (hiding the loading indicator, toasts) lives in one place. {@link #onAfter()} runs after
 * either of them when a response arrived. When no response arrived (network error, unparsable
 * body) Retrofit calls the subclass's onFailure directly and onAfter does not run, so whatever
 * must happen after a failure belongs in onFailure.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        try {
            if (response.isSuccessful()) {
                onSuccess(call, response);
            } else {
                onFailure(call, new HttpException(response));
            }
        } finally {
            onAfter();
        }
    }

    /**
     * A 2xx response; its body may still be null (an empty reply).
     */
    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * Runs after onSuccess, or after onFailure for a non-2xx response.
     */
    public abstract void onAfter();
}
