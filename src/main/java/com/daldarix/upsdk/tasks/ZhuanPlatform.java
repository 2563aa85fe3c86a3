package com.daldarix.upsdk.tasks;

import com.daldarix.upsdk.rice.os.df.AppSummaryObject;
import com.norlaro.android.weather.tasks.DianjoyObject;
import com.norlaro.android.weather.tasks.DowTaskObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one task with a source object for each TASK_TYPE. No code here ties mTaskType to the
 * source field that is set.
 */
public class ZhuanPlatform extends TaskBase implements Serializable,Comparable<ZhuanPlatform>{

	private DianruObject mDianruObject;
	private DowTaskObject mDowTaskObject;
	private DianjoyObject mDianjoyTask;
	private AppSummaryObject mYoumiTask;
	private TASK_TYPE mTaskType;
	/**
	 * The list stays null until setList is called.
	 */
	private ArrayList<ZhuanTaskExtend> list;
	private String appName;
	private String description;
	private String currentDesc;
	private double point;
	private String iconUrl;
	private String setupTips;
	private String adShortDesc;
	private String detailUrl;
	private String appPkgName;
	private String appPkgSize;
	/**
	 * currentPoint is kept apart from point. Only point takes part in ordering.
	 */
	private double currentPoint;
	
	@Override
	public int compareTo(ZhuanPlatform another) {
		int ret = 0;
		if(this.point!=another.point){
			if(this.point<another.point){
				ret =1;
			}else if(this.point>another.point){
				ret = -1;
			}
		}
		return ret;
	}

	public String getAdShortDesc() {
		return adShortDesc;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppPkgName() {
		return appPkgName;
	}

	public String getAppPkgSize() {
		return appPkgSize;
	}

	public String getCurrentDesc() {
		return currentDesc;
	}

	public double getCurrentPoint() {
		return currentPoint;
	}

	public String getDescription() {
		return description;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public ArrayList<ZhuanTaskExtend> getList() {
		return list;
	}

	public double getPoint() {
		return point;
	}

	public String getSetupTips() {
		return setupTips;
	}

	public DianjoyObject getmDianjoyTask() {
		return mDianjoyTask;
	}

	public DianruObject getmDianruObject() {
		return mDianruObject;
	}

	public DowTaskObject getmDowTaskObject() {
		return mDowTaskObject;
	}

	public TASK_TYPE getmTaskType() {
		return mTaskType;
	}

	public AppSummaryObject getmYoumiTask() {
		return mYoumiTask;
	}

	public void setAdShortDesc(String adShortDesc) {
		this.adShortDesc = adShortDesc;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppPkgName(String appPkgName) {
		this.appPkgName = appPkgName;
	}

	public void setAppPkgSize(String appPkgSize) {
		this.appPkgSize = appPkgSize;
	}

	public void setCurrentDesc(String currentDesc) {
		this.currentDesc = currentDesc;
	}

	public void setCurrentPoint(double currentPoint) {
		this.currentPoint = currentPoint;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setList(ArrayList<ZhuanTaskExtend> list) {
		this.list = list;
	}

	public void setPoint(double point) {
		this.point = point;
	}

	public void setSetupTips(String setupTips) {
		this.setupTips = setupTips;
	}

	public void setmDianjoyTask(DianjoyObject mDianjoyTask) {
		this.mDianjoyTask = mDianjoyTask;
	}

	public void setmDianruObject(DianruObject mDianruObject) {
		this.mDianruObject = mDianruObject;
	}

	public void setmDowTaskObject(DowTaskObject mDowTaskObject) {
		this.mDowTaskObject = mDowTaskObject;
	}

	public void setmTaskType(TASK_TYPE mTaskType) {
		this.mTaskType = mTaskType;
	}

	public void setmYoumiTask(AppSummaryObject mYoumiTask) {
		this.mYoumiTask = mYoumiTask;
	}

	/**
	 * Names the four sources that a platform entry can come from.
	 */
	public enum TASK_TYPE {
		YOUMI, DIANJOY, DOW, DIANRU;
	}
	
}
