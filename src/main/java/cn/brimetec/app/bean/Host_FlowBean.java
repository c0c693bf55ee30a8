package cn.brimetec.app.bean;

/**
 * A hot search word (search.hotWords data[]).
 */
public class Host_FlowBean {
    private String word_name;

    public String getWord_name() {
        return word_name;
    }

    public void setWord_name(String word_name) {
        this.word_name = word_name;
    }
}
