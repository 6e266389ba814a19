// Temporary placeholder, not a stand-in: the real AnyThingActivity is still excluded; this lets the scan screens
// compile until issue 8 brings the real class into the build, whose file then replaces this one.
package com.lormeria.scanner.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class AnyThingActivity extends AppCompatActivity {
}
