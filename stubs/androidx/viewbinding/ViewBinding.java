package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding's ViewBinding, which no reachable registry serves.
 */
public interface ViewBinding {
    View getRoot();
}
