/*
 * Screen with a banner, grid, list and pull-to-refresh layout whose views ButterKnife binds in
 * onCreate. The three title-bar buttons close the screen, open the shopping cart or open messages.
 * The layout id comes from getLayoutId, and initView and initData are empty.
 */
package cn.brimetec.app.activity.yhzs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class AssistantActivity extends BaseActivityRefresh {

	@Bind(R.id.yhzs_banner)
	Banner yhzsBanner;//轮播图
	@Bind(R.id.yhzs_index_grid)
	RecyclerView yhzsIndexGrid;
	@Bind(R.id.yhzs_list_view)
	ListViewForScrollView yhzsListView;//滚动列表
	@Bind(R.id.yhzs_mScrollView)
	TranslucentScrollView yhzsMScrollView;
	@Bind(R.id.mSmartRefreshLayout)
	SmartRefreshLayout mSmartRefreshLayout;//下拉刷新
	@Bind(R.id.yhzs_title_text)
	TextView yhzsTitleText;
	@Bind(R.id.yhzs_title_linear)
	LinearLayout yhzsTitleLinear;//标题栏
	@Bind(R.id.yhzs_title_left)
	ImageButton yhzsTitleLeft;
	@Bind(R.id.yhzs_title_gwc)
	ImageButton yhzsTitleGwc;
	@Bind(R.id.yhzs_title_right)
	ImageButton yhzsTitleRight;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_assistant;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so the views bound here already exist in the content view; a
		// missing one makes the binder throw.
		ButterKnife.bind(this);
	}
	/**
	 * These three ids must match the ones the generated binder wires, and the switch below picks
	 * the action by the clicked view's id.
	 */
	@OnClick({R.id.yhzs_title_left, R.id.yhzs_title_gwc, R.id.yhzs_title_right})
	public void onViewClicked(View view)
	{
		switch (view.getId()) {
		case R.id.yhzs_title_left:
			finish();
			break;
		case R.id.yhzs_title_gwc:
			startActivity(new Intent(this, ShoppingCarActivity.class));
			break;
		case R.id.yhzs_title_right:
			Intent messageIntent = new Intent(AssistantActivity.this, MessageActivity.class);
			// The position extra is put as the String "0", so the message screen has to read it as
			// a string, not an int.
			messageIntent.putExtra("position", "0");
			startActivity(messageIntent);
			break;

		default:
			break;
		}
	}
}
