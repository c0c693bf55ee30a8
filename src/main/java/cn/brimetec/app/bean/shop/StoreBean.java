package cn.brimetec.app.bean.shop;

import java.util.List;

/**
 * A shop of the cart (member.cart.get_shoppingCart data.merch_list[]) with its cart rows.
 * checked is screen state: all its rows are ticked.
 */
public class StoreBean {
    private String merchid;
    private String merchname;
    private List<GoodsBean> list;
    private boolean checked;

    public String getMerchid() {
        return merchid;
    }

    public void setMerchid(String merchid) {
        this.merchid = merchid;
    }

    public String getMerchname() {
        return merchname;
    }

    public void setMerchname(String merchname) {
        this.merchname = merchname;
    }

    public List<GoodsBean> getList() {
        return list;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
