/*
 * Declares the numeric request codes that tell API requests apart, each a public static final
 * short named after its request. The class has no state and no methods. Every value is a
 * compile-time constant, so Java copies it into each class that reads it, and a changed value only
 * takes effect in those classes after they are recompiled. Most values run upward from 1001 to
 * 1139. Several names share one value, so a number alone does not always identify a single name.
 */
package cn.brimetec.app.api;

/**
 * content:请求分发
 */

public class RequestDistribute {
    /**
     * Codes start at 1001 and mostly rise by one per request. A short holds values up to 32767, so
     * every code here fits, including 10855 further down.
     */
    public static final short REGISTER = 1001;
    public static final short LOGIN = 1002;
    public static final short SMS_REGISTER = 1003;
    public static final short YZM_LOGIN = 1004;
    public static final short SMS_LOGIN = 1005;
    public static final short PHONE_LOGIN = 1006;
    public static final short SHOP_INDEX = 1007;
    public static final short SHOP_RECOM = 1008;
    public static final short ARTICLE_CATEGORY = 1009;
    public static final short ARTICLE_ITEM_CATEGORY = 1010;
    public static final short SHOP_HOTWORDS = 1011;
    public static final short ARTICLE_DETAIL = 1012;
    public static final short SMS_FORGET = 1013;
    public static final short ACCOUNT_FOR_PASS = 1014;
    public static final short SEARCH = 1015;
    public static final short CATEGORY_INDEX = 1016;
    public static final short COLLECT = 1017;
    public static final short COLLECT_REMOVE = 1018;
    public static final short FOLLOW = 1019;
    public static final short FOLLOW_REMOVE = 1020;
    public static final short SHOPPING_CART = 1021;
    public static final short COUPON = 1022;
    public static final short CART_REMOVE = 1023;
    public static final short HISTORY = 1024;
    /**
     * CLEAR_HISTORY and ADDRESS_DELECT both hold 1025. A comparison against 1025 matches either
     * name, and the two cannot both be case labels in one switch, because Java rejects duplicate
     * case constants.
     */
    public static final short CLEAR_HISTORY = 1025;
    public static final short ADDRESS_DELECT = 1025;
    /**
     * ADDRESS and ADDRESS_ADD share 1026, and ADDRESS_SETDEFAULT and MYCENTERINFOR share 1027, so
     * the same matching rule as for 1025 applies.
     */
    public static final short ADDRESS = 1026;
    public static final short ADDRESS_ADD = 1026;
    public static final short ADDRESS_SETDEFAULT = 1027;
    public static final short MYINFORMATION = 1028;
    public static final short MYCENTERINFOR = 1027;
    public static final short MEMBER_SUBMIT = 1029;
    public static final short ACCOUNT_PASS = 1030;
    public static final short SHOPPING_CART_UP = 1031;
    public static final short SHOPPING_CART_SELECT = 1032;
    public static final short CATEGORY_GOODS = 1033;
    public static final short CATEGORY_GOODSOF = 1034;
    public static final short CATEGORY_GOODSINTOR = 1035;
    public static final short CATEGORY_GOODSPARAM = 1036;
    public static final short CATEGOTY_GOODSPACK = 1037;
    public static final short MEMBER_FAVORITE = 1038;
    public static final short WORLD_GETADVS = 1039;
    public static final short WORLD_INDEX = 1040;
    public static final short WORLD_GETGOODS = 1041;
    public static final short WORLD_COMMENT = 1042;
    public static final short MERCH_INDEX = 1043;
    public static final short MERCH_HRAD = 1044;
    /**
     * MERC_FOLLW and MERC_GOODS both equal 1045, and numbering continues at 1046 with no gap.
     */
    public static final short MERC_FOLLW = 1045;
    public static final short MERC_GOODS = 1045;
    public static final short BEAN_INDEX = 1046;
    public static final short BEAN_DETAIL = 1047;
    public static final short BEAN_SIGNIN = 1048;
    public static final short BEAN_ACTIVE = 1049;

    /**
     * 1050 to 1055 follow directly from BEAN_ACTIVE; the blank line above only groups the
     * declarations.
     */
    public static final short MYCENTER_VSIAPPLY = 1050;
    public static final short GOODS_PICKER = 1051;
    public static final short MEMBER_APPCHARG = 1052;
    public static final short MEMBER_SUB = 1053;
    public static final short MEMBER_SUB_COMPLETE = 1054;
    public static final short FILE_UPLOAD     = 1055;

    /**
     * From here most constants carry a trailing note. The compiler uses only the number, so a note
     * can be edited freely, while the value is what callers compare against.
     */
    public static final short SHOP_INDEXLEFT = 1056;//店铺导航的左侧菜单
    public static final short SHOP_RECOMMENT = 1057;//店铺导航的右侧推荐链接
    public static final short CLUBCARD_USERMESSAGE = 1058;//会员卡用户信息
    public static final short ORDER_CREATEM = 1059;//创建订单
    public static final short MEMBER_ADDCART = 1060;//马上购买
    public static final short MYSETTING = 1061; //我的设置点击项
    public static final short MYCENTER_CLAUSE = 1062;  //我的中心点击项  图片描述信息
    public static final short MYCENTER_HELP = 1063;//我的中心点击项  图片描述信息
    public static final short MYCENTER_RESULT = 1064;//我的中心点击项  图片描述信息
    public static final short MYCENTER_ABOUTUS = 1065;//我的中心点击项  图片描述信息
    public static final short SALE_QUERY = 1066;//结算---改用查询账号积分额度
    public static final short ORDER_CREATEM_SUBMIT = 1067;//结算---创建订单
    public static final short ORDER_PAYO = 1068;//支付该订单
    public static final short ORDER_SEPARATE = 1069;//分割支付订单
    public static final short ORDER_PAYO_COMLETE = 1070;//支付该订单  微信支付成功
    public static final short USERORDER_GET = 1071;//用户订单  获取
    public static final short USERORDER_CANCEL = 1072;//用户订单  取消订单
    public static final short USERORDER_DETAIL = 1073;//用户订单  详情
    public static final short USERORDER_FINISH =1074;//用户订单  完成订单
    public static final short ORDER_LJGM_CREATEM = 1075;//立即购买  创建订单
    public static final short ORDER_COMMENT_SUB = 1076;//提交评论  --订单评论
    public static final short GOODSREFUND = 1077;//退换货  --退换货列表
    public static final short GOODSREFUND_SUBMIT = 1078;//退换货  --退换货列表提交
    public static final short INDEX_SEARCH = 1079;//首页搜索
    public static final short TOOL_FACTORY_GET_FIRST = 1080;//工具工厂-首页列表
    public static final short TOOL_FACTORY_GET_LIST_DATA = 1081;//工具工厂-列表数据
    public static final short YSH_INDEX_GET_LIST_DATA = 1082;//易善汇-列表数据
    public static final short TOOL_FACTORY_GET_BANNER = 1083;//工具工厂-首页banner
    public static final short TOOL_FACTORY_GET_INDEX = 1084;//工具工厂-首页
    public static final short TOOL_FACTORY_GET_CHILD_LIST = 1085;//工具工厂-子级列表
    /**
     * TOOL_FACTORY_GET_SECOND_LIST is 10855, outside the 1001 to 1139 run and not between its
     * neighbours 1085 and 1086, so a test for that run would not include it.
     */
    public static final short TOOL_FACTORY_GET_SECOND_LIST = 10855;
    public static final short TOOL_FACTORY_GET_GOODS_LIST = 1086;//工具工厂-商品列表
    public static final short YSJ_IS_VIP = 1087;//易善济-是否是hui员
    public static final short GOODSREFUND_REFUND = 1088;//已取消的订单申请退款接口
    public static final short GOODSREFUND_BACKOUT = 1089;//撤回申请接口
    public static final short GOODSREFUND_EXPRESS = 1090;//退货订单申请填写物流信息接口
    public static final short YSJ_GOOS_OF_GOODS = 1091;//商品简介
    public static final short YSJ_VIP_GET_INFO = 1092;//hui员基本信息
    public static final short YSJ_VIP_GET_PAY_WAYS = 1093;//hui员支付方式
    public static final short YSJ_VIP_SUBMIT_ORDER = 1094;//hui员提交订单
    public static final short YSJ_VIP_BUY_CARD_COMPLETE = 1095;//付款完成界面
    public static final short URL_GROUP_SHOPPING_LIST = 1096;//拼团列表
    public static final short URL_JOIN_GROUP = 1097;//参与拼团
    public static final short URL_GET_MUSIC_LIST = 1098;//音乐列表
    public static final short URL_PICTURE_LIST = 1099;//图片列表
    public static final short URL_PICTURE_DETAIL = 1100;//图片详情
    public static final short URL_LUCK_DAY = 1101;//每日幸运
    public static final short URL_PICTURE_GOODSLIST = 1102;//图片商品列表
    public static final short SHOP_INDEXSECOND = 1103;//二级分类下的商品
    public static final short MERCH_COUPON = 1104;//我的优惠券
    public static final short MERCH_COUPON_GETCOUPON = 1105;//领取优惠券
    public static final short MERCH_GOODSCATE = 1106;//商品分类
    /**
     * From 1108 to 1121 most codes come in pairs of names with the same value, for example SGD_REG
     * and SHARE_CONTENT at 1108, or MEMBER_SGDRECHARGE and PRESENTS_WALL at 1109.
     */
    public static final short SGD_INIT = 1107;//sgd初始化
    public static final short SGD_REG = 1108;//sgd注册
    public static final short SHARE_CONTENT = 1108;//对外分享的详情
    public static final short MEMBER_SGDRECHARGE = 1109;
    public static final short PRESENTS_WALL = 1109;//赠礼墙
    public static final short MY_CURRENCET = 1110;//获取我的元资产的统计数据
    public static final short YCURRENCY_LIST = 1111;//获取数据流水
    /**
     * MEMBER_SGDRECHARGE_SUB repeats 1110 from MY_CURRENCET, and MEMBER_SGDRECHARGE_COM repeats
     * 1111 from YCURRENCY_LIST. In this block, declaration order is not numeric order.
     */
    public static final short MEMBER_SGDRECHARGE_SUB = 1110;//申请sgd充值
    public static final short MEMBER_SGDRECHARGE_COM = 1111;//申请成功的界面
    public static final short YCURRENCY_CERTIF = 1112;//获取汇员认证信息
    public static final short MEMBER_CREDITRECHARGE = 1112;//申请积分充值
    /**
     * 1113 and 1114 are each shared by a member-recharge constant and a currency constant, so a
     * value test for one name is also true for the other.
     */
    public static final short MEMBER_CREDITRECHARGE_SUB = 1113;//则积分充值页面-立即提交申请 pridicate
    public static final short PRIDICATE_CURRENCY = 1113;//元资产转换-立即兑换
    public static final short CURRENCY_COMPLETE = 1114;//积分到账-确定
    public static final short MEMBER_CREDITRECHARGE_COMP = 1114;
    public static final short ZHIBO_PRIDICATE = 1115;//直播间预约
    public static final short SHARE_PWDCREATE = 1115;
    public static final short SHARE_PWDQUERY = 1116;
    /**
     * ZHIBO_ING and CLUBCARD_PURCHASE share 1118, while SHARE_PWDQUERY above is the only name at
     * 1116.
     */
    public static final short ZHIBO_ING = 1118;
    public static final short CLUBCARD_PURCHASE = 1118;
    /**
     * USER_COMMENTS is 1120 although it is declared before the 1119 pair. ACCOUNT_BUILDSIGN also
     * takes 1120, and FOUCS_SPEAKER and SHARE_GROUPSEND both take 1117.
     */
    public static final short USER_COMMENTS = 1120;//影音课堂用户评论
    public static final short CLUBCARD_GOODSLIST = 1119;
    public static final short PRISE_LESSON = 1119;
    public static final short FOUCS_SPEAKER = 1117;
    public static final short SHARE_GROUPSEND = 1117;
    public static final short ACCOUNT_BUILDSIGN = 1120;
    public static final short USER_SENDECOMMENTS = 1121;
    public static final short ACCOUNT_BINDMOBILE = 1121;
    public static final short ACCOUNT_ALIOAUTH = 1122;
    public static final short SCAN = 1123;
    public static final short MYCENTER_SWITCH = 1124;//获取开关页面信息
    public static final short MYCENTER_SWITCHSTATUS = 1125;//更改推送开关
    public static final short MSG_GETLIST = 1126;//消息列表
    public static final short SEND_PRESSENTS = 1127;//赠送礼物
    public static final short EXIT_ZHIBOVIDEO = 1128;//结束视频接口
    public static final short ACCOUNT_CHANGE = 1129;//切换账号
    public static final short ACCOUNT_SETCREDIT = 1130;//设置账号是否记录积分
    public static final short GOODSREFUND_ALTET = 1131;//修改物流信息
    /**
     * ALTERREFUND jumps to 1136, and the codes below are declared out of order (1132, 1134, 1133,
     * 1135, 1138, 1137, 1139). Each value from 1122 to 1139 belongs to exactly one name.
     */
    public static final short ALTERREFUND = 1136;//修改物流信息
    public static final short BILL_SUBMIT = 1132;//实名认证申诉
    public static final short FILE_MULTIPLY_UPLOAD = 1134;//图片批量上传
    public static final short REAL_NAME_UPLOAD = 1133;//图片批量上传
    public static final short VESION_UPDATE = 1135;//版本更新
    public static final short LIVE_NUM = 1138;//实时直播间人数
    public static final short USERORDER_GET_ALL = 1137;//获取(social=1,代表系列课订单)
    public static final short ZHIBO_DETAIL = 1139;//直播间详情

}
