/*
 * Stand-in for KingJA's SwitchMultiButton (lib.kingja.switchbutton), which no package registry
 * serves: a row of tabs labelled from the layout's android:entries. setSelectedTab(int) selects a
 * tab; a tap selects one and tells the listener. Only the members the app calls.
 */
package lib.kingja.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchMultiButton extends LinearLayout {

    /** Told the index of the tab that a tap selects. */
    public interface OnSwitchListener {
        void onSwitch(int position);
    }

    private OnSwitchListener onSwitchListener;
    private int selectedTab;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] tabs = array.getTextArray(0);
        array.recycle();
        for (int i = 0; tabs != null && i < tabs.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> {
                setSelectedTab(position);
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // This always starts on tab 0, whereas the library reads its starting tab and tab labels
        // from its own layout attributes.
        setSelectedTab(0);
    }

    /** Selects the tab at position without telling the listener. */
    public void setSelectedTab(int position) {
        selectedTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            // The colours are fixed here, whereas the library takes its selected colour from a
            // layout attribute.
            tab.setBackgroundColor(i == position ? Color.parseColor("#1565C0") : Color.parseColor("#E0E0E0"));
            tab.setTextColor(i == position ? Color.WHITE : Color.parseColor("#212121"));
        }
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        onSwitchListener = listener;
    }

    public int getSelectedTab() {
        return selectedTab;
    }
}
