/*
 * Binds the self type to ViewBuilder, so chained calls return this class.
 */
package app.view;

import android.view.View;

public class ViewBuilder extends AbstractViewBuilder<ViewBuilder> {

    public ViewBuilder(View rootView) {
        super(rootView);
    }
}
