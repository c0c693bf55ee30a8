/*
 * Shows a member card screen: a header with a balance, a purchase count and HTML state text, above
 * a scrollable list of purchase orders. initView sets up the list adapter, the title bar's
 * scroll-driven background and the navigation on item click. initData sends two posts that share
 * one callback, which tells them apart by the flags 1058 and 1118. The callback either fills the
 * header views or fills the shared beanList that the adapter reads, and it reports the list size
 * to the refresh base class. Two title-bar views either close the screen or open the recharge
 * screen.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.adapter.CommentsImageAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.bean.MemberCardBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberCardActivity extends BaseActivityRefresh {


    @Bind(R.id.member_card_list)
    ListViewForScrollView memberCardList;
    @Bind(R.id.mScrollView)
    TranslucentScrollView mScrollView;
    @Bind(R.id.card_title_life)
    ImageButton cardTitleLife;
    @Bind(R.id.card_title_linear)
    LinearLayout cardTitleLinear;
    @Bind(R.id.card_ljcz)
    TextView cardLjcz;
    @Bind(R.id.card_money)
    TextView cardMoney;
    @Bind(R.id.card_num)
    TextView cardNum;
    @Bind(R.id.member_card_text)
    TextView member_card_text;
    List<MemberCardBean> beanList;
    CommonAdapter<MemberCardBean> commonAdapter;
    @Bind(R.id.member_card_bg)
    ImageView member_card_bg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_card;
    }

    @Override
    protected void initView() {
        // On API levels above 19, the title bar is pushed down by getStatuesHeight() as top
        // padding.
        if(Build.VERSION.SDK_INT > 19){
            cardTitleLinear.setPadding(0,getStatuesHeight(),0,0);
        }
        beanList=new ArrayList<>();
        // The adapter holds the same beanList instance that the callback clears and fills, so
        // notifyDataSetChanged is enough to redraw the rows.
        commonAdapter=new CommonAdapter<MemberCardBean>(MemberCardActivity.this,beanList,R.layout.member_card_list_item) {
            @Override
            public void convert(ViewHolder mHolder, MemberCardBean item, int position) {
                // Order number and creation time get fixed text prefixes, and the count line wraps
                // getTotal() in a fixed phrase.
                mHolder.setText(R.id.member_card_list_order,"订单编号 "+item.getOrdersn());
                mHolder.setText(R.id.member_card_list_time,"创建时间 "+item.getCreatetime());
                mHolder.setText(R.id.member_card_list_title,item.getTitle());
                mHolder.setText(R.id.member_card_list_num,"共"+item.getTotal()+"件商品 >");
                CustomGridView member_card_list_grid= (CustomGridView) mHolder.getConvertView().findViewById(R.id.member_card_list_grid);
                // Each bind builds a new CommentsImageAdapter over item.getThumbs(), so a recycled
                // row never keeps the previous item's images.
                CommentsImageAdapter adapter=new CommentsImageAdapter(MemberCardActivity.this,item.getThumbs());
                member_card_list_grid.setAdapter(adapter);
                member_card_list_grid.setClickable(false);
                member_card_list_grid.setPressed(false);
                member_card_list_grid.setEnabled(false);
            }
        };
        memberCardList.setAdapter(commonAdapter);
        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Title bar turns dark once scrolled past the header image
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // Measuring with UNSPECIFIED specs asks for the image's unconstrained height, and
                // this is redone on every scroll event. For example, with a measured height of
                // 400, t = 401 gives the dark background.
                member_card_bg.measure(w,h);
                int height =member_card_bg.getMeasuredHeight();
                // At or above the bottom of the header image the title bar turns transparent again,
                // whatever the previous scroll position was.
                if (t>height){
                    cardTitleLinear.setBackgroundColor(getResources().getColor(R.color.dark_black));
                }else{
                    cardTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        memberCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes beanList directly, and that item's id is passed as the orderid
                // extra. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                // PurchRecordActivity in the task.
                Intent intent=new Intent(MemberCardActivity.this,PurchRecordActivity.class);
                intent.putExtra("orderid",beanList.get(position).getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        Map<String,String> map=new HashMap<>();
        map.put(constManage.APPI,constManage.APPID);
        map.put(constManage.APPR,constManage.CLUBCARD_USERMESSAGE);
        map.put("userId", AppContext.getInstance().getUserId_2());
        // The short flag comes back to callback, whose switch sends 1058 to the header fields and
        // 1118 to the list.
        RequestManager.post(true,(short)1058,constManage.TOTAL,map,callback);
        Map<String,String> map2=new HashMap<>();
        map2.put(constManage.APPI,constManage.APPID);
        map2.put(constManage.APPR,constManage.CLUBCARD_PURCHASE);
        map2.put("userId", AppContext.getInstance().getUserId_2());
        // page comes from the base class and is sent as a string. The list response either
        // replaces beanList or extends it, depending on what.
        map2.put("page", String.valueOf(page));
        RequestManager.post(true,(short)1118,constManage.TOTAL,map2,callback);
    }

    CallBack callback=new CallBack() {
        @Override
        public void onSuccess(short flag, Object result) {
            // The dialog is dismissed for every flag, so the first of the two responses hides it
            // even while the other request is still pending.
            dismissLoadingDialog();
            switch (flag){
                case 1058:
                    if(result!=null){
                        try {
                            // The result is read as a list whose element at index 1 holds the JSON
                            // text. Its data object supplies the header values, and optString
                            // yields an empty string for any missing key.
                            JSONObject jsondata=new JSONObject(((ArrayList)result).get(1).toString()).optJSONObject("data");
                            String credit2=jsondata.optString("credit2");
                            String purchase_num=jsondata.optString("purchase_num");
                            String state=jsondata.optString("state");
                            cardMoney.setText(credit2);
                            // purchase_num is shown with the 笔 unit appended, and state is
                            // rendered from HTML markup rather than shown as raw text.
                            cardNum.setText(purchase_num+"笔");
                            member_card_text.setText(Html.fromHtml(state));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1118:
                    if(result!=null){
                        try {
                            // beanList is emptied only when what is 11. Otherwise the parsed page
                            // is appended after the items already shown.
                            if(what==11){
                                beanList.clear();
                            }
                            JSONObject jsonObject=new JSONObject(((ArrayList)result).get(1).toString());
                            JSONArray jsonArray=jsonObject.optJSONObject("data").optJSONArray("list");
                            Gson gson=new Gson();
                            // Gson maps each entry of data.list to a MemberCardBean from that
                            // entry's own JSON text, in response order.
                            for(int i=0;i<jsonArray.length();i++){
                                MemberCardBean bean = gson.fromJson(jsonArray.optJSONObject(i).toString(), MemberCardBean.class);
                                beanList.add(bean);
                            }
                            commonAdapter.notifyDataSetChanged();
                            // The base class receives the total number of items now held, not just
                            // the count from this response.
                            successAfter(beanList.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        }

        @Override
        public void onFailure(short flag, String error) {
            // For either flag, a failure shows the error text and passes failureAfter the list
            // size as it stands.
            dismissLoadingDialog();
            newUtils.show(error);
            failureAfter(beanList.size());
        }

        @Override
        public void onNoData(short flag) {
            // An empty result only hides the dialog; beanList and the header keep their current
            // contents.
            dismissLoadingDialog();
        }
    };


    @OnClick({R.id.card_title_life, R.id.card_ljcz})
    public void onViewClicked(View view) {
        // Both ids are wired through the binder's debouncing listeners. card_title_life closes
        // this screen, and card_ljcz opens CardRechargeActivity through gotoActivity.
        switch (view.getId()) {
            case R.id.card_title_life:
                finish();
                break;
            case R.id.card_ljcz:
                gotoActivity(CardRechargeActivity.class);
                break;
        }
    }
}
