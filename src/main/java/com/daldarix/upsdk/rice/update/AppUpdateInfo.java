package com.daldarix.upsdk.rice.update;

import android.content.Context;

import com.daldarix.upsdk.core.Logger;
import com.daldarix.upsdk.core.AppUtils;
import com.daldarix.upsdk.core.JsonUtils;
import com.daldarix.upsdk.core.StringUtils;

import org.json.JSONObject;

/**
 * 应用更新信息
 */
public class AppUpdateInfo {

	private String updateTips;// 更新提示
	private int versionCode;// 更新版本code
	private String versionName;// 更新版本名
	private String url;// 下载地址

  /**
   * The fields stay null or 0 unless the response parses, "c" is 0, "d" holds a non-empty "url",
   * and "vc" is above the installed version code. A missing "c" counts as 0.
   */
  public AppUpdateInfo(Context context, String result) {

	  try{
		  if (!StringUtils.isEmpty(result)) {

			  JSONObject jobj = JsonUtils.parse(result);

			  if (jobj != null) {
				  int returnCode = JsonUtils.getInt(jobj, "c", 0);

				  if (returnCode == 0) {
					  JSONObject data_jobj = JsonUtils.getJSONObject(jobj, "d", (JSONObject) null);
					  if (data_jobj != null) {
						  String url = JsonUtils.getString(data_jobj, "url",(String) null);
						  if(!StringUtils.isEmpty(url)){
							  int vc = JsonUtils.getInt(data_jobj, "vc", 0);
							  // For example, with 12 installed, a "vc" of 13 fills the fields. A
							  // "vc" of 12, or a missing one (read as 0), leaves getUrl() null.
							  if (vc > AppUtils.getVersionCode(context)) {
								  String vn = JsonUtils.getString(data_jobj, "vn",(String) null);
								  String updateTips = JsonUtils.getString(data_jobj, "tips",(String) null);
	
								  setUpdateTips(updateTips);
	
								  setUrl(url);
	
								  setVersionCode(vc);
	
								  setVersionName(vn);
							  }
						  }

					  }
				  }
			  }

		  }
	  }catch(Throwable e){
		  // Parse errors are logged and never thrown, so the object is left empty.
		  Logger.error(e);
	  }
	}

	public String getUpdateTips() {
		return updateTips;
	}

	void setUpdateTips(String updateTips) {
		this.updateTips = updateTips;
	}

	public String getUrl() {
		return url;
	}

	void setUrl(String url) {
		this.url = url;
	}

	public int getVersionCode() {
		return versionCode;
	}

	void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}
