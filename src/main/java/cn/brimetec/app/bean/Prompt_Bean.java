package cn.brimetec.app.bean;

/**
 * A search suggestion (search.imSearch data[]).
 */
public class Prompt_Bean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
