/*
 * Binds the main screen. Besides the root, six views are found by ID: a second ConstraintLayout, a
 * drawer, a fragment container, a HistoryView, a side NavigationView and a BottomNavigationView.
 * inflate loads activity_main detached and then calls bind. bind tries the IDs in order and on the
 * first null throws a NullPointerException naming that ID's resource.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.HistoryView;

public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the root for both, so a change made
   * through either field shows through the other.
   */
  public final ConstraintLayout container;

  public final ConstraintLayout container2;

  public final DrawerLayout drawerLayout;

  public final FrameLayout fragmentContainer;

  /**
   * Typed as HistoryView, so the view under home_play_widget must be that class or a subclass of
   * it.
   */
  public final HistoryView homePlayWidget;

  public final NavigationView navLeftView;

  public final BottomNavigationView navView;

  private ActivityMainBinding(ConstraintLayout rootView, ConstraintLayout container,
      ConstraintLayout container2, DrawerLayout drawerLayout, FrameLayout fragmentContainer,
      HistoryView homePlayWidget, NavigationView navLeftView, BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.container2 = container2;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.homePlayWidget = homePlayWidget;
    this.navLeftView = navLeftView;
    this.navView = navView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    // Before any lookup the root is cast to ConstraintLayout for container, so a root of another
    // type throws ClassCastException ahead of every ID check.
    missingId: {
      // The root view itself is the "container" view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container2;
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.home_play_widget;
      HistoryView homePlayWidget = ViewBindings.findChildViewById(rootView, id);
      if (homePlayWidget == null) {
        break missingId;
      }
      id = R.id.nav_left_view;
      NavigationView navLeftView = ViewBindings.findChildViewById(rootView, id);
      if (navLeftView == null) {
        break missingId;
      }
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }
      return new ActivityMainBinding((ConstraintLayout) rootView, container, container2,
          drawerLayout, fragmentContainer, homePlayWidget, navLeftView, navView);
    }
    // Reached only via break, with id set to the lookup that failed; for example it names nav_view
    // when the other five views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
