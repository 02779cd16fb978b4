// Plain stand-in for the App Center Crashes service (named when App Center starts).
package com.microsoft.appcenter.crashes;

public class Crashes {
}
