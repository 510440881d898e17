// Replacement for the afinal library (not served by Maven Central): only the members the app calls.
// The app's activities only extend it; they use nothing of it beyond Activity.
package net.tsz.afinal;

import android.app.Activity;

public abstract class FinalActivity extends Activity {
}
