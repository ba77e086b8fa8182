/*
 * Inflates activity_access_logs with no parent and looks up its four children by id in the
 * constructor. With no parent, the root's own layout attributes are not applied until
 * setContentView attaches it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvetec.chamela.privacy_guard_pro.R;

/** View binding of activity_access_logs.xml, written by hand. */
public final class ActivityAccessLogsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button clearAllButton;
    public final Button exportButton;
    public final TextView emptyView;
    public final RecyclerView logsList;

    /**
     * findViewById gives null for an id the layout lacks, and that field then stays null.
     */
    private ActivityAccessLogsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.clearAllButton = rootView.findViewById(R.id.clearAllButton);
        this.exportButton = rootView.findViewById(R.id.exportButton);
        this.emptyView = rootView.findViewById(R.id.emptyView);
        this.logsList = rootView.findViewById(R.id.logsList);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAccessLogsBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout, or this cast throws.
        return new ActivityAccessLogsBinding((LinearLayout) inflater.inflate(R.layout.activity_access_logs, null, false));
    }
}
