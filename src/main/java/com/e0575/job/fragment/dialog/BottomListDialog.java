/*
 * Builds its bottom sheet in code: a white vertical LinearLayout holding one centred TextView per
 * item from the arguments, followed by a closing 取消 row. Every row dismisses the sheet, and only
 * item rows pass their index on to the listener.
 */
package com.e0575.job.fragment.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * A bottom sheet of actions and 取消: a tap reports the action's position and closes the sheet.
 * The mode is taken as callers give it; both modes show the same list.
 */
public class BottomListDialog extends BottomSheetDialogFragment {
    private BaseRecyclerViewAdapter.OnItemClickListener listener;

    public static BottomListDialog newInstance(int mode, ArrayList<String> items) {
        Bundle args = new Bundle();
        args.putStringArrayList("items", items);
        BottomListDialog dialog = new BottomListDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ArrayList<String> items = getArguments().getStringArrayList("items");
        // Runs one step past the last index so the final pass builds the 取消 row; three items give
        // rows 0 to 2, with 取消 at 3.
        for (int i = 0; i <= items.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(i < items.size() ? items.get(i) : "取消");
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            // setPadding takes pixels, so row height varies with screen density.
            item.setPadding(0, 36, 0, 36);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before the callback, so the sheet closes even when no listener is
                    // set.
                    dismiss();
                    if (position < items.size() && listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            root.addView(item);
        }
        return root;
    }
}
