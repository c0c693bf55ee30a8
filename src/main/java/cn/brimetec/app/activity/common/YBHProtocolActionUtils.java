/*
 * Turns a link string into a screen launch. analyzeAction parses the string as a Uri and acts only
 * for the one scheme it checks, branching on the authority and then the path. Goods and category
 * links need non-empty module and id query values; they choose their target through getGoodsPage
 * and pass the id as goodsId or categoryId. Food, tools and beans links open fixed screens. Other
 * schemes, authorities or paths start nothing.
 */
package cn.brimetec.app.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.brimetec.app.activity.AllDetailActivity;
import cn.brimetec.app.activity.TypelistActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanquetHelperIndexActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshIndexActivity;
import cn.brimetec.app.activity.ysh.YshIndexListActivity;
import cn.brimetec.app.activity.ysj.YsjListActivity;

public class YBHProtocolActionUtils {
    /**
     * context starts every target activity, so it must be able to call startActivity.
     */
    public static void analyzeAction(Context context, String action) {
        Uri uri = Uri.parse(action);
        // The authority is checked before the switch so the switch never sees null; a link with
        // the right scheme but no authority does nothing.
        if("brimetec".equals(uri.getScheme()) && uri.getAuthority() != null){
            switch (uri.getAuthority()){
                case "goods":
                    // brimetec://goods/base?module=tools&id=XXXX
                    // {module:prop、food、video、typelist、tools}
                    switch (uri.getPath()){
                        case "/base":
                            String module = uri.getQueryParameter("module");
                            String id = uri.getQueryParameter("id");
                            // Missing query values become empty strings, so an absent value and an
                            // empty one are both rejected with a toast and nothing is started.
                            if(module == null){module = "";}
                            if(id == null){id = "";}
                            if(TextUtils.isEmpty(module) || TextUtils.isEmpty(id)) {
                                Toast.makeText(context, "商品不存在", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            // For example, module=food with id=12 opens YshIndexListActivity with
                            // goodsId "12".
                            Intent intent = new Intent(context, getGoodsPage(module));
                            intent.putExtra("goodsId", id);
                            context.startActivity(intent);
                            break;
                    }
                    break;
                case "category":
                    // brimetec://category/list?module=tools&id=XXXX
                    // {module:prop、food、video、typelist、tools}
                    switch (uri.getPath()){
                        case "/list":
                            String module = uri.getQueryParameter("module");
                            String id = uri.getQueryParameter("id");
                            if(module == null){module = "";}
                            if(id == null){id = "";}
                            // Uses the same checks as goods links with a different toast. A valid
                            // link puts the id under categoryId instead, using the same
                            // module-to-screen table.
                            if(TextUtils.isEmpty(module) || TextUtils.isEmpty(id)) {
                                Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            Intent intent = new Intent(context, getGoodsPage(module));
                            intent.putExtra("categoryId", id);
                            context.startActivity(intent);
                            break;
                    }
                    break;
                case "msg":
                    //brimetec://msg/[notice|msg|discount|news|express]"
                    switch (uri.getPath()){
                        case "/express":
                            break;
                        case "/notice":
                            break;
                        case "/msg":
                            break;
                        case "/news":
                            break;
                        case "/discount":
                            break;
                    }
                    break;
                // food, tools and beans ignore path and query and open one fixed screen each.
                // tools opens BanquetHelperIndexActivity here, while module=tools in goods and
                // category links maps to BanqueDetailActivity.
                case "food":
                    //brimetec://food
                    Intent intent = new Intent(context, YshIndexActivity.class);
                    context.startActivity(intent);
                    break;
                case "tools":
                    //brimetec://tools
                    intent = new Intent(context, BanquetHelperIndexActivity.class);
                    context.startActivity(intent);
                    break;

                case "beans":
                    //brimetec://beans
                    intent = new Intent(context, AllDetailActivity.class);
                    context.startActivity(intent);
            }
        }
    }

    /**
     * Maps a module value to an activity class. Any value not listed, such as "abc", falls to
     * ToolFactoryShoppingDetailActivity, so the method never returns null.
     */
    private static Class getGoodsPage(String module){
        Class goodsPage = null;
        switch (module){
            case "typelist":
                goodsPage = TypelistActivity.class;
                break;
            case "tools":
                goodsPage = BanqueDetailActivity.class;
                break;
            case "food":
                goodsPage = YshIndexListActivity.class;
                break;
            case "video":
                goodsPage = YsjListActivity.class;
                break;
            case "prop":
                goodsPage = ToolFactoryActivity.class;
                break;
            default:
                goodsPage = ToolFactoryShoppingDetailActivity.class;
                break;
        }
        return goodsPage;
    }
}
