/*
 * Joins the customization screen's root layout with the bindings of its two included parts, the
 * content and the indicator preview, so a single object reaches every view. The constructor sets
 * the fields once, and getRoot returns the root unchanged.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_customization.xml: its content and the indicator preview.
 */
public final class CustomizationFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CustomizationBinding contentCustomization;
    public final IndicatorBinding indicatorsLayout;

    public CustomizationFragmentBinding(ConstraintLayout rootView, CustomizationBinding contentCustomization,
                                        IndicatorBinding indicatorsLayout) {
        this.rootView = rootView;
        this.contentCustomization = contentCustomization;
        this.indicatorsLayout = indicatorsLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
