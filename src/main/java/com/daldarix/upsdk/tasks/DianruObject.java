package com.daldarix.upsdk.tasks;

import java.io.Serializable;

/**
 * Serializable bean for one task. No setter checks its input, so any string may be null and point
 * starts at 0.
 */
public class DianruObject implements Serializable{
	private String cid;
	private String title;
	private String adShortDesc;
	private String currentDesc;
	private String description;
	/**
	 * The reward is the only floating-point field. Every other value except type is kept as text.
	 */
	private double point;
	private String icon;
	private String url;
	private String adid;
	/**
	 * runtime is stored as text exactly as set, so any unit or format comes from the source.
	 */
	private String runtime;
	private String deepTaskUrl;
	private int type;
	private String activeNum;//活跃度进度
	private String activeTime;//活跃度时间
	private String appPkgName;
	/**
	 * Package size is held as text, so a caller must parse it before comparing sizes.
	 */
	private String appPkgSize;
	
	public String getActiveNum() {
		return activeNum;
	}
	public String getActiveTime() {
		return activeTime;
	}
	public String getAdShortDesc() {
		return adShortDesc;
	}
	public String getAdid() {
		return adid;
	}
	public String getAppPkgName() {
		return appPkgName;
	}
	public String getAppPkgSize() {
		return appPkgSize;
	}
	public String getCid() {
		return cid;
	}
	public String getCurrentDesc() {
		return currentDesc;
	}
	public String getDeepTaskUrl() {
		return deepTaskUrl;
	}
	public String getDescription() {
		return description;
	}
	public String getIcon() {
		return icon;
	}
	public double getPoint() {
		return point;
	}
	public String getRuntime() {
		return runtime;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public void setActiveNum(String activeNum) {
		this.activeNum = activeNum;
	}
	public void setActiveTime(String activeTime) {
		this.activeTime = activeTime;
	}
	public void setAdShortDesc(String adShortDesc) {
		this.adShortDesc = adShortDesc;
	}
	public void setAdid(String adid) {
		this.adid = adid;
	}
	public void setAppPkgName(String appPkgName) {
		this.appPkgName = appPkgName;
	}
	public void setAppPkgSize(String appPkgSize) {
		this.appPkgSize = appPkgSize;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setCurrentDesc(String currentDesc) {
		this.currentDesc = currentDesc;
	}
	public void setDeepTaskUrl(String deepTaskUrl) {
		this.deepTaskUrl = deepTaskUrl;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setPoint(double point) {
		this.point = point;
	}
	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
