// Stand-in for the camera app's text-edit core.
package com.miritix.camera.android.edit.text.core;

public enum TextStyle {
    NORMAL, BOLD, ITALIC
}
