/*
 * Builds a BottomSheetDialog with the fragment's theme, inflates the subclass layout without a
 * parent, binds its views and makes it the content before setupDialog runs, so subclasses can use
 * bound views there. The binding is released in onDestroyView.
 */
package com.e0575.job.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A bottom sheet whose content is getLayoutId() (views bound), set up in setupDialog.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void setupDialog(BottomSheetDialog dialog);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), getTheme());
        // A null parent, since the dialog, not a container, hosts the view.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        setupDialog(dialog);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded and then nulled, so a second onDestroyView, or one after a failed
        // onCreateDialog, does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
