package com.e0575.job.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.e0575.job.bean.other.FragCallback;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog fragment whose content is getLayoutId() (views bound), set up in setupView. It
 * answers its activity through the callbacks below, which the activity implements.
 */
public abstract class BaseActivityCallbacks extends AppCompatDialogFragment {

    /**
     * A text the dialog hands back (a code, a custom tag or job type).
     */
    public interface CodeCallback {
        void onCallback(String code);
    }

    public interface FragCallbackListener {
        void onFragCallback(FragCallback fragCallback);
    }

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void setupView(AlertDialog.Builder builder);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        builder.setView(view);
        setupView(builder);
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
