// Stand-in for Google ARCore (not served): something the engine tracks.
package com.google.ar.core;

public interface Trackable {
}
