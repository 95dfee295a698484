// Stand-in for the quick-action library's popup: show() pops a PopupWindow at the anchor listing
// the items (icon and title); a tap on one dismisses it and reports the item to the listener.
package net.londatiga.android;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    private final Context context;
    private final List<ActionItem> items = new ArrayList<ActionItem>();
    private OnActionItemClickListener listener;

    public QuickAction(Context context) {
        this.context = context;
    }

    public void addActionItem(ActionItem item) {
        items.add(item);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener clickListener) {
        listener = clickListener;
    }

    /**
     * A plain list dropped below the anchor, without the library's arrow and animation.
     */
    public void show(View anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < items.size(); i++) {
            final int pos = i;
            final ActionItem item = items.get(i);
            TextView row = new TextView(context);
            row.setText(item.title);
            row.setTextColor(0xFFFFFFFF);
            row.setPadding(24, 16, 24, 16);
            row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always dismisses, even for an item the library would keep open as sticky.
                    popup.dismiss();
                    if (listener != null)
                        listener.onItemClick(QuickAction.this, pos, item.actionId);
                }
            });
            list.addView(row);
        }
        popup.setBackgroundDrawable(new ColorDrawable(0xFF37474F));
        popup.showAsDropDown(anchor);
    }
}
