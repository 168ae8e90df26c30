// Stand-in for the Facebook SDK's logging kinds (com.facebook).
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
