/*
 * Sends HTTP requests to the app's server through one HttpURLConnection kept in an instance field,
 * and returns either the response body as a string or a generated JSON-like error string. Most
 * request methods follow the same path: isNetworkAvailable gates the call, requsts opens the
 * connection, and headers are set (Content-Type, the Gson-serialized HttpRequestHead as
 * "requiredParam", usually "X-Uid"). The method then connects, writes the body and reads the
 * status code. On 200 it calls getReaders and then readDatas; on any other status returnCode
 * builds the error text. HttpClose releases the reader, writer and connection and nulls them.
 * Because the connection, streams and post_data are fields, two concurrent calls on one instance
 * would overwrite each other's connection and streams.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.http.HttpRequestHeadUtil;
import com.velrono.module.basic.http.model.HttpRequestHead;
import com.velrono.module.basic.old.quality.BLRError;
import com.velrono.module.basic.old.quality.BLRLogBean;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpConnection
{

    /**
     * Connection for the request in progress: requsts assigns it and HttpClose disconnects and
     * nulls it. Every request method calls requsts before touching it.
     */
    private HttpURLConnection m_connection;
    /**
     * Writer for text request bodies. Each JSON-posting method assigns it after connect; HttpClose
     * closes and nulls it.
     */
    private BufferedWriter m_out;
    /**
     * Reader over the response body. getReaders sets it and readDatas drains it, so readDatas
     * needs getReaders to run first; otherwise m_reader is null and readLine throws a
     * NullPointerException.
     */
    private BufferedReader m_reader;
    /**
     * Error codes handed to returnCode from the catch blocks. They lie far above the three-digit
     * HTTP status range, so a resultcode of 110001–110003 marks a local exception rather than a
     * server status; 110000 (no network) is passed as a literal.
     */
    private final int HTTP_Timeout_Exception = 110001;
    private final int HTTP_Connect_Exception = 110002;
    private final int HTTP_IO_Exception = 110003;
    /**
     * File being uploaded by the file-posting methods. It is closed in their try block and again
     * in their finally; closing an already closed FileInputStream has no effect.
     */
    private FileInputStream fStream;
    private final String ResponseCode = "{\"data\":null,\"returnCode\":10010,\"returnMessage\":\"HTTP STATC\"}";
    InputStream is = null;
    FileOutputStream fos = null;
    File file = null;
    /**
     * Rebuilt by readDatas on every call, so it only ever holds the most recent response body.
     */
    StringBuffer buffer;
    /**
     * line is readDatas' loop variable. get_data and post_data keep the last body read by HttpGet
     * and by the POST methods respectively, and each request overwrites them.
     */
    String get_data = "", line = "", post_data = "";


    /**
     * Sends a request with HttpURLConnection's default method, GET, and no body. There is no
     * connectivity check, and unlike the taskPost methods every exception propagates to the
     * caller.
     */
    public String HttpGet(String url) throws MalformedURLException, IOException, ConnectException, UnsupportedEncodingException, SocketTimeoutException
    {

        // The url is used exactly as given. Nothing is prefixed, unlike the POST methods, which
        // build the address from URLCommonConfig.
        requsts(url);
        m_connection.setUseCaches(false);
        m_connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // 15 * 1000 = 15000 ms, applied to both establishing the connection and waiting for data.
        // Exceeding either raises SocketTimeoutException to the caller.
        m_connection.setConnectTimeout(15 * 1000);
        m_connection.setReadTimeout(15 * 1000);
        try
        {
            // getResponseCode below needs the connection open. Status 200 is the only case in
            // which the body is read; any other status becomes an error string such as
            // returnCode(500).
            m_connection.connect();
            int responseCode = m_connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                getReaders();
                get_data = readDatas();
                // HttpClose runs here and again in finally. The second call is harmless because
                // HttpClose nulls every field it closes, so it finds nothing left to close.
                HttpClose();
                return get_data;
            }
            else
            {
                HttpClose();
                return returnCode(responseCode);
            }
        }
        finally
        {
            // Also runs when connect or reading throws, so the connection is released before the
            // exception leaves the method.
            HttpClose();
        }
    }

    /**
     * POSTs a JSON text body to the configured server. It returns the body on 200, a returnCode
     * string on other statuses, and the 110000 string when offline. IO exceptions propagate, and
     * userId goes into the X-Uid header as given, with no null replacement.
     */
    public String HttpPost(Activity act, String route, String params, String userId) throws IOException, ConnectException, SocketTimeoutException
    {

        // When no network interface reports CONNECTED, no connection is opened at all and the
        // method falls straight to the offline error string.
        if (isNetworkAvailable(act))
        {
            // Address = base from URLCommonConfig.GetUrl() + HOME_URL + route, joined with no
            // separator added. Any slashes must come from the parts themselves.
            String url = URLCommonConfig.GetUrl() + URLCommonConfig.HOME_URL + route;
            requsts(url);
            m_connection.setDoInput(true);
            m_connection.setDoOutput(true);
            m_connection.setRequestMethod("POST");
            m_connection.setUseCaches(false);
            m_connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            m_connection.setRequestProperty("X-Uid", userId);
            m_connection.setInstanceFollowRedirects(true);
            // The header object is built from the application context, not from act. act only
            // serves the connectivity check.
            HttpRequestHead requiredParam = HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext());
            String jsonStirng = new Gson().toJson(requiredParam);
            m_connection.setRequestProperty("requiredParam", jsonStirng);
            Log.v("请求头参数", jsonStirng);
            // HttpURLConnection rejects setRequestProperty and setDoOutput once connected, so
            // every header must be set above this line.
            m_connection.connect();
            Log.v("请求URL", url);
            Log.v("参数", params);
            try
            {
                // 往服务器里面发送数据
                m_out = new BufferedWriter(new OutputStreamWriter(m_connection.getOutputStream(), StandardCharsets.UTF_8));
                // params is written as UTF-8, matching the charset declared in Content-Type; flush
                // pushes the buffered text out before the status is requested.
                m_out.write(params);
                m_out.flush();
                // Reading the status finishes sending the request and blocks until the server
                // answers or the 15 s default is not applied here, so only the platform's own
                // timeouts limit the wait.
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                // Only 200 counts as success. Other 2xx codes such as 201 or 204 are turned into
                // an error string like returnCode(204).
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            finally
            {
                HttpClose();
            }
        }
        else
        {
            // The offline result is a string, not an exception, so callers see the same shape as a
            // server error, with resultcode 110000 and a fixed message.
            Log.d("返回数据", returnCode(110000));
            return returnCode(110000);
        }
    }

    /**
     * Same request as HttpPost, but it never throws IOException to the caller. Connection, timeout
     * and other IO failures are turned into error strings 110002, 110001 and 110003, and a null
     * userId is sent as an empty X-Uid.
     */
    public String taskPost(Activity act, String route, String params, String userId)
    {
        try
        {

            // The network check sits inside the try so that any IO failure from here on is mapped
            // by the catch blocks below.
            if (isNetworkAvailable(act))
            {
                String url = URLCommonConfig.GetUrl() + URLCommonConfig.HOME_URL + route;
                requsts(url);
                m_connection.setDoInput(true);
                m_connection.setDoOutput(true);
                m_connection.setRequestMethod("POST");
                m_connection.setUseCaches(false);
                m_connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Derives the simple class name from the Activity's toString for the log line. For
                // example, "com.demo.MainActivity@1a2b" gives lastIndexOf(".") before
                // "MainActivity" and indexOf("@") before "1a2b", so the substring is
                // "MainActivity".
                String name = act.toString();
                int i = name.lastIndexOf(".");
                int j = name.indexOf("@");
                // If toString contains no "@", j is -1 and substring throws
                // StringIndexOutOfBoundsException. That is not an IOException, so no catch here
                // handles it, though finally still closes the connection.
                name = name.substring(i + 1, j);
                Log.v("发起请求的activity", name);
                Log.v("请求URL", url);
                Log.v("参数", params);
                //设置参数请求头
                HttpRequestHead httpHead = HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext());
                String jsonStirng = new Gson().toJson(httpHead);
                m_connection.setRequestProperty("requiredParam", jsonStirng);
                // 设置userId
                if (userId == null)
                {
                    // Replacing null with "" keeps the X-Uid header present on every request from
                    // this method.
                    userId = "";
                }
                m_connection.setRequestProperty("X-Uid", userId);
                Log.v("请求头参数", jsonStirng);
                m_connection.setInstanceFollowRedirects(true);
                m_connection.connect();
                // 往服务器里面发送数据
                m_out = new BufferedWriter(new OutputStreamWriter(m_connection.getOutputStream(), StandardCharsets.UTF_8));
                m_out.write(params);
                m_out.flush();
                // The status is read only after the body is flushed. Reading it earlier would send
                // the request without params.
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            else
            {
                Log.d("返回数据", returnCode(110000));
                return returnCode(110000);
            }
        }
        catch (ConnectException e)
        {
            // ConnectException and SocketTimeoutException are subclasses of IOException, so they
            // must be caught before the general IOException clause; otherwise the code would not
            // compile.
            e.printStackTrace();
            return returnCode(HTTP_Connect_Exception);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Timeout_Exception);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Any other IO failure, including one from getInputStream or readLine, ends up as
            // resultcode 110003.
            return returnCode(HTTP_IO_Exception);
        }
        finally
        {
            // Runs after whichever return above was chosen. A failure while closing is only
            // printed, so the already computed result still reaches the caller.
            try
            {
                HttpClose();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like the four-argument taskPost, but the caller supplies the path segment that sits between
     * the base URL and route, instead of HOME_URL.
     */
    public String taskPost(Activity act, String url, String route, String params, String userId)
    {
        // params is logged before the network check, so it appears in the log even when the
        // request is never sent.
        Log.v("参数", params);
        try
        {
            if (isNetworkAvailable(act))
            {
                // Address = GetUrl() + url + route. Here url takes the place of HOME_URL, and no
                // separator is inserted between the three parts.
                String urls = URLCommonConfig.GetUrl() + url + route;
                requsts(urls);
                m_connection.setDoInput(true);
                m_connection.setDoOutput(true);
                m_connection.setRequestMethod("POST");
                m_connection.setUseCaches(false);
                m_connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                String name = act.toString();
                int i = name.lastIndexOf(".");
                int j = name.indexOf("@");
                name = name.substring(i + 1, j);
                Log.v("发起请求的activity", name);
                Log.v("请求URL", urls);
                //设置参数请求头
                HttpRequestHead httpHead = HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext());
                String jsonStirng = new Gson().toJson(httpHead);
                // 设置userId
                if (userId == null)
                {
                    userId = "";
                }
                m_connection.setRequestProperty("requiredParam", jsonStirng);
                m_connection.setRequestProperty("X-Uid", userId);
                Log.v("请求头参数", jsonStirng);
                m_connection.setInstanceFollowRedirects(true);
                m_connection.connect();
                // 往服务器里面发送数据
                m_out = new BufferedWriter(new OutputStreamWriter(m_connection.getOutputStream(), StandardCharsets.UTF_8));
                m_out.write(params);
                m_out.flush();
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            else
            {
                Log.d("返回数据", returnCode(110000));
                return returnCode(110000);
            }
        }
        catch (ConnectException e)
        {
            e.printStackTrace();
            // Same mapping as the other taskPost variants: a refused connection gives resultcode
            // 110002 in the returned string.
            return returnCode(HTTP_Connect_Exception);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Timeout_Exception);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_IO_Exception);
        }
        finally
        {
            try
            {
                HttpClose();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 与上一个方法相同，但服务器地址按 type 选择
     */
    public String taskPost(Activity act, String url, String route, String params, String userId, int type)
    {
        // The only difference from the preceding overload is the base address:
        // URLCommonConfig.GetUrl(type) instead of GetUrl(). Headers, body and error mapping are
        // identical.
        Log.v("参数", params);
        try
        {
            if (isNetworkAvailable(act))
            {
                // type is handed to GetUrl unchanged; this method gives no meaning to its values.
                String urls = URLCommonConfig.GetUrl(type) + url + route;
                requsts(urls);
                m_connection.setDoInput(true);
                m_connection.setDoOutput(true);
                m_connection.setRequestMethod("POST");
                m_connection.setUseCaches(false);
                m_connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                String name = act.toString();
                int i = name.lastIndexOf(".");
                int j = name.indexOf("@");
                name = name.substring(i + 1, j);
                Log.v("发起请求的activity", name);
                Log.v("请求URL", urls);
                //设置参数请求头
                HttpRequestHead httpHead = HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext());
                String jsonStirng = new Gson().toJson(httpHead);
                // 设置userId
                if (userId == null)
                {
                    userId = "";
                }
                m_connection.setRequestProperty("requiredParam", jsonStirng);
                m_connection.setRequestProperty("X-Uid", userId);
                Log.v("请求头参数", jsonStirng);
                m_connection.setInstanceFollowRedirects(true);
                m_connection.connect();
                // 往服务器里面发送数据
                m_out = new BufferedWriter(new OutputStreamWriter(m_connection.getOutputStream(), StandardCharsets.UTF_8));
                m_out.write(params);
                m_out.flush();
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            else
            {
                Log.d("返回数据", returnCode(110000));
                return returnCode(110000);
            }
        }
        catch (ConnectException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Connect_Exception);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Timeout_Exception);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_IO_Exception);
        }
        finally
        {
            try
            {
                HttpClose();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求失败时上传错误日志
     */
    public String taskPost(Context context, String url, String route, String params, String userId)
    {
        //上传日志信息
        BLRLogBean bLRLog = new BLRLogBean();
        // The log record is created before the try so that every catch block below can fill it in
        // and upload it. Parameters and target URL are recorded even if the request never goes
        // out.
        bLRLog.setBLRParameter(params);
        bLRLog.setBLRUrl(URLCommonConfig.GetUrl() + url + route);
        try
        {
            // The connectivity result is kept in a local so the network type can be recorded
            // before branching; this way both the online and offline paths' records carry it.
            boolean isNetWork = isNetworkAvailable(context);
            bLRLog.setBLRNetStatus(AppRequestHeadUtil.getNetWorkTypeStirng(context));
            if (isNetWork)
            {
                // Same address as the one recorded in the log bean above, built again from the
                // same three parts.
                String urls = URLCommonConfig.GetUrl() + url + route;
                requsts(urls);
                m_connection.setDoInput(true);
                m_connection.setDoOutput(true);
                m_connection.setRequestMethod("POST");
                m_connection.setUseCaches(false);
                m_connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                String name = context.toString();
                int i = name.lastIndexOf(".");
                int j = name.indexOf("@");
                name = name.substring(i + 1, j);
                Log.v("发起请求的activity", name);
                Log.v("请求URL", urls);
                Log.v("参数", params);
                //设置参数请求头
                HttpRequestHead httpHead = HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext());
                // The header object goes into the log record as an object as well as being sent
                // serialized under requiredParam.
                bLRLog.setBLRHeader(httpHead);
                String jsonStirng = new Gson().toJson(httpHead);
                // 设置userId
                if (userId == null)
                {
                    userId = "";
                }
                m_connection.setRequestProperty("requiredParam", jsonStirng);
                m_connection.setRequestProperty("X-Uid", userId);
                Log.v("请求头参数", jsonStirng);
                m_connection.setInstanceFollowRedirects(true);
                m_connection.connect();
                // 往服务器里面发送数据
                m_out = new BufferedWriter(new OutputStreamWriter(m_connection.getOutputStream(), StandardCharsets.UTF_8));
                m_out.write(params);
                m_out.flush();
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    // The body is read and returned as usual. The checks below only decide whether
                    // a server-reported error gets uploaded as a log entry.
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    // Only bodies containing the text "responseStatus" are parsed. If that key is
                    // present but not as a top-level object with an int "resultcode", a
                    // JSONException follows: the caller then gets resultcode 110003 instead of the
                    // body.
                    if (post_data.indexOf("responseStatus") >= 0)
                    {
                        JSONObject body = new JSONObject(post_data);
                        JSONObject jsonObject = body.getJSONObject("responseStatus");
                        //上传错误信息
                        int mResultCode = jsonObject.getInt("resultcode");
                        // resultcode 0 means no log is uploaded. With resultcode 5, for example, a
                        // record is uploaded with error code 5, a timestamp and the server's "msg"
                        // text, and the body is still returned below.
                        if (mResultCode != 0)
                        {
                            // The timestamp is the current time formatted as "yyyy-MM-dd HH:mm",
                            // for example minute-level precision with no seconds.
                            bLRLog.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
                            BLRError bLRError = new BLRError();
                            bLRError.setErrorCode(jsonObject.getInt("resultcode"));
                            bLRError.setErrorDescription("老的网络请求方法:" + jsonObject.getString("msg"));
                            bLRLog.setBLRError(bLRError);
                            UpLogUtils.logInfo(bLRLog);
                        }
                    }
                    // The body goes back to the caller whatever resultcode was found. Uploading
                    // the log does not change the return value.
                    return post_data;
                }
                else
                {
                    // A non-200 status is returned as an error string without uploading a log
                    // entry; only the offline branch and the catch blocks upload besides the
                    // resultcode check above.
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            else
            {
                //上传错误信息
                BLRError bLRError = new BLRError();
                // The offline case is logged with error code -1 and uploaded before the 110000
                // string is returned.
                bLRError.setErrorCode(-1);
                bLRError.setErrorDescription("老的网络请求方法:" + "无网络");
                bLRLog.setBLRError(bLRError);
                UpLogUtils.logInfo(bLRLog);
                Log.d("返回数据", returnCode(110000));
                return returnCode(110000);
            }
        }
        catch (ConnectException e)
        {
            //上传错误信息
            bLRLog.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
            // Each exception path uploads a record with error code -1 and the exception message,
            // then returns the matching error string.
            BLRError bLRError = new BLRError();
            bLRError.setErrorCode(-1);
            bLRError.setErrorDescription("老的网络请求方法:" + e.getMessage());
            bLRLog.setBLRError(bLRError);
            UpLogUtils.logInfo(bLRLog);
            e.printStackTrace();
            return returnCode(HTTP_Connect_Exception);
        }
        catch (SocketTimeoutException e)
        {
            //上传错误信息
            bLRLog.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
            BLRError bLRError = new BLRError();
            bLRError.setErrorCode(-1);
            bLRError.setErrorDescription("老的网络请求方法:" + e.getMessage());
            bLRLog.setBLRError(bLRError);
            UpLogUtils.logInfo(bLRLog);
            e.printStackTrace();
            return returnCode(HTTP_Timeout_Exception);
        }
        catch (IOException e)
        {
            //上传错误信息
            bLRLog.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
            BLRError bLRError = new BLRError();
            bLRError.setErrorCode(-1);
            // Unlike the other catch blocks in this method, the description here is the bare
            // exception message, without the prefix.
            bLRError.setErrorDescription(e.getMessage());
            bLRLog.setBLRError(bLRError);
            UpLogUtils.logInfo(bLRLog);
            e.printStackTrace();
            return returnCode(HTTP_IO_Exception);
        }
        catch (JSONException e)
        {
            //上传错误信息
            bLRLog.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
            // JSONException does not extend IOException, so it needs its own clause. It can only
            // arise from the responseStatus parsing above, and it returns the 110003 string.
            BLRError bLRError = new BLRError();
            bLRError.setErrorCode(-1);
            bLRError.setErrorDescription("老的网络请求方法:" + "JSON转化异常");
            bLRLog.setBLRError(bLRError);
            UpLogUtils.logInfo(bLRLog);
            // The body was already read before parsing failed, but the caller receives the IO
            // error string, not that body.
            return returnCode(HTTP_IO_Exception);
        }
        finally
        {
            // Also runs after the success path, which has already called HttpClose; the repeat
            // call finds null fields and does nothing.
            try
            {
                HttpClose();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same request as the five-argument taskPost with an Activity, but it accepts any Context. It
     * checks connectivity before logging params, and it uploads no logs.
     */
    public String taskPostAdd(Context context, String url, String route, String params, String userId)
    {
        try
        {
            // The Context given here is used both for the connectivity check and for the class
            // name in the log line.
            boolean isNetWork = isNetworkAvailable(context);
            if (isNetWork)
            {
                String urls = URLCommonConfig.GetUrl() + url + route;
                requsts(urls);
                m_connection.setDoInput(true);
                m_connection.setDoOutput(true);
                m_connection.setRequestMethod("POST");
                m_connection.setUseCaches(false);
                m_connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Context.toString is parsed the same way as an Activity's. A Context whose
                // toString has no "@" makes substring throw before connect.
                String name = context.toString();
                int i = name.lastIndexOf(".");
                int j = name.indexOf("@");
                name = name.substring(i + 1, j);
                Log.v("发起请求的activity", name);
                Log.v("请求URL", urls);
                Log.v("参数", params);
                //设置参数请求头
                HttpRequestHead httpHead = HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext());
                String jsonStirng = new Gson().toJson(httpHead);
                // 设置userId
                if (userId == null)
                {
                    userId = "";
                }
                m_connection.setRequestProperty("requiredParam", jsonStirng);
                m_connection.setRequestProperty("X-Uid", userId);
                Log.v("请求头参数", jsonStirng);
                m_connection.setInstanceFollowRedirects(true);
                m_connection.connect();
                // 往服务器里面发送数据
                m_out = new BufferedWriter(new OutputStreamWriter(m_connection.getOutputStream(), StandardCharsets.UTF_8));
                m_out.write(params);
                m_out.flush();
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            else
            {
                Log.d("返回数据", returnCode(110000));
                return returnCode(110000);
            }
        }
        catch (ConnectException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Connect_Exception);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Timeout_Exception);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_IO_Exception);
        }
        finally
        {
            try
            {
                HttpClose();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求地址为 baseUrl + route + params，请求体为 swithReturnType
     */
    public String taskPost(Context context, String baseUrl, String route, String params, String userId, String swithReturnType)
    {
        // Opens the connection, sets the same headers as the other JSON posts and maps errors the
        // same way. It differs in what goes into the URL and into the body.
        try
        {
            boolean isNetWork = isNetworkAvailable(context);
            if (isNetWork)
            {
                String urls = baseUrl + route + params;
                requsts(urls);
                m_connection.setDoInput(true);
                m_connection.setDoOutput(true);
                m_connection.setRequestMethod("POST");
                m_connection.setUseCaches(false);
                m_connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                String name = context.toString();
                int i = name.lastIndexOf(".");
                int j = name.indexOf("@");
                name = name.substring(i + 1, j);
                Log.v("发起请求的activity", name);
                Log.v("请求URL", urls);
                Log.v("参数", swithReturnType);
                //设置参数请求头
                HttpRequestHead httpHead = HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext());
                String jsonStirng = new Gson().toJson(httpHead);
                // 设置userId
                if (userId == null)
                {
                    userId = "";
                }
                m_connection.setRequestProperty("requiredParam", jsonStirng);
                m_connection.setRequestProperty("X-Uid", userId);
                Log.v("请求头参数", jsonStirng);
                m_connection.setInstanceFollowRedirects(true);
                m_connection.connect();
                // 往服务器里面发送数据
                m_out = new BufferedWriter(new OutputStreamWriter(m_connection.getOutputStream(), StandardCharsets.UTF_8));
                // The body written is swithReturnType. It is also what the "参数" log line above
                // shows, while params only appears inside the URL.
                m_out.write(swithReturnType);
                m_out.flush();
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            else
            {
                Log.d("返回数据", returnCode(110000));
                return returnCode(110000);
            }
        }
        catch (ConnectException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Connect_Exception);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Timeout_Exception);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_IO_Exception);
        }
        finally
        {
            try
            {
                HttpClose();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a JSON body using a header object from the caller instead of one built from the
     * application context. X-Uid is taken from that object.
     */
    public String taskPost(Context context, String route, String params, HttpRequestHead headerJson)
    {
        try
        {
            boolean isNetWork = isNetworkAvailable(context);
            if (isNetWork)
            {
                String url = URLCommonConfig.GetUrl() + URLCommonConfig.HOME_URL + route;
                requsts(url);
                m_connection.setDoInput(true);
                m_connection.setDoOutput(true);
                m_connection.setRequestMethod("POST");
                m_connection.setUseCaches(false);
                m_connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // With a null headerJson, neither requiredParam nor X-Uid is sent; only
                // Content-Type goes out.
                if (headerJson != null)
                {
                    // X-Uid is set only when the header object carries a userId. A null userId
                    // leaves the header out entirely, rather than sending "" as the other methods
                    // do.
                    if (headerJson.userId != null)
                    {
                        String userId = headerJson.userId;
                        m_connection.setRequestProperty("X-Uid", userId);
                    }
                    String headerParam = new Gson().toJson(headerJson);
                    Log.d("头部 ", headerParam);
                    m_connection.setRequestProperty("requiredParam", headerParam);
                }
                m_connection.setInstanceFollowRedirects(true);
                // Connecting comes before the activity-name parsing here. If that parsing throws,
                // the finally block still closes the opened connection.
                m_connection.connect();
                // Uses the same toString parsing as the other methods; a toString with no "@"
                // throws StringIndexOutOfBoundsException.
                String name = context.toString();
                int i = name.lastIndexOf(".");
                int j = name.indexOf("@");
                name = name.substring(i + 1, j);
                Log.v("发起请求的activity", name);
                Log.v("请求URL", url);
                Log.v("参数", params);
                // 往服务器里面发送数据
                m_out = new BufferedWriter(new OutputStreamWriter(m_connection.getOutputStream(), StandardCharsets.UTF_8));
                m_out.write(params);
                m_out.flush();
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            else
            {
                Log.d("返回数据", returnCode(110000));
                return returnCode(110000);
            }
        }
        catch (ConnectException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Connect_Exception);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Timeout_Exception);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_IO_Exception);
        }
        finally
        {
            try
            {
                HttpClose();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Posts JSON with the application-derived requiredParam header but no X-Uid header at all.
     * Otherwise it behaves like the four-argument taskPost.
     */
    public String taskPost(Activity act, String route, String params)
    {
        try
        {
            if (isNetworkAvailable(act))
            {
                String url = URLCommonConfig.GetUrl() + URLCommonConfig.HOME_URL + route;
                requsts(url);
                m_connection.setDoInput(true);
                m_connection.setDoOutput(true);
                m_connection.setRequestMethod("POST");
                m_connection.setUseCaches(false);
                m_connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                m_connection.setInstanceFollowRedirects(true);

                //设置参数请求头
                HttpRequestHead httpHead = HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext());
                String jsonStirng = new Gson().toJson(httpHead);
                // requiredParam is the only custom header on this request.
                m_connection.setRequestProperty("requiredParam", jsonStirng);

                Log.v("请求头参数", jsonStirng);
                m_connection.connect();
                Log.v("请求URL", url);
                Log.v("参数", params);
                // 往服务器里面发送数据
                m_out = new BufferedWriter(new OutputStreamWriter(m_connection.getOutputStream(), StandardCharsets.UTF_8));
                m_out.write(params);
                m_out.flush();
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            else
            {
                Log.d("返回数据", returnCode(110000));
                return returnCode(110000);
            }
        }
        catch (ConnectException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Connect_Exception);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Timeout_Exception);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_IO_Exception);
        }
        finally
        {
            try
            {
                HttpClose();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like the three-argument taskPost, but the base address comes from the caller instead of
     * URLCommonConfig.GetUrl().
     */
    public String taskPostFlex(Activity act, String url, String route, String params)
    {
        try
        {
            if (isNetworkAvailable(act))
            {
                // Address = url + HOME_URL + route, so url must end where HOME_URL is expected to
                // begin; no separator is added.
                String urls = url + URLCommonConfig.HOME_URL + route;
                requsts(urls);
                m_connection.setDoInput(true);
                m_connection.setDoOutput(true);
                m_connection.setRequestMethod("POST");
                m_connection.setUseCaches(false);
                m_connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                m_connection.setInstanceFollowRedirects(true);

                //设置参数请求头
                HttpRequestHead httpHead = HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext());
                String jsonStirng = new Gson().toJson(httpHead);
                m_connection.setRequestProperty("requiredParam", jsonStirng);

                Log.v("请求头参数", jsonStirng);
                m_connection.connect();
                Log.v("请求URL", urls);
                Log.v("参数", params);
                // 往服务器里面发送数据
                m_out = new BufferedWriter(new OutputStreamWriter(m_connection.getOutputStream(), StandardCharsets.UTF_8));
                m_out.write(params);
                m_out.flush();
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            else
            {
                Log.d("返回数据", returnCode(110000));
                return returnCode(110000);
            }
        }
        catch (ConnectException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Connect_Exception);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Timeout_Exception);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_IO_Exception);
        }
        finally
        {
            try
            {
                HttpClose();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * openConnection only creates the connection object; nothing reaches the network until connect
     * or getResponseCode. The new object replaces whatever m_connection held.
     */
    public void requsts(String serverUrl) throws IOException, MalformedURLException
    {
        URL url = new URL(serverUrl);
        // The cast assumes an http or https URL. A URL with another scheme yields a different
        // connection class, and the cast throws ClassCastException.
        m_connection = (HttpURLConnection) url.openConnection();
    }

    /**
     * Returns and also stores the reader, so readDatas can consume it next. getInputStream throws
     * IOException for error statuses of 400 and up, which is why callers only call it after
     * checking for 200.
     */
    public BufferedReader getReaders() throws UnsupportedEncodingException, IOException
    {

        // 按 UTF-8 读取，避免乱码
        return m_reader = new BufferedReader(new InputStreamReader(m_connection.getInputStream(), StandardCharsets.UTF_8));
    }

    /**
     * readLine strips line terminators and the lines are appended with nothing between them. For
     * example, "{\n\"a\":1\n}" comes back as "{\"a\":1}", and an empty body gives "".
     */
    public String readDatas() throws IOException
    {

        buffer = new StringBuffer();
        // Reads until end of stream, so it blocks until the server finishes sending or the
        // connection's read timeout, if one is set, expires.
        while ((line = m_reader.readLine()) != null)
        {
            buffer.append(line);
        }
        // The result is also left in the buffer field until the next call replaces it.
        return buffer.toString();
    }

    /**
     * Closes the reader, then the writer, then disconnects. Each field is set to null once closed,
     * which makes repeated calls do nothing; callers rely on that because the success branch and
     * the finally block both invoke it.
     */
    public void HttpClose() throws IOException
    {
        // If close throws, the field stays set and the exception leaves the method before the
        // connection is disconnected; the caller's finally then tries again.
        if (m_reader != null)
        {
            m_reader.close();
            m_reader = null;
        }
        if (m_out != null)
        {
            m_out.close();
            m_out = null;
        }
        else if (m_reader != null)
        {
            m_reader.close();
            m_reader = null;
        }
        // disconnect is always the last step, after the streams that depend on the connection are
        // closed.
        if (m_connection != null)
        {
            m_connection.disconnect();
            m_connection = null;
        }
    }

    /**
     * Builds an error payload shaped like the server's responseStatus object. Keys and msg are not
     * quoted, so it is not strict JSON. For example, returnCode(404) gives "{ responseStatus:{
     * resultcode:404,msg:404}}".
     */
    private String returnCode(int code)
    {
        // 110000 is the offline code used by every request method. Only this code gets a readable
        // message; every other code repeats the number as msg.
        if (code == 110000)
        {
            return "{ responseStatus:{ resultcode:" + code + ",msg:网络不可用，请打开网络或稍后重试}}";
        }
        else
        {
            // Used both for HTTP statuses such as 500 and for the local exception codes
            // 110001–110003.
            return "{ responseStatus:{ resultcode:" + code + ",msg:" + code + "}}";
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context)
    {
        // A null Context counts as no network, so callers passing null get the 110000 result
        // instead of an exception.
        if (context == null)
        {
            return false;
        }
        // Without a ConnectivityManager from the system, the method also reports no network.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null)
        {
            return false;
        }
        else
        {
            // Walks every network the manager reports; a null or empty array falls through to
            // false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();

            if (info != null && info.length > 0)
            {
                for (int i = 0; i < info.length; i++)
                {
                    // The first network in state CONNECTED is enough. For example, if Wi-Fi is
                    // DISCONNECTED and mobile data is CONNECTED, the result is true.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
                }
            }
        }
        // Reached when no network is CONNECTED, or when the array was null or empty.
        return false;
    }

    /**
     * Uploads the file at path as the raw request body with Content-Type application/octet-stream
     * and an X-Uid header; no requiredParam header is sent. Exceptions, including
     * FileNotFoundException for a bad path, propagate to the caller.
     */
    public String HttpPostFile(Context context, String route, String path, String userId) throws IOException, ConnectException, SocketTimeoutException, SocketException
    {
        boolean isNetWork = isNetworkAvailable(context);
        if (isNetWork)
        {
            // Same address scheme as the JSON posts: GetUrl() + HOME_URL + route.
            String url = URLCommonConfig.GetUrl() + URLCommonConfig.HOME_URL + route;
            requsts(url);
            m_connection.setDoInput(true);
            m_connection.setDoOutput(true);
            m_connection.setRequestMethod("POST");
            m_connection.setUseCaches(false);
            m_connection.setRequestProperty("Charset", "UTF-8");
            // The body is raw file bytes, not multipart form data, so the server receives no file
            // name, only the content.
            m_connection.setRequestProperty("Content-Type", "application/octet-stream;");
            m_connection.setRequestProperty("X-Uid", userId);
            m_connection.setInstanceFollowRedirects(true);
            // The connection opens before the file is opened. A missing file therefore fails after
            // connect, and the finally block below disconnects.
            m_connection.connect();
            String name = context.toString();
            int i = name.lastIndexOf(".");
            int j = name.indexOf("@");
            name = name.substring(i + 1, j);
            Log.v("发起请求的activity", name);
            Log.v("请求URL", url);
            Log.v("路径", path);
            Log.v("请求头参数", userId);
            try
            {
                // The stream is kept in the fStream field so the finally block can close it even
                // if copying fails midway.
                fStream = new FileInputStream(path);
                DataOutputStream out = new DataOutputStream(m_connection.getOutputStream());
                // Copies in 1024-byte chunks. A 3000-byte file, for example, is sent as writes of
                // 1024, 1024 and 952 bytes.
                byte[] buffer = new byte[1024];
                int length = 0;
                while ((length = fStream.read(buffer)) != -1)
                {
                    out.write(buffer, 0, length);
                }
                out.flush();
                // The output stream is local and not m_out, so HttpClose would not close it; it is
                // closed here before the status is read, which completes the body.
                out.close();
                fStream.close();
                // The response is handled as in the JSON posts: the body on 200, otherwise
                // returnCode(status).
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            finally
            {
                // Closing fStream a second time, after the try already closed it, has no effect.
                // The close is needed for exception paths that skipped the earlier close.
                if (fStream != null)
                {
                    fStream.close();
                }
                HttpClose();
            }
        }
        else
        {
            Log.d("返回数据", returnCode(110000));
            return returnCode(110000);
        }

    }

    /**
     * Same upload as HttpPostFile, but it reports progress to the callback as bytes are written.
     * Both callback calls run on the thread that invoked this method.
     */
    public String HttpPostFile(Context context, String route, String path, String userId, HttpUploadProgressInterface httpUploadProgressInterface) throws IOException, ConnectException, SocketTimeoutException, SocketException
    {
        boolean isNetWork = isNetworkAvailable(context);
        if (isNetWork)
        {
            String url = URLCommonConfig.GetUrl() + URLCommonConfig.HOME_URL + route;
            requsts(url);
            m_connection.setDoInput(true);
            m_connection.setDoOutput(true);
            m_connection.setRequestMethod("POST");
            m_connection.setUseCaches(false);
            m_connection.setRequestProperty("Charset", "UTF-8");
            m_connection.setRequestProperty("Content-Type", "application/octet-stream;");
            m_connection.setRequestProperty("X-Uid", userId);
            m_connection.setInstanceFollowRedirects(true);
            m_connection.connect();
            String name = context.toString();
            int i = name.lastIndexOf(".");
            int j = name.indexOf("@");
            name = name.substring(i + 1, j);
            Log.v("发起请求的activity", name);
            Log.v("请求URL", url);
            Log.v("路径", path);
            Log.v("请求头参数", userId);
            try
            {
                fStream = new FileInputStream(path);
                // initProgress receives the byte count available() reports right after opening,
                // which is the total to expect. updateProgress values are measured against it.
                httpUploadProgressInterface.initProgress(fStream.available());
                DataOutputStream out = new DataOutputStream(m_connection.getOutputStream());
                byte[] buffer = new byte[1024];
                int length = 0, sumLength = 0;
                while ((length = fStream.read(buffer)) != -1)
                {
                    out.write(buffer, 0, length);
                    sumLength += length;
                    // Receives the running total, not the chunk size. For a 2500-byte file the
                    // calls are updateProgress(1024), (2048) and (2500).
                    httpUploadProgressInterface.updateProgress(sumLength);
                }
                out.flush();
                out.close();
                // Progress reaches its total once all bytes are written, but the status code is
                // only requested afterwards, so a 100% report can still be followed by a server
                // error string.
                fStream.close();
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            finally
            {
                if (fStream != null)
                {
                    fStream.close();
                }
                HttpClose();
            }
        }
        else
        {
            Log.d("返回数据", returnCode(110000));
            return returnCode(110000);
        }

    }

    /**
     * Uploads a file as a raw octet-stream body like HttpPostFile, but identifies the request with
     * the application's requiredParam header instead of X-Uid. Exceptions propagate to the caller.
     */
    public String taskPostFile(Context context, String route, String path, String userId) throws IOException, ConnectException, SocketTimeoutException, SocketException
    {

        boolean isNetWork = isNetworkAvailable(context);
        if (isNetWork)
        {
            String url = URLCommonConfig.GetUrl() + URLCommonConfig.HOME_URL + route;
            requsts(url);
            m_connection.setDoInput(true);
            m_connection.setDoOutput(true);
            m_connection.setRequestMethod("POST");
            m_connection.setUseCaches(false);
            m_connection.setRequestProperty("Charset", "UTF-8");
            m_connection.setRequestProperty("Content-Type", "application/octet-stream;");
            // The header object comes from the application context, the same source the JSON posts
            // use.
            HttpRequestHead httpHead = HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext());
            String jsonStirng = new Gson().toJson(httpHead);
            m_connection.setRequestProperty("requiredParam", jsonStirng);
            m_connection.setInstanceFollowRedirects(true);
            // Headers end here; the file is opened and streamed only after connect, as in the
            // other upload methods.
            m_connection.connect();
            String name = context.toString();
            int i = name.lastIndexOf(".");
            int j = name.indexOf("@");
            name = name.substring(i + 1, j);
            Log.v("发起请求的activity", name);
            Log.v("请求URL", url);
            Log.v("路径", path);
            Log.v("请求头参数", jsonStirng);
            try
            {
                fStream = new FileInputStream(path);
                DataOutputStream out = new DataOutputStream(m_connection.getOutputStream());
                byte[] buffer = new byte[1024];
                int length = 0;
                while ((length = fStream.read(buffer)) != -1)
                {
                    out.write(buffer, 0, length);
                }
                out.flush();
                out.close();
                fStream.close();
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            finally
            {
                if (fStream != null)
                {
                    fStream.close();
                }
                HttpClose();
            }
        }
        else
        {
            Log.d("返回数据", returnCode(110000));
            return returnCode(110000);
        }
    }

    /**
     * Sends params as a UTF-8 JSON text body, not file bytes. Its headers, null-userId handling
     * and error mapping match the four-argument taskPost, with a Context instead of an Activity.
     */
    public String taskPostFileTeacher(Context context, String route, String params, String userId)
    {
        try
        {
            // Offline callers receive the 110000 string without any connection being opened.
            boolean isNetWork = isNetworkAvailable(context);
            if (isNetWork)
            {
                String url = URLCommonConfig.GetUrl() + URLCommonConfig.HOME_URL + route;
                requsts(url);
                m_connection.setDoInput(true);
                m_connection.setDoOutput(true);
                m_connection.setRequestMethod("POST");
                m_connection.setUseCaches(false);
                m_connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                String name = context.toString();
                int i = name.lastIndexOf(".");
                int j = name.indexOf("@");
                name = name.substring(i + 1, j);
                Log.v("发起请求的activity", name);
                Log.v("请求URL", url);
                Log.v("参数", params);
                //设置参数请求头
                HttpRequestHead httpHead = HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext());
                String jsonStirng = new Gson().toJson(httpHead);
                m_connection.setRequestProperty("requiredParam", jsonStirng);
                // 设置userId
                if (userId == null)
                {
                    userId = "";
                }
                // After the null check, X-Uid is always present, empty when no user id was given.
                m_connection.setRequestProperty("X-Uid", userId);
                Log.v("请求头参数", jsonStirng);
                m_connection.setInstanceFollowRedirects(true);
                m_connection.connect();
                // 往服务器里面发送数据
                m_out = new BufferedWriter(new OutputStreamWriter(m_connection.getOutputStream(), StandardCharsets.UTF_8));
                m_out.write(params);
                m_out.flush();
                int responseCode = m_connection.getResponseCode();
                Log.v("链接状态", "" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    getReaders();
                    post_data = readDatas();
                    HttpClose();
                    Log.v("返回数据", post_data);
                    return post_data;
                }
                else
                {
                    HttpClose();
                    Log.d("返回数据", returnCode(responseCode));
                    return returnCode(responseCode);
                }
            }
            else
            {
                Log.d("返回数据", returnCode(110000));
                return returnCode(110000);
            }
        }
        catch (ConnectException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Connect_Exception);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_Timeout_Exception);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return returnCode(HTTP_IO_Exception);
        }
        finally
        {
            try
            {
                HttpClose();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }


}
