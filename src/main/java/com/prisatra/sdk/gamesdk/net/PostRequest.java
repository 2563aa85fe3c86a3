package com.prisatra.sdk.gamesdk.net;

import com.prisatra.sdk.gamesdk.Utils;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * A POST whose body is the form-encoded parameters (as Utils.getRequestData builds them) or a text given whole; both
 * outcomes reach one handler as a BaseResponse with the HTTP status and the body.
 */
public class PostRequest extends HttpRequest {
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private HttpResponseHandler<BaseResponse> mResponseHandler;

	public PostRequest(HttpResponseHandler<BaseResponse> responseHandler) {
		super("");
		mResponseHandler = responseHandler;
	}

	@Override
	public String getUrl() {
		return getBaseUrl();
	}

	public PostRequest setHost(String target) {
		setDomain(target);
		return this;
	}

	public PostRequest setPath(String target) {
		setDomainPath(target);
		return this;
	}

	public PostRequest setParams(Map<String, String> params) {
		return setBody(Utils.getRequestData(params, "utf-8").toString());
	}

	public PostRequest setBody(String body) {
		data = body.getBytes(UTF_8);
		return this;
	}

	@Override
	protected void onRequestSuccess(int code, String response) {
		respond(code, response);
	}

	@Override
	protected void onRequestFailure(int code, String response) {
		respond(code, response);
	}

	private void respond(int code, String response) {
		BaseResponse base = new BaseResponse();
		base.code = code;
		base.msg = response;
		if (mResponseHandler != null) {
			mResponseHandler.onResponse(base);
		}
	}
}
