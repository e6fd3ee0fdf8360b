/*
 * Binds a RelativeLayout root and six child views by numeric resource ID, using the same six IDs,
 * order and checks as LayoutNoTabsAdvancedAdSceletonBinding. Only the inflated layout resource
 * differs. inflate builds the layout and passes its root to bind. bind returns a binding with all
 * six children set, or throws naming the first child it could not find.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNoTabsAdvancedAdSceletonPreBinding implements ViewBinding {

  public final RelativeLayout rootView;

  /**
   * Fields are filled in bind's lookup order. The constructor does not check for null, so only
   * bind guarantees every child is present.
   */
  public final View childView1;

  public final View childView2;

  public final View childView3;

  public final View childView4;

  public final View childView5;

  public final View childView6;

  public LayoutNoTabsAdvancedAdSceletonPreBinding(
      RelativeLayout rootView, View childView1,
      View childView2,
      View childView3,
      View childView4,
      View childView5,
      View childView6) {
    this.rootView = rootView;
    this.childView1 = childView1;
    this.childView2 = childView2;
    this.childView3 = childView3;
    this.childView4 = childView4;
    this.childView5 = childView5;
    this.childView6 = childView6;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutNoTabsAdvancedAdSceletonPreBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so the message after the block names the first ID that
    // returned null. If all lookups succeed except the last, the message names 2131362177.
    missingId:
    {
      id = 2131361866;
      View childView1 = ViewBindings.findChildViewById(rootView, id);
      if (childView1 != null) {
        id = 2131361868;
        View childView2 = ViewBindings.findChildViewById(rootView, id);
        if (childView2 != null) {
          id = 2131361874;
          View childView3 = ViewBindings.findChildViewById(rootView, id);
          if (childView3 != null) {
            id = 2131361876;
            View childView4 = ViewBindings.findChildViewById(rootView, id);
            if (childView4 != null) {
              id = 2131361877;
              View childView5 = ViewBindings.findChildViewById(rootView, id);
              if (childView5 != null) {
                id = 2131362177;
                View childView6 = ViewBindings.findChildViewById(rootView, id);
                if (childView6 != null) {
                  // The cast checks the type of the root view.
                  RelativeLayout rootLayout = (RelativeLayout) rootView;
                  return new LayoutNoTabsAdvancedAdSceletonPreBinding(
                      rootLayout, childView1, childView2, childView3, childView4, childView5, childView6);
                }
              }
            }
          }
        }
      }
    }
    // This point is reached only when a lookup fails. getResourceName turns the ID into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutNoTabsAdvancedAdSceletonPreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNoTabsAdvancedAdSceletonPreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build layout params for
    // the root. A null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(2131558483, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
