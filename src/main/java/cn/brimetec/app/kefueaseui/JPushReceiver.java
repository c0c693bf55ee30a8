/*
 * Handles push custom messages whose EXTRA_MESSAGE extra is a JSON object, choosing what to do by
 * its integer action field. A gift message is appended to a JSON array kept as text under
 * giftMsgArray, and a dismiss message deletes that array. A slide message stores pptIndex and
 * broadcasts it. Malformed JSON is only printed.
 */
package cn.brimetec.app.kefueaseui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.brimetec.app.bean.ShowGift;
import cn.brimetec.app.utils.StringUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送自定义消息：直播间送礼物（存进 giftMsgArray 等直播间取）、清除送礼条目、ppt翻页（存 pptIndex 并广播 com.action.pptIndex）
 * 消息内容为 json，action 为 Constant 里的推送码
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            JSONObject message = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            // optInt yields 0 when action is missing or not a number.
            switch (message.optInt("action")) {
                case Constant.JPUSH_SHOW_GIFT_MESSAGE:
                    String gifts = YBHPreference.getPref(context, "giftMsgArray", "");
                    // Missing or empty stored text starts a fresh array; otherwise the new gift
                    // goes after those already stored, so two earlier gifts plus this one leave
                    // three entries.
                    JSONArray giftArray = StringUtil.isEmpty(gifts) ? new JSONArray() : new JSONArray(gifts);
                    Gson gson = new Gson();
                    // The round trip through ShowGift keeps only the fields that class maps, so
                    // extra keys in the push are dropped before storing.
                    giftArray.put(new JSONObject(gson.toJson(gson.fromJson(message.toString(), ShowGift.class))));
                    YBHPreference.setPref(context, "giftMsgArray", giftArray.toString());
                    break;
                case Constant.JPUSH_DIMISS_MESSAGE:
                    YBHPreference.removePref(context, "giftMsgArray");
                    break;
                case Constant.JPUSH_PPT_MESSAGE:
                    // A missing pptIndex becomes 0 through optInt and is stored and broadcast as
                    // 0.
                    int pptIndex = message.optInt("pptIndex");
                    YBHPreference.setPref(context, "pptIndex", String.valueOf(pptIndex));
                    // The same index goes into preferences as text and into the broadcast extra
                    // pptIndex as an int.
                    context.sendBroadcast(new Intent("com.action.pptIndex").putExtra("pptIndex", pptIndex));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
