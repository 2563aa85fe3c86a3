/*
 * Serializable holder for one menu entry: a type code, a description, an icon URL, an optional tip
 * icon URL, and a CDN number and URL, each with a plain getter and setter.
 */
package com.daldarix.upsdk.entity;

import java.io.Serializable;

public class MenuItem implements Serializable{

	private int item_cdn;
	private String item_cdn_url;
	private String item_desc;
	private String item_icon_url;
	private int item_type;
	private String tipIconUrl;

	public MenuItem(){};

	/**
	 * Sets only the type, description and CDN URL; both icon URLs stay null and item_cdn stays 0
	 * until their setters run.
	 */
	public MenuItem(int item_type,String item_desc,String item_cdn_url){
		this.item_type = item_type;
		this.item_desc = item_desc;
		this.item_cdn_url = item_cdn_url;
	}

	public int getItem_cdn() {
		return item_cdn;
	}

	public String getItem_cdn_url() {
		return item_cdn_url;
	}

	public String getItem_desc() {
		return item_desc;
	}

	public String getItem_icon_url() {
		return item_icon_url;
	}

	public int getItem_type() {
		return item_type;
	}

	public String getTipIconUrl() {
		return tipIconUrl;
	}

	public void setItem_cdn(int item_cdn) {
		this.item_cdn = item_cdn;
	}

	public void setItem_cdn_url(String item_cdn_url) {
		this.item_cdn_url = item_cdn_url;
	}

	public void setItem_desc(String item_desc) {
		this.item_desc = item_desc;
	}

	public void setItem_icon_url(String item_icon_url) {
		this.item_icon_url = item_icon_url;
	}

	public void setItem_type(int item_type) {
		this.item_type = item_type;
	}

	public void setTipIconUrl(String tipIconUrl) {
		this.tipIconUrl = tipIconUrl;
	}
}
