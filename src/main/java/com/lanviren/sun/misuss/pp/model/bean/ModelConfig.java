/*
 * Holds configuration values as plain properties: three sample URL strings and four HTML strings,
 * with getters and setters and no other logic. DataApiSerice declares it as the result of its
 * config request.
 */
package com.lanviren.sun.misuss.pp.model.bean;

public class ModelConfig {
	/**
	 * The sample URL fields have no initializer, so they stay null until a setter assigns them,
	 * unlike the HTML fields below.
	 */
	private String sample_url1;
	private String sample_url2;
	private String sample_url3;
	/**
	 * The HTML fields start as empty strings, so their getters return null only if null has been
	 * assigned.
	 */
	private String html_private = "";
	private String html_contact = "";
	private String html_item = "";
	private String html_about_us = "";

	public String getHtml_about_us() {
		return html_about_us;
	}

	public String getHtml_contact() {
		return html_contact;
	}

	public String getHtml_item() {
		return html_item;
	}

	public String getHtml_private() {
		return html_private;
	}

	public String getSample_url1() {
		return sample_url1;
	}

	public String getSample_url2() {
		return sample_url2;
	}

	public String getSample_url3() {
		return sample_url3;
	}

	public void setHtml_about_us(String html_about_us) {
		this.html_about_us = html_about_us;
	}

	public void setHtml_contact(String html_contact) {
		this.html_contact = html_contact;
	}

	public void setHtml_item(String html_item) {
		this.html_item = html_item;
	}

	public void setHtml_private(String html_private) {
		this.html_private = html_private;
	}

	public void setSample_url1(String sample_url1) {
		this.sample_url1 = sample_url1;
	}

	public void setSample_url2(String sample_url2) {
		this.sample_url2 = sample_url2;
	}

	public void setSample_url3(String sample_url3) {
		this.sample_url3 = sample_url3;
	}

}
