// Stand-in for the support library's AppCompatActivity, which jiaozivideoplayer 7.1.0 (built
// before androidx, not jetified here) names in JZUtils. No screen of the app is one, so JZUtils
// falls back to scanForActivity, which finds the same activity a jetified JZUtils would.
package android.support.v7.app;

/**
 * Extends androidx's class, unlike the support library's.
 */
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
