/*
 * Holds the outcome of a billing call; success depends only on the response code, so the message
 * never changes what isSuccess or isFailure return.
 */
package com.billing;

/**
 * Outcome of a billing operation: a response code (0 means success) and a readable message.
 */
public class IabResult {
    int response;
    String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        // Any non-zero code, negative ones included, counts as a failure.
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
