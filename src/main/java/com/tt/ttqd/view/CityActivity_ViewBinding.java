/*
 * Binds CityActivity's RecyclerView field to the view with id city_recycler_view, looking it up
 * under the window's decor view when only the activity is given. unbind clears that field and may
 * run only once; a second call throws IllegalStateException.
 */
package com.tt.ttqd.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  public CityActivity_ViewBinding(CityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityActivity_ViewBinding(CityActivity target, View source) {
    this.target = target;

    target.mCityRv = Utils.findRequiredViewAsType(source, R.id.city_recycler_view, "field 'mCityRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityRv = null;
  }
}
