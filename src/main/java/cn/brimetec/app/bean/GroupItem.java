/*
 * Holds an avatar string and an isfounder flag kept as a string, with plain getters and setters.
 */
package cn.brimetec.app.bean;

public class GroupItem {
	private String avatar;
	private String isfounder;
	public String getIsfounder() {
		return isfounder;
	}
	public void setIsfounder(String isfounder) {
		this.isfounder = isfounder;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	
}
