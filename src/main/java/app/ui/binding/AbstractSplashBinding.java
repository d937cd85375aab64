/*
 * Base binding for a splash screen that keeps only the ConstraintLayout root as a field. Its
 * constructor calls ViewDataBinding first, then stores rootLayout, which the subclass later uses
 * to clear the root view's tag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSplashBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public AbstractSplashBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, LinearLayout emptyText, TextView poweredByText, ImageView splashImage, TextView tvEmptyText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
