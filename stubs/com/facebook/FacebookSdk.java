// Stand-in for the Facebook SDK (com.facebook): nothing is sent anywhere.
package com.facebook;

public class FacebookSdk {
    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
