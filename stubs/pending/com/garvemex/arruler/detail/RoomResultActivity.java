// Temporary placeholder, not a stand-in: the real RoomResultActivity is still excluded; this lets the
// scan files' history helper compile until issue 17 brings the real class into the build, whose file
// then replaces this one.
package com.garvemex.arruler.detail;

import androidx.appcompat.app.AppCompatActivity;

public class RoomResultActivity extends AppCompatActivity {
}
