/*
 * Shows product categories as two lists: the left list holds first-level categories loaded by one
 * server request, and the right list shows the children of the category selected on the left.
 * initData posts the request with flag 1016, and the callback parses the response into menuList
 * and preselects the first entry. Taps on the left swap the right list's data and remember that
 * category's id in mId, which scopes the search screen. A tap on a child opens the category list
 * screen with the child's id.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.CaptureActivity;
import cn.brimetec.app.activity.SearchActivity;
import cn.brimetec.app.activity.TypelistActivity;
import cn.brimetec.app.adapter.MenuAdapter;
import cn.brimetec.app.adapter.RightAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseFragment;
import cn.brimetec.app.bean.ChildrenBean;
import cn.brimetec.app.bean.ChildrenBeanX;
import cn.brimetec.app.bean.Type_left_gridBean;
import cn.brimetec.app.widget.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabFragmnet_Type extends BaseFragment {
    @Bind(R.id.type_title_linea)
    LinearLayout typeTitle;
    @Bind(R.id.type_list_left)
    ListView typeListLeft;
    @Bind(R.id.type_list_right)
    ListView typeListRight;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    private List<Type_left_gridBean> menuList;//存放一级分类数据
    private List<ChildrenBeanX> homeList;//初始右侧显示二级分类listview的数据源
    private MenuAdapter menuAdapter;
    private RightAdapter rightAdapter;
    /**
     * Id of the category shown on the right. It is null until a load succeeds with at least one
     * category or a left item is tapped, and it is passed to the search screen.
     */
    private String mId;
    @Bind(R.id.type_ewm_layout)
    LinearLayout typeEwmLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.frg_tabhost_type;
    }

    @Override
    protected void initView() {

      // On API 20 and above, the title bar is padded down by the status bar height so its content
      // sits below the status bar.
      if(Build.VERSION.SDK_INT > 19) {//安卓版本大于4.4  沉浸式的效果
          typeTitle.setPadding(0, getStatuesHeight(), 0, 0);
      }
        menuList = new ArrayList<Type_left_gridBean>();
        homeList = new ArrayList<ChildrenBeanX>();

        menuAdapter = new MenuAdapter(getActivity(), menuList);
        typeListLeft.setAdapter(menuAdapter);

        rightAdapter = new RightAdapter(getActivity(), homeList);
        typeListRight.setAdapter(rightAdapter);

        // When the right list is empty, as before the first load or after a failed one, the
        // no-data layout is shown in its place.
        typeListRight.setEmptyView(commonLayoutNoData);
        typeListLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // homeList is reassigned to the tapped category's child list, so the new list is
                // handed to rightAdapter through updateData rather than through the list the
                // adapter was built with.
                homeList = menuList.get(position).getChildren();
                mId=menuList.get(position).getId();
                    rightAdapter.updateData(homeList);
                    rightAdapter.notifyDataSetChanged();

                // The left adapter is invalidated and then given the tapped position as the
                // selected item.
                menuAdapter.notifyDataSetInvalidated();
                menuAdapter.setSelectItem(position);
            }
        });

        // grid item 点击
        rightAdapter.setGridItemClick(new RightAdapter.GridItemClick() {

            @Override
            public void positemclick(ChildrenBean bean, int pos) {
                // Tapping a child opens TypelistActivity with the child's id under categoryId,
                // independent of mId.
                Bundle b = new Bundle();
                b.putString("categoryId",bean.getId());
                gotoActivity(TypelistActivity.class, b);
            }
        });

    }

    @Override
    protected void initData() {
        // The loading dialog opened here is closed in every callback branch: success, no data and
        // failure.
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.CATEGORY_INDEX);
        // Flag 1016 comes back to the callback and selects the parsing branch there. callback is
        // already set, because field initializers run when the fragment is constructed.
        RequestManager.post(true, (short) 1016, constManage.TOTAL, map, callback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by the base class is bound here; the fields are cleared again in
        // onDestroyView after super has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    CallBack callback = new CallBack() {

        @Override
        public void onSuccess(short flag, Object object) {
            dismissLoadingDialog();
            // Only flag 1016 is handled; any other flag just closes the dialog.
            switch (flag) {
                case 1016:// 获取一级分类
                {
                    if (object != null) {
                        try {
                            // The result is expected as a list whose second element is the
                            // response JSON. Its data array holds one object per first-level
                            // category, each mapped to a Type_left_gridBean.
                            ArrayList data = (ArrayList) object;
                            JSONObject removeObj = new JSONObject(data.get(1).toString());

                                JSONArray jsonArray = removeObj.getJSONArray("data");
                                // Clearing first means a repeated load replaces the categories
                                // instead of appending duplicates.
                                menuList.clear();
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    Type_left_gridBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(k), Type_left_gridBean.class);
                                    menuList.add(bean);
                                }

                            // The first category, shown selected, fills the right list and scopes
                            // the search until another left item is tapped.
                            if (!menuList.isEmpty()) {
                                homeList = menuList.get(0).getChildren();
                                mId = menuList.get(0).getId();
                                rightAdapter.updateData(homeList);
                                rightAdapter.notifyDataSetChanged();
                            }
                            menuAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // If parsing fails partway, menuList keeps the entries read so far and
                            // the left list is refreshed to show them, while the right list keeps
                            // its old data.
                            e.printStackTrace();
                            menuAdapter.notifyDataSetChanged();
                        }
                    }

                }
                break;
            }

        }

        @Override
        public void onNoData(short flag) {
            // No data and failure leave both lists as they were; on a first load, the right side
            // then shows the no-data layout.
            dismissLoadingDialog();

        }

        @Override
        public void onFailure(short flag, String msg) {
            dismissLoadingDialog();
        }


    };

    @OnClick({R.id.type_ewm_layout, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_ewm_layout:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Request code 12 marks the scanner's result when it comes back through
                // onActivityResult.
                startActivityForResult(intent, 12);
                break;
            case R.id.ll_search:
                Intent intent2 = new Intent();
                // mId is null here if no category has been loaded or tapped yet, and the extra is
                // then sent as null.
                intent2.putExtra("cate",mId);
                intent2.setClass(mContext, SearchActivity.class);
                startActivity(intent2);
                break;
        }
    }

}
