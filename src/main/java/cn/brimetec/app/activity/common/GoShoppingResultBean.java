package cn.brimetec.app.activity.common;

import java.util.Map;

/**
 * What the buyer filled in the custom form of a goods: texts and dates by field, and picture
 * fields by field.
 */
public class GoShoppingResultBean {
    private Map<String, String> valueMap;
    private Map<String, String> picMap;

    public Map<String, String> getValueMap() {
        return valueMap;
    }

    public void setValueMap(Map<String, String> valueMap) {
        this.valueMap = valueMap;
    }

    public Map<String, String> getPicMap() {
        return picMap;
    }

    public void setPicMap(Map<String, String> picMap) {
        this.picMap = picMap;
    }
}
