// Stand-in for the support library's ContextThemeWrapper, named by jiaozivideoplayer 7.1.0's
// JZUtils (see android.support.v7.app.AppCompatActivity here).
package android.support.v7.view;

/**
 * Extends androidx's, unlike the support class.
 */
public class ContextThemeWrapper extends androidx.appcompat.view.ContextThemeWrapper {
}
