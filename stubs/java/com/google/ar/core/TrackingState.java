// Stand-in for Google ARCore (not served): tracking states.
package com.google.ar.core;

public enum TrackingState { TRACKING, PAUSED, STOPPED }
