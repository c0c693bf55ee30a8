package cn.brimetec.app.bean;

/**
 * One bean balance change (bean.tradeDetail data.list[]). type "1" is income, "2" spending;
 * datetime is a unix timestamp in seconds, as text.
 */
public class BeanFeastBean {
    private String title;
    private String datetime;
    private String type;
    private String bean_num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBean_num() {
        return bean_num;
    }

    public void setBean_num(String bean_num) {
        this.bean_num = bean_num;
    }
}
