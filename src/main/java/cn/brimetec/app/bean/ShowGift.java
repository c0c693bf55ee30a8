/*
 * Plain data holder with four string fields and an integer liveid, each with a getter and setter.
 * liveid defaults to 0 and the strings stay null until set.
 */
package cn.brimetec.app.bean;

public class ShowGift {

	private String action;
	private String hotel;
	/**
	 * The only numeric field; callers can compare it without parsing.
	 */
	private int liveid;
	private String text;
	private String thumb;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getHotel() {
		return hotel;
	}

	public void setHotel(String hotel) {
		this.hotel = hotel;
	}

	public int getLiveid() {
		return liveid;
	}

	public void setLiveid(int liveid) {
		this.liveid = liveid;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
