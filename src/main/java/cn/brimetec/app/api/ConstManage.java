/*
 * Holds the server base address and the dotted route names for each remote operation, plus
 * category codes, display labels and a lookup from module label to colour. Most routes read
 * module.action, and some add a third step. The first block of routes is static, so it is read
 * from the class and shared by every caller. All later fields belong to an instance and need a
 * ConstManage object. The GET and POST base fields copy webServerIp when an instance is built, so
 * later changes to webServerIp do not reach instances that already exist.
 */
package cn.brimetec.app.api;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * 常量类
 */

public class ConstManage {
    /**
     * 接口地址
     */
    public static String webServerIp = "https://app.shop.example/";

    /**
     * TOTAL is a path that begins with a slash rather than a dotted route name. Like every static
     * field here, it is public and not final, so an assignment anywhere changes it for all users
     * of the class.
     */
    public static String TOTAL = "/app/hg_shop_api.php";
    /**
     * 礼物列表
     */
    public static String PRESENTS_WALL = "live.giftList";
    /**
     * 我的研币
     */
    public static String MY_CURRENCET = "live.myYb";
    //获取研币充值金额
    public static String YCURRENCY_LIST = "live.rechargeList";
    //研币充值
    public static String YCURRENCY_CERTIF = "member.ybrecharge";
    //提交研币充值
    public static String PRIDICATE_CURRENCY = "member.ybrecharge.submit";
    //支付完成跳转
    public static String CURRENCY_COMPLETE = "member.ybrecharge.complete";
    /**
     * 获取直播间信息
     */
    public static String ZHIBO_DETAIL = "live.goodsOfGoods";
    /**
     * 关注讲师
     */
    public static String FOUCS_SPEAKER = "live.speakerFollow";

    /**
     * 获取直播间信息
     */
    public static String ZHIBO_ING = "live.courseLiving";
    /**
     * 点赞
     */
    public static String PRISE_LESSON = "live.courseUp";
    /**
     * 直播间用户发言
     */
    public static String USER_COMMENTS = "live.courseComments";

    /**
     * 直播间在线人数
     */
    public static String LIVE_NUM = "live.describeLiveStreamOnlineUserNum";

    /***
     * 提交评论接口
     */
    public static String USER_SENDECOMMENTS = "live.submitComment";

    /**
     * 发送礼物
     */
    public static String SEND_PRESSENTS = "live.giveGift";

    /**
     * 退出直播间接口
     */
    public static String EXIT_ZHIBOVIDEO = "live.quitCourse";
    /**
     * 图片上传地址 头像地址
     */
    public String imageUrl = "https://media.shop.example//attachment/";

    /**
     * 服务器地址
     */

    public String webServerIpGet = webServerIp;
    //post地址
    public String webServerIpPost = webServerIp;
    /**
     * These three are plain strings that are not final. APPID holds the text "2" rather than a
     * number, so any numeric use needs a parse first.
     */
    public String APPI = "i";
    public String APPID = "2";
    public String APPR = "r";


    /**
     * 后台服务器分类
     */
    public final String CATES = "cates";
    /**
     * The category codes are final digit strings, not ints, so they cannot be reassigned at
     * runtime. Comparing one with a number means parsing it first, and comparing text needs
     * equals.
     */
    public final String CATES_TOOL_FACTORY = "1177";//首页入口
    public final String CATES_YSJ = "1176";//研三界
    public final String CATES_YSH = "1178";//研适惠
    public final String CATES_YHZS = "1180";//研会之声
    public final String CATES_qqg = "1184";//去抢购
    public final String CATES_xcx = "1181";//研返现
    public final String CATES_yxy = "1182";//研学院

    /**
     * 获取模块的主题颜色，未知模块使用默认颜色
     */
    private Map<String, Integer> themeColor = new HashMap<>();

    /**
     * Returns a colour int for a module label. Each call refills the map with the same four
     * entries and then looks the label up. Putting the same keys again only overwrites them, so
     * the map never holds more than four entries.
     */
    public Integer getColorFromModel(String model) {
        themeColor.put("全球购", Color.parseColor("#6129FE"));
        themeColor.put("宴学院", Color.parseColor("#547CF6"));
        themeColor.put("声光电", Color.parseColor("#14D3C1"));
        themeColor.put("道具工厂", Color.parseColor("#17ADF5"));
        // A label outside the four falls to the else branch. So does null, because the map never
        // stores a null key.
        if (themeColor.containsKey(model)) {
            // Each stored value came from Color.parseColor, which reads six hex digits as RGB and
            // adds full alpha. For "声光电", "#14D3C1" becomes 0xFF14D3C1, so the boxed result is
            // never null.
            return themeColor.get(model);
        } else {
            // The fallback is the same value stored for "全球购", so that label and an unknown label
            // give the same colour.
            return Color.parseColor("#6129FE");
        }
    }

    /**
     * This tag is final and its value matches its own name. The field below it is not final and
     * holds display text rather than a route.
     */
    public final String TAG_GROUP_SHOPPING_FRAGMENT = "TAG_GROUP_SHOPPING_FRAGMENT";
    public String GROUPSHOPPINGINDEX = "去拼单";        //去拼单


    /****************************************
     * 登录之前
     * ****************************************
     */
    public String LOGINQQ = "登陆";                 //登陆
    //提交注册/登录
    public String REGISTER = "account.register";
    /**
     * The password login route and the code-based login route below are separate strings under
     * account.*, so each login flow names its own route.
     */
    public String LOGIN = "account.account_login";
    //发送验证码
    public String SMS_REGISTER = "sms.register";
    /**
     * The three sms.* routes differ only in their last segment: register, login and forget. A code
     * for one flow therefore uses a different route from the others.
     */
    public String YZM_LOGIN = "account.verifycode_login";
    public String SMS_LOGIN = "sms.login";
    public String SMS_FORGET = "sms.forget";
    //文章列表
    public String ARTICLE_CATEGORY = "article.article_category";
    /**
     * ARTICLE_ITEM_CATEGORY holds article.articles, the article list itself, while
     * ARTICLE_CATEGORY above lists the categories. The detail route below is a third, separate
     * name.
     */
    public String ARTICLE_ITEM_CATEGORY = "article.articles";
    //搜索模块
    public String SHOP_HOTWORDS = "search.hotWords";
    //文章详情
    public String ARTICLE_DETAIL = "article.articles_detail";
    //忘记密码
    public String ACCOUNT_FOR_PASS = "account.forget_password";

    /**
     * SEARCH holds search.search, which is a different route from INDEX_SEARCH (search.imSearch)
     * in the logged-in block further down. Both names exist side by side.
     */
    public String SEARCH = "search.search";


    /****************************************
     * 登录之后
     * ****************************************
     */

    //首页搜索接口
    public String INDEX_SEARCH = "search.imSearch";
    //首页底部分类
    public String CATEGORY_INDEX = "category.index";

    //个人中心
    //获取收藏夹
    public String COLLECT = "member.favorite.getCollectList";
    //移除收藏
    public String COLLECT_REMOVE = "member.favorite.removeCollect";
    //获取关注的商户列表
    public String FOLLOW = "merch.followMerchList";
    //移除关注
    public String FOLLOW_REMOVE = "merch.removeFollow";
    //获取购物车列表
    public String SHOPPING_CART = "member.cart.get_shoppingCart";
    //获取购物车修改数量
    public String SHOPPING_CART_UP = "member.cart.updateCount";
    //重新选择
    public String SHOPPING_CART_SELECT = "member.cart.selectCart";
    //获取购物车优惠券
    public String COUPON = "sale.coupon.my.getCouponList";
    //删除选中
    public String CART_REMOVE = "member.cart.removeCart";
    //浏览历史
    public String HISTORY = "member.history.historyList";
    //清空历史
    public String CLEAR_HISTORY = "member.history.clearHistory";

    //地址
    public String ADDRESS = "addressm.addressList";
    //地址设为默认
    public String ADDRESS_SETDEFAULT = "addressm.setDefault";
    //地址删除
    public String ADDRESS_DELECT = "addressm.delete";
    //地址新增
    public String ADDRESS_ADD = "addressm.submit";

    // 我的资料信息
    public String MYCENTERINFOR = "member.info.myCenterInformation";

    // 我的信息
    public String MYINFORMATION = "member.info.myInformation";
    // 提交个人信息
    public String MEMBER_SUBMIT = "member.info.submit";
    // 修改密码
    public String ACCOUNT_PASS = "account.changePassword";


    //-------------------------右边分类接口----------------------------------------
    //获取商品列表
    public String CATEGORY_GOODS = "category.goodsList";
    //商品详情页
    public String CATEGORY_GOODSOF = "category.goodsOfGoods";
    //商品介绍
    public String CATEGORY_GOODSINTOR = "category.goodsOfIntro";

    //商品参数
    public String CATEGORY_GOODSPARAM = "category.goodsOfParam";
    //商品套装
    public String CATEGOTY_GOODSPACK = "category.goodsOfPackSale";
    //关注商品
    public String MEMBER_FAVORITE = "member.favorite.toggleCollect";
    //---------------------------精选接口-------------------------------------
    //精选广告位
    public String WORLD_GETADVS = "world.getAdvs";

    //世界购首页
    public String WORLD_INDEX = "world.index";
    //为你推荐精品
    public String WORLD_GETGOODS = "world.getGoods";
    //商品评论部分
    public String WORLD_COMMENT = "category.goodsOfComment";

    //-----------------------------------------商户---------------------------------------
    //商户信息
    public String MERCH_INDEX = "merch.merchIndex";
    //商户头信息
    public String MERCH_HRAD = "merch.merchHead";
    //商户关注
    public String MERC_FOLLW = "merch.merchFollow";
    //商户商品
    public String MERC_GOODS = "merch.merchGoods";

    //-----------------------------研惠豆-----------------------------------------
    //研惠豆首页
    public String BEAN_INDEX = "bean.index";
    //研惠豆明细
    public String BEAN_DETAIL = "bean.tradeDetail";
    /**
     * The sign-in and activity routes share the bean.* prefix with BEAN_INDEX and BEAN_DETAIL
     * above, so all four belong to one module group.
     */
    public String BEAN_SIGNIN = "bean.signIn";
    public String BEAN_ACTIVE = "bean.signActive";
    //会员申请
    public String MYCENTER_VSIAPPLY = "mycenter.vsiApply";

    //-----------------------------------砍价-----------------------------------
//    获取活动砍价
    public String GOODS_PICKER = "goods.get_picker";


    //研币充值
    public String MEMBER_APPCHARG = "member.apprecharge";
    //发起充值
    public String MEMBER_SUB = "member.apprecharge.submit";
    //完成充值
    public String MEMBER_SUB_COMPLETE = "member.apprecharge.complete";

    /****************************************
     * 个人中心 开始
     * ****************************************
     */
    //文件上传
    public String FILE_UPLOAD = "file.upload";
    //批量图片上传
    public String FILE_MULTIPLY_UPLOAD = "file.multi_upload";
    //实名认证
    public String REAL_NAME_UPLOAD = "mycenter.userCertification";
    /****************************************
     * 个人中心 结束
     * ****************************************
     */

    /****************************************
     * 研三界 购物逻辑商品器 开始
     * ****************************************
     */
    //研三届首页父菜单数据接口
    public String SHOP_INDEX = "shop.indexFirst";

    //-----------------------------------研三界---------------------------------
    //首页右边接口
    public String SHOP_INDEXLEFT = "shop.specialRec";

    //首页左边接口
    public String SHOP_INDEXSECOND = "shop.indexSecond";

    //推荐接口
    public String SHOP_RECOMMENT = "shop.recomment";

    //俱乐部卡
    public String CLUBCARD_USERMESSAGE = "clubcard.userMessage";

    //下单
    public String ORDER_CREATEM = "order.createm";

    //加入购物车
    public String MEMBER_ADDCART = "member.cart.addCart";


    /*
    * 设置界面
    * */
    public String MYSETTING = "mycenter.settings";
    /**
     * These settings routes all share the mycenter.* prefix. MYCENTER_HELP and MYCENTER_RESULT use
     * vsi-named actions, like MYCENTER_VSIAPPLY earlier.
     */
    public String MYCENTER_CLAUSE = "mycenter.clause";
    public String MYCENTER_HELP = "mycenter.vsihelp";
    public String MYCENTER_RESULT = "mycenter.vsiResult";
    public String MYCENTER_ABOUTUS = "mycenter.aboutUs";

    //----------------------------生产器----------------------------------------------
    //获取销售优惠券

    public String SALE_QUERY = "order.createm.getUseCoupon";
    ///提交
    public String ORDER_CREATEM_SUBMIT = "order.createm.submit";
    //获取支付地址
    public String ORDER_PAYO = "order.payo";
    //修改订单
    public String ORDER_SEPARATE = "order.createm.separate";
    //完成支付提交
    public String ORDER_PAYO_COMLETE = "order.payo.complete";

    /*************************************** 个人中心 我的订单 开始 ****************************************/
    //获取个人的订单
    public String USERORDER_GET = "userorder.get_list_v2";
    //获取个人的订单
    public String USERORDER_GET_ALL = "newuserorder.detail";
    /**
     * USERORDER_DETAIL holds the same route string as USERORDER_GET_ALL, so both names reach one
     * operation. The two are separate fields, so assigning a new value to one leaves the other
     * unchanged. Cancel and finish share the newuserorder prefix, while USERORDER_GET uses
     * userorder.
     */
    public String USERORDER_CANCEL = "newuserorder.cancel";
    public String USERORDER_DETAIL = "newuserorder.detail";
    public String USERORDER_FINISH = "newuserorder.finish";
    /*************************************** 个人中心 我的订单 结束 ****************************************/

    /***************************************派样器 去抢购 我的订单 去逛逛  开始 ****************************************/
    public String ORDER_LJGM_CREATEM = "order.createm";
    /**
     * This block adds no new routes. ORDER_LJGM_CREATEM equals ORDER_CREATEM and ORDER_LJGM_NOWPAY
     * equals ORDER_PAYO, so two sets of names reach the same order and payment operations.
     */
    public String ORDER_LJGM_NOWPAY = "order.payo";
    /*************************************  去抢购 我的订单 去逛逛 结束 ****************************************/

    /*************************************  评论 逻辑器 编写追加评论 开始 ****************************************/
    public String ORDER_COMMENT_SUB = "newcomment.submit";
    /************************************** 评论 逻辑器 编写追加评论 结束 ****************************************/

    /****************************************** 逻辑器 售后服务 提交申请 开始 ****************************************/
    public String GOODSREFUND = "newrefund";
    /**
     * GOODSREFUND is the bare newrefund prefix with no action segment. The alter and submit routes
     * add one segment each to that same prefix.
     */
    public String ALTERREFUND = "newrefund.alterRefund";
    public String GOODSREFUND_SUBMIT = "newrefund.submit";
    /***************************************** 逻辑器 售后服务 提交申请 结束 ****************************************/

    /****************************************** 道具工厂首页 切换城市 开始 ****************************************/
    public String TOOL_FACTORY_GET_FIRST = "propFactory.getFirst";
    /**
     * TOOL_FACTORY_GET_FIRST and YSH_INDEX_GET_FIRST both hold propFactory.getFirst, so two
     * screens share one route. The list-data route sits under classification instead of
     * propFactory.
     */
    public String TOOL_FACTORY_GET_LIST_DATA = "classification.getClassification";
    public String YSH_INDEX_GET_FIRST = "propFactory.getFirst";
    /***************************************** 道具工厂首页 切换城市 结束 ****************************************/

    /**************************************** 逻辑器  道具中心首页 开始 ******************************************/
    public String TOOL_FACTORY_GET_BANNER = "scene.advs";
    /**
     * These four routes all live under scene.*: banner, second-level index, child navigation and
     * goods list. Their own comments place them on one home screen.
     */
    public String TOOL_FACTORY_GET_INDEX = "scene.indexSecond";
    public String TOOL_FACTORY_GET_CHILD_LIST = "scene.navs";
    public String TOOL_FACTORY_GET_GOODS_LIST = "scene.goodsList";
    /**************************************** 逻辑器 道具中心首页 结束 ******************************************/

    /**************************************** 页面静默开始 商品固定路由  ****************************************/
    public String URL_GOODS_OF_INTRO = "silenceurl.goodsOfIntro";          //页面静默开始 商品介绍路由
    /**
     * These three mirror category.goodsOfIntro, goodsOfParam and goodsOfPackSale from the
     * goods-detail block above, but under the silenceurl prefix. The same goods sections therefore
     * exist under two route families.
     */
    public String URL_GOODS_OF_PARAM = "silenceurl.goodsOfParam";          //商品固定路由  商品参数路由
    public String URL_GOODS_OF_PACK_SALE = "silenceurl.goodsOfPackSale";  // 商品固定路由  商品组合销售路由
    /**************************************** 页面静默 结束 商品固定路由  ****************************************/

    /**************************************** 判断是不是燕三界vip v卡 开始  ****************************************/
    public String URL_YSJ_IS_VIP = "scene.isYanMember";
    /**************************************** 判断是不是燕三界vip v卡 结束  ****************************************/

    /** ********************* 逻辑器 售后服务 申请记录 开始 ************************** */
    public String GOODSREFUND_REFUND = "goodsrefund.refundStatus";
    /**
     * Cancelling a refund uses the newrefund prefix. The status route above and the express route
     * below use goodsrefund, so one after-sale record spans two prefixes.
     */
    public String GOODSREFUND_BACKOUT = "newrefund.cancel";
    /** ********************* 逻辑器 售后服务 申请记录 结束 ************************** */

    /** ********************* 逻辑器 售后服务 查询快递公司 接口开始 ************************** */
    public String GOODSREFUND_EXPRESS = "goodsrefund.expressageSubmit";
    /** ********************* 逻辑器 售后服务 查询快递公司 接口 结束************************** */

    /******************************************  研三界 商品详情 开始  ********************************************/
    // 获取商品详情数据
    public String YSJ_GOOS_OF_GOODS = "scene.goodsOfGoods";
    /****************************************** 研三界 商品详情 结束  **********************************************/

    /****************************************** 研三界 VIP开卡 ********************************************/
//    获取开卡信息
    public String YSJ_VIP_GET_INFO = "scene.firstRecharge";
//    获取充值方式接口
    public String YSJ_VIP_GET_PAY_WAYS = "member.buycart";
//    提交支付
    public String YSJ_VIP_SUBMIT_ORDER = "member.buycart.submit";
//    移动端接口完成支付后跳转到此接口
    public String YSJ_VIP_BUY_CARD_COMPLETE = "member.buycart.complete";
    /****************************************** 研三界 VIP开卡  ********************************************/

    /****************************************  研三界 顶部减 开始 ******************************************/
    /******************************************  模块内路由   开始  *******************************************/
    public String URL_GROUP_SHOPPING_LIST = "scene.goodsGroupsList";      //  拼团列表页
    /**
     * Joining a group and listing groups are both scene.* routes. SHARE_GROUPSEND further down is
     * a third scene.* route tied to group buying.
     */
    public String URL_JOIN_GROUP = "scene.joinGroups";               //  拼团详情
    public String URL_GET_MUSIC_LIST = "scene.musicList";                //  音乐列表

    /**************************************** 模块内路由   结束  * *******************************************/
    /**************************************** 研三界 顶部减 结束 ********************************************/

    /******************************************* 漫画 开始 **********************************************/
    public String URL_PICTURE_LIST = "scene.pictureList";                 //漫画首页
    public String URL_PICTURE_DETAIL = "scene.pictureDetail";
    /**
     * URL_LUCK_DAY is a bare word with no module prefix, unlike the dotted routes around it.
     */
    public String URL_LUCK_DAY = "luckyday";                 //漫画首页 幸运日
    /**
     * This goods-list route has the same value as TOOL_FACTORY_GET_GOODS_LIST, so both names reach
     * one operation.
     */
    public String URL_PICTURE_GOODSLIST  = "scene.goodsList";       //漫画首页 商品列表
    /******************************************* 漫画 结束  *********************************************/

    /****************************************** 优惠券 开始 ********************************************/
    public String MERCH_COUPON_GETCOUPON = "sale.coupon.getCoupon";         //获取平台优惠券
    /**
     * Platform coupons come from the sale.coupon prefix, while merchant coupons and merchant goods
     * categories come from merch.*.
     */
    public String MERCH_COUPON = "merch.coupon";                            //商户优惠券
    public String MERCH_GOODSCATE = "merch.goodsCategory";                  //商户下商品分类
    /****************************************** 优惠券 结束 ********************************************/

    /*******************************  研公馆 开始  *******************************/
    public String SGD_INIT = "sgd.init";                //研公馆 头部接口
    /**
     * All three routes in this group sit under the sgd prefix: a header route, a registration
     * route and a list route.
     */
    public String SGD_REG = "sgd.reg";                  //研公馆 注册领券接口
    public String SGD_GETDEVICE = "sgd.getDevice";      //研公馆 列表接口
    /*******************************  研公馆 结束  ******************************/

    /*******************************  摇灌溉 开始  *******************************/
    public String MEMBER_SGDRECHARGE = "member.sgdrecharge";                       //摇灌溉 充值接口
    /**
     * This recharge group follows the same naming as the other recharge groups: a base route, then
     * .submit, then .complete.
     */
    public String MEMBER_SGDRECHARGE_SUB = "member.sgdrecharge.submit";            //摇灌溉 充值提交接口
    public String MEMBER_SGDRECHARGE_COM = "member.sgdrecharge.complete";          //摇灌溉 充值完成接口
    /*******************************  摇灌溉 结束  ******************************/
    /*******************************  信用卡充值 开始  ******************************/
    public String MEMBER_CREDITRECHARGE = "member.creditrecharge";              //信用卡充值接口
    /**
     * The credit recharge routes use that same three-part naming under member.creditrecharge.
     */
    public String MEMBER_CREDITRECHARGE_SUB = "member.creditrecharge.submit";   //信用卡充值提交接口
    public String MEMBER_CREDITRECHARGE_COMP = "member.creditrecharge.complete";//信用卡充值完成接口
    /*******************************  信用卡充值 结束  ******************************/
    /*******************************  分享 开始  ******************************/
    public String SHARE_PWDCREATE = "share.pwdCreate";                          //分享生成Token
    /**
     * SHARE_GROUPSEND sits under the scene prefix, unlike the two share.* token routes beside it.
     */
    public String SHARE_PWDQUERY = "share.pwdQuery";                            //分享查询Token
    public String SHARE_GROUPSEND = "scene.groupsEnd";                          //分享 拼单结束（只拼团）
    /*******************************  分享 结束  ******************************/
    /*******************************  俱乐部卡 开始  ******************************/
    public String CLUBCARD_PURCHASE = "clubcard.purchase";                          //俱乐部卡购买
    /**
     * The club-card purchase and goods-list routes share the clubcard prefix with
     * CLUBCARD_USERMESSAGE earlier.
     */
    public String CLUBCARD_GOODSLIST = "clubcard.goodsList";                        // 获取商品列表
    /*******************************  俱乐部卡 结束  ******************************/
    /*******************************  登录 开始  ******************************/
    public String ACCOUNT_BUILDSIGN = "account.buildSign";                          //登录 获取待签名字符串、MobileOauth token 标识
    /**
     * All four login routes in this block are under account.*. The first of them returns the
     * string to be signed, and the others cover authorization, phone binding and third-party token
     * login.
     */
    public String ACCOUNT_OPENOAUTH = "account.openOauth";                          //登录 获取授权
    public String ACCOUNT_BINDMOBILE = "account.bindMobileOauth";                   //登录 绑定手机号
    public String ACCOUNT_ALIOAUTH = "account.aliOauthToken";                       //登录 支付宝授权登录
    /*******************************  登录 结束  ******************************/

    /*******************************  扫一扫 开始  ******************************/
    public String SCAN = "scan";                          //扫描接口
    /*******************************  扫一扫 结束  ******************************/

    /*******************************  切换身份 开始  ******************************/
    public String MYCENTER_SWITCH = "mycenter.switchPage";                         //切换身份
    /**
     * switchStatus is a separate route from switchPage because its own note ties it to a server
     * reply saying the feature is not open yet.
     */
    public String MYCENTER_SWITCHSTATUS = "mycenter.switchStatus";                     //请求服务器出现"暂未开启"时调用此函数
    /*******************************  切换身份 结束 ******************************/

    /*******************************  消息通知 开始  ******************************/
    public String MSG_GETLIST = "msg.getList";                          //消息通知
    /*******************************  消息通知 结束  ******************************/

    //安全中心
    public String ACCOUNT_CHANGE = "account.changeCreditPassword";
    /**
     * Setting and changing the credit password are separate routes, so a first-time setup and a
     * later change call different names.
     */
    public String ACCOUNT_SETCREDIT = "account.setCreditPassword";

    //修改
    public String GOODSREFUND_ALTET = "newrefund.refundStatus";

    //提交账单
    public String BILL_SUBMIT = "bill.submit";
    /*******************************  版本更新 开始  ******************************/
    public String VESION_UPDATE = "account.checkAppVersion";
    /*******************************  版本更新 结束  ******************************/
}
