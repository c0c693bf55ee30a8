/*
 * Routes "brimetec" URLs to app screens. analyzeAction parses the URL, switches on its authority
 * and then its path, fills an Intent with the extras the target screen reads, and starts it from
 * the given Context. Query parameters carry ids, module names and prices. getCategoryPage and
 * getGoodsPage turn a module name into the Activity class for category lists and goods details,
 * and fall back to MainActivity for names they don't know. Most unmatched authorities or paths
 * start nothing; bad parameters show a toast instead.
 */
package cn.brimetec.app.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.brimetec.app.MainActivity;
import cn.brimetec.app.activity.AcousticActivity;
import cn.brimetec.app.activity.BeanFeastActivity;
import cn.brimetec.app.activity.CardRechargeActivity;
import cn.brimetec.app.activity.CollectionActivity;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.CouponActivity;
import cn.brimetec.app.activity.DownLoadMusicActivity;
import cn.brimetec.app.activity.InformDetailsActivity;
import cn.brimetec.app.activity.MemberCardActivity;
import cn.brimetec.app.activity.MyIndexActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.NewsFlashActivity;
import cn.brimetec.app.activity.banquet_college.CollegeIndexActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoPridicateActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanquetHelperIndexActivity;
import cn.brimetec.app.activity.banquet_helper.BanquetHelperListActivity;
import cn.brimetec.app.activity.banquet_helper.HDJRActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.global.GlobalIndexActivity;
import cn.brimetec.app.activity.global.GlobalShopListActivity;
import cn.brimetec.app.activity.index.IndexActivity;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsIndexActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsListActivity;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryListActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.type.TypeCarActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysh.YshIndexActivity;
import cn.brimetec.app.activity.ysh.YshIndexListActivity;
import cn.brimetec.app.activity.ysj.GetVipActivity;
import cn.brimetec.app.activity.ysj.YSJIndexActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.activity.ysj.YsjListActivity;
import cn.brimetec.app.kefueaseui.ui.ForwardWebViewActivity;
import cn.brimetec.app.utils.PreferencesUtil;

import com.yang.base.utils.ToastUitl;

/**
 * 各页面跳转、分享跳转、外部页面跳转路由.
 * URL匹配规则 scheme://authority/path?key/val, 如:
 * brimetec://member/order
 * <p>
 * 1. 首页 home
 * brimetec://home(/)
 * <p>
 * 2. 消息
 * brimetec://msg 消息首页
 * brimetec://msg/discount 优惠消息
 * brimetec://msg/express 物流消息
 * brimetec://msg/notice 通知公告
 * brimetec://msg/news 平台资讯
 * <p>
 * 3. 购物车
 * brimetec://cart 购物车
 * <p>
 * 4. 会员信息
 * brimetec://member 会员首页
 * brimetec://member/order 会员-我的订单
 * brimetec://member/favorite 会员-我收藏的商品
 * brimetec://member/follow 会员-我关注的店铺
 * brimetec://member/history 会员-浏览历史
 * brimetec://member/coupon 会员-我的优惠券
 * <p>
 * 5. 全球街
 * brimetec://world 全球街首页
 * <p>
 * 6. 特产街
 * brimetec://prop 特产与装点
 * <p>
 * 7. 音视角
 * brimetec://video 音视角首页
 * <p>
 * 8. 宾客帮帮
 * brimetec://tools 宾客帮帮
 */
public class YBHSchemeUtils {

    /** The app's own site, the domain of its server and media hosts (see ConstManage). */
    private static final String WEB_DOMAIN = "shop.example";

    public static void analyzeAction(Context context, String url) {
        // brimetec://member/order?id=1443
        if (!TextUtils.isEmpty(url)) {
            // Uri.parse does not validate the string. Text with no "scheme:" part yields a null
            // scheme, which the check below rejects.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // The constant-first equals copes with a null scheme. The authority null check also
            // matters because the String switch below would throw on null.
            if ("brimetec".equals(scheme) && uri.getAuthority() != null) {
                // The branches share one Intent and one Bundle, and each sets its own target class
                // with setClass. Extras therefore only pile up within the single branch taken. A
                // few branches build a fresh Intent instead.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                switch (uri.getAuthority()) {
                    case "home":    // 首页
                        intent = new Intent(context, IndexActivity.class);
                        context.startActivity(intent);
                        break;
                    case "msg":    // 消息
                        switch (uri.getPath()) {
                            case "":    // 消息首页
                            case "/list":    // 消息首页
                                intent.setClass(context, MessageActivity.class);
                                // The tab position is passed as a String ("0" to "4"), not an int,
                                // so MessageActivity must read it as a String extra. Each message
                                // path differs only in this value.
                                intent.putExtra("position", "0");
                                context.startActivity(intent);
                                break;
                            case "/express": // 物流消息
                                intent.setClass(context, MessageActivity.class);
                                intent.putExtra("position", "1");
                                context.startActivity(intent);
                                break;
                            case "/notice": // 通知公告
                                intent.setClass(context, MessageActivity.class);
                                intent.putExtra("position", "2");
                                context.startActivity(intent);
                                break;
                            case "/discount": // 优惠信息
                                intent.setClass(context, MessageActivity.class);
                                intent.putExtra("position", "3");
                                context.startActivity(intent);
                                break;
                            case "/news": // 平台资讯
                                intent.setClass(context, MessageActivity.class);
                                intent.putExtra("position", "4");
                                context.startActivity(intent);
                                break;
                        }
                        break;
                    case "cart": // 购物车
                        // The cart route ignores the path and any query parameters.
                        context.startActivity(new Intent(context, ShoppingCarActivity.class));
                        break;
                    case "member":   // 会员信息
                        // Member paths "/favorite", "/follow" and "/history" share
                        // CollectionActivity and differ only in the position string "0", "1" and
                        // "2". The "" path opens the member home, and unknown paths open nothing.
                        switch (uri.getPath()) {
                            case "":    // 会员首页
                                intent.setClass(context, MyIndexActivity.class);
                                context.startActivity(intent);
                                break;
                            case "/order": // 会员-我的订单
                                intent.setClass(context, MyOrderActivity.class);
                                intent.putExtra("position", "0");
                                context.startActivity(intent);
                                break;
                            case "/favorite": // 会员-我收藏的商品
                                intent.setClass(context, CollectionActivity.class);
                                intent.putExtra("position", "0");
                                context.startActivity(intent);
                                break;
                            case "/follow": // 会员-我关注的店铺
                                intent.setClass(context, CollectionActivity.class);
                                intent.putExtra("position", "1");
                                context.startActivity(intent);
                                break;
                            case "/history": // 会员-浏览历史
                                intent.setClass(context, CollectionActivity.class);
                                intent.putExtra("position", "2");
                                context.startActivity(intent);
                                break;
                            case "/coupon": // 会员-我的优惠券
                                intent.setClass(context, CouponActivity.class);
                                context.startActivity(intent);
                                break;
                        }
                        break;
                    case "sgd":
                        intent.setClass(context, AcousticActivity.class);
                        context.startActivity(intent);
                        break;
                    case "vipcard":
                        intent.setClass(context, MemberCardActivity.class);
                        context.startActivity(intent);
                        break;
                    case "video": // 音视角
                        intent.setClass(context, YSJIndexActivity.class);
                        context.startActivity(intent);
                        break;
                    case "prop": // 特产与装点
                        intent.setClass(context, ToolFactoryActivity.class);
                        context.startActivity(intent);
                        break;
                    case "food": // 一生好食界
                        intent.setClass(context, YshIndexActivity.class);
                        context.startActivity(intent);
                        break;
                    case "world": // 全球街
                        intent.setClass(context, GlobalIndexActivity.class);
                        context.startActivity(intent);
                        break;
                    case "article":  // 文章详情, 参数：id=2369&cateid=1174
                        switch (uri.getPath()) {
                            case "/detail":
                                intent.setClass(context, InformDetailsActivity.class);
                                // getQueryParameter returns the decoded value, or null when the
                                // key is absent. A missing id or cateid is passed on as a null
                                // extra, not rejected.
                                String id = uri.getQueryParameter("id");
                                String cateid = uri.getQueryParameter("cateid");
                                intent.putExtra("article_id", id);// 文章id
                                intent.putExtra("category_id", cateid);// 分类id
                                context.startActivity(intent);
                                break;
                            case "":// 首页
                                intent.setClass(context, NewsFlashActivity.class);
                                intent.putExtra("position", "0");
                                context.startActivity(intent);
                                break;
                        }
                        break;
                    case "webview": // 内容页详情
                        switch (uri.getPath()) {
                            case "/webview":
                                String url1 = uri.getQueryParameter("url");
                                // Only https pages of the app's own site open in its web view.
                                Uri page = Uri.parse(url1 == null ? "" : url1);
                                // Prefixing both sides with "." matches the domain itself or any
                                // subdomain, but not a host that only ends in the same letters.
                                // For example, ".m.shop.example" ends with ".shop.example" and
                                // passes, while ".evilshop.example" fails. Non-https schemes and
                                // host-less URLs are rejected first.
                                if (!"https".equals(page.getScheme()) || page.getHost() == null
                                        || !("." + page.getHost()).endsWith("." + WEB_DOMAIN)) {
                                    Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                                    // This break leaves only the inner path switch. Control then
                                    // reaches the outer break, so no Activity starts.
                                    break;
                                }
                                intent.setClass(context, ForwardWebViewActivity.class);
                                // The original string is forwarded as given; the parsed Uri is
                                // used only for the check.
                                intent.putExtra("url", url1);
                                context.startActivity(intent);
                                break;
                        }
                        break;
                    case "beans": // 豆子飨宴
                        intent.setClass(context, BeanFeastActivity.class);
                        context.startActivity(intent);
                        break;
                    case "pay": // 充值与缴费
                        intent.setClass(context, CardRechargeActivity.class);
                        context.startActivity(intent);
                        break;
                    case "tools": // 宾客帮帮
                        intent.setClass(context, BanquetHelperIndexActivity.class);
                        context.startActivity(intent);
                        break;
                    case "app": // 宴小程
                        intent.setClass(context, ProgramsIndexActivity.class);
                        context.startActivity(intent);
                        break;
                    case "school": // 宴班院
                        intent.setClass(context, CollegeIndexActivity.class);
                        context.startActivity(intent);
                        break;
                    case "goods":  // 商品详情，参数：id=3213&module=food
                        switch (uri.getPath()) {
                            case "/base":  // 商品通用模板
                                String goodType = uri.getQueryParameter("module");
                                String id = uri.getQueryParameter("id");
                                String cates = uri.getQueryParameter("cates");
                                String pcate = uri.getQueryParameter("pcate");
                                String ccate = uri.getQueryParameter("ccate");
                                String istuangou = uri.getQueryParameter("istuangou");
                                String shareUserId = uri.getQueryParameter("shareUserId");
                                String miniprice = uri.getQueryParameter("price");
                                // Null module and id become "" so the equals calls below cannot
                                // throw and the final emptiness test can reject them.
                                if (goodType == null) {
                                    goodType = "";
                                }
                                if (id == null) {
                                    id = "";
                                }
                                // "luckyday" is checked first and opens HDJRActivity even when id
                                // is empty or absent.
                                if (goodType.equals("luckyday")) {
                                    context.startActivity(new Intent(context, HDJRActivity.class));
                                } else if (goodType.equals("music") && !TextUtils.isEmpty(miniprice)) {
                                    Intent intent1 = new Intent();
                                    intent1.putExtra("price", miniprice);
                                    intent1.putExtra("id", id);
                                    intent1.setClass(context, DownLoadMusicActivity.class);
                                    context.startActivity(intent1);
                                } else if (goodType.equals("program") && !TextUtils.isEmpty(miniprice)) {
                                    Intent intent1 = new Intent();
                                    intent1.putExtra("price", miniprice);
                                    intent1.putExtra("id", id);
                                    intent1.setClass(context, DownLoadMusicActivity.class);
                                    context.startActivity(intent1);
                                } else if (!TextUtils.isEmpty(goodType) && !TextUtils.isEmpty(id)) {
                                    if (goodType.equals("video")) {
                                        // Membership is read from the stored "ismember"
                                        // preference, and only the exact string "1" counts. An
                                        // empty default or any other value sends the user to
                                        // GetVipActivity.
                                        String isMemberVip = PreferencesUtil.get(context, "ismember", "").toString();
                                        if (!isMemberVip.equals("1")) {
                                            ToastUitl.showShort(context, "您还不是宴世界会员");
                                            intent.setClass(context, GetVipActivity.class);
                                            context.startActivity(intent);
                                            // This break exits the "/base" case, so the goods
                                            // extras and getGoodsPage are skipped for non-members.
                                            break;
                                        }
                                    }
                                    intent.putExtra("", istuangou);
                                    // goodsId is put as a String on this route. The category route
                                    // below puts goodsId as an int, so each receiver must read the
                                    // type its route sends. shareUserId may be null.
                                    intent.putExtra("goodsId", id);
                                    intent.putExtra("shareUserId", shareUserId);
                                    // Modules getGoodsPage doesn't know, such as "wedding" or
                                    // "cases", resolve to MainActivity rather than failing.
                                    intent.setClass(context, getGoodsPage(goodType));
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "商品不存在", Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                        break;
                    case "category": // 分类列表页
                        switch (uri.getPath()) {
                            case "/list":  // 分类列表: 参数 id=529&module=music
                                String model = uri.getQueryParameter("module");
                                String id = uri.getQueryParameter("id");
                                String level = uri.getQueryParameter("level");

                                if (model == null) model = "";
                                if (id == null) id = "";

                                // Both module and id must be non-empty, or only the "参数错误" toast
                                // is shown.
                                if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(id)) {
                                    // The target class is set in up to three steps. First
                                    // getCategoryPage picks it from the module. Then certain
                                    // category ids replace it. Then module "luckyday" can replace
                                    // it again. The id and level extras set here travel with
                                    // whichever class ends up chosen.
                                    intent.setClass(context, getCategoryPage(model));
                                    intent.putExtra("id", id);// 分类id
                                    intent.putExtra("level", level);// 分类level
                                    // Only the ids listed below change the target; any other id
                                    // keeps the module's page. Ids are matched as exact strings,
                                    // so "01201" does not match "1201".
                                    switch (id) {
                                        case "1201":
                                            // 进口冻品
                                            intent.setClass(context, GlobalShopListActivity.class);
                                            // goodsId is an int here, used together with name by
                                            // GlobalShopListActivity. For example,
                                            // id=1201&module=world opens GlobalShopListActivity
                                            // with goodsId 0 and the name below, plus the id and
                                            // level extras.
                                            intent.putExtra("goodsId", 0);
                                            intent.putExtra("name", "进口冻品");
                                            break;
                                        case "1365":
                                            // 进口红酒
                                            intent.setClass(context, GlobalShopListActivity.class);
                                            intent.putExtra("goodsId", 1);
                                            intent.putExtra("name", "进口红酒");
                                            break;
                                        case "1440":
                                            // 宴会酒水
                                            intent.setClass(context, GlobalShopListActivity.class);
                                            intent.putExtra("goodsId", 1);
                                            intent.putExtra("name", "宴会酒水");
                                            break;
                                        case "1183":
                                            // 宴班院直播预约
                                            intent.setClass(context, ZhiBoPridicateActivity.class);
                                            // These three ids pass their values through the Bundle
                                            // under "CategoryId" and "videoTitle" and start at
                                            // once. The return skips the module flag switch and
                                            // the shared startActivity below, so no flag extra is
                                            // added.
                                            bundle.putString("CategoryId", "1183");
                                            bundle.putString("videoTitle", "直播预约");
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                            return;
                                        case "1432":
                                            // 宴班院录播课程
                                            intent.setClass(context, ZhiBoPridicateActivity.class);
                                            bundle.putString("CategoryId", "1432");
                                            bundle.putString("videoTitle", "录播课程");
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                            return;
                                        case "1433":
                                            // 宴班院付费精品
                                            intent.setClass(context, ZhiBoPridicateActivity.class);
                                            bundle.putString("CategoryId", "1433");
                                            bundle.putString("videoTitle", "付费精品");
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                            return;
                                        case "1418":
                                            // 宴小程定制小程
                                            intent.setClass(context, ProgramsListActivity.class);
                                            // The ProgramsListActivity ids differ only in the int
                                            // goodsId (0, 1, 2) and the display name. They still
                                            // fall through to the module flag switch.
                                            intent.putExtra("goodsId", 0);
                                            intent.putExtra("name", "定制建站");
                                            break;
                                        case "1419":
                                            // 宴小程小程香水
                                            intent.setClass(context, ProgramsListActivity.class);
                                            intent.putExtra("goodsId", 1);
                                            intent.putExtra("name", "香水");
                                            break;
                                        case "1420":
                                            // 宴小程小程彩妆
                                            intent.setClass(context, ProgramsListActivity.class);
                                            intent.putExtra("goodsId", 2);
                                            intent.putExtra("name", "彩妆");
                                            break;
                                    }

                                    // Each module adds an int "flag" extra on top of any class
                                    // chosen above. Modules not listed here, such as "food" or
                                    // "world", add no flag.
                                    switch (model) {
                                        case "music":
                                            // 音乐
                                            intent.putExtra("flag", 2);
                                            break;
                                        case "wedding":
                                            // 婚宴
                                            intent.putExtra("flag", 6);
                                            break;
                                        case "feast":
                                            // 宴会
                                            intent.putExtra("flag", 4);
                                            break;
                                        case "cases":
                                            // 案例
                                            intent.putExtra("flag", 5);
                                            break;
                                        case "images":
                                            // 图片
                                            intent.putExtra("flag", 3);
                                            break;
                                        case "scene":
                                            // 场景
                                            intent.putExtra("flag", 1);
                                            break;
                                        case "program":
                                            // 程序
                                            intent.putExtra("flag", 7);
                                            break;
                                        // "luckyday" replaces any class picked by the id switch,
                                        // so it always opens HDJRActivity.
                                        case "luckyday":
                                            // 黄道吉日
                                            intent.setClass(context, HDJRActivity.class);
                                            break;
                                        default:
                                            break;
                                    }
                                    // This single start serves every id except the three that
                                    // returned early.
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                // Any path other than "/list", including "", opens TypeCarActivity
                                // with no extras.
                                context.startActivity(new Intent(context, TypeCarActivity.class));
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * @param id        商品id
     * @param type      跳转商品的fromtype
     * @param pic       图片路径
     * @param goodsType 商品类型
     * @param price     商品价格
     */
    private static void gotoDetail(Context context, String id, String type, String pic, String goodsType, String price) {
        // Picks a goods detail screen from the fromtype in type. type must be non-null, since
        // type.equals is called on it directly. The goodsId extra is set once here, so branches
        // that repeat it simply overwrite it with the same value. An unknown type shows the
        // "商品已下架" toast.
        Intent intent = new Intent();
        intent.putExtra("goodsId", id);
        // For "video" the target depends on "ismember" being exactly "1". Members get
        // YSJShopActivity with the image extra, and others get a toast with GetVipActivity as the
        // class.
        if (type.equals("video")) {
            String isMemberVip = PreferencesUtil.get(context, "ismember", "").toString();
            if (!isMemberVip.equals("1")) {
                ToastUitl.showShort(context, "您还不是宴世界会员");
                intent.setClass(context, GetVipActivity.class);
            } else {
                intent.putExtra("image", pic);
                intent.setClass(context, YSJShopActivity.class);
            }
        } else if (type.equals("led")) {
            intent.putExtra("goodsId", id);
            intent.putExtra("image", pic);
            intent.setClass(context, YSJShopActivity.class);
            context.startActivity(intent);

        } else if (type.equals("prop")) {
            intent.putExtra("goodsId", id);
            intent.setClass(context, ToolFactoryShoppingDetailActivity.class);
            context.startActivity(intent);

        } else if (type.equals("food")) {
            intent.putExtra("goodsId", id);
            intent.setClass(context, YshDetailActivity.class);
            context.startActivity(intent);

        } else if (type.equals("world")) {
            intent.putExtra("goodsId", id);
            intent.setClass(context, GlobalCommodityActivity.class);
            context.startActivity(intent);

        } else if (type.equals("tools") || type.equals("scene")) {
            intent.putExtra("goodsId", id);
            intent.setClass(context, BanqueDetailActivity.class);
            context.startActivity(intent);

        } else if (type.equals("app")) {
            intent.putExtra("goodsId", id);
            intent.setClass(context, ProgramsCommodityActivity.class);
            context.startActivity(intent);

        } else if ((type.equals("live")) || (type.equals("school")) || (type.equals("broadcast"))) {
            intent.setClass(context, ZhiBoDetailActivity.class);
            context.startActivity(intent);

        } else if (type.equals("program") || type.equals("cases")) {
            // goodsType is forwarded only for "program" and "cases", whose shared
            // CommodityActivity receives it alongside goodsId.
            intent.putExtra("goodsType", goodsType);
            intent.putExtra("goodsId", id);
            intent.setClass(context, CommodityActivity.class);
            context.startActivity(intent);
        } else if (type.equals("wedding")) {
            intent.putExtra("goodsId", id);
            intent.setClass(context, BanqueDetailActivity.class);
            context.startActivity(intent);
        } else if (type.equals("music")) {
            // Music uses a fresh Intent, so the goodsId extra from the top is not carried. It uses
            // the "price" and "id" keys, matching the music route in analyzeAction, and price may
            // be null here.
            Intent intent11 = new Intent();
            intent11.putExtra("price", price);
            intent11.putExtra("id", id);
            intent11.setClass(context, DownLoadMusicActivity.class);
            context.startActivity(intent11);
        } else {
            Toast.makeText(context, "商品已下架", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Maps a category module to its list screen. Several banquet modules ("wedding", "program",
     * "music", "feast", "images", "cases") share BanquetHelperListActivity with "scene", and the
     * caller's flag extra tells them apart. Unknown modules, including "luckyday", return
     * MainActivity. The caller only passes non-empty strings, and a null would throw in the
     * switch.
     */
    private static Class getCategoryPage(String model) {
        Class c;
        switch (model) {
            case "prop":
                c = ToolFactoryListActivity.class;
                break;
            case "world":
                c = GlobalCommodityActivity.class;
                break;
            case "food":
                c = YshIndexListActivity.class;
                break;
            case "app":
                c = ProgramsCommodityActivity.class;
                break;
            case "video":
                c = YsjListActivity.class;
                break;
            case "scene":
                c = BanquetHelperListActivity.class;
                break;
            case "vipcard":
                c = MemberCardActivity.class;
                break;
            case "wedding":
            case "program":
            case "music":
            case "feast":
            case "images":
            case "cases":
                c = BanquetHelperListActivity.class;
                break;
            default: {
                c = MainActivity.class;
                break;
            }
        }
        return c;
    }

    /**
     * Maps a goods module to its detail screen; "program" and "prop" share one screen, as do
     * "school" and "live". Modules with no case, such as "music" or "wedding", return
     * MainActivity. The caller handles "luckyday" and priced music or program goods first, and
     * passes only non-empty modules.
     */
    private static Class getGoodsPage(String model) {
        Class c;
        switch (model) {
            case "program":
                c = ToolFactoryShoppingDetailActivity.class;
                break;
            case "prop":
                c = ToolFactoryShoppingDetailActivity.class;
                break;
            case "food":
                c = YshDetailActivity.class;
                break;
            case "video":
                c = YSJShopActivity.class;
                break;
            case "scene":
            case "tools":
                c = BanqueDetailActivity.class;
                break;
            case "world":
                c = GlobalCommodityActivity.class;
                break;
            case "app":
                c = ProgramsCommodityActivity.class;
                break;
            case "school":
                c = ZhiBoDetailActivity.class;
                break;
            case "live":
                c = ZhiBoDetailActivity.class;
                break;
            default:
                c = MainActivity.class;
                break;
        }
        return c;
    }
}
