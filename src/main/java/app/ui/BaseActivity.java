/*
 * Empty subclass of the platform Activity; it adds no fields or behavior.
 */
package app.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
