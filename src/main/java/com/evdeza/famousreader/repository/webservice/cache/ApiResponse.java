package com.evdeza.famousreader.repository.webservice.cache;

import retrofit2.Response;

/**
 * The outcome of a call: the body of a 2xx answer, or the message of the failure.
 */
public class ApiResponse<T> {
    public final T body;
    public final String errorMessage;

    public ApiResponse(Throwable error) {
        body = null;
        // getMessage() may be null, so a failure can carry a null errorMessage.
        errorMessage = error.getMessage();
    }

    public ApiResponse(Response<T> response) {
        // A 2xx answer with no body, such as 204, counts as a failure with the message "HTTP 204
        // ...".
        body = response.isSuccessful() ? response.body() : null;
        errorMessage = body != null ? null : "HTTP " + response.code() + " " + response.message();
    }

    public boolean isSuccessful() {
        return body != null;
    }
}
