// Stand-in for the XPopup library (not served here): the Builder chain the app calls, showing confirm
// popups as android.app.AlertDialog and list popups attached to a view as android.widget.ListPopupWindow.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Entry point of the popups: everything goes through {@link Builder}.
 */
public class XPopup {

    private XPopup() {
    }

    /**
     * Collects the popup options, then builds the popup with asConfirm or asAttachList. The
     * returned object is shown by the caller with show().
     */
    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private int maxWidth = 0;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A confirm popup is a floating dialog window that never covers the navigation bar, so
         * there is nothing to lay out around it; the flag is accepted for the chain.
         */
        public Builder hasNavigationBar(boolean hasNavigationBar) {
            return this;
        }

        /**
         * Whether the screen behind the popup is dimmed. Dialogs dim unless this is false; the
         * list popup never dims.
         */
        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /**
         * Upper bound of the list popup width, in dp. 0 means no bound.
         */
        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /**
         * The view the list popup is attached to (shown below it).
         */
        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        /**
         * A dialog with the content text and a confirm button, plus a cancel button unless
         * isHideCancel. An empty title shows no title. Confirm calls confirmListener, cancel calls
         * cancelListener; either may be null.
         */
        public AlertDialog asConfirm(String title, String content, String cancelText, String confirmText,
                                     final OnConfirmListener confirmListener,
                                     final OnCancelListener cancelListener, boolean isHideCancel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.setMessage(content);
            builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            });
            if (!isHideCancel) {
                builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    }
                });
            }
            AlertDialog dialog = builder.create();
            if (!hasShadowBg && dialog.getWindow() != null) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return dialog;
        }

        /**
         * A list of the given texts attached below the atView view, as wide as its widest entry
         * but not wider than maxWidth. iconIds[i], where present and non-zero, is drawn left of
         * entry i. Picking an entry closes the list and reports it to selectListener.
         */
        public ListPopupWindow asAttachList(final String[] data, final int[] iconIds,
                                            final OnSelectListener selectListener) {
            final ListPopupWindow popup = new ListPopupWindow(context);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_1, data) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    int icon = iconIds != null && position < iconIds.length ? iconIds[position] : 0;
                    view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                    return view;
                }
            };
            popup.setAdapter(adapter);
            popup.setAnchorView(atView);
            popup.setModal(true);
            popup.setContentWidth(measureWidth(adapter));
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popup.dismiss();
                    if (selectListener != null) {
                        selectListener.onSelect(position, data[position]);
                    }
                }
            });
            return popup;
        }

        private int measureWidth(ArrayAdapter<String> adapter) {
            FrameLayout parent = new FrameLayout(context);
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int width = 0;
            View itemView = null;
            for (int i = 0; i < adapter.getCount(); i++) {
                itemView = adapter.getView(i, itemView, parent);
                itemView.measure(unspecified, unspecified);
                width = Math.max(width, itemView.getMeasuredWidth());
            }
            if (maxWidth > 0) {
                int maxPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxWidth,
                        context.getResources().getDisplayMetrics());
                width = Math.min(width, maxPx);
            }
            return width;
        }
    }
}
