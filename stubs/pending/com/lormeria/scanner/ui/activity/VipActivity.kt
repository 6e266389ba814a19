// Temporary placeholder, not a stand-in: the real VipActivity is still excluded; this lets the scan screens
// compile until issue 7 brings the real class into the build, whose file then replaces this one.
package com.lormeria.scanner.ui.activity

import androidx.appcompat.app.AppCompatActivity

class VipActivity : AppCompatActivity()
