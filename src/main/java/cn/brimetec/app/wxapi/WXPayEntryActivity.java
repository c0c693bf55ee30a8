/*
 * Receives the result of a WeChat Pay request and forwards it to the screen that started the
 * payment. That screen is found through the wxtypeid stored on the AppContext singleton and
 * through a static AppContext field holding the page itself. After dispatch, or for any other
 * response type, the activity finishes.
 */
package cn.brimetec.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.brimetec.app.application.AppContext;

/**
 * 微信支付结果回调：按 wxtypeid 交给发起支付的页面，成功调它的 tradewx()，取消/失败调它自己的取消处理（有的话）
 * 10 UserYRechargeActivity 发起支付后自己完成，这里不用管
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Read when the response arrives, so it must still hold the id set when the payment
            // began. A null or unknown id matches no branch and nothing is called.
            String wxtypeid = AppContext.getInstance().getWxtypeid();
            // Every error code other than ERR_OK, whether cancel or failure, takes the else
            // branch. For example, wxtypeid "3" with ERR_OK calls orderZFActivity.tradewx(), and
            // with any other code it calls orderZFActivity.wxCancel().
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if ("1".equals(wxtypeid)) {
                    // The null check skips a page whose static reference is not set.
                    if (AppContext.cardRechargeActivity != null) AppContext.cardRechargeActivity.tradewx();
                } else if ("2".equals(wxtypeid)) {
                    if (AppContext.orderLjgmActivity != null) AppContext.orderLjgmActivity.tradewx();
                } else if ("3".equals(wxtypeid)) {
                    if (AppContext.orderZFActivity != null) AppContext.orderZFActivity.tradewx();
                } else if ("4".equals(wxtypeid)) {
                    if (AppContext.orderDetailsActivity != null) AppContext.orderDetailsActivity.tradewx();
                } else if ("5".equals(wxtypeid)) {
                    AppContext.getVipActivity.tradewx();
                } else if ("6".equals(wxtypeid)) {
                    if (AppContext.acousticShoppActivity != null) AppContext.acousticShoppActivity.tradewx();
                } else if ("7".equals(wxtypeid)) {
                    if (AppContext.memberBalActivity != null) AppContext.memberBalActivity.tradewx();
                } else if ("8".equals(wxtypeid)) {
                    if (AppContext.memberPTFragment != null) AppContext.memberPTFragment.tradewx();
                } else if ("9".equals(wxtypeid)) {
                    if (AppContext.orderSetActivity != null) AppContext.orderSetActivity.tradewx();
                }
            } else {
                // Only ids 2, 3, 4 and 8 have a cancel handler. For the other ids, a failed or
                // cancelled payment causes no call.
                if ("2".equals(wxtypeid)) {
                    if (AppContext.orderLjgmActivity != null) AppContext.orderLjgmActivity.wxCancel();
                } else if ("3".equals(wxtypeid)) {
                    if (AppContext.orderZFActivity != null) AppContext.orderZFActivity.wxCancel();
                } else if ("4".equals(wxtypeid)) {
                    if (AppContext.orderDetailsActivity != null) AppContext.orderDetailsActivity.wxCancel();
                } else if ("8".equals(wxtypeid)) {
                    if (AppContext.memberPTFragment != null) AppContext.memberPTFragment.wxCancel();
                }
            }
        }
        finish();
    }
}
