/*
 * Binds a CardView root after confirming it holds a TextView and a RecyclerView child. Only the
 * root is kept in the binding. inflate creates the layout and passes it to bind, which throws if
 * either child is absent.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuBinding implements ViewBinding {
  public final CardView rootView;

  public MenuBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static MenuBinding bind(View rootView) {
    int id;
    // The title is checked before the list. A missing RecyclerView therefore yields a message
    // naming 2131362145, and a missing title names 2131361926.
    missingId:
    {
      id = 2131361926;
      // A child found under this ID but of another class makes the cast throw ClassCastException
      // instead of the missing-view error.
      TextView menuCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuCardTitle != null) {
        id = 2131362145;
        RecyclerView menuCardView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (menuCardView != null) {
          // The cast checks the type of the root view.
          CardView rootCard = (CardView) rootView;
          return new MenuBinding(rootCard);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is attached by hand after inflation, so the returned binding always wraps the
    // layout's own CardView.
    View root = inflater.inflate(2131558503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
