/*
 * Sends the app's HTTP GET, form POST and multipart upload requests through one shared OkHttp
 * client and reports each result to a CallBack, keyed by a short mission id. The public entry
 * points build the URL from a ConstManage base plus the mission name. POST and upload entry points
 * also add token and userId read from preferences, then enqueue the call. The response handlers
 * read the body as UTF-8, require a 2xx status, inspect the JSON "error" field where parsing is
 * asked for, and pass either a string list to onSuccess or a message to OnFail. Every success list
 * starts with "0"; when more follows, index 1 is the payload text and index 2 a type tag. All
 * callbacks are posted to a main-looper Handler, so CallBack methods run on the UI thread.
 */
package cn.brimetec.app.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.utils.LoginOutUtils;
import cn.brimetec.app.utils.MyLogger;
import cn.brimetec.app.utils.PreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：网络请求的具体实现类
 */
public class RequestManager {
    /**
     * Result of getJSONType, which decides by the first non-blank character: '{' gives OBJECT, '['
     * gives ARRAY, and empty input or any other first character gives ERROR.
     */
    private enum JSON_TYPE {
        JSON_TYPE_OBJECT, JSON_TYPE_ARRAY, JSON_TYPE_ERROR
    }

    /**
     * Used once, to build the shared client below; the upload methods declare a local
     * MultipartBody builder under the same name, which hides this field inside them.
     */
    private static OkHttpClient.Builder builder = new OkHttpClient.Builder();

    /**
     * One client for every request, so all calls share its connection pool and dispatcher. Only
     * the connect timeout is set, to 5 seconds; read and write timeouts stay at the library
     * defaults. LoggingInterceptor runs on every call.
     */
    private static OkHttpClient okHttpClient = builder.connectTimeout(5, TimeUnit.SECONDS)
            .addInterceptor(new LoggingInterceptor())
            .build();
    /**
     * OkHttp runs enqueue callbacks on its own background threads; posting through this
     * main-looper handler is what moves every CallBack invocation onto the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * All response bodies are decoded as UTF-8, whatever charset the server's Content-Type header
     * names.
     */
    private static final Charset CLOUDAPI_ENCODING = Charset.forName("utf-8");
    /**
     * Content type of every form POST body, matching the key=value&key=value string that
     * getRequestData produces; the charset in it also sets how RequestBody.create encodes the
     * string.
     */
    private final static MediaType MEDIA_TYPE_JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Written as the string "0" at index 0 of every list passed to onSuccess.
     */
    private static int SUCCESS = 0;
    //返回字段的值
    private static String DATA = "data", ERROR = "error";

    /**
     * Start time in milliseconds of the latest request per mission, keyed by the mission id as a
     * string; a second request with the same id overwrites the entry. It is a plain HashMap
     * written from whichever thread calls the request methods.
     */
    private static Map<String, String> mapTimeStamp = new HashMap<String, String>();

    /**********************************************************get请求*********************************************************************/
    /**
     * get请求-指定post的info的方式（一般用于需要占位符的网络请求，比如说:{userId}）
     *
     * @param hasData     是否具有data返回数据
     * @param MissionId   请求对应的任务MissionId（如果需要返回数据所在）
     * @param MissionName 任务名
     * @param callBack
     */
    public static void get(boolean hasData, final short MissionId, final String MissionName, final CallBack callBack) {
        ConstManage constManage = new ConstManage();
        //拼装url
        String url = constManage.webServerIpGet + MissionName;
        // hasData false routes to getHasData, which hands the whole body over as the payload.
        // hasData true routes to getUrl, which requires the error/data envelope and hands over
        // only the "data" field.
        if (!hasData) {
            getHasData(MissionId, url, callBack);
        } else {
            getUrl(MissionId, url, callBack);
        }
    }

    /**
     * get请求（一般用于有参数的网络请求，比如说:?fromNode=360）
     *
     * @param hasData     是否具有data返回数据
     * @param MissionId   请求对应的任务MissionId（如果需要返回数据所在）
     * @param MissionName 任务名
     * @param callBack
     */
    public static void get(boolean hasData, final short MissionId, final String MissionName, Map<String, String> allParams, final CallBack callBack) {
        ConstManage constManage = new ConstManage();
        // Parameters become the query string, and no token or userId is added here, unlike the
        // POST paths. Example: {fromNode=360} gives "?fromNode=360". A null map makes
        // getRequestData catch the exception and return an empty buffer, so the URL ends in a bare
        // "?".
        String postData = "?" + getRequestData(allParams).toString();
        //拼装url
        String url = constManage.webServerIpGet + MissionName + postData;
        if (!hasData) {
            getHasData(MissionId, url, callBack);
        } else {
            getUrl(MissionId, url, callBack);
        }
    }

    /**
     * GET whose reply must be an envelope: a JSON object whose "error" is "0" on success and whose
     * "data" holds the payload. Success yields ["0", data text, optional type tag].
     */
    private static void getUrl(final short MissionId, String url, final CallBack callBack) {
        mapTimeStamp.put(MissionId + "", System.currentTimeMillis() + "");
        final LogToast logToast = new LogToast();
        logToast.showUrl(5, "url================>" + url);
        // On a fresh builder removeHeader has nothing to remove, so exactly one User-Agent, the
        // escaped WebView agent, is sent. The mission id is attached as the request tag.
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .header("Accept", "application/json; charset=utf-8")
                .tag(MissionId)
                .build();

        // Asynchronous: this returns at once, and the two callbacks below run later on an OkHttp
        // worker thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Reached on connection errors, including the 5 second connect timeout. OnFail
                // posts to the handler again, so the CallBack still runs on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnFail(callBack, "网络请求失败，请稍后重试！", MissionId);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response == null) {
                        logToast.showUrl(2, "callBack================>没有返回数据！");
                        OnFail(callBack, "网络请求失败，请稍后重试！", MissionId);
                    } else {
                        //读取返回数据
                        String json = new String(response.body().bytes(), CLOUDAPI_ENCODING);
                        // bytes() reads the whole body into memory and closes it, and this happens
                        // before the status check, so error replies are drained too.
                        int responseCode = response.code();
                        // Only 2xx counts as a reply worth parsing; redirects are followed by the
                        // client before this point, and any other code gets the generic failure
                        // message.
                        if (responseCode >= 200 && responseCode < 300) {
                            if (json.isEmpty()) {
                                logToast.showUrl(2, "callBack================>没有返回Json数据！");
                                OnFail(callBack, "网络请求失败，请稍后重试！", MissionId);
                            } else {
                                // A body that is not a JSON object, for example a bare array,
                                // throws here and ends in the catch below with the generic failure
                                // message.
                                JSONObject jsonObject = new JSONObject(json);
                                ArrayList<String> deList = new ArrayList<String>();
                                MyLogger.e("UrlData", "tag================>" + MissionId);
                                MyLogger.e("UrlData", "string_json================>" + json);
                                MyLogger.json("UrlData", json);
                                // Success needs "error" present, equal to "0" after trimming, and
                                // "data" present. Example: {"error":" 0 ","data":[1,2]} gives
                                // ["0", "[1,2]", "JSONArray"].
                                if (jsonObject.has(ERROR)) {
                                    String errorCode = jsonObject.getString(ERROR);
                                    if ((errorCode.trim()).equals("0") && jsonObject.has(DATA)) {
                                        deList.add(SUCCESS + "");
                                        deList.add(jsonObject.getString(DATA));
                                        // Type tag rules: an object longer than two characters
                                        // gets "JSONObject", so "{}" gets no tag and the list has
                                        // only two entries; a non-empty array gets "JSONArray" and
                                        // "[]" gets none; anything else, such as a plain string,
                                        // gets "None". Callers must check the size before reading
                                        // index 2.
                                        if (getJSONType(jsonObject.getString(DATA)) == JSON_TYPE.JSON_TYPE_OBJECT) {
                                            if (jsonObject.getString(DATA).length() > 2) {
                                                deList.add("JSONObject");
                                            }
                                        } else if (getJSONType(jsonObject.getString(DATA)) == JSON_TYPE.JSON_TYPE_ARRAY) {
                                            JSONArray array = new JSONArray(jsonObject.getString(DATA));
                                            if (array.length() > 0) {
                                                deList.add("JSONArray");
                                            }
                                        } else {
                                            deList.add("None");
                                        }
                                        logToast.showUrl(5, "DATA================>" + jsonObject.getString(DATA));
                                        onSuccess(callBack, MissionId, deList);
                                    } else {
                                        // A non-zero error, or a missing "data", sends the text of
                                        // the "code" field; if "code" is absent, get throws and
                                        // the catch sends the generic message instead.
                                        OnFail(callBack, jsonObject.get("code").toString(), MissionId);
                                    }
                                } else {
                                    // Without an "error" field the reply's "msg" text becomes the
                                    // failure message, with the same generic-message fallback when
                                    // "msg" is missing.
                                    OnFail(callBack, jsonObject.get("msg").toString(), MissionId);
                                }
                            }
                        } else {
                            logToast.showUrl(2, "callBack================>服务器相应不成功！");
                            OnFail(callBack, "网络请求失败，请稍后重试！", MissionId);
                        }
                    }
                } catch (Exception e) {
                    // Catches IOException from reading the body, JSONException from parsing or
                    // from missing fields, and anything else; each ends in the same generic
                    // failure message.
                    logToast.showUrl(2, "callBack================>格式化数据出错！");
                    OnFail(callBack, "网络请求失败，请稍后重试！", MissionId);
                }
            }
        });
    }

    /**
     * Same request and failure handling as getUrl, but with no envelope: the whole body is the
     * payload at index 1. It is public, so callers may pass a complete URL directly.
     */
    public static void getHasData(final short MissionId, String url, final CallBack callBack) {
        mapTimeStamp.put(MissionId + "", System.currentTimeMillis() + "");
        final LogToast logToast = new LogToast();
        logToast.showUrl(5, "url================>" + url);
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .header("Accept", "application/json; charset=utf-8")
                .tag(MissionId)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnFail(callBack, "网络请求失败，请稍后重试！", MissionId);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response == null) {
                        logToast.showUrl(2, "callBack================>没有返回数据！");
                        OnFail(callBack, "网络请求失败，请稍后重试！", MissionId);
                    } else {
                        //读取返回数据
                        String json = new String(response.body().bytes(), CLOUDAPI_ENCODING);
                        int responseCode = response.code();
                        if (responseCode >= 200 && responseCode < 300) {
                            if (json.isEmpty()) {
                                logToast.showUrl(2, "callBack================>没有返回Json数据！");
                                OnFail(callBack, "网络请求失败，请稍后重试！", MissionId);
                            } else {
                                ArrayList<String> deList = new ArrayList<String>();
                                MyLogger.e("UrlData", "tag================>" + MissionId);
                                MyLogger.e("UrlData", "string_json================>" + json);
                                MyLogger.json("UrlData", json);
                                deList.add(SUCCESS + "");
                                deList.add(json);
                                // The tag is decided on the whole body. Example: "[]" parses to
                                // length 0 and yields ["0", "[]"]; "hello" yields ["0", "hello",
                                // "None"].
                                if (getJSONType(json) == JSON_TYPE.JSON_TYPE_OBJECT) {
                                    if (json.length() > 2) {
                                        deList.add("JSONObject");
                                    }
                                } else if (getJSONType(json) == JSON_TYPE.JSON_TYPE_ARRAY) {
                                    // A body that starts with '[' but is not a valid array throws
                                    // here and is reported through the catch as a generic failure.
                                    JSONArray array = new JSONArray(json);
                                    if (array.length() > 0) {
                                        deList.add("JSONArray");
                                    }
                                } else {
                                    deList.add("None");
                                }
                                logToast.showUrl(5, "DATA================>" + json);
                                onSuccess(callBack, MissionId, deList);
                            }
                        } else {
                            logToast.showUrl(2, "callBack================>服务器相应不成功！");
                            OnFail(callBack, "网络请求失败，请稍后重试！", MissionId);
                        }
                    }
                } catch (Exception e) {
                    logToast.showUrl(2, "callBack================>格式化数据出错！");
                    OnFail(callBack, "网络请求失败，请稍后重试！", MissionId);
                }
            }
        });
    }

    /**********************************************************post请求*********************************************************************/
    /**
     * post请求，并具有返回数据
     *
     * @param MissionId   请求对应的任务MissionId（如果需要返回数据所在）
     * @param MissionName 任务名
     * @param allParams   所有参数，key-value
     * @param callBack
     */
    public static void post(boolean hasData, final short MissionId, final String MissionName, Map<String, String> allParams, final CallBack callBack) {

        ConstManage constManage = new ConstManage();
        //拼装url
        String url = constManage.webServerIpPost + MissionName;
        // The caller's map is changed in place, and token and userId overwrite any entries with
        // those keys. With a null map the body is empty and neither token nor userId is sent.
        if (allParams != null) {
            allParams.put("token", getToken());
            allParams.put("userId", getUserId());
            String postData = getRequestData(allParams).toString();
            postUrlData(hasData, MissionId, url, postData, callBack);
        } else {
            postUrlData(hasData, MissionId, url, "", callBack);
        }
    }

    /**
     * post请求，并具有返回数据
     *
     * @param hasData   是否解析返回数据
     * @param MissionId 请求对应的任务MissionId（如果需要返回数据所在）
     * @param url       请求地址
     * @param postData  已拼接的参数
     * @param callBack
     */
    private static void postUrlData(boolean hasData, final short MissionId, String url, String postData, final CallBack callBack) {
        // Form POST; hasData chooses between handing over the raw body and checking the envelope's
        // "error" code.
        mapTimeStamp.put(MissionId + "", System.currentTimeMillis() + "");
        final LogToast logToast = new LogToast();//日志打印
        //日志中不输出token
        String logData = postData.replaceAll("token=[^&]*", "token=***");
        MyLogger.e("Url", "url================>" + url);
        MyLogger.e("UrlData", "postData================>" + logData);
        MyLogger.json("UrlData", logData);
        // The form string is encoded with the utf-8 charset named in MEDIA_TYPE_JSON.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, postData);
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .header("Accept", "application/json;text/html;text/plain; charset=utf-8")
                .tag(MissionId)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnFail(callBack, "服务器断开，请稍后重试-_-", MissionId);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response == null) {
                        logToast.showUrl(2, "callBack================>没有返回数据！");
                        OnFail(callBack, "请求服务器数据失败，请稍后重试-_-", MissionId);
                    } else {
                        //读取返回数据
                        String json = new String(response.body().bytes(), CLOUDAPI_ENCODING);
                        int responseCode = response.code();
                        logToast.showUrl(2, "callBack================>json！" + json);
                        if (responseCode >= 200 && responseCode < 300) {
                            if (json.isEmpty()) {
                                logToast.showUrl(2, "callBack================>没有返回Json数据！");
                                OnFail(callBack, "网络请求数据失败，请稍后重试！-_-", MissionId);
                            } else {
                                // With hasData false, the body is handed over as it is, with no envelope check.
                                if (!hasData) {//不用解析数据
                                    ArrayList<String> deList = new ArrayList<String>();
                                    deList.add(SUCCESS + "");
                                    deList.add(json);
                                    onSuccess(callBack, MissionId, deList);
                                } else {
                                    // Envelope path: getString throws when "error" is missing,
                                    // which ends in the catch with the generic message.
                                    JSONObject jsonObject = new JSONObject(json);
                                    ArrayList<String> deList = new ArrayList<String>();
                                    MyLogger.e("UrlData", "tag================>" + MissionId);
                                    MyLogger.e("UrlData", "string_json================>" + json);
                                    MyLogger.json("UrlData", json);
                                    deList.add(SUCCESS + "");
                                    String error = jsonObject.getString("error");
                                    // On "0", index 1 is the entire reply object, not just a data
                                    // field, and the tag is "JSONArray" whatever the reply's
                                    // shape. Example: {"error":"0","list":[]} gives ["0", that
                                    // text, "JSONArray"].
                                    if (error.equals("0")) {//请求正常
                                        deList.add(jsonObject.toString());
                                        deList.add("JSONArray");
                                        onSuccess(callBack, MissionId, deList);
                                    } else if (error.equals("50006")) {
                                        // Code 50006 is reported as success with the one-element
                                        // list ["0"], so callers must not read index 1 in that
                                        // case.
                                        onSuccess(callBack, MissionId, deList);
                                    } else if (error.equals("-3") || error.equals("10003")) {//表示服务器需要登录
                                        // The failure is queued first. The logout call then runs
                                        // directly on this OkHttp worker thread, not through the
                                        // handler.
                                        OnFail(callBack, "登录失效", MissionId);
                                        Log.e("登录失效", error.toString());
                                        LoginOutUtils.loginOut(AppContext.getContext());//退出登录
                                    } else {
                                        Log.e("请求错误", jsonObject.toString());
                                        // optString returns "" for a missing "message", so
                                        // onFailure may receive an empty message.
                                        String message = jsonObject.optString("message");//获取返回信息
                                        OnFail(callBack, message, MissionId);
                                    }
                                }
                            }
                        } else {
                            logToast.showUrl(2, "callBack================>服务器相应不成功！");
                            OnFail(callBack, "服务器响应不成功，请稍后重试-_-", MissionId);
                        }
                    }
                } catch (Exception e) {
                    logToast.showUrl(2, "callBack================>格式化数据出错！" + e.getLocalizedMessage());
                    OnFail(callBack, "网络请求失败，请稍后重试-_-", MissionId);
                }
            }
        });
    }

    /**
     * post请求，并具有返回数据
     *
     * @param MissionId   请求对应的任务MissionId（如果需要返回数据所在）
     * @param MissionName 任务名
     * @param allParams   所有参数，key-value
     * @param callBack
     */
    public static void post56(final short MissionId, String MissionName, Map<String, String> allParams, final CallBack callBack) {
        // Same parameter handling as post, including changing the caller's map, but the reply is
        // always parsed as an envelope.
        ConstManage constManage = new ConstManage();
        //拼装url
        String url = constManage.webServerIpPost + MissionName;
        if (allParams != null) {
            allParams.put("token", getToken());
            allParams.put("userId", getUserId());
            String postData = getRequestData(allParams).toString();
            postUrlData56(MissionId, url, postData, callBack);
        } else {
            postUrlData56(MissionId, url, "", callBack);
        }
    }

    /**
     * post请求，并具有返回数据
     *
     * @param MissionId 请求对应的任务MissionId（如果需要返回数据所在）
     * @param url       请求地址
     * @param postData  已拼接的参数
     * @param callBack
     */
    private static void postUrlData56(final short MissionId, String url, String postData, final CallBack callBack) {
        // Same request as postUrlData. The reply handling matches its hasData true branch, apart
        // from logging the reply after a "0" success.
        mapTimeStamp.put(MissionId + "", System.currentTimeMillis() + "");
        final LogToast logToast = new LogToast();//日志打印
        MyLogger.e("Url", "url================>" + url);
        //日志中不输出token
        MyLogger.json("UrlData", postData.replaceAll("token=[^&]*", "token=***"));
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, postData);
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .header("Accept", "application/json;text/html;text/plain; charset=utf-8")
                .tag(MissionId)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnFail(callBack, "服务器断开，请稍后重试-_-", MissionId);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response == null) {
                        logToast.showUrl(2, "callBack================>没有返回数据！");
                        OnFail(callBack, "请求服务器数据失败，请稍后重试-_-", MissionId);
                    } else {
                        //读取返回数据
                        String json = new String(response.body().bytes(), CLOUDAPI_ENCODING);
                        int responseCode = response.code();
                        if (responseCode >= 200 && responseCode < 300) {
                            if (json.isEmpty()) {
                                logToast.showUrl(2, "callBack================>没有返回Json数据！");
                                OnFail(callBack, "网络请求数据失败，请稍后重试！-_-", MissionId);
                            } else {
                                JSONObject jsonObject = new JSONObject(json);
                                ArrayList<String> deList = new ArrayList<String>();
                                deList.add(SUCCESS + "");
                                String error = jsonObject.getString("error");
                                if (error.equals("0")) {//请求正常
                                    deList.add(jsonObject.toString());
                                    deList.add("JSONArray");
                                    onSuccess(callBack, MissionId, deList);
                                    Log.e("请求返回json", jsonObject.toString());
                                } else if (error.equals("50006")) {
                                    onSuccess(callBack, MissionId, deList);
                                } else if (error.equals("-3") || error.equals("10003")) {//表示服务器需要登录
                                    OnFail(callBack, "登录失效", MissionId);
                                    Log.e("登录失效", error.toString());
                                    LoginOutUtils.loginOut(AppContext.getContext());//退出登录
                                } else {
                                    Log.e("请求错误", jsonObject.toString());
                                    deList.add(jsonObject.toString());
                                    String message = jsonObject.optString("message");//获取返回信息
                                    OnFail(callBack, message, MissionId);
                                }
                            }
                        } else {
                            logToast.showUrl(2, "callBack================>服务器相应不成功！");
                            OnFail(callBack, "服务器响应不成功，请稍后重试-_-", MissionId);
                        }
                    }
                } catch (Exception e) {
                    logToast.showUrl(2, "callBack================>格式化数据出错！");
                    OnFail(callBack, "网络请求失败，请稍后重试-_-", MissionId);
                }
            }
        });
    }

    /**
     * Looks up a MIME type by the file name's extension through the JDK's FileNameMap; a name the
     * map does not know falls back to application/octet-stream.
     */
    private static String getMediaType(String fileName) {
        FileNameMap map = URLConnection.getFileNameMap();
        String contentTypeFor = map.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * 上传单个文件
     *
     * @param MissionName 任务名
     * @param maps        key-value参数
     * @param file        文件
     * @param callBack
     * @param MissionId   (如果需要返回数据所在)
     */
    public static void doFileRequest(String MissionName, Map<String, String> maps, File file, final CallBack callBack, final short MissionId) {
        // Multipart POST of a single file plus form fields, with the same "error" code handling as
        // the POST envelope path except that 50006 has no special case.
        ConstManage constManage = new ConstManage();
        String url = constManage.webServerIpPost + MissionName;
        //创建MultipartBody.Builder，用于添加请求数据
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The body is built from the File itself, so the file's bytes are read when the request is
        // written, on the OkHttp thread, and it must still exist then.
        RequestBody fileBody = RequestBody.create(MediaType.parse(getMediaType(file.getName())), file);
        //file对应后台字段,filename表示文件真正地名字
        builder.addFormDataPart("file", file.getName(), fileBody);

        // A null maps sends only the token and userId. file must be non-null because its name is
        // read above.
        if (maps == null) maps = new HashMap<String, String>();
        // As in post, the caller's map is changed in place and any token or userId already in it
        // is replaced.
        maps.put("token", getToken());
        maps.put("userId", getUserId());
        if (maps != null) {
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // No User-Agent or Accept header is set here, so the library's own default User-Agent is
        // sent instead of the WebView one.
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnFail(callBack, "服务器断开，请稍后重试-_-", MissionId);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response == null) {
                        OnFail(callBack, "请求服务器数据失败，请稍后重试-_-", MissionId);
                    } else {
                        //读取返回数据
                        String json = new String(response.body().bytes(), CLOUDAPI_ENCODING);
                        int responseCode = response.code();
                        if (responseCode >= 200 && responseCode < 300) {
                            if (json.isEmpty()) {
                                OnFail(callBack, "网络请求数据失败，请稍后重试！-_-", MissionId);
                            } else {
                                if (file != null) {
                                    JSONObject jsonObject = new JSONObject(json);
                                    ArrayList<String> deList = new ArrayList<String>();
                                    deList.add(SUCCESS + "");
                                    String error = jsonObject.getString("error");
                                    // "0" gives ["0", whole reply, "JSONArray"]; -3 or 10003
                                    // report a failure and log out; any other code, 50006
                                    // included, fails with the reply's "message" text.
                                    if (error.equals("0")) {//请求正常
                                        deList.add(jsonObject.toString());
                                        deList.add("JSONArray");
                                        onSuccess(callBack, MissionId, deList);
                                    } else if (error.equals("-3") || error.equals("10003")) {//表示服务器需要登录
                                        OnFail(callBack, "登录失效", MissionId);
                                        Log.e("登录失效", error.toString());
                                        LoginOutUtils.loginOut(AppContext.getContext());//退出登录
                                    } else {
                                        Log.e("请求错误", jsonObject.toString());
                                        String message = jsonObject.optString("message");//获取返回信息
                                        OnFail(callBack, message, MissionId);
                                    }
                                }
                            }
                        } else {
                            OnFail(callBack, "服务器响应不成功，请稍后重试-_-", MissionId);
                        }
                    }
                } catch (Exception e) {
                    OnFail(callBack, "网络请求失败，请稍后重试-_-", MissionId);
                }
            }
        });
    }

    /**
     * 上传多个文件
     *
     * @param MissionName 任务名
     * @param maps        key-value参数
     * @param files       文件
     * @param callBack
     * @param MissionId   (如果需要返回数据所在)
     */
    public static void doFileEvaluaRequest(String MissionName, Map<String, String> maps, List<File> files, final CallBack callBack, final short MissionId) {
        // Multipart POST of several files plus form fields; only error "0" counts as success.
        ConstManage constManage = new ConstManage();
        String url = constManage.webServerIpPost + MissionName;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null maps sends only the token and userId. All files are sent under the same part
        // name "file".
        if (maps == null) maps = new HashMap<String, String>();
        maps.put("token", getToken());
        maps.put("userId", getUserId());
        if (maps != null) {
            // Fields are added in the HashMap's iteration order, so their order in the form is
            // unspecified.
            for (String key : maps.keySet()) {
                builder.addFormDataPart(key, maps.get(key));
            }
        }
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                String fileName = file.getName();
                // Each file gets its own content type from its extension through getMediaType.
                builder.addFormDataPart("file", fileName,
                        RequestBody.create(MediaType.parse(getMediaType(file.getName())), file));
            }
        }
        // MultipartBody.Builder.build throws when no part was added; token and userId are always
        // added above, so the form has at least two parts even when files is null.
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnFail(callBack, "服务器断开，请稍后重试-_-", MissionId);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response == null) {
                        OnFail(callBack, "请求服务器数据失败，请稍后重试-_-", MissionId);
                    } else {
                        //读取返回数据
                        String json = new String(response.body().bytes(), CLOUDAPI_ENCODING);
                        int responseCode = response.code();
                        if (responseCode >= 200 && responseCode < 300) {
                            if (json.isEmpty()) {
                                OnFail(callBack, "网络请求数据失败，请稍后重试！-_-", MissionId);
                            } else {
                                if (files != null) {
                                    JSONObject jsonObject = new JSONObject(json);
                                    ArrayList<String> deList = new ArrayList<String>();
                                    deList.add(SUCCESS + "");
                                    // Any code other than "0", including -3 and 10003, is a
                                    // failure carrying the reply's "message", and no logout
                                    // happens on this path.
                                    if (jsonObject.getString("error").equals("0")) {//请求正常
                                        deList.add(jsonObject.toString());
                                        deList.add("JSONArray");
                                        onSuccess(callBack, MissionId, deList);
                                    } else {
                                        Log.e("请求错误", jsonObject.toString());
                                        String message = jsonObject.optString("message");//获取返回信息
                                        OnFail(callBack, message, MissionId);
                                    }
                                }
                            }
                        } else {
                            OnFail(callBack, "小弟", MissionId);
                        }
                    }
                } catch (Exception e) {
                    OnFail(callBack, "大哥", MissionId);
                }
            }
        });
    }

    /**************数据请求失败的回调方法*********************/
    private static void OnFail(final CallBack callBack, final String error_text, final short MissionId) {
        // Posts the failure to the main thread. callBack is dereferenced only when the Runnable
        // runs there, so it must not be null.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(MissionId, error_text);
            }
        });
    }

    /**************返回成功，但无数据*********************/
    private static void onNoData(final CallBack callBack, final short MissionId) {
        // Posts onNoData for the mission to the main thread in the same way as OnFail.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onNoData(MissionId);
            }
        });
    }

    /**************根据mission得到该任务所需数据*********************/
    private static void onSuccess(final CallBack callBack, final short MissionId, final ArrayList<String> data) {
        // A null or empty list is dropped without any callback; every list built in this class
        // starts with "0", so those lists pass. Exceptions thrown by the CallBack are caught and
        // printed, so they do not propagate out of the main-thread Runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (data != null && data.size() > 0) {
                        callBack.onSuccess(MissionId, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**************将参数用&连接起来成一个字串*********************/
    private static StringBuffer getRequestData(Map<String, String> params) {
        // Builds key=value pairs joined by '&'. Values are URL-encoded but keys are not, and pair
        // order follows the map's iteration order. Example: {a="x y", b=null} gives "a=x+y&b=", in
        // some order.
        StringBuffer stringBuffer = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(urLenCode(entry.getValue()))
                        .append("&");
            }
            // Removes the trailing '&' left by the loop; an empty map gives "".
            if (stringBuffer.toString().length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        } catch (Exception e) {
            // Any exception, such as a null map, is printed and whatever was built so far is
            // returned.
            e.printStackTrace();
        }
        return stringBuffer;
    }

    /**
     * null becomes "". A value made only of whitespace is returned unchanged. Anything else goes
     * through the one-argument URLEncoder.encode, which turns spaces into '+' and '&' into "%26",
     * e.g. "a b&c" becomes "a+b%26c".
     */
    private static String urLenCode(String encodeStr) {
        if (null == encodeStr) {
            encodeStr = "";
        } else if (encodeStr.trim() == null || encodeStr.trim().equals("")) {
        } else {
            encodeStr = URLEncoder.encode(encodeStr);
        }
        return encodeStr;
    }

    private static JSON_TYPE getJSONType(String str) {
        if (TextUtils.isEmpty(str)) {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
        // Classifies by the first character after trimming, without parsing. Example: "  [1]"
        // gives ARRAY, "{" alone gives OBJECT, and "null" gives ERROR.
        final char[] strChar = str.trim().substring(0, 1).toCharArray();
        final char firstChar = strChar[0];
        if (firstChar == '{') {
            return JSON_TYPE.JSON_TYPE_OBJECT;
        } else if (firstChar == '[') {
            return JSON_TYPE.JSON_TYPE_ARRAY;
        } else {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
    }

    /**
     * Application interceptor that measures the time spent in chain.proceed, which covers
     * connecting, sending, and waiting for the response headers; the body is read later by the
     * callbacks.
     */
    private static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            final LogToast logToast = new LogToast();//日志打印

            Request request = chain.request();

            long t1 = System.nanoTime();//请求发起的时间
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();//收到响应的时间
            // Logs the elapsed time in nanoseconds, e.g. a 250 ms exchange logs
            // "t================>250000000".
            logToast.showUrl(4, "t================>" + (t2 - t1));

            return response;
        }
    }

    /**
     * Returns the WebView's default user agent, or the JVM "http.agent" property, with every
     * character that is not printable ASCII written out as an escape.
     */
    private static String getUserAgent() {
        String userAgent;

        // 这里做了判断，Android 4.2以上提供了获取webview的userAgent的api，
        // 4.2以下便不再获取webview客户的userAgent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {

                // WebSettings.getDefaultUserAgent exists from API 17; if it throws, the code falls
                // back to the "http.agent" system property.
                userAgent = WebSettings.getDefaultUserAgent(AppContext.getInstance());

            } catch (Exception e) {

                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");

        }

        StringBuffer sb = new StringBuffer();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= 0x1f || c >= 0x7f) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * Reads the stored "token" preference with "" as the default, so a missing token is sent as an
     * empty value.
     */
    private static String getToken() {
        String token = PreferencesUtil.get(AppContext.getContext(), "token", "").toString();
        if (token == null || TextUtils.isEmpty(token)) {
            token = "";
        }
        return token;
    }

    /**
     * Reads the stored "id" preference, sent as "userId" on POST and upload requests; a missing id
     * gives "".
     */
    public static String getUserId() {
        String stringPreferen = PreferencesUtil.get(AppContext.getContext(), "id", "").toString();
        if (stringPreferen == null || TextUtils.isEmpty(stringPreferen)) {
            stringPreferen = "";
        }
        return stringPreferen;
    }
}
