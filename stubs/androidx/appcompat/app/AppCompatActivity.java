// Stand-in for AndroidX AppCompat's AppCompatActivity: this build (plain Maven and Debian's aapt)
// cannot take AndroidX's AAR packages, and the app uses only what Activity itself offers.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike AppCompat.
 */
public class AppCompatActivity extends Activity {
}
