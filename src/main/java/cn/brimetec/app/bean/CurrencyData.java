package cn.brimetec.app.bean;

/**
 * A Y-coin top-up choice (live.rechargeList data.rechargeList[]): money paid and coins got.
 */
public class CurrencyData {
    private String id;
    private String money;
    private String yb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getYb() {
        return yb;
    }

    public void setYb(String yb) {
        this.yb = yb;
    }
}
