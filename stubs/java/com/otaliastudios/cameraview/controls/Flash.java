// Stand-in for the otaliastudios camera library's flash modes.
package com.otaliastudios.cameraview.controls;

public enum Flash { OFF, TORCH }
