/*
 * Describes one channel entry with a name, url, logo and several int fields. Each constructor
 * fills a different subset and leaves the other fields at 0 or null.
 */
package com.lanviren.sun.misuss.pp.model.bean;

import java.io.Serializable;

public class ProgramModel implements Serializable {
	private int ic_icon;
	private int fav;
	private int temp_type;
	private int id;
	/**
	 * Because this starts at 0, a model that never has it set reports isIPTV as true.
	 */
	public int fromType; //0:online/M3U
	public String name;
	public String url;
	public String logo;
	public int userHidden;
	public int userEncryptFile;

	public ProgramModel() {
	}

	/**
	 * Only the constructors taking res set ic_icon, only the three-argument one sets temp_type,
	 * and only the url-first one sets url and logo.
	 */
	public ProgramModel(String title, int res) {
		this.name = title;
		this.ic_icon = res;
	}
	public ProgramModel(String title, int res,int type) {
		this.name = title;
		this.ic_icon = res;
		this.temp_type = type;
	}

	public ProgramModel(String title) {
		this.name = title;
	}

	public ProgramModel(String url, String title, String logo) {
		this.url = url;
		this.name = title;
		this.logo = logo;
	}

	public int getFav() {
		return fav;
	}

	public int getIc_icon() {
		return ic_icon;
	}

	public int getId() {
		return id;
	}

	public int getTemp_type() {
		return temp_type;
	}

	public boolean isIPTV() {
		return fromType == 0;
	}

	public void setFav(int fav) {
		this.fav = fav;
	}

	public void setIc_icon(int ic_icon) {
		this.ic_icon = ic_icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTemp_type(int temp_type) {
		this.temp_type = temp_type;
	}




}
