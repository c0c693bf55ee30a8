package cn.brimetec.app.bean;

/**
 * An order cell of the "my" tab: its icon resource, its label and the count of orders in that
 * state, as text.
 */
public class MineBean {
    private int icon;
    private String name;
    private String number;

    public MineBean(int icon, String name, String number) {
        this.icon = icon;
        this.name = name;
        this.number = number;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
