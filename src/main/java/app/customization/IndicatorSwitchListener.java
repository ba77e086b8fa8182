/*
 * Turns a tab change on one of the fragment's multi-button switches into an indicator setting,
 * saving the enum's name in preferences and pushing the enum to the view model. The kind fixed at
 * construction picks the setting. Opacity and size map the tab index straight to an enum constant.
 * The two position switches each combine their own tab with the other switch's current tab to form
 * one of six positions.
 */
package app.customization;

import lib.kingja.switchbutton.SwitchMultiButton;

import app.indicator.IndicatorOpacity;
import app.indicator.IndicatorPosition;
import app.indicator.IndicatorSize;

public final class IndicatorSwitchListener implements SwitchMultiButton.OnSwitchListener {

    // 0: opacity, 1: vertical position, 2: horizontal position, otherwise: size
    public final int kind;
    public final CustomizationFragment fragment;

    @Override
    public final void onSwitch(int position) {
        switch (kind) {
            case 0: {
                IndicatorSettingsViewModel viewModel = fragment.getViewModel();
                // position indexes IndicatorOpacity.values() directly, so the switch's tab order
                // must match the enum's declaration order; a tab index past the last constant
                // throws ArrayIndexOutOfBoundsException.
                IndicatorOpacity opacity = IndicatorOpacity.values()[position];
                viewModel.sharedPrefManager.putString("INDICATOR_OPACITY", opacity.name());
                viewModel.indicatorOpacity.setValue(opacity);
                return;
            }
            case 1: {
                // This switch gives the row (0 top, 1 bottom) and the horizontal switch's current
                // tab gives the column (0 left, 1 center, 2 right); for example, position 1 with
                // tab 2 gives BOTTOM_RIGHT.
                int selectedTab = fragment.getCustomizationBinding().horizontalHeightSwitch.getSelectedTab();

                IndicatorSettingsViewModel viewModel = fragment.getViewModel();

                IndicatorPosition selectedPostion;

                if (position == 0 && selectedTab == 0) {
                    selectedPostion = IndicatorPosition.TOP_LEFT;
                } else if (position == 0 && selectedTab == 1) {
                    selectedPostion = IndicatorPosition.TOP_CENTER;
                }else if (position == 0 && selectedTab == 2) {
                    selectedPostion = IndicatorPosition.TOP_RIGHT;
                }else if (position == 1 && selectedTab == 0) {
                    selectedPostion = IndicatorPosition.BOTTOM_LEFT;
                }else if (position == 1 && selectedTab == 1) {
                    selectedPostion = IndicatorPosition.BOTTOM_CENTER;
                }else if (position == 1 && selectedTab == 2) {
                    selectedPostion = IndicatorPosition.BOTTOM_RIGHT;
                }else{
                    selectedPostion = IndicatorPosition.TOP_RIGHT;
                }

                viewModel.sharedPrefManager.putString("INDICATOR_POSITION", selectedPostion.name());
                viewModel.indicatorPosition.setValue(selectedPostion);
                return;
            }
            case 2: {
                // This mirrors case 1 with the roles swapped: the vertical switch's tab gives the
                // row and this switch's position gives the column, so tab 0 with position 1 yields
                // TOP_CENTER. Either switch therefore stores the same position for the same pair
                // of selections.
                int selectedTab = fragment.getCustomizationBinding().verticalHeightSwitch.getSelectedTab();

                IndicatorSettingsViewModel viewModel = fragment.getViewModel();

                IndicatorPosition selectedPostion;
                if (selectedTab == 0 && position == 0) {
                    selectedPostion = IndicatorPosition.TOP_LEFT;
                } else if (selectedTab == 0 && position == 1) {
                    selectedPostion = IndicatorPosition.TOP_CENTER;
                }else if (selectedTab == 0 && position == 2) {
                    selectedPostion = IndicatorPosition.TOP_RIGHT;
                }else if (selectedTab == 1 && position == 0) {
                    selectedPostion = IndicatorPosition.BOTTOM_LEFT;
                }else if (selectedTab == 1 && position == 1) {
                    selectedPostion = IndicatorPosition.BOTTOM_CENTER;
                }else if (selectedTab == 1 && position == 2) {
                    selectedPostion = IndicatorPosition.BOTTOM_RIGHT;
                }else{
                    selectedPostion = IndicatorPosition.TOP_RIGHT;
                }

                viewModel.sharedPrefManager.putString("INDICATOR_POSITION", selectedPostion.name());
                viewModel.indicatorPosition.setValue(selectedPostion);
                return;
            }
            default: {
                IndicatorSettingsViewModel viewModel = fragment.getViewModel();
                // As with opacity, the tab order must match IndicatorSize's constant order.
                IndicatorSize size = IndicatorSize.values()[position];
                viewModel.sharedPrefManager.putString("INDICATOR_SIZE", size.name());
                viewModel.indicatorSize.setValue(size);
                return;
            }
        }
    }

    /**
     * kind follows the comment on the field; any value other than 0, 1 or 2 is handled as size.
     */
    public IndicatorSwitchListener(CustomizationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
