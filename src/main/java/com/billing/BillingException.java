/*
 * Wraps an IabResult in a checked exception, so the billing response code and message stay
 * readable through getResult while the exception's own message mirrors the result's message.
 */
package com.billing;

/** Exception thrown when something goes wrong with Billing. */
public class BillingException extends Exception {
    IabResult result;
    public BillingException(int response, String message) {
        this(new IabResult(response, message));
    }
    public BillingException(int response, String message, Exception e) {
        this(new IabResult(response, message), e);
    }
    public BillingException(IabResult r) {
        this(r, null);
    }
    public BillingException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }
    public IabResult getResult() {
        return result;
    }
}
