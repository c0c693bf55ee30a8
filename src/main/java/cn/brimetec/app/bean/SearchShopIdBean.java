package cn.brimetec.app.bean;

/**
 * A goods category of one shop (merch.goodsCategory data[]).
 */
public class SearchShopIdBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
