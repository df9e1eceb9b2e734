/*
 * Links a ProvinceViewHolder's name TextView to its view in a province row and clears it on
 * unbind. The lookup fails if the id is missing or is not a TextView, and unbinding twice throws.
 */
package com.tt.ttqd.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class ProvinceAdapter$ProvinceViewHolder_ViewBinding implements Unbinder {
  private ProvinceAdapter.ProvinceViewHolder target;

  public ProvinceAdapter$ProvinceViewHolder_ViewBinding(ProvinceAdapter.ProvinceViewHolder target,
      View source) {
    this.target = target;

    target.mProvinceNameTv = Utils.findRequiredViewAsType(source, R.id.province_name, "field 'mProvinceNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProvinceAdapter.ProvinceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvinceNameTv = null;
  }
}
