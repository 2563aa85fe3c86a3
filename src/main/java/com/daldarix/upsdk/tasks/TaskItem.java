package com.daldarix.upsdk.tasks;

/**
 * 任务类
 */
public class TaskItem extends TaskBase {

	/**
	 * All fields start as null or 0. No setter checks its input, so the getters may return null.
	 */
	private String title;// 任务标题
	private String description;// 任务描述
	private double point;// 任务所得评分
	private String tips;// 任务奖励提示
	private String url;// 任务详情链接
	private String iconUrl;// 任务图标

	public double getPoint() {
		return point;
	}

	public void setPoint(double point) {
		this.point = point;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getTips() {
		return tips;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

}
