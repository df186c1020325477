/*
 * Stand-in for androidx.databinding:viewbinding's ViewBinding (not served by the registry here).
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
