/*
 * A DialogFragment base whose subclasses supply their content as a CleanStyleDialogViewHolder.
 * onCreateDialog asks createDialogBuilder for a Builder. When it returns null, as it does unless
 * overridden, the content from createDialogViewHolder goes into a centred AlertDialog with a
 * transparent background, two thirds of the screen wide. When a subclass returns a Builder, its
 * gravity and cancel flags shape the dialog and onResume applies its width and height to the
 * window. show removes this fragment from the manager before showing it.
 */
package com.lanviren.sun.misuss.pp.ui.diag;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialog extends DialogFragment {
    protected Context mContext;
    /**
     * Filled with the default display's metrics in onAttach.
     */
    protected DisplayMetrics dm = new DisplayMetrics();

    /**
     * Collects settings for a custom dialog; location becomes the window gravity, while
     * dialogWidth and dialogHeight take effect only in onResume.
     */
    public static class Builder {
        private CleanStyleDialogViewHolder holder;
        private Context context;
        private int dialogWidth;
        private int dialogHeight;
        private boolean isCancelOutside;
        private boolean isCancelable;
        private int location;

        public Builder setCancelOutside(boolean cancel) {
            isCancelOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            isCancelable = cancel;
            return this;
        }

        public Builder setLocation(int location) {
            this.location = location;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setHolder(CleanStyleDialogViewHolder holder) {
            this.holder = holder;
            return this;
        }

        public Builder setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        public Builder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        /**
         * Fields that were never set keep Java defaults: gravity 0, size 0 and both cancel flags
         * false.
         */
        public Dialog build() {
            return new DialogBuilder().build(context, holder, dialogWidth, dialogHeight, location, isCancelOutside, isCancelable);
        }
    }


    public abstract CleanStyleDialogViewHolder createDialogViewHolder();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is reapplied on every resume from a newly created Builder; with the default
        // null builder, the window keeps the layout set in DialogBuilder.
        Builder builder = createDialogBuilder();
        if (builder != null) {
            getDialog().getWindow().setLayout(builder.dialogWidth, builder.dialogHeight);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (createDialogBuilder() != null) {
            return createDialogBuilder().build();
        } else {
            return new DialogBuilder().build(getActivity(), createDialogViewHolder(), false, false);
        }
    }

    protected Builder createDialogBuilder() {
        return null;
    }

    public static class CleanStyleDialogViewHolder {

        private View mContentView;
        private boolean isCancelAble;
        private SparseArray<View> mViews;

        public CleanStyleDialogViewHolder(View view) {

            if (view == null)
                throw new IllegalArgumentException("layoutId is illegal,view is null.");
            mContentView = view;
            mViews = new SparseArray<>();
        }

        /**
         * Looks each id up in the content view once and caches the result in mViews; because of
         * the unchecked cast, a wrong target type fails with a ClassCastException at the caller.
         */
        public <T extends View> T findViewById(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mContentView.findViewById(id);
                mViews.put(id, view);
            }
            return (T) view;
        }

        /**
         * In the default build path this flag alone decides both cancel on back and cancel on
         * touch outside; it is false unless set.
         */
        public void setCancelAble(boolean cancelAble) {
            isCancelAble = cancelAble;
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // The fragment is removed from the manager before it is shown; any exception from either
        // step is printed, and the dialog is then not shown.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static abstract class DialogBuilderFactory {

        public abstract Dialog build(Context context, CleanStyleDialogViewHolder holder, int width, int height, int location, boolean isCancelOutside, boolean isCancelable);

        public abstract Dialog build(Context context, CleanStyleDialogViewHolder holder, boolean isCancelOutside, boolean isCancelable);
    }


    private static class DialogBuilder extends DialogBuilderFactory {
        private DialogBuilder() {
            super();
        }

        @Override
        public Dialog build(Context context, CleanStyleDialogViewHolder holder, int width, int height, int location, boolean isCancelOutside, boolean isCancelable) {
            AlertDialog dialog = new AlertDialog.Builder(context).create();


            // Zero view spacing on all four sides lets the content fill the dialog, and the
            // transparent background leaves only the content's own background visible.
            dialog.setView(holder.mContentView, 0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = location;

            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }

        @Override
        public Dialog build(Context context, CleanStyleDialogViewHolder holder, boolean isCancelOutside, boolean isCancelable) {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setView(holder.mContentView, 0, 0, 0, 0);

            Point point = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(point);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // Width is two thirds of the display width in pixels, for example 1080 * 2 / 3 = 720,
            // with integer division rounding down; the height wraps the content.
            lp.width = point.x*2/3;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCanceledOnTouchOutside(holder.isCancelAble);
            dialog.setCancelable(holder.isCancelAble);
            return dialog;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // state is deliberately not saved
    }

}
