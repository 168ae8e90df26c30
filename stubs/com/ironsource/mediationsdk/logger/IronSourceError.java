// Stand-in for ironSource's error (com.ironsource).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final String errorMessage;

    /**
     * Takes only a message; ironSource's error also carries an error code, read with getErrorCode.
     */
    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
