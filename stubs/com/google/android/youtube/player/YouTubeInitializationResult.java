/*
 * Stand-in for the YouTube Android Player API, which plays through the YouTube app on a device and
 * which no registry here serves.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
