// Stand-in for the otaliastudios camera library's lens choice.
package com.otaliastudios.cameraview.controls;

public enum Facing { BACK, FRONT }
