// Stand-in for the otaliastudios camera library's options of an opened camera (none are read).
package com.otaliastudios.cameraview;

public class CameraOptions {
}
