package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for androidx.viewbinding.ViewBinding (served by Google's repository only): the interface that the
 * view-binding classes implement.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
