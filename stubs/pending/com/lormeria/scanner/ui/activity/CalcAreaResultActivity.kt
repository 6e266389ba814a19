// Temporary placeholder, not a stand-in: the real CalcAreaResultActivity is still excluded; this lets the scan screens
// compile until issue 16 brings the real class into the build, whose file then replaces this one.
package com.lormeria.scanner.ui.activity

import androidx.appcompat.app.AppCompatActivity

class CalcAreaResultActivity : AppCompatActivity()
