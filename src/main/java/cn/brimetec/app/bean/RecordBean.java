package cn.brimetec.app.bean;

/**
 * A saved search word: its row id in RecordLiteHelper and the word.
 */
public class RecordBean {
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
