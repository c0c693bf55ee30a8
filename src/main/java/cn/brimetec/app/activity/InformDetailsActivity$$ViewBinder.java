/*
 * Attaches and detaches the activity's recycler-view field: bind looks up the required view by id
 * and casts it, and unbind clears the reference.
 */
package cn.brimetec.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class InformDetailsActivity$$ViewBinder<T extends cn.brimetec.app.activity.InformDetailsActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.inform_deta_recycl, "field 'informDetaRecycl'");
    target.informDetaRecycl = ((RecyclerView)finder.castView(view, R.id.inform_deta_recycl, "field 'informDetaRecycl'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Dropping the reference lets the view be collected after unbinding.
    target.informDetaRecycl = null;
  }
}
