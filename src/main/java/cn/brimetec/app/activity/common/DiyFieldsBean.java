/*
 * Holds one custom field's settings as plain strings, each with a getter and setter that copy the
 * reference without validation or conversion; any field not yet set reads as null.
 */
package cn.brimetec.app.activity.common;

public class DiyFieldsBean {
    private String data_type;
    private String tp_name;
    /**
     * This flag is kept as text, so the setter accepts any string, including null or empty.
     */
    private String tp_must;//  是否必须填写
    private String tp_is_default;//   是否默认导入
    private String placeholder;
    private String diy_type;// 类型
    /**
     * Stored as a string like every field here; any numeric parsing or limit check is left to
     * callers.
     */
    private String tp_max;
    
    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getTp_name() {
        return tp_name;
    }

    public void setTp_name(String tp_name) {
        this.tp_name = tp_name;
    }

    public String getTp_must() {
        return tp_must;
    }

    public void setTp_must(String tp_must) {
        this.tp_must = tp_must;
    }

    public String getTp_is_default() {
        return tp_is_default;
    }

    public void setTp_is_default(String tp_is_default) {
        this.tp_is_default = tp_is_default;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getDiy_type() {
        return diy_type;
    }

    public void setDiy_type(String diy_type) {
        this.diy_type = diy_type;
    }

    public String getTp_max() {
        return tp_max;
    }

    public void setTp_max(String tp_max) {
        this.tp_max = tp_max;
    }

}
