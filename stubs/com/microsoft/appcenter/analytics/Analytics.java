// Plain stand-in for the App Center Analytics service (named when App Center starts).
package com.microsoft.appcenter.analytics;

public class Analytics {
}
