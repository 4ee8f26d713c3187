/*
 * Holds the six views of item_menu_diag as final typed fields: inflate builds the tree and passes
 * its root to bind, which looks each child up once by id and throws if any is absent. Callers then
 * read the fields instead of searching the tree again.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

/**
 * Binding for R.layout.item_menu_diag: a LinearLayout root with the item title and five actions.
 */
public final class ItemMenuDiagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itCancel;

  @NonNull
  public final TextView itDel;

  @NonNull
  public final TextView itEdit;

  @NonNull
  public final TextView itPlay;

  @NonNull
  public final TextView itPropty;

  @NonNull
  public final TextView itemTitle;

  /**
   * Private, so bind is the only place that builds a binding, and it does so only after every
   * lookup has succeeded.
   */
  private ItemMenuDiagBinding(@NonNull LinearLayout rootView, @NonNull TextView itCancel,
      @NonNull TextView itDel, @NonNull TextView itEdit, @NonNull TextView itPlay,
      @NonNull TextView itPropty, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itCancel = itCancel;
    this.itDel = itDel;
    this.itEdit = itEdit;
    this.itPlay = itPlay;
    this.itPropty = itPropty;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuDiagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuDiagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself, so bind always gets the layout root, which
    // inflate would not return when attaching; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_diag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDiagBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the ID of the first missing view.
    int id;
    // Each failed lookup breaks out of this block, and success returns from inside it, so the
    // lines after the block run only when a view is missing.
    missingId: {
      id = R.id.it_cancel;
      // findChildViewById searches below rootView, not rootView itself.
      TextView itCancel = ViewBindings.findChildViewById(rootView, id);
      if (itCancel == null) {
        break missingId;
      }

      id = R.id.it_del;
      TextView itDel = ViewBindings.findChildViewById(rootView, id);
      if (itDel == null) {
        break missingId;
      }

      id = R.id.it_edit;
      TextView itEdit = ViewBindings.findChildViewById(rootView, id);
      if (itEdit == null) {
        break missingId;
      }

      id = R.id.it_play;
      TextView itPlay = ViewBindings.findChildViewById(rootView, id);
      if (itPlay == null) {
        break missingId;
      }

      id = R.id.it_propty;
      TextView itPropty = ViewBindings.findChildViewById(rootView, id);
      if (itPropty == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemMenuDiagBinding((LinearLayout) rootView, itCancel, itDel, itEdit, itPlay,
          itPropty, itemTitle);
    }
    // getResourceName gives the full name, for example package:id/it_del when it_del was the first
    // view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
