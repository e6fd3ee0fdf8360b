/*
 * Gives typed access to a RelativeLayout root and six of its child views, each found by a numeric
 * resource ID. inflate builds the layout and hands its root to bind, or bind can be called on a
 * view inflated elsewhere. bind checks the children in a fixed order. It either returns a binding
 * with every field set or throws, so an instance built by bind never holds a null child.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNoTabsAdvancedAdSceletonBinding implements ViewBinding {

  public final RelativeLayout rootView;

  /**
   * The child fields follow bind's lookup order. The constructor checks nothing, so only instances
   * made by bind are sure to hold non-null views.
   */
  public final View childView1;

  public final View childView2;

  public final View childView3;

  public final View childView4;

  public final View childView5;

  public final View childView6;

  public LayoutNoTabsAdvancedAdSceletonBinding(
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

  public static LayoutNoTabsAdvancedAdSceletonBinding bind(View rootView) {
    int id;
    // id always holds the ID being tried, so falling out of the block names the first missing
    // child. For example, if the first two lookups succeed and the third returns null, id is
    // 2131361874 when the message is built.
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
                  return new LayoutNoTabsAdvancedAdSceletonBinding(
                      rootLayout, childView1, childView2, childView3, childView4, childView5, childView6);
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutNoTabsAdvancedAdSceletonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNoTabsAdvancedAdSceletonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and the root is added by hand, so inflate returns the layout's
    // own root rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131558482, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
