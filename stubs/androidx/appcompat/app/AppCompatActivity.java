package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AppCompat's activity. The AppCompat AAR needs a dozen more AARs whose resources
 * need a newer framework than Debian's aapt links against; the app uses only Activity's members.
 */
public class AppCompatActivity extends Activity {
}
