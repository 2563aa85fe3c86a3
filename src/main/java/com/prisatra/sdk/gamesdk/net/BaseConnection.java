/*
 * Sends one HTTP request over a connection that each subclass supplies through getURLConnection,
 * and returns the response body as a string. doRequest is the entry point. It applies the
 * timeouts, fixed headers, cookies and caller headers, then sends a GET, a file download or a POST
 * depending on the request. The setup helpers and the request methods each fetch the connection
 * again, so their settings combine only if getURLConnection returns the same object on every call
 * during one request. Failures come back as "" or HTTP_FAIL rather than as exceptions, and
 * getResponseCode and getResponseMessage read the status from the same connection afterwards.
 */
package com.prisatra.sdk.gamesdk.net;

import android.text.TextUtils;

import com.prisatra.sdk.gamesdk.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

/**
 * BaseConnection基本连接类
 *
 */
public abstract class BaseConnection {
    /**
     * Both timeouts are in milliseconds: 5 seconds to connect and 10 seconds for each blocking
     * read.
     */
    protected static final int 		CONNECT_TIMEOUT 	= 5000;
    protected static final int 		DEFAULT_READ_TIMEOUT= 10000;
    protected static final String 	HTTP_REQ_CHARSET_KEY= "Accept-Charset";
    protected static final String 	HTTP_REQ_CHARSET_VALUE		= "UTF-8";
    protected static final String 	HTTP_REQ_CONTENT_LENGTH_KEY	= "Content-Length";
    protected static final String 	HTTP_REQ_CONTENT_TYPE_KEY	= "Content-Type";
    protected static final String 	HTTP_REQ_CONTENT_TYPE_VALUE	= "application/x-www-form-urlencoded";

    protected static final String 	HTTP_REQ_COOKIE_KEY			= "Cookie";

    protected static final String 	HTTP_REQ_METHOD_POST		= "POST";
    protected static final String 	HTTP_REQ_METHOD_GET			= "GET";

    /**
     * Runs before any request method, so every request, GET and download included, carries the
     * UTF-8 Accept-Charset and the form-urlencoded Content-Type, with caching turned off.
     */
    private void setURLConnectionCommon() {
        HttpURLConnection urlConnection = this.getURLConnection();
        if (urlConnection == null) {
            return;
        }
        urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
        urlConnection.setReadTimeout(DEFAULT_READ_TIMEOUT);
        urlConnection.setUseCaches(false);
        urlConnection.setRequestProperty(HTTP_REQ_CHARSET_KEY, 	HTTP_REQ_CHARSET_VALUE);
        urlConnection.setRequestProperty(HTTP_REQ_CONTENT_TYPE_KEY, HTTP_REQ_CONTENT_TYPE_VALUE);
    }

    /**
     * Adds cookie pairs to any Cookie header already set and ends each pair with ";". With an
     * existing "a=1" and a map {b=2, c=""}, the header becomes "a=1;b=2;", because pairs with an
     * empty key or value are skipped; pair order follows HashMap iteration order.
     */
    private void setURLConnectionCookie(HashMap<String, String> cookieValue) {
        HttpURLConnection urlConnection = this.getURLConnection();
        if (urlConnection == null) {
            return;
        }
        String cookie = urlConnection.getRequestProperty(HTTP_REQ_COOKIE_KEY);
        cookie = TextUtils.isEmpty(cookie) ? "" : (cookie + ";");

        String key, value;
        for (Map.Entry<String, String> conValue: cookieValue.entrySet()) {
            key = conValue.getKey();
            value = conValue.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                cookie += (key + "=" + value + ";");
            }
        }
        urlConnection.setRequestProperty(HTTP_REQ_COOKIE_KEY, cookie);
    }

    /**
     * Entries with an empty key or value are skipped, and setRequestProperty replaces any earlier
     * value for the same header name, including the fixed ones set before.
     */
    private void setURLConnectionHeader(HashMap<String, String> headerInfo) {
        HttpURLConnection urlConnection = this.getURLConnection();
        if (urlConnection == null) {
            return;
        }
        String value;
        for (Map.Entry<String, String> header: headerInfo.entrySet()) {
            value = header.getValue();
            if (!TextUtils.isEmpty(header.getKey()) && !TextUtils.isEmpty(value)) {
                urlConnection.setRequestProperty(header.getKey(), value);
            }
        }
    }

    /**
     * Get请求基本方法，url地址自己拼接好
     * @return
     */
    protected String doGetRequest() {
        // Reads the body whatever the status code; if getInputStream throws for an error status,
        // the exception is caught and "" is returned.
        HttpURLConnection connection = null;
        BufferedReader inputReader = null;
        InputStream inputStream = null;
        try {
            connection = getURLConnection();
            if (connection == null) {
                return "";
            }
            connection.setRequestMethod(HTTP_REQ_METHOD_GET);
            inputStream = connection.getInputStream();
            inputReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // readLine drops line terminators, so a body "a\nb" comes back as "ab".
            while ((line = inputReader.readLine()) != null) {
                buffer.append(line);
            }
            return buffer.toString();
        } catch (SSLHandshakeException e2) {
            // 握手失败时直接返回空串
        } catch (Exception e) {
            // Any other failure prints its stack trace and falls through to the final return "".
            e.printStackTrace();
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    // Ignored
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Ignored
                }
            }
        }
        // Reached only after an exception, since the success path returns inside the try block.
        return "";
    }


    /**
     * 下载文件类
     * @param mDownloadFilePath
     * @return
     */
    protected String doDownLoadRequest(String mDownloadFilePath) {
        // Returns HTTP_SUCCESS or HTTP_FAIL.
        HttpURLConnection connection = null;
        //本地写入文件对象
        OutputStream outputStream = null;
        //文件对象转成输入流
        InputStream inputStream = null;
        try {
            // Returns a status string rather than the file contents; the downloaded bytes go only
            // to disk.
            connection = getURLConnection();
            if (connection == null) {
                return HTTPConstants.HTTP_FAIL;
            }
            connection.setRequestMethod(HTTP_REQ_METHOD_GET);

            //获得当前状态码
            int code = connection.getResponseCode();
            //获得文件总大小
            int responseLenth =-1;
            // Any status other than 200 writes no file and returns HTTP_FAIL. A body of unknown
            // length (-1) is written until the stream ends.
            if(code == 200) {
                //获得文件总大小
                responseLenth = connection.getContentLength();
            } else {
                return HTTPConstants.HTTP_FAIL;
            }
            //开始传输文件
            inputStream = connection.getInputStream();
            // A declared length of 0 skips writing entirely but still returns HTTP_SUCCESS.
            if (responseLenth != 0) {
                //创建输入流写到本地的输出流对象
                File file = new File(mDownloadFilePath);
                // mDownloadFilePath is used as a directory, and the file inside it is always named
                // temp.png. Any existing temp.png is deleted so each download replaces the
                // previous one.
                if(!file.exists()) {
                    file.mkdir();
                }
                File f = new File(file,"temp.png");
                if (f.exists()) {
                    f.delete();
                }
                // mkdirs creates any missing parent directories that the single-level mkdir above
                // could not.
                f.getParentFile().mkdirs();
                try {
                    f.createNewFile();
                } catch (Exception e) {
                    // Ignored
                }
                // A failure in createNewFile is ignored here; FileOutputStream opens or creates
                // the file itself, and if it cannot, the exception reaches the outer catch and the
                // method returns HTTP_FAIL.
                outputStream = new FileOutputStream(f);
                // Copies the body in chunks of up to 1024 bytes until read returns -1, writing
                // only the count actually read each time.
                byte[] buffer = new byte[1024];
                int length = 0;
                while((length=inputStream.read(buffer))!=-1){
                    outputStream.write(buffer,0,length);
                }
                outputStream.flush();
            }
            return HTTPConstants.HTTP_SUCCESS;
        }catch (SSLHandshakeException e2) {
            // A handshake failure returns HTTP_FAIL without printing a stack trace.
            return HTTPConstants.HTTP_FAIL;
        } catch (Exception e) {
            e.printStackTrace();
            return HTTPConstants.HTTP_FAIL;
        } finally {
            // Closes both streams and disconnects the connection on every path, including early
            // returns from inside the try block.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    // Ignored
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    // Ignored
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 以流的形式请求
     * @param requestBytes
     * @return
     */
    protected String doPostRequest(byte[] requestBytes) {
        // Sends requestBytes as the raw POST body and returns the response body only on status
        // 200.
        HttpURLConnection urlConnection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            urlConnection = getURLConnection();
            if (urlConnection == null) {
                return "";
            }
            //设置header
            urlConnection.setRequestProperty("version", "v2");
            // The version and token headers are set here on every POST, independently of the
            // header map handled in doRequest.
            urlConnection.setRequestProperty("token", Constants.TOKEN);
            urlConnection.setRequestMethod(HTTP_REQ_METHOD_POST);
            // Content-Length is the byte count of the body, so a 12-byte body sends "12".
            urlConnection.setRequestProperty(HTTP_REQ_CONTENT_LENGTH_KEY, String.valueOf(requestBytes.length));
            outputStream = urlConnection.getOutputStream();
            // The body must be written before getResponseCode, because asking for the status is
            // what completes the request and reads the reply.
            outputStream.write(requestBytes);
            //判断是否请求成功
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    buffer.append(line);
                }
                return buffer.toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            // Exceptions, including a null requestBytes at the length lookup, print a trace and
            // end at the final return "".
            e.printStackTrace();
        } finally {
            // Each close is attempted separately, so one failing close does not skip the others.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns "" without sending anything when no connection is available.
     */
    public String doRequest(HttpRequest request) {
        HttpURLConnection urlConnection = this.getURLConnection();
        if (urlConnection == null) {
            return "";
        }
        this.setURLConnectionCommon();
		// Cookies and headers are applied only for non-empty maps, so a null or empty map leaves
		// the connection unchanged.
		if (request.cookieInfo != null && request.cookieInfo.size() > 0) {
			setURLConnectionCookie(request.cookieInfo);
		}
		// The caller's headers are sent with the fixed "version: v2" header.
		if (request.headerInfo != null && request.headerInfo.size() > 0) {
            // The header map is copied so that adding "version" does not change the caller's
            // request.headerInfo.
            HashMap<String, String> headerInfo = new HashMap<>(request.headerInfo);
            headerInfo.put("version", "v2");
            setURLConnectionHeader(headerInfo);
		}
        // A null body selects GET or download; for example, with data null and mDownload true, the
        // result is "success" or "fail" instead of a response body.
        if (request.data == null) {
            //如果是下载文件
            if(request.mDownload){
                return doDownLoadRequest(request.mFilePath);
            }else {
                //普通的Get请求
                return doGetRequest();
            }
        } else {
            return doPostRequest(request.data);
        }
    }

    /**
     * 返回当前请求使用的连接
     * @return
     */
    protected abstract HttpURLConnection getURLConnection();

    /**
     * 获取请求信息
     * @return
     */
    public String getResponseMessage() {
        // An IOException while reading the message is printed and turned into "".
        String returnValue;
        HttpURLConnection urlConnection = this.getURLConnection();
        if (urlConnection == null) {
            return "";
        }
        try {
            returnValue = urlConnection.getResponseMessage();
        } catch (IOException e) {
            e.printStackTrace();
            returnValue = "";
        }
        return returnValue;
    }

    /**
     * 获取返回码
     * @return
     */
    public int getResponseCode() {
        // Returns -1 both when there is no connection and when reading the status fails, so
        // callers cannot tell these two cases apart.
        int responseCode = -1;
        HttpURLConnection urlConnection = this.getURLConnection();
        if (urlConnection == null) {
            return responseCode;
        }
        try {
            responseCode = urlConnection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseCode;
    }
}
